/*
 * Desktop launcher: configuracion builds the 1280x720 GL20 window settings, which the test harness
 * reuses, and main starts WonderDragon with SinPublicidad as its Publicitable.
 */
package com.ixvono.motor;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.ixvono.motor.juegos.wonderdragon.WonderDragon;
import com.ixvono.motor.recursos.SinPublicidad;

/**
 * Lanzador de escritorio.
 */
public class Main {

    public static LwjglApplicationConfiguration configuracion() {
        LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
        cfg.title = "WonderDragon";
        cfg.useGL20 = true;
        cfg.width = 1280;
        cfg.height = 720;
        // El backend termina con System.exit(-1) incluso al salir con normalidad: la JVM acaba sola.
        cfg.forceExit = false;
        return cfg;
    }

    public static void main(String[] args) {
        // Un fallo en el hilo del juego sí termina con error.
        Thread.setDefaultUncaughtExceptionHandler((hilo, error) -> { error.printStackTrace(); System.exit(1); });
        new LwjglApplication(new WonderDragon(new SinPublicidad()), configuracion());
    }
}
