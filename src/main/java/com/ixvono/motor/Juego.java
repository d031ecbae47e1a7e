/*
 * Base game that keeps the launcher's Publicitable, and on create sets up the shared MemoryManager
 * and sends all input to the Entrada singleton; on dispose it releases the screens before the
 * MemoryManager.
 */
package com.ixvono.motor;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.ixvono.motor.recursos.Entrada;
import com.ixvono.motor.recursos.Publicitable;

/**
 * Base of every game of the motor. create builds the MemoryManager that the screens use and
 * registers Entrada as the input processor; the specific game sets its first screen afterwards.
 */
public class Juego extends Game {

    public Publicitable publicitable;

    public Juego(Publicitable publicitable) {
        this.publicitable = publicitable;
    }

    @Override
    public void create() {
        MemoryManager.crearInstancia();
        Gdx.input.setInputProcessor(Entrada.getInstancia());
    }

    @Override
    public void dispose() {
        // Game.dispose hides the current screen first, so that screen can still reach the
        // MemoryManager while it hides.
        super.dispose();
        MemoryManager.getInstancia().dispose();
    }
}
