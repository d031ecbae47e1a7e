/*
 * Screen that runs a game world loaded from a TMX map path. The Mundo is built lazily on the first
 * render, so getMundo returns null before that. Each frame it clears, updates Debug, advances the
 * world by a scaled delta, and updates the singleton InterfazJuego. It then snapshots input and
 * draws the HUD, and if the player has asked for it, reloads the player. Entrada routes touches to
 * InterfazJuego whenever this type is the current screen.
 */
package com.ixvono.motor.pantallas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.camara.InterfazJuego;
import com.ixvono.motor.debug.Debug;
import com.ixvono.motor.recursos.Entrada;
import com.ixvono.motor.renderizables.Jugador;

public class PantallaJuego implements Screen {

    private Mundo mundo;
    public boolean inicializado = false;
    private String mapaTMX;

    public PantallaJuego(String mapaTMX) {
        this.mapaTMX = mapaTMX;
    }

    public Mundo getMundo() {
        return mundo;
    }

    /**
     * Sets the flag and builds the world from the stored map path. A second call would replace the
     * current Mundo with a fresh one.
     */
    public void inicializar(){
        inicializado = true;
        mundo = new Mundo(mapaTMX);
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0.7f, 0.7f, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        Debug.actualizar(delta);
        if (!inicializado){
            inicializar();
        }
        // Delta is capped by the FPS_MAXIMOS setting, so a long stall counts as only that long.
        delta = Math.min(delta, Ajustes.ajustesEspecificos.FPS_MAXIMOS);

        // The physics step is scaled by Debug.velocidadFisica. For example, a speed of 0.5 with a
        // delta of 0.016 advances the world by 0.008.
        mundo.actualizar(Debug.velocidadFisica*delta);

        InterfazJuego.getInstancia().actualizar(delta);


        // The input snapshot comes after the world and HUD updates, so both see this frame's press
        // and release edges.
        Entrada.getInstancia().actualizar();
        InterfazJuego.getInstancia().dibujar(MemoryManager.getInstancia().spriteBatch);

        // Runs after drawing, so Jugador.cargar takes effect once the current frame has been fully
        // updated and rendered.
        if (Jugador.getInstancia().getCargar()){
            Jugador.getInstancia().cargar();
        }


    }

    @Override
    public void resize(int width, int height) {
        InterfazJuego.getInstancia().cambiarEscala(width, height);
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
}
