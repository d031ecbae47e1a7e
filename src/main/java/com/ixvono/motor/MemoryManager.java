/*
 * Keeps one shared set of game resources (screens, asset managers, sprite batch, SQLite database)
 * and moves the saved game between a single save file and per-zone temporary files. A zone is the
 * set of maps whose file names end in the same two digits before ".tmx". inicializar unpacks the
 * save file into temporary files, or creates a new player if that fails. It then calls
 * establecerPantalla, which keeps the current zone's screens in hashmapPantallas and writes them
 * to the zone's temporary file when the player leaves that zone. archivosTemporalesToArchivoSav
 * packs the player and every temporary file back into the save file.
 */
package com.ixvono.motor;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseFactory;
import com.badlogic.gdx.sql.SQLiteGdxException;
import com.badlogic.gdx.utils.Disposable;
import com.ixvono.motor.camara.Consola;
import com.ixvono.motor.pantallas.PantallaJuego;
import com.ixvono.motor.recursos.ZoneManager;
import com.ixvono.motor.renderizables.Jugador;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.LinkedList;

public class MemoryManager implements Disposable {
    /**
     * Replaced by crearInstancia and set to null by dispose, so getInstancia returns null before
     * the first crearInstancia and after a dispose.
     */
    private static MemoryManager INSTANCIA;


    public Database dbHandler;

    /**
     * Zone file names (such as "03.tmp") written or unpacked during this session;
     * archivosTemporalesToArchivoSav packs exactly these into the save file.
     */
    private LinkedList<String> listaNombresArchivosTemporales = new LinkedList<String>();

    private String nombreArchivoSav = "default.sav";

    /**
     * Screens of the current zone, keyed by map file name.
     */
    public HashMap<String, Screen> hashmapPantallas = null;

    public AssetManager assetManager = null;
    public AssetManager assetManagerSingletons = null;

    public SpriteBatch spriteBatch = null;

    private MemoryManager() {

        // Releases the old instance's assets, batch, database and temporary files before new ones
        // are created; its dispose also clears INSTANCIA until crearInstancia assigns this object.
        if (MemoryManager.INSTANCIA != null) {
            Consola.getInstancia().escribirConsola("El MM estaba instanciado en memoria y lo hemos borrado");
            MemoryManager.INSTANCIA.dispose();
        }

        Consola.getInstancia().escribirConsola("creamos MemoryManager!!");

        hashmapPantallas = new HashMap<String, Screen>();
        assetManager = new AssetManager();
        assetManagerSingletons = new AssetManager();
        spriteBatch = new SpriteBatch();

        inicializarDatabase(Ajustes.ajustesEspecificos.SQL);
    }

    static public MemoryManager crearInstancia() {
        MemoryManager.INSTANCIA = new MemoryManager();
        return MemoryManager.INSTANCIA;
    }

    static public MemoryManager getInstancia() {
        return MemoryManager.INSTANCIA;
    }

    /**
     * A false result from archivoSavToArchivosTemporales means there is no usable save, so the
     * game starts with a fresh player; otherwise the future map's zone is loaded from its
     * temporary file.
     */
    public void inicializar(String nuevoNombreArchivoSav) {

        this.nombreArchivoSav = nuevoNombreArchivoSav;


        if (!this.archivoSavToArchivosTemporales()) {
            Jugador.crearInstancia();
        } else {
            this.cargarHashmapPantallas();
        }

        this.establecerPantalla();
    }

    public void inicializar() {
        this.inicializar(this.nombreArchivoSav);
    }

