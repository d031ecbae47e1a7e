/*
 * Test harness that starts the real WonderDragon in this JVM and drives it from the test thread.
 * arrancar clears files left in the working directory and opens the window. enJuego runs each read
 * or action on the render thread and hands back its result or exception, and the waiting helpers
 * are built on it, one frame per check. Input goes straight to the registered processor as LWJGL
 * would send it. objetos, rastro and the dragon helpers read the level from the physics world and
 * the Jugador singleton without switching threads, so they are called inside enJuego.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.math.Rectangle;
import com.ixvono.motor.Fisica;
import com.ixvono.motor.Main;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.camara.InterfazJuego;
import com.ixvono.motor.camara.marcos.Marco;
import com.ixvono.motor.juegos.wonderdragon.pantallas.PantallaInicio;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Dragon;
import com.ixvono.motor.juegos.wonderdragon.renderizables.GemaAzul;
import com.ixvono.motor.pantallas.Pantalla;
import com.ixvono.motor.pantallas.PantallaJuego;
import com.ixvono.motor.recursos.SinPublicidad;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts the real game in this JVM (one window per JVM, so one start per test class) and drives it
 * through Entrada as LWJGL does, on the render thread.
 */
public abstract class JuegoEnPruebas {

    /**
     * The SQLite file that consultar reads and arrancar deletes, relative to the working
     * directory.
     */
    public static final String BASE_DATOS = "databaseWonderDragon.db";

    /** Deletes what earlier runs left in the working directory, runs preparar, then starts. */
    public static void arrancar(Runnable preparar) throws Exception {
        String arquitectura = System.getProperty("os.arch");
        // assumeTrue marks the test as skipped, not failed, on any other os.arch.
        assumeTrue("LWJGL 2 and libGDX 0.9.9 ship x86 natives only, so the game can't start on " + arquitectura,
                arquitectura.matches("amd64|x86_64|x86|i386"));
        // Database, .tmp and .sav files are removed, so every start is a first start unless
        // preparar writes files of its own.
        for (File fichero : new File(".").listFiles())
            if (fichero.getName().equals(BASE_DATOS) || fichero.getName().endsWith(".tmp") || fichero.getName().endsWith(".sav"))
                fichero.delete();
        // Runs after the deletion and before the window opens, so the game finds whatever preparar
        // writes.
        preparar.run();
        // Uses the same configuration as the desktop launcher; the constructor returns while the
        // game keeps running on its own render thread.
        new LwjglApplication(new WonderDragon(new SinPublicidad()), Main.configuracion());
        // Waits up to 20 s for the game's static instance and its first screen, which the later
        // helpers read.
        esperar(() -> WonderDragon.getWonderDragon() != null && WonderDragon.getWonderDragon().getScreen() != null, 20);
    }

    public static void arrancar() throws Exception {
        arrancar(() -> { });
    }

    /** Runs the call on the render thread at the next frame and returns its result. */
    public static <T> T enJuego(Callable<T> llamada) throws Exception {
        // AtomicReferences carry the result and any exception from the render thread back to this
        // one.
        AtomicReference<T> resultado = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        CountDownLatch hecho = new CountDownLatch(1);
        // Runs on the render thread at its next pass; the latch is counted down whether the call
        // returned or threw.
        Gdx.app.postRunnable(() -> {
            try {
                resultado.set(llamada.call());
            } catch (Exception e) {
                error.set(e);
            }
            hecho.countDown();
        });
        // If no frame runs the call within thirty seconds, the test fails instead of hanging.
        assertTrue("the game stopped rendering", hecho.await(30, TimeUnit.SECONDS));
        // An exception from the call is rethrown here, on the test thread, so it fails the test
        // like one raised directly.
        if (error.get() != null)
            throw error.get();
        return resultado.get();
    }

    /**
     * For calls with no result: wraps the action in a Callable that returns null.
     */
    public static void enJuego(Runnable accion) throws Exception {
        enJuego(() -> {
            accion.run();
            return null;
        });
    }

    /**
     * Each empty call returns once the render thread has run it, so each iteration lasts about one
     * frame.
     */
    public static void esperarFrames(int frames) throws Exception {
        for (int i = 0; i < frames; i++)
            enJuego(() -> { });
    }

