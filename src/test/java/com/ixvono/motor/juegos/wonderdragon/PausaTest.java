/*
 * Checks the pause flow: F12 brings up the pause menu and stops the dragon, resume removes it and
 * lets the dragon move again, and exit from a second pause returns to the title screen.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Input;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.juegos.wonderdragon.pantallas.PantallaInicio;
import org.junit.Test;

public class PausaTest {

    @Test
    public void f12PausaResumeSigueYExitVuelveAlTitulo() throws Exception {
        arrancar();
        jugar();
        tecla(Input.Keys.F12);
        assertNotNull(enJuego(() -> marco("resume")));
        float x = enJuego(() -> dragon().posicion.x);
        esperarFrames(10);
        // With zero tolerance, x must not change at all over ten paused frames.
        assertEquals(x, enJuego(() -> dragon().posicion.x), 0f);

        pulsar("resume");
        assertNull(enJuego(() -> marco("resume")));
        // The physics freeze flag must be off once play resumes.
        assertFalse(Ajustes.ajustesEspecificos.CONGELAR_FISICA);
        esperarFrames(5);
        assertNotEquals(x, enJuego(() -> dragon().posicion.x), 0f);

        tecla(Input.Keys.F12);
        pulsar("exit");
        esperar(() -> pantalla() instanceof PantallaInicio, 5);
    }
}
