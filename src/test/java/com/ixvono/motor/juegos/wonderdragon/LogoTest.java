/*
 * Checks on the logo screen that pressing F12 does nothing yet and that releasing it ends the
 * program, as esperarFin observes.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.ixvono.motor.juegos.wonderdragon.pantallas.PantallaLogo;
import org.junit.Test;

public class LogoTest {

    @Test
    public void soltarF12EnElLogoTerminaElPrograma() throws Exception {
        arrancar();
        enJuego(() -> entrada().keyDown(Input.Keys.F12));
        esperarFrames(2);
        assertTrue(enJuego(() -> pantalla() instanceof PantallaLogo));
        // Posted without waiting for its frame; esperarFin then watches from the test thread.
        Gdx.app.postRunnable(() -> entrada().keyUp(Input.Keys.F12));
        esperarFin();
    }
}
