/*
 * Defines a flapping ability that plays a flap sound once and then hands thrust to the executor's
 * learned Propulsar ability. An ejecutar overload fills the fields through set and registers the
 * ability with the executor, but only when the executor does not already hold this same ability.
 * The superclass then calls ejecutarHabilidad, which acts on the value of repeticiones: a sound at
 * 3, and a push on each call at 2 or below.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.recursos.Sonidos;
import com.ixvono.motor.renderizables.EsUnJugador;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Habilidad;
import com.ixvono.motor.renderizables.habilidades.Propulsar;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Aleteo extends Habilidad {
    /**
     * Default interval between repetitions, used when no flap speed is given.
     */
    public static final float VELOCIDAD_ALETEO = 0.1f;

    public Vector2 incrementoVelocidad;
    public Estado.Sonido sonidoAleteo;
    /**
     * Base pitch; each flap adds a random 0 to 0.05 to it.
     */
    public float pitch = 0.97f;

    public Aleteo() {
        this.tipoHabilidad = Estado.Habilidad.aleteo;
    }

    /**
     * Stores the velocity increment, the sound and the cooldown, and uses velocidadAleteo as the
     * interval between repetitions.
     */
    protected void set(Vector2 incrementoVelocidad, ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor, Estado.Sonido sonidoAleteo, float cooldown, float velocidadAleteo) {
        setHabilidad(ejecutor, estadoEjecutor);
        this.incrementoVelocidad = incrementoVelocidad;
        this.sonidoAleteo = sonidoAleteo;
        tiempoEntreRepeticiones = velocidadAleteo;
        this.cooldown = cooldown;
        this.tipoHabilidad = Estado.Habilidad.aleteo;
    }

    protected void set(Vector2 incrementoVelocidad, ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor, float cooldown) {
        set(incrementoVelocidad, ejecutor, estadoEjecutor, null, cooldown, VELOCIDAD_ALETEO);
    }

    /**
     * Returns true only if the ability was started; it returns false and changes nothing when
     * existeHabilidad(this) is already true for the executor.
     */
    public boolean ejecutar(Vector2 incrementoVelocidad, ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor, Estado.Sonido sonidoAleteo, float cooldown, float velocidadAleteo) {
        boolean ejecutado = false;
        if (!ejecutor.existeHabilidad(this)) {
            set(incrementoVelocidad, ejecutor, estadoEjecutor, sonidoAleteo, cooldown, velocidadAleteo);
            ejecutor.ejecutarHabilidad(this);
            ejecutado = true;
        }
        return ejecutado;
    }

    /**
     * Same as the full overload, but with no sound and the default VELOCIDAD_ALETEO interval.
     */
    public boolean ejecutar(Vector2 incrementoVelocidad, ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor, float cooldown) {
        boolean ejecutado = false;
        if (!ejecutor.existeHabilidad(this)) {
            set(incrementoVelocidad, ejecutor, estadoEjecutor, null, cooldown, VELOCIDAD_ALETEO);
            ejecutor.ejecutarHabilidad(this);
            ejecutado = true;
        }
        return ejecutado;
    }

    @Override
    protected void ejecutarHabilidad(ObjetoSuperior ejecutor, float delta) {


        // The sound is tied to repeticiones == 3 and is skipped if no sound was given.
        if (repeticiones == 3 && sonidoAleteo != null) {
            float distancia = Math.abs(Jugador.getInstancia().getJugadorEspecifico().posicion.dst(ejecutor.posicion));
            // Clamping at 38 keeps the volume at or above zero: at 19 units it is 0.2 - 0.5 * 0.2
            // = 0.1, and from 38 units on it is 0.
            if (distancia > 38.0f) {
                distancia = 38.0f;
            }

            // El volumen baja linealmente con la distancia al jugador
            float volumen = 0.2f - (distancia / 38.0f) * 0.2f;

            // A player executor ignores distance and always gets a fixed 0.3 before the effects
            // scaling.
            if (ejecutor instanceof EsUnJugador) {
                volumen = 0.3f;
            }


            volumen *= Sonidos.getInstancia().getVolumenEfectos();
            ejecutor.getSonido(sonidoAleteo).play(volumen, pitch + (float) Math.random() * 0.05f, 0);
        }
        if (repeticiones <= 2) {
            // Assumes a Propulsar is registered under propulsar in the executor's learned
            // abilities; the cap passed on is velocidadMaximaAire on both axes.
            Propulsar propulsar = (Propulsar) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.propulsar);
            propulsar.ejecutar(incrementoVelocidad, ejecutor, new Vector2(ejecutor.atributosSuperior.velocidadMaximaAire, ejecutor.atributosSuperior.velocidadMaximaAire));
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Adds only the velocity increment and framesTotales to the superclass data; readExternal
        // must read them back in this same order.
        super.writeExternal(out);
        out.writeObject(incrementoVelocidad);
        out.writeInt(framesTotales);
    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        super.readExternal(in);
        incrementoVelocidad = (Vector2) in.readObject();
        framesTotales = in.readInt();
    }
}
