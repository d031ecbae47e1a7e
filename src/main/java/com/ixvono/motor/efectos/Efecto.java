/*
 * Base for timed visual effects that move in a straight line by their velocity and play the efecto
 * animation stretched to fill their lifetime. The carrier constructor uses the animation's frame
 * count to work out how long each frame should last. actualizarSprite then maps the elapsed
 * lifetime onto the animation's own timeline. destruir runs antesDeDestruir and queues the
 * identificador in the map's physics list of removed effects.
 */
package com.ixvono.motor.efectos;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.Spawn;

import java.util.HashMap;

public abstract class Efecto extends ObjetoRenderizable {

    public float duracionTotal;
    private float duracionFrame;
    private float duracionFrameReal;

    public Efecto() {
        duracionTotal = 0;
        duracionFrame = 0;
        duracionFrameReal = 0;
    }

    public Efecto(Vector2 posicion, Vector2 velocidad, Vector2 aceleracion) {
        super(posicion, velocidad, aceleracion);
        estadoAnimacion = Estado.Animacion.efecto;
    }

    public Efecto(ObjetoRenderizable portador, float duracion, float alcance) {
        super(portador, alcance);
        this.duracion = duracion;
        this.duracionTotal = duracion;

        estadoAnimacion = Estado.Animacion.efecto;

        Animation animacion = ((HashMap<Enum, Animation>) assets.get(TipoAsset.animaciones)).get(estadoAnimacion);
        // Example: an animation of 0.5 s with 0.1 s frames has 5 frames, so a 2 s effect shows
        // each frame for 0.4 s.
        int frameTotal = (int) (animacion.animationDuration / animacion.frameDuration);
        duracionFrame = duracionTotal / frameTotal;
        duracionFrameReal = animacion.frameDuration;
    }

    public Efecto(Spawn spawn) {
        super(spawn);
        estadoAnimacion = Estado.Animacion.efecto;
    }

    @Override
    public void actualizarSprite(float delta) {
        // Continuing the example: after 1 s, (2 − 1) / 0.4 = 2.5 frames have passed, and 2.5 × 0.1
        // gives an animation time of 0.25 s.
        estadoSprite = ((duracionTotal - duracion) / duracionFrame) * duracionFrameReal;
    }

    @Override
    public void actualizar(float delta) {
        super.actualizar(delta);
        // Position is advanced by velocity after the superclass update; no acceleration is applied
        // in this method.
        posicion.x += velocidad.x * delta;
        posicion.y += velocidad.y * delta;
    }

    @Override
    public void destruir() {
        antesDeDestruir();
        MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().efectosEliminados
                .add(identificador);
    }

}
