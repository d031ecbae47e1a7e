/*
 * Base class for menu-style screens built on the libGDX Screen interface. Each frame it clears to
 * light blue, toggles collision debug when the DEBUG key is released, builds the interface once,
 * and clamps delta. It then lets the subclass draw through renderPantalla, snapshots input
 * history, and updates and draws its own Interfaz. Entrada reads the public interfaz field of the
 * current screen to find buttons, so touches only reach buttons held there.
 */
package com.ixvono.motor.pantallas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.camara.Interfaz;
import com.ixvono.motor.recursos.Entrada;

public abstract class Pantalla implements Screen {

    public boolean inicializado = false;
    public Interfaz interfaz = new Interfaz();

    public abstract void crearInterfaz();
    public void renderPantalla(float delta) {
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0.7f, 0.7f, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Runs before Entrada.actualizar, so teclasAnterior still holds the key state from the end
        // of the previous frame.
        debug();
        // The flag makes crearInterfaz run exactly once, on the first rendered frame. The
        // interface stays empty until then.
        if (!inicializado){
            inicializado = true;
            crearInterfaz();
        }
        // Caps delta at the FPS_MAXIMOS setting, so a stalled frame counts as that long and no
        // longer.
        delta = Math.min(delta, Ajustes.ajustesEspecificos.FPS_MAXIMOS);

        renderPantalla(delta);

        // Input history is advanced after the subclass has used it this frame. If it ran earlier,
        // key-release edges would be lost before anything could read them.
        Entrada.getInstancia().actualizar();
        interfaz.actualizar(delta);
        interfaz.dibujar(MemoryManager.getInstancia().spriteBatch);

    }

    @Override
    public void resize(int width, int height) {
        interfaz.cambiarEscala(width, height);
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
    }

    public void debug(){
        // Toggles only on the release edge: the key was held at the last snapshot and is not held
        // now. Holding the key flips the flag once, not every frame.
        if (Ajustes.ajustesEspecificos.MODO_DEBUG && Entrada.getInstancia().teclasAnterior[Entrada.DEBUG]&&!Entrada.getInstancia().teclas[Entrada.DEBUG]){
            Ajustes.ajustesEspecificos.COLISION_DEBUG = !Ajustes.ajustesEspecificos.COLISION_DEBUG;
        }
    }

}
