/*
 * Writes a database file through arrancar's preparar hook, which runs after the old files are
 * deleted and before the game starts. It then checks that the game takes candados, difficulty, a
 * level score and both volumes from that file, and that the title screen shows the difficulty.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;

import com.ixvono.motor.recursos.Sonidos;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import org.junit.Test;

public class BaseDatosGuardadaTest {

    @Test
    public void leeLoGuardadoEnUnArranqueAnterior() throws Exception {
        arrancar(() -> {
            try (Connection conexion = DriverManager.getConnection("jdbc:sqlite:" + BASE_DATOS);
                 Statement sentencia = conexion.createStatement()) {
                sentencia.executeUpdate("CREATE TABLE JUGADOR (CANDADOS INTEGER, DIFICULTAD INTEGER, VOLUMENGENERAL REAL, VOLUMENMUSICA REAL)");
                sentencia.executeUpdate("INSERT INTO JUGADOR VALUES (7, 1, 0.0, 0.0)");
                sentencia.executeUpdate("CREATE TABLE PANTALLAS (ID INTEGER PRIMARY KEY, WORLD INTEGER, PANTALLA INTEGER, PUNTOS INTEGER)");
                // ID is an INTEGER PRIMARY KEY, so SQLite assigns it; the row (1, 2, 9) is the one
                // expected at pantallasPuntuacion[1][2].
                sentencia.executeUpdate("INSERT INTO PANTALLAS (WORLD, PANTALLA, PUNTOS) VALUES (0, 0, 0), (1, 2, 9)");
            } catch (Exception e) {
                // A Runnable cannot throw checked exceptions, so a failed write is rethrown
                // unchecked and ends arrancar before the game starts.
                throw new IllegalStateException(e);
            }
        });
        esperarInicio();
        assertEquals(7, DataBaseWonderDragon.getInstancia().candados);
        assertEquals(1, DataBaseWonderDragon.getInstancia().modoDificultad);
        assertEquals(9, DataBaseWonderDragon.getInstancia().pantallasPuntuacion[1][2]);
        assertEquals(0f, Sonidos.getInstancia().volumenGeneral, 0f);
        assertEquals(0f, Sonidos.getInstancia().volumenMusica, 0f);
        // Read on the render thread: difficulty 1 from the stored row is shown as text by the
        // title's modoDificultad frame.
        assertEquals("Hard Mode", enJuego(() -> marco("modoDificultad").getTexto()));
        // Not seeded again: the row written before the start is the only one.
        assertEquals(1f, consultar("SELECT COUNT(*) FROM JUGADOR"), 0f);
    }
}
