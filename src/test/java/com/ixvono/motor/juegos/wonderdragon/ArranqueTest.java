/*
 * Starts the game on a cleared working directory and checks the first start: the logo screen shows
 * first, then the title screen, and the database file receives the default player row and twenty
 * levels with no score.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvono.motor.juegos.wonderdragon.pantallas.PantallaLogo;
import org.junit.Test;

public class ArranqueTest {

    @Test
    public void muestraElLogoYDespuesElTitulo() throws Exception {
        arrancar();
        // arrancar returns as soon as any screen exists, so the screen read here is the starting
        // one.
        assertTrue(enJuego(() -> pantalla() instanceof PantallaLogo));
        esperarInicio();
        // The first start seeds the database: one player row and the twenty levels.
        assertEquals(1f, consultar("SELECT COUNT(*) FROM JUGADOR WHERE CANDADOS = 0 AND DIFICULTAD = 0 AND VOLUMENGENERAL = 1.0 AND VOLUMENMUSICA = 0.6"), 0f);
        assertEquals(20f, consultar("SELECT COUNT(*) FROM PANTALLAS WHERE PUNTOS = 0"), 0f);
    }
}
