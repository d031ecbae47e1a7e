/*
 * Checks that candados gate the world and zone menus. With one candado, world 2 and zone 3 stay
 * shut, so pressing them leaves the same menu up with its buttons active, while zone 2 of world 1
 * loads its map. Every press on a menu follows a wait until that menu is current and its buttons
 * are active.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvono.motor.juegos.wonderdragon.pantallas.PantallaCandados;
import com.ixvono.motor.juegos.wonderdragon.pantallas.PantallaInicio;
import com.ixvono.motor.juegos.wonderdragon.pantallas.SubPantallaCandados;
import com.ixvono.motor.pantallas.PantallaJuego;
import com.ixvono.motor.renderizables.Jugador;
import org.junit.Test;

public class MundosTest {

    static void esperarMundos() throws Exception {
        esperar(() -> pantalla() instanceof PantallaCandados && ((PantallaCandados) pantalla()).botonesActivados, 10);
    }

    static void esperarZonas() throws Exception {
        esperar(() -> pantalla() instanceof SubPantallaCandados && ((SubPantallaCandados) pantalla()).botonesActivados, 10);
    }

    @Test
    public void losCandadosAbrenMundosYZonas() throws Exception {
        arrancar();
        esperarInicio();
        // One candado, set straight in the database, opens zone 2 but neither of the locked
        // buttons below.
        enJuego(() -> DataBaseWonderDragon.getInstancia().candados = 1);
        pulsar("worlds");
        esperarMundos();
        // The second world opens at five candados.
        pulsar("world2");
        // Thirty frames later the worlds menu must still be current, which shows the press opened
        // nothing.
        esperarFrames(30);
        assertTrue(enJuego(() -> pantalla() instanceof PantallaCandados && ((PantallaCandados) pantalla()).botonesActivados));
        pulsar("volver");
        esperarInicio();
        pulsar("worlds");
        esperarMundos();
        pulsar("world1");
        esperarZonas();
        // Zone 3 needs two candados.
        pulsar("world3");
        esperarFrames(30);
        assertTrue(enJuego(() -> pantalla() instanceof SubPantallaCandados && ((SubPantallaCandados) pantalla()).botonesActivados));
        pulsar("volver");
        esperarMundos();
        pulsar("world1");
        esperarZonas();
        // On the zones menu the buttons keep the world names; here zone 2 loads mapa0_01.tmx.
        pulsar("world2");
        esperar(() -> pantalla() instanceof PantallaJuego && Jugador.getInstancia() != null, 20);
        assertEquals("mapa0_01.tmx", dragon().nombreMapa);
        assertEquals(1, dragon().mundoActual);
    }
}