    /**
     * Stores the screen being left, loads the target zone when needed, then picks the next screen.
     * If the current screen is not a PantallaJuego (first entry), the zone is always preloaded. If
     * the zone changes, for example from "bosque03.tmx" to "cueva04.tmx", "03.tmp" is saved,
     * assets are cleared and zone 04 is built. If the map stays the same, only the objects are
     * reset.
     */
    public void establecerPantalla() {
        String nombreMapaFuturo = Jugador.getInstancia().nombreMapaFuturo;
        String nombreMapaActual = Jugador.getInstancia().getJugadorEspecifico().nombreMapa;

        if (Ajustes.ajustesEspecificos.GAME().getScreen() instanceof PantallaJuego) {
            // The screen being left is kept under its map name so later transitions and
            // guardarHashmapPantallas include its current state.
            hashmapPantallas.put(nombreMapaActual, Ajustes.ajustesEspecificos.GAME().getScreen());

            if (!getNombreZona(nombreMapaActual).equals(getNombreZona(nombreMapaFuturo))) {
                guardarHashmapPantallas();
            }
        }

        if (!(Ajustes.ajustesEspecificos.GAME().getScreen() instanceof PantallaJuego)) {
            precargarPantallasZona();
        } else if (!getNombreZona(nombreMapaFuturo).equals(getNombreZona(nombreMapaActual))) {
            // Assets of the zone being left are released before the next zone's screens load
            // theirs.
            assetManager.clear();
            precargarPantallasZona();
        }


        if (!(Ajustes.ajustesEspecificos.GAME().getScreen() instanceof PantallaJuego)) {
            if (hashmapPantallas.containsKey(nombreMapaFuturo)) {
                Ajustes.ajustesEspecificos.GAME().setScreen(hashmapPantallas.get(nombreMapaFuturo));
                // A screen reused from the map still holds its previous physics state, so its
                // objects are reset on entry.
                getPantalla(nombreMapaFuturo).getMundo().getFisica().reiniciarTodosLosObjetos();
            } else {
                Ajustes.ajustesEspecificos.GAME().setScreen(new PantallaJuego(nombreMapaFuturo));
                System.out.println("Una pantalla no se precargó y ahora se ha creado 1");
            }
        } else {
            if (nombreMapaFuturo.equals(nombreMapaActual)) {
                getPantalla(nombreMapaActual).getMundo().getFisica().reiniciarTodosLosObjetos();
            }

            if (!nombreMapaFuturo.equals(nombreMapaActual) && hashmapPantallas.containsKey(nombreMapaFuturo)) {
                Ajustes.ajustesEspecificos.GAME().setScreen(hashmapPantallas.get(nombreMapaFuturo));
                getPantalla(nombreMapaFuturo).getMundo().getFisica().reiniciarTodosLosObjetos();
            }


            if (!nombreMapaFuturo.equals(nombreMapaActual) && !hashmapPantallas.containsKey(nombreMapaFuturo)) {
                Ajustes.ajustesEspecificos.GAME().setScreen(new PantallaJuego(nombreMapaFuturo));
                System.out.println("Una pantalla no se precargó y ahora se ha creado 2");
            }
        }
    }


