/*
 * Launches a physical object. Set stores the launch velocity, the object, the cooldown and,
 * optionally, a sound. When repeticiones equals 1, ejecutarHabilidad copies the velocity into the
 * object and adds it to the physics of the world on the executor's map screen. At the same point
 * it plays the launch sound, if one was given.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.recursos.Sonidos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoFisico;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Habilidad;

public class Lanzar extends Habilidad {

    /**
     * Copied into the launched object's own velocity vector at launch time, not shared with it.
     */
    public Vector2 velocidad;
    public ObjetoFisico elementoLanzado;
    public Estado.Sonido sonidoLanzamiento;
    public float pitch = 1.0f;

    public Lanzar() {
        this.tipoHabilidad = Estado.Habilidad.lanzar;
    }

    protected void set(Vector2 velocidad, ObjetoSuperior ejecutor, ObjetoFisico elementoLanzado, Estado.Animacion estadoEjecutor, Estado.Sonido sonidoLanzamiento, float cooldown) {
        setHabilidad(ejecutor, estadoEjecutor);
        this.velocidad = velocidad;
        this.cooldown = cooldown;
        this.elementoLanzado = elementoLanzado;
        this.sonidoLanzamiento = sonidoLanzamiento;
    }

    /**
     * Sets no animation state and leaves sonidoLanzamiento as it was.
     */
    protected void set(Vector2 velocidad, ObjetoSuperior ejecutor, ObjetoFisico elementoLanzado, float cooldown) {
        setHabilidad(ejecutor);
        this.velocidad = velocidad;
        this.cooldown = cooldown;
        this.elementoLanzado = elementoLanzado;
    }

    /**
     * Returns true only when the executor did not already hold this ability and the launch was
     * registered.
     */
    public boolean ejecutar(Vector2 velocidad, ObjetoSuperior ejecutor, ObjetoFisico elementoLanzado,
                            Estado.Animacion estadoEjecutor, Estado.Sonido sonidoLanzamiento, float cooldown) {
        boolean ejecutado = false;
        if (!ejecutor.existeHabilidad(this)) {
            set(velocidad, ejecutor, elementoLanzado, estadoEjecutor, sonidoLanzamiento, cooldown);
            ejecutor.ejecutarHabilidad(this);
            ejecutado = true;
        }
        return ejecutado;
    }

    public boolean ejecutar(Vector2 velocidad, ObjetoSuperior ejecutor,
                            ObjetoFisico elementoLanzado, float cooldown) {
        boolean ejecutado = false;
        if (!ejecutor.existeHabilidad(this)) {
            set(velocidad, ejecutor, elementoLanzado, cooldown);
            ejecutor.ejecutarHabilidad(this);
            ejecutado = true;
        }
        return ejecutado;
    }

    @Override
    protected void ejecutarHabilidad(ObjetoSuperior ejecutor, float delta) {
        // All the work happens at repeticiones == 1, so the object enters the physics world at
        // that single point.
        if (repeticiones == 1) {
            elementoLanzado.velocidad.set(velocidad);
            MemoryManager.getInstancia().getPantalla(ejecutor.nombreMapa).getMundo().getFisica().addObjeto(elementoLanzado);

            if (sonidoLanzamiento != null) {
                // Volume is 0.6 times the effects volume; with effects at 0.5 this gives 0.3.
                ejecutor.getSonido(sonidoLanzamiento).play(0.6f * Sonidos.getInstancia().getVolumenEfectos()
                        , pitch, 0);
            }
        }

    }
}
