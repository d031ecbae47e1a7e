/*
 * Makes the executor jump. Set stores the jump power and an interval of 0.4 between repetitions.
 * Each call to ejecutarHabilidad sets the jumping animation and picks a sprite frame from
 * repeticiones. At repeticiones 2 it shortens the interval to 0.1, and at 1 it sets the launch
 * velocity. The jump power is serialized after the superclass data.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades;

import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Habilidad;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Saltar extends Habilidad {

    private float potenciaSalto;

    public Saltar() {
        this.tipoHabilidad = Estado.Habilidad.saltar;
    }

    protected void set(float potenciaSalto, ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor) {
        setHabilidad(ejecutor, estadoEjecutor);
        this.potenciaSalto = potenciaSalto;
        tiempoEntreRepeticiones = 0.4f;
    }

    /**
     * Starts only if existeHabilidad(this) is false; ejecutarExclusivo uses
     * existeAlgunaHabilidad(this) as its guard instead.
     */
    public boolean ejecutar(float potenciaSalto, ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor) {
        boolean ejecutado = false;
        if (!ejecutor.existeHabilidad(this)) {
            set(potenciaSalto, ejecutor, estadoEjecutor);
            ejecutor.ejecutarHabilidad(this);
            ejecutado = true;
        }
        return ejecutado;
    }

    public boolean ejecutarExclusivo(float potenciaSalto, ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor) {
        boolean ejecutado = false;
        if (!ejecutor.existeAlgunaHabilidad(this)) {
            set(potenciaSalto, ejecutor, estadoEjecutor);
            ejecutor.ejecutarHabilidad(this);
            ejecutado = true;
        }
        return ejecutado;
    }

    @Override
    public void ejecutarHabilidad(ObjetoSuperior ejecutor, float delta) {


        ejecutor.estadoAnimacion = Estado.Animacion.saltando;

        // The sprite time steps with repeticiones: at 3 it is 0, at 2 one frameDuration, at 1 two
        // frameDurations.
        ejecutor.estadoSprite = (3 - repeticiones) * ejecutor.getAnimacion(ejecutor.estadoAnimacion).frameDuration;

        if (repeticiones == 2) {
            tiempoEntreRepeticiones = 0.1f;
        }

        // The velocity is set only at repeticiones == 1; the earlier calls only animate.
        if (repeticiones == 1) {
            // Ángulo aleatorio entre PI/4 y PI/2
            float angulo = (float) (Math.random() * Math.PI / 4d + Math.PI / 4d);

            // With power 10 and an angle of PI/4, vy is about 7.07 and vx about -7.07; x is
            // negated, so the jump always goes toward negative x.
            ejecutor.velocidad.y = (float) (potenciaSalto * Math.sin(angulo));
            ejecutor.velocidad.x = -(float) (potenciaSalto * Math.cos(angulo));
        }
    }

    /**
     * Returns 0 for any executor.
     */
    public static float getCheck(ObjetoSuperior ejecutor) {
        return 0;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeFloat(potenciaSalto);
    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        super.readExternal(in);
        potenciaSalto = in.readFloat();
    }
}