    /**
     * A saved temporary file for the target zone takes priority. Only when none exists are the
     * zone's maps found by listing the map folder and built from scratch. For example, a future
     * map "bosque03.tmx" gives "03.tmp", then "03", then "03.tmx", which matches "cueva03.tmx" and
     * "bosque03.tmx".
     */
    public void precargarPantallasZona() {
        // Screens of the previous zone are dropped here, so after this call the map holds only the
        // target zone's screens.
        hashmapPantallas.clear();

        if (!cargarHashmapPantallas()) {
            FileHandle[] files = null;

            String nombreTmx = getNombreZona(Jugador.getInstancia().nombreMapaFuturo).substring(0, 2);
            nombreTmx += ".tmx";

            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                files = Gdx.files.internal(Ajustes.ajustesEspecificos.MAPAS).list();
            } else if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
                // On desktop the map listing is read from the Android module's asset folder
                // through a relative path.
                files = Gdx.files.internal("../motorLS-android/assets/" + Ajustes.ajustesEspecificos.MAPAS).list();
            } else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            }

            LinkedList<FileHandle> filesTmx = new LinkedList<FileHandle>();
            for (FileHandle f : files) {
                if (f.extension().contains("tmx"))
                    filesTmx.add(f);
            }

            String numeroZonaTmx;

            // The last six characters of a map name are its zone number plus ".tmx"
            for (FileHandle f : filesTmx) {
                numeroZonaTmx = f.name().substring(f.name().length() - 6);
                if (nombreTmx.equals(numeroZonaTmx)) {
                    PantallaJuego pantallaTemporal = new PantallaJuego(f.name());
                    // Both the screen and its world are initialized now, so a later setScreen does
                    // not build the world on first render.
                    pantallaTemporal.inicializar();
                    pantallaTemporal.getMundo().inicializar();
                    hashmapPantallas.put(f.name(), pantallaTemporal);
                }
            }

        }
    }

    /**
     * Writes the current zone as an int screen count, then for each screen its map name, byte
     * length and the world's save bytes. The result is stored through ZoneManager under the zone
     * name. The zone is recorded in listaNombresArchivosTemporales only once, however often it is
     * saved.
     */
    public void guardarHashmapPantallas() {
        String nombreZona = getNombreZona(Jugador.getInstancia().getJugadorEspecifico().nombreMapa);

        if (!listaNombresArchivosTemporales.contains(nombreZona)) {
            listaNombresArchivosTemporales.add(nombreZona);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream output = null;
        try {
            output = new ObjectOutputStream(out);

            int numeroMundos = hashmapPantallas.size();
            output.writeInt(numeroMundos);

            for (String key : hashmapPantallas.keySet()) {
                output.writeObject(key);

                // Every value in hashmapPantallas is cast to PantallaJuego here, so only game
                // screens may be stored in it.
                byte[] byteArray = ((PantallaJuego) hashmapPantallas.get(key)).getMundo().guardar();
                output.writeInt(byteArray.length);
                for (byte b : byteArray) {
                    output.writeByte(b);
                }

            }
            output.flush();
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ZoneManager zoneManagerTemporal = new ZoneManager();

        zoneManagerTemporal.setBuffer(out.toByteArray());
        zoneManagerTemporal.guardarArchivo(nombreZona);

    }

    /**
     * Returns false when the target zone has no temporary file, leaving hashmapPantallas
     * unchanged; callers then build the screens from the map files.
     */
    public boolean cargarHashmapPantallas() {
        boolean todoOk;

        ZoneManager zoneManagerTemporal = new ZoneManager();

        if (!zoneManagerTemporal.cargarArchivo(getNombreZona(Jugador.getInstancia().nombreMapaFuturo))) {
            todoOk = false;
        } else {
            zoneManagerTemporal.bufferToPantallas(hashmapPantallas);
            todoOk = true;
        }

        return todoOk;
    }

    /**
     * Reads the save file in the order archivosTemporalesToArchivoSav writes it: player, zone
     * count, then per zone its name, byte length and bytes. Each zone is rewritten as its own
     * temporary file. Old temporary files are deleted first, and again on a read failure, so none
     * is left half restored. It returns false when the file is missing or unreadable.
     */
    public boolean archivoSavToArchivosTemporales() {
        boolean todoOk;

        this.limpiarArchivosTemporales();

        FileHandle file = Gdx.files.local(nombreArchivoSav);

        if (!file.file().exists()) {
            todoOk = false;
        } else {
            ByteArrayInputStream in = new ByteArrayInputStream(file.readBytes());
            ObjectInputStream input = null;

            try {
                input = new ObjectInputStream(in);
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("El archivo " + nombreArchivoSav + " esta corrupto.");
                return false;
            }

            todoOk = true;
            try {
                // The player must be read first because it is the first object in the stream.
                Jugador.crearInstancia(input);

                int numeroArchivosTemporales = input.readInt();

                String nombreArchivoTemporal;

                for (int i = 0; i < numeroArchivosTemporales; i++) {
                    nombreArchivoTemporal = (String) input.readObject();

                    listaNombresArchivosTemporales.add(nombreArchivoTemporal);

                    ZoneManager zoneManagerTemporal = new ZoneManager();

                    int numeroBytes = input.readInt();

                    byte[] byteArray = new byte[numeroBytes];
                    for (int j = 0; j < numeroBytes; j++) {
                        byteArray[j] = input.readByte();
                    }
                    zoneManagerTemporal.setBuffer(byteArray);

                    zoneManagerTemporal.guardarArchivo(nombreArchivoTemporal);
                }

                input.close();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                todoOk = false;
            } catch (IOException e) {
                e.printStackTrace();
                todoOk = false;
            }

            if (!todoOk)
                this.limpiarArchivosTemporales();
        }

        return todoOk;
    }

    public void archivosTemporalesToArchivoSav() {
        // Saves the current zone first so its temporary file holds the latest state before being
        // packed.
        this.guardarHashmapPantallas();
        FileHandle file = Gdx.files.local(nombreArchivoSav);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream output = null;

        try {
            output = new ObjectOutputStream(out);
            Jugador.getInstancia().writeExternal(output);
            output.flush();
            out.flush();
            // The first write replaces the file (append false); later chunks are appended.
            file.writeBytes(out.toByteArray(), false);

            // The byte buffer is emptied after each write while the ObjectOutputStream keeps
            // going. The stream header is therefore written only once, and the appended chunks
            // join into one stream that archivoSavToArchivosTemporales can read back.
            out.reset();

            int numeroArchivosTemporales = listaNombresArchivosTemporales.size();
            output.writeInt(numeroArchivosTemporales);

            for (String nombreArchivoTemporal : listaNombresArchivosTemporales) {
                output.writeObject(nombreArchivoTemporal);

                ZoneManager zoneManagerTemporal = new ZoneManager(nombreArchivoTemporal);

                output.writeInt(zoneManagerTemporal.getBuffer().length);

                for (byte b : zoneManagerTemporal.getBuffer()) {
                    output.writeByte(b);
                }

                output.flush();
                out.flush();
                file.writeBytes(out.toByteArray(), true);

                out.reset();
            }

            output.close();
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("El archivo " + nombreArchivoSav + " esta corrupto.");
        }
    }

    /**
     * Whether the database file exists is checked before it is opened, because
     * openOrCreateDatabase creates it. Only on that first run is the SQL script executed. The
     * script is split on ";" and each piece longer than two characters runs with its ";" restored,
     * which skips empty or whitespace-only fragments such as a trailing newline. A null sql skips
     * the database entirely.
     */
    public void inicializarDatabase(String sql) {
        if (sql != null) {
            String contenido = "";

            FileHandle ficheroSql = Gdx.files.internal(sql);

            if (ficheroSql.exists())
                contenido = ficheroSql.readString("UTF-8");

            FileHandle fichero = null;
            try {
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    fichero = Gdx.files.local("../databases/database" + Ajustes.ajustesEspecificos.NOMBRE_JUEGO + ".db");
                } else if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
                    fichero = Gdx.files.local("database" + Ajustes.ajustesEspecificos.NOMBRE_JUEGO + ".db");
                } else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                }


                dbHandler = DatabaseFactory.getNewDatabase("database" + Ajustes.ajustesEspecificos.NOMBRE_JUEGO + ".db", 1, null, null);
                dbHandler.setupDatabase();

                if (!fichero.exists()) {
                    Consola.getInstancia().escribirConsola("El juego se ejecuta por primera vez: creamos base de datos");
                    dbHandler.openOrCreateDatabase();

                    for (String aux : contenido.split(";")) {
                        if (aux.length() > 2) {
                            dbHandler.execSQL(aux + ";");
                        }
                    }
                } else {
                    dbHandler.openOrCreateDatabase();
                }
            } catch (SQLiteGdxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dispose() {
        INSTANCIA.assetManager.dispose();
        INSTANCIA.assetManagerSingletons.dispose();
        INSTANCIA.spriteBatch.dispose();
        // Temporary zone files are deleted on dispose, so an unsaved session leaves only the save
        // file.
        limpiarArchivosTemporales();

        if (Ajustes.ajustesEspecificos.SQL != null) {
            try {
                dbHandler.closeDatabase();
            } catch (SQLiteGdxException e) {
                e.printStackTrace();
            }
        }

        INSTANCIA = null;
    }

    /**
     * Deletes "00.tmp" through "99.tmp" whether or not they exist; single digits are zero-padded,
     * so i = 7 gives "07.tmp". It also empties the list of recorded zones.
     */
    public void limpiarArchivosTemporales() {
        for (int i = 0; i < 100; i++) {
            String numeroZona = Integer.toString(i);

            if (numeroZona.length() == 1)
                numeroZona = "0" + numeroZona;

            Gdx.files.local(numeroZona + ".tmp").delete();
        }

        listaNombresArchivosTemporales.clear();
    }

    // Takes the two-digit zone number before the ".tmx" extension
    public static String getNombreZona(String nombreTMX) {
        int charDeInicio = nombreTMX.length() - 6;
        return nombreTMX.substring(charDeInicio, charDeInicio + 2) + ".tmp";
    }

    /**
     * Returns the counter's current value, then increments it. The counter lives on the player
     * instance, so identifiers increase across all screens and zones.
     */
    public long crearIdentificador() {
        long nuevoIdentificador = Jugador.getInstancia().contadorIdentificador;
        Jugador.getInstancia().contadorIdentificador += 1;

        return nuevoIdentificador;
    }

    public PantallaJuego getPantalla(String nombreMapa) {
        // Reads the singleton's map rather than this object's; a null name returns null, and a
        // missing name also returns null.
        return nombreMapa == null ? null : (PantallaJuego) MemoryManager.getInstancia().hashmapPantallas.get(nombreMapa);
    }
}
