/*
 * Sets candados to 2 at the title screen and presses Play. It then checks that the level opened is
 * mapa0_02 in world 2, with the dragon at POSICION_INICIO and the health bar and fire button
 * frames present.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixvono.motor.Ajustes;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.pantallas.PantallaJuego;
import org.junit.Test;

public class JugarTest {

    @Test
    public void playAbreElMapaDeLosCandadosConElDragonEnElInicio() throws Exception {
        arrancar();
        esperarInicio();
        enJuego(() -> DataBaseWonderDragon.getInstancia().candados = 2);
        pulsar("play");
        Vector2 inicio = new Vector2();
        // Read before the level's first frame moves the dragon.
        esperar(() -> pantalla() instanceof PantallaJuego && inicio.set(dragon().posicion) != null, 20);
        assertEquals(Ajustes.ajustesEspecificos.POSICION_INICIO, inicio);
        assertEquals("mapa0_02.tmx", dragon().nombreMapa);
        assertEquals(2, dragon().mundoActual);
        assertNotNull(enJuego(() -> marco("barraDeVida")));
        assertNotNull(enJuego(() -> marco("botonAlitoFuego")));
    }
}
