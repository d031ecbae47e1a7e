/*
 * Drives the debug keys during a level through the same Entrada the game reads. F1 freezes
 * physics, which is checked by the dragon's x staying exactly the same over five frames. F3 flips
 * collision drawing, R and F step Debug.velocidadFisica, and F2 swaps to the free camera and back.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.debug.Debug;
import org.junit.Test;

public class DepuracionTest {

    @Test
    public void teclasDeDepuracion() throws Exception {
        arrancar();
        jugar();
        tecla(Input.Keys.F1);
        assertTrue(Ajustes.ajustesEspecificos.CONGELAR_FISICA);
        float x = enJuego(() -> dragon().posicion.x);
        esperarFrames(5);
        assertEquals(x, enJuego(() -> dragon().posicion.x), 0f);
        tecla(Input.Keys.F1);
        assertFalse(Ajustes.ajustesEspecificos.CONGELAR_FISICA);

        // Only the flip is checked, so the starting value is read rather than assumed.
        boolean colision = Ajustes.ajustesEspecificos.COLISION_DEBUG;
        tecla(Input.Keys.F3);
        assertEquals(!colision, Ajustes.ajustesEspecificos.COLISION_DEBUG);

        tecla(Input.Keys.R);
        // The tolerance covers float steps; the next two F presses take 1.1 down to 0.9, 0.1 each.
        assertEquals(1.1f, Debug.velocidadFisica, 1e-5f);
        tecla(Input.Keys.F);
        tecla(Input.Keys.F);
        assertEquals(0.9f, Debug.velocidadFisica, 1e-5f);

        tecla(Input.Keys.F2);
        assertTrue(Ajustes.ajustesEspecificos.CAMARA_MODO_DIOS);
        // assertSame: the free camera must be the very object at the head of the camera's objects.
        assertSame(Debug.camaraModoDios, enJuego(() -> Camara.getInstancia().getObjetosCamara().getFirst()));
        // The free camera leaves the dragon and moves with W/A/S/D.
        esperarFrames(3);
        float camaraX = enJuego(() -> Camara.getInstancia().getCamara().position.x);
        esperarFrames(5);
        // With no key held, the free camera stays exactly where it was.
        assertEquals(camaraX, enJuego(() -> Camara.getInstancia().getCamara().position.x), 0f);
        // The key is held for ten frames by hand; tecla would hold it for only two.
        enJuego(() -> entrada().keyDown(Input.Keys.D));
        esperarFrames(10);
        enJuego(() -> entrada().keyUp(Input.Keys.D));
        assertTrue(enJuego(() -> Camara.getInstancia().getCamara().position.x) > camaraX);
        tecla(Input.Keys.F2);
        assertFalse(Ajustes.ajustesEspecificos.CAMARA_MODO_DIOS);
    }
}
