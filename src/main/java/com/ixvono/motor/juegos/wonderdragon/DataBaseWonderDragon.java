/*
 * Lazily created singleton that loads the player's saved progress and volumes from the SQLite
 * handle in MemoryManager and writes single settings back. inicializar copies the lock count,
 * difficulty and both volumes from JUGADOR, then fills pantallasPuntuacion from PANTALLAS. Each
 * guardar method issues one UPDATE. dispose only clears the static reference, so the next
 * getInstancia builds a new, unloaded instance. A SQLiteGdxException stops the load where it
 * happens, and the values not yet read stay at their defaults.
 */
package com.ixvono.motor.juegos.wonderdragon;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.SQLiteGdxException;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.recursos.Sonidos;

public class DataBaseWonderDragon {

    private static DataBaseWonderDragon INSTANCIA;

    public int candados;
    public int modoDificultad;
    public int[][] pantallasPuntuacion;

    public DataBaseWonderDragon() {
        // Indexed [world][screen], with 4 worlds and 5 screens, and filled in inicializar.
        pantallasPuntuacion = new int[4][5];
    }

    private static DataBaseWonderDragon crearInstancia() {
        INSTANCIA = new DataBaseWonderDragon();
        return INSTANCIA;
    }

    public static DataBaseWonderDragon getInstancia() {
        return (INSTANCIA == null) ? crearInstancia() : INSTANCIA;
    }

    public void dispose() {
        INSTANCIA = null;
    }

    public void inicializar() {
        Database dbHandler = MemoryManager.getInstancia().dbHandler;
        DatabaseCursor cursor;

        try {
            cursor = dbHandler.rawQuery("SELECT CANDADOS FROM JUGADOR");
            // Every row is read and the last one wins; with no rows, candados stays 0.
            while (cursor.next()) {
                candados = cursor.getInt(0);
            }
            cursor = dbHandler.rawQuery("SELECT DIFICULTAD FROM JUGADOR");
            while (cursor.next()) {
                modoDificultad = cursor.getInt(0);
            }
            int maxWorlds = 0;
            cursor = dbHandler.rawQuery("SELECT MAX (WORLD) FROM PANTALLAS");
            while (cursor.next()) {
                maxWorlds = cursor.getInt(0);
            }

            // −1 marks "no row read", and in that case the Sonidos value is left unchanged.
            float volumenGeneral = -1.0f;
            cursor = dbHandler.rawQuery("SELECT VOLUMENGENERAL FROM JUGADOR");
            while (cursor.next()) {
                volumenGeneral = cursor.getFloat(0);
            }
            if (volumenGeneral != -1.0f)
                Sonidos.getInstancia().volumenGeneral = volumenGeneral;

            float volumenMusica = -1.0f;
            cursor = dbHandler.rawQuery("SELECT VOLUMENMUSICA FROM JUGADOR");
            while (cursor.next()) {
                volumenMusica = cursor.getFloat(0);
            }

            if (volumenMusica != -1.0f)
                Sonidos.getInstancia().volumenMusica = volumenMusica;

            // Covers worlds 0 through the highest WORLD inclusive; column 2 is the screen and
            // column 3 the score, so a row (WORLD 1, col2 3, col3 800) stores
            // pantallasPuntuacion[1][3] = 800.
            for (int i = 0; i <= maxWorlds; i++) {
                cursor = dbHandler.rawQuery("SELECT * FROM PANTALLAS WHERE WORLD = " + i);
                while (cursor.next()) {
                    pantallasPuntuacion[i][cursor.getInt(2)] = cursor.getInt(3);
                }
            }
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    /**
     * The UPDATE has no WHERE clause, so it sets the column on every JUGADOR row, using the
     * current Sonidos value concatenated into the SQL.
     */
    public void guardarVolumenMusica() {
        try {
            MemoryManager.getInstancia().dbHandler
                    .execSQL("UPDATE JUGADOR SET VOLUMENMUSICA = " + Sonidos.getInstancia().volumenMusica);
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    public void guardarVolumenGeneral() {
        try {
            MemoryManager.getInstancia().dbHandler
                    .execSQL("UPDATE JUGADOR SET VOLUMENGENERAL = " + Sonidos.getInstancia().volumenGeneral);
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    public void guardarModoDificultad() {
        try {
            MemoryManager.getInstancia().dbHandler.execSQL("UPDATE JUGADOR SET DIFICULTAD = " + modoDificultad);
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

}
