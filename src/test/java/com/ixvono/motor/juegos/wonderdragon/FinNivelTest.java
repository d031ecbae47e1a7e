/*
 * Places the dragon on the level's portal and checks what finishing saves: the level score in
 * memory and in the database, a new candado, the next world number, the next map loaded and a
 * 00.tmp file written. A second portal then checks that finishing while candados is already ahead
 * leaves the count alone.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvono.motor.juegos.wonderdragon.renderizables.PortalWonderDragon;
import java.io.File;
import org.junit.Test;

public class FinNivelTest {

    @Test
    public void elPortalGuardaElProgresoYCargaElSiguienteMapa() throws Exception {
        arrancar();
        jugar();
        PortalWonderDragon portal = enJuego(() -> objetos(PortalWonderDragon.class).get(0));
        // Three gems, so the saved score has a known value.
        enJuego(() -> dragon().gemas = 3);
        // A damaged file of the next zone is read as absent, and its map is built anew.
        new File("01.tmp").createNewFile();
        llevarDragonA(portal);
        esperar(() -> marco("finish") != null, 3);
        assertEquals(3, DataBaseWonderDragon.getInstancia().pantallasPuntuacion[0][0]);
        assertEquals(3f, consultar("SELECT PUNTOS FROM PANTALLAS WHERE WORLD = 0 AND PANTALLA = 0"), 0f);
        assertEquals(1, DataBaseWonderDragon.getInstancia().candados);
        assertEquals(1f, consultar("SELECT CANDADOS FROM JUGADOR"), 0f);
        assertEquals(1, (int) enJuego(() -> dragon().mundoActual));
        esperar(() -> marco("gems") != null, 4);
        esperar(() -> "mapa0_01.tmx".equals(dragon().nombreMapa) && !dragon().primeraAccion, 15);
        // Written by the time the next map runs, for zone 0, the one just left.
        assertTrue(new File("00.tmp").exists());

        // A level below the highest open one adds no candado.
        enJuego(() -> DataBaseWonderDragon.getInstancia().candados = 5);
        PortalWonderDragon siguiente = enJuego(() -> objetos(PortalWonderDragon.class).get(0));
        llevarDragonA(siguiente);
        esperar(() -> marco("finish") != null, 3);
        assertEquals(5, DataBaseWonderDragon.getInstancia().candados);
        // The database still holds 1: the value 5 was set only in memory, and finishing did not
        // write candados again.
        assertEquals(1f, consultar("SELECT CANDADOS FROM JUGADOR"), 0f);
        assertEquals(2, (int) enJuego(() -> dragon().mundoActual));
    }
}