    /** Waits until the condition, read on the render thread once a frame, holds. */
    public static void esperar(Callable<Boolean> condicion, double segundos) throws Exception {
        esperar("", condicion, segundos);
    }

    public static void esperar(String que, Callable<Boolean> condicion, double segundos) throws Exception {
        // The deadline is fixed once: 2.5 s gives now + 2500 ms.
        long limite = System.currentTimeMillis() + (long) (segundos * 1000);
        while (true) {
            // The condition is always checked at least once, even with a zero timeout.
            if (enJuego(condicion))
                return;
            // The deadline is tested only after a false reading, so a condition that holds on a
            // check finishing past the deadline still passes.
            assertTrue("timed out waiting " + segundos + " s " + que, System.currentTimeMillis() < limite);
        }
    }

    /** The input processor the program registered, which LWJGL hands every key and touch. */
    public static InputProcessor entrada() {
        // Juego.create registers Entrada, so calls made here reach Entrada directly, not through
        // the backend.
        return Gdx.input.getInputProcessor();
    }

    public static Screen pantalla() {
        return WonderDragon.getWonderDragon().getScreen();
    }

    public static Dragon dragon() {
        // Throws ClassCastException if the player's specific object is not a Dragon.
        return (Dragon) Jugador.getInstancia().getJugadorEspecifico();
    }

    public static PantallaJuego pantallaJuego() {
        return (PantallaJuego) pantalla();
    }

    /** Presses and releases a key, as LWJGL reports it, a few frames apart. */
    public static void tecla(int keycode) throws Exception {
        // The key is held for two frames, and the method returns two frames after the release, so
        // the game has run frames with the key both down and up before the caller reads anything.
        enJuego(() -> entrada().keyDown(keycode));
        esperarFrames(2);
        enJuego(() -> entrada().keyUp(keycode));
        esperarFrames(2);
    }

    public static Marco marco(String nombre) {
        Screen pantalla = pantalla();
        // Game screens keep their frames in the InterfazJuego singleton, and other screens keep
        // them in their own interfaz; the waits in the tests treat null as a frame not shown yet.
        return pantalla instanceof PantallaJuego ? InterfazJuego.getInstancia().getMarco(nombre)
                : ((Pantalla) pantalla).interfaz.getMarco(nombre);
    }

    /** The centre of the named button of the current screen, in screen pixels from the top left. */
    public static int[] centro(String boton) throws Exception {
        Rectangle area = enJuego(() -> marco(boton).areaMarco);
        // Input y counts from the top, so the area's centre, measured from the bottom, is flipped:
        // in the 720-pixel window, a centre 120 up lands at y 600.
        return new int[] {(int) (area.x + area.width / 2), (int) (Gdx.graphics.getHeight() - (area.y + area.height / 2))};
    }

    /** Touches the centre of the named button of the current screen and lifts the finger. */
    public static void pulsar(String boton) throws Exception {
        int[] punto = centro(boton);
        // Pointer 0 and button 0, held for two frames as in tecla.
        enJuego(() -> entrada().touchDown(punto[0], punto[1], 0, 0));
        esperarFrames(2);
        enJuego(() -> entrada().touchUp(punto[0], punto[1], 0, 0));
        esperarFrames(2);
    }

    /** Waits for the title screen with its buttons active. */
    public static void esperarInicio() throws Exception {
        esperar(() -> pantalla() instanceof PantallaInicio && ((PantallaInicio) pantalla()).botonesActivados, 20);
    }

    /** From the title screen, Play, then waits until the level runs. */
    public static void jugar() throws Exception {
        esperarInicio();
        pulsar("play");
        // && short-circuits, so the screen's type and the Jugador instance are checked before the
        // casts in pantallaJuego and dragon run.
        esperar(() -> pantalla() instanceof PantallaJuego && Jugador.getInstancia() != null
                && pantallaJuego().getMundo() != null && !dragon().primeraAccion, 30);
        // Input opens at the intro's "GO!".
        esperar(() -> marco("go") != null, 10);
    }

    /** The objects of the class in the current level: active, inactive and out of range. */
    public static <T> List<T> objetos(Class<T> clase) {
        return objetos(pantallaJuego(), clase);
    }

