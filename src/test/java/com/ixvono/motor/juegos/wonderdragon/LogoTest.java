package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.ixvono.motor.juegos.wonderdragon.pantallas.PantallaLogo;
import org.junit.Test;

public class LogoTest {

    @Test
    public void soltarF12EnElLogoTerminaElPrograma() throws Exception {
        arrancar();
        assertTrue(enJuego(() -> pantalla() instanceof PantallaLogo));
        enJuego(() -> com.ixvono.motor.recursos.Entrada.getInstancia().keyDown(Input.Keys.F12));
        esperarFrames(2);
        assertTrue(enJuego(() -> pantalla() instanceof PantallaLogo));
        com.badlogic.gdx.Gdx.app.postRunnable(() -> com.ixvono.motor.recursos.Entrada.getInstancia().keyUp(Input.Keys.F12));
        long limite = System.currentTimeMillis() + 10000;
        while (!terminado() && System.currentTimeMillis() < limite)
            Thread.sleep(50);
        assertTrue(terminado());
    }
}
