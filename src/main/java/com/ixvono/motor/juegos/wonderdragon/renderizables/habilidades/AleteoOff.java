/*
 * Turns a flying animation into the matching standing one (volando to parado, volandoAlternativo
 * to paradoAlternativo, volandoDolorido to paradoDolorido), using the animation state stored by
 * set. It sets repeticiones to 1. It can be started through ejecutar or ejecutarExclusivo, which
 * differ only in the check that decides whether it may start.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades;

import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Habilidad;

public class AleteoOff extends Habilidad {
    public AleteoOff() {
        this.tipoHabilidad = Estado.Habilidad.aleteoOff;
    }

    protected void set(ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor) {
        setHabilidad(ejecutor, estadoEjecutor);
        repeticiones = 1;
    }

    /**
     * Starts only when existeHabilidad(this) is false, and returns whether it started.
     */
    public boolean ejecutar(ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor) {
        boolean ejecutado = false;
        if (!ejecutor.existeHabilidad(this)) {
            set(ejecutor, estadoEjecutor);
            ejecutor.ejecutarHabilidad(this);
            ejecutado = true;
        }
        return ejecutado;
    }

    /**
     * The guard here is existeAlgunaHabilidad(this) rather than existeHabilidad(this); otherwise
     * it behaves like ejecutar.
     */
    public boolean ejecutarExclusivo(ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor) {
        boolean ejecutado = false;
        if (!ejecutor.existeAlgunaHabilidad(this)) {
            set(ejecutor, estadoEjecutor);
            ejecutor.ejecutarHabilidad(this);
            ejecutado = true;
        }
        return ejecutado;
    }

    @Override
    protected void ejecutarHabilidad(ObjetoSuperior ejecutor,float delta) {
        // Switches on the animation state captured at start, not on the executor's current one;
        // any other state leaves the animation untouched.
        switch (estadoEjecutor) {

            case volando:
                ejecutor.estadoAnimacion = Estado.Animacion.parado;
                break;
            case volandoAlternativo:
                ejecutor.estadoAnimacion = Estado.Animacion.paradoAlternativo;
                break;
            case volandoDolorido:

                ejecutor.estadoAnimacion = Estado.Animacion.paradoDolorido;
                break;
            default:
                break;
        }
    }
}
