/*
 * Ability that adds a velocity increment to the executor's velocidad on each step, clamped per
 * axis so a push never carries the speed past velocidadMaxima in its own direction. The ejecutar
 * forms configure this instance and hand it over only when ejecutor.existeHabilidad(this) is
 * false, returning whether it started. With an animation state the push repeats once per frame;
 * otherwise it runs once, and the shortest form takes the limit from velocidadMaximaAire on both
 * axes.
 */
package com.ixvono.motor.renderizables.habilidades;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoSuperior;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Propulsar extends Habilidad {
    
    private Vector2 incrementoVelocidad, velocidadMaxima;

    public Propulsar() {
        tipoHabilidad = Estado.Habilidad.propulsar;
    }

    protected void set(Vector2 incrementoVelocidad, ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor, Vector2 velocidadMaxima) {
        setHabilidad(ejecutor, estadoEjecutor);
        // Both vectors are kept by reference. ejecutarHabilidad trims a copy of
        // incrementoVelocidad, so the caller's vector and later steps keep the whole value.
        this.incrementoVelocidad = incrementoVelocidad;
        this.velocidadMaxima = velocidadMaxima;
        tipoHabilidad = Estado.Habilidad.propulsar;
    }
    
    /**
     * With no animation state there is a single step with no interval, so the push is applied once
     * and the ability is destroyed in the same update.
     */
    protected void set(Vector2 incrementoVelocidad, ObjetoSuperior ejecutor, Vector2 velocidadMaxima) {
        setHabilidad(ejecutor);
        this.incrementoVelocidad = incrementoVelocidad;
        this.velocidadMaxima = velocidadMaxima;
        tipoHabilidad = Estado.Habilidad.propulsar;
    }
    
    /**
     * A new vector is built per call from the current attribute value, so later changes to
     * velocidadMaximaAire do not reach an ability already set.
     */
    protected void set(Vector2 incrementoVelocidad, ObjetoSuperior ejecutor) {
        set(incrementoVelocidad, ejecutor, new Vector2(ejecutor.atributosSuperior.velocidadMaximaAire, ejecutor.atributosSuperior.velocidadMaximaAire));
    }

    public boolean ejecutar(Vector2 incrementoVelocidad, ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor, Vector2 velocidadMaxima) {
        boolean ejecutada;
        if (!ejecutor.existeHabilidad(this)) {
            set(incrementoVelocidad,ejecutor,estadoEjecutor, velocidadMaxima);
            ejecutor.ejecutarHabilidad(this);
            ejecutada = true;
        } else {
            ejecutada = false;
        }
        return ejecutada;
    }
    
    public boolean ejecutar(Vector2 incrementoVelocidad, ObjetoSuperior ejecutor, Vector2 velocidadMaxima) {
        boolean ejecutada;
        if (!ejecutor.existeHabilidad(this)) {
            set(incrementoVelocidad,ejecutor,velocidadMaxima);
            ejecutor.ejecutarHabilidad(this);
            ejecutada = true;
        } else {
            ejecutada = false;
        }
        return ejecutada;
    }
    
    public boolean ejecutar(Vector2 incrementoVelocidad, ObjetoSuperior ejecutor) {
        boolean ejecutada;
        if (!ejecutor.existeHabilidad(this)) {
            set(incrementoVelocidad,ejecutor);
            ejecutor.ejecutarHabilidad(this);
            ejecutada = true;
        } else {
            ejecutada = false;
        }
        return ejecutada;
    }

    @Override
    public void ejecutarHabilidad(ObjetoSuperior ejecutor, float delta) {
        // Each axis is checked only in the push's direction. A push that would pass the limit is
        // cut to just reach it, or to zero when the speed is already at or past it; speed beyond
        // the limit is never reduced. With limit 2.5, speed 2.0 and push 1.0 gives 0.5, speed 3.0
        // gives 0, and speed 3.0 with push -1.0 applies fully.
        Vector2 incrementoVelocidad = new Vector2(this.incrementoVelocidad);
        if (incrementoVelocidad.x > 0) {
            if (ejecutor.velocidad.x + incrementoVelocidad.x > velocidadMaxima.x) {
                if (ejecutor.velocidad.x < velocidadMaxima.x) {
                    incrementoVelocidad.set(velocidadMaxima.x - ejecutor.velocidad.x, incrementoVelocidad.y);
                } else {
                    incrementoVelocidad.set(0, incrementoVelocidad.y);
                }
            }
        }
        // This mirrors the positive case against -velocidadMaxima.x: with limit 2.5, speed -2.0
        // and push -1.0 becomes -0.5.
        if (incrementoVelocidad.x < 0) {
            if (ejecutor.velocidad.x + incrementoVelocidad.x < -velocidadMaxima.x) {
                if (ejecutor.velocidad.x > - velocidadMaxima.x) {
                    incrementoVelocidad.set(- velocidadMaxima.x - ejecutor.velocidad.x, incrementoVelocidad.y);
                } else {
                    incrementoVelocidad.set(0, incrementoVelocidad.y);
                }
            }
        }
        // The y axis follows the same rules, independently of whatever x ended as.
        if (incrementoVelocidad.y > 0) {
            if (ejecutor.velocidad.y + incrementoVelocidad.y > velocidadMaxima.y) {
                if (ejecutor.velocidad.y < velocidadMaxima.y) {
                    incrementoVelocidad.set(incrementoVelocidad.x, velocidadMaxima.y - ejecutor.velocidad.y);
                } else {
                    incrementoVelocidad.set(incrementoVelocidad.x, 0);
                }
            }
        }
        if (incrementoVelocidad.y < 0) {
            if (ejecutor.velocidad.y + incrementoVelocidad.y < -velocidadMaxima.y) {
                if (ejecutor.velocidad.y > - velocidadMaxima.y) {
                    incrementoVelocidad.set(incrementoVelocidad.x, - velocidadMaxima.y - ejecutor.velocidad.y);
                } else {
                    incrementoVelocidad.set(incrementoVelocidad.x, 0);
                }
            }
        }
        
        // delta is not used: the clamped increment is added in full once per step.
        ejecutor.velocidad.add(incrementoVelocidad);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // These vectors are appended after the base fields, and readExternal reads them back in
        // this order.
        out.writeObject(incrementoVelocidad);
        out.writeObject(velocidadMaxima);
    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        super.readExternal(in);
        incrementoVelocidad = (Vector2) in.readObject();
        velocidadMaxima = (Vector2) in.readObject();
    }
    
}
