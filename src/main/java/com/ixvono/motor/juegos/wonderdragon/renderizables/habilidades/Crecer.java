/*
 * Grows the executor by attaching a new Crecimiento complement, built from the stored growth
 * index, each time the ability runs. It starts only if the executor does not already hold it, and
 * it stores no animation state.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades;

import com.ixvono.motor.juegos.wonderdragon.renderizables.complementos.Crecimiento;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Habilidad;

public class Crecer extends Habilidad {

    public float indiceCrecimiento;

    public Crecer() {
        this.tipoHabilidad = Estado.Habilidad.crecer;
    }

    protected void set(ObjetoSuperior ejecutor, float indiceCrecimiento) {
        setHabilidad(ejecutor);
        this.indiceCrecimiento = indiceCrecimiento;
    }

    public boolean ejecutar(ObjetoSuperior ejecutor, float indiceCrecimiento) {
        boolean ejecutado = false;
        if (!ejecutor.existeHabilidad(this)) {
            set(ejecutor, indiceCrecimiento);
            ejecutor.ejecutarHabilidad(this);
            ejecutado = true;
        }
        return ejecutado;
    }

    @Override
    protected void ejecutarHabilidad(ObjetoSuperior ejecutor, float delta) {
        // A new complement is added on every call, so repeated repetitions stack complements on
        // the executor.
        ejecutor.addComplemento(new Crecimiento(indiceCrecimiento));
    }
}