    public static <T> List<T> objetos(PantallaJuego pantalla, Class<T> clase) {
        Fisica fisica = pantalla.getMundo().getFisica();
        List<T> lista = new ArrayList<>();
        // All three groups of the physics world, so objects outside the active range are found
        // too.
        for (Map<Long, ObjetoRenderizable> grupo : List.of(fisica.getObjetosActivos(), fisica.getObjetosInactivos(), fisica.getObjetosFueraRango()))
            for (ObjetoRenderizable objeto : grupo.values())
                if (clase.isInstance(objeto))
                    lista.add(clase.cast(objeto));
        // A fresh list on each call, so callers may filter or sort it without touching the level.
        return lista;
    }

    public static boolean presente(ObjetoRenderizable objeto) {
        // An object counts as present while any of the three groups still holds it.
        return objetos(ObjetoRenderizable.class).contains(objeto);
    }

    /** Moves the dragon onto the object, at rest. */
    public static void llevarDragonA(ObjetoRenderizable objeto) throws Exception {
        enJuego(() -> {
            // set copies the object's coordinates into the dragon's own vector; nothing is waited
            // for here.
            dragon().posicion.set(objeto.posicion);
            dragon().velocidad.set(0, 0);
        });
    }

    /** Moves the dragon onto the object and waits until touching it has taken it from the level. */
    public static void recoger(ObjetoRenderizable objeto) throws Exception {
        llevarDragonA(objeto);
        // Waits up to 3 s for the touch to take the object out of every group.
        esperar(() -> !presente(objeto), 3);
    }

    /** The next trail of the level: the five blue gems nearest ahead of the dragon. */
    public static List<GemaAzul> rastro() {
        List<GemaAzul> gemas = objetos(GemaAzul.class);
        // Gems behind the dragon's x are dropped; those level with it stay.
        gemas.removeIf(gema -> gema.posicion.x < dragon().posicion.x);
        gemas.sort(Comparator.comparingDouble(gema -> gema.posicion.x));
        // Example: a dragon at x 5 with gems at 3, 8, 12, 15, 20 and 25 gives 8, 12, 15, 20, 25.
        // Fewer than five gems ahead makes subList throw, and the result is a view of the fresh
        // list.
        return gemas.subList(0, 5);
    }

    /**
     * Flies as a player does, with taps whenever the dragon's centre would sink below the height,
     * until the condition holds.
     */
    public static void volar(float altura, Callable<Boolean> hasta, double segundos) throws Exception {
        // Frames left before the current touch is lifted; 0 means no finger is down.
        int[] pulsado = {0};
        esperar(() -> {
            Rectangle cuerpo = dragon().getRectanguloColision();
            // A press set to 2 drops to 1 on the next frame and is lifted on the frame after, so
            // each tap lasts two frames past the press.
            if (pulsado[0] > 0 && --pulsado[0] == 0)
                entrada().touchUp(640, 200, 0, 0);
            else if (pulsado[0] == 0 && cuerpo.y + cuerpo.height / 2 + dragon().velocidad.y * 0.12f < altura) {
                entrada().touchDown(640, 200, 0, 0);
                pulsado[0] = 2;
            }
            return hasta.call();
        }, segundos);
        // Lifts any finger still down when the condition ended the wait.
        enJuego(() -> entrada().touchUp(640, 200, 0, 0));
    }

    /** Reads one value of the database file, as the game left it. */
    public static float consultar(String sql) throws Exception {
        // A new connection on each call, so every read sees the file as it stands at that moment.
        try (Connection conexion = DriverManager.getConnection("jdbc:sqlite:" + BASE_DATOS);
             Statement sentencia = conexion.createStatement();
             ResultSet fila = sentencia.executeQuery(sql)) {
            fila.next();
            // The first column of the first row, read as a float, so counts and integer columns
            // come back as floats too.
            return fila.getFloat(1);
        }
    }

    /** Waits, off the stopped render thread, until the program has exited and disposed of itself. */
    public static void esperarFin() throws Exception {
        long limite = System.currentTimeMillis() + 10000;
        // Polled every 50 ms for up to 10 s from the test thread, because enJuego needs a render
        // loop and that loop has stopped. A null MemoryManager instance is taken as the sign of
        // exit.
        while (MemoryManager.getInstancia() != null && System.currentTimeMillis() < limite)
            Thread.sleep(50);
        assertTrue("the program did not exit", MemoryManager.getInstancia() == null);
    }
}
