/*
 * Ability that adds a fixed acceleration to the executor's aceleracion on each step. The ejecutar
 * forms configure this instance and hand it over only when ejecutor.existeHabilidad(this) is
 * false, returning whether it started, while ejecutarExclusivo checks existeAlgunaHabilidad
 * instead. With an animation state the push repeats once per frame and nudges the sprite each
 * step; without one it runs a single step.
 */
package com.ixvono.motor.renderizables.habilidades;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoSuperior;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Mover extends Habilidad {
    
    public Vector2 aceleracion = new Vector2();
    public int indiceVelocidadFrame;
    public Vector2 velocidadMaxima = new Vector2();
    
    public Mover() {
        tipoHabilidad = Estado.Habilidad.mover;
    }

    /**
     * This animated form runs one step per animation frame, and indiceVelocidadFrame sets how far
     * the sprite moves per step.
     */
    protected void set(float aceleracionX, float aceleracionY, ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor, int indiceVelocidadFrame){
        setHabilidad(ejecutor, estadoEjecutor);
        aceleracion.set(aceleracionX,aceleracionY);
        this.indiceVelocidadFrame = indiceVelocidadFrame;
    }
    
    /**
     * This unanimated form runs one step with no interval, so the acceleration is applied once and
     * the ability is destroyed in that same update. indiceVelocidadFrame keeps its old value but
     * is not read.
     */
    protected void set(float aceleracionX, float aceleracionY, ObjetoSuperior ejecutor){
        setHabilidad(1, ejecutor, null, false);
        aceleracion.set(aceleracionX,aceleracionY);
    }

    public boolean ejecutar(float aceleracionX, float aceleracionY, ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor, int indiceVelocidadFrame) {
        boolean ejecutada;
        // set runs before the hand-off, so the executor receives an already configured instance.
        if (!ejecutor.existeHabilidad(this)) {
            set(aceleracionX,aceleracionY,ejecutor,estadoEjecutor,indiceVelocidadFrame);
            ejecutor.ejecutarHabilidad(this);
            ejecutada = true;
        } else {
            ejecutada = false;
        }
        return ejecutada;
    }
    
    public boolean ejecutar(float aceleracionX, float aceleracionY, ObjetoSuperior ejecutor) {
        boolean ejecutada;
        if (!ejecutor.existeHabilidad(this)) {
            set(aceleracionX,aceleracionY,ejecutor);
            ejecutor.ejecutarHabilidad(this);
            ejecutada = true;
        } else {
            ejecutada = false;
        }
        return ejecutada;
    }
    
    public boolean ejecutarExclusivo(float aceleracionX, float aceleracionY, ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor, int indiceVelocidadFrame) {
        boolean ejecutada;
        if (!ejecutor.existeAlgunaHabilidad(this)) {
            set(aceleracionX,aceleracionY,ejecutor,estadoEjecutor,indiceVelocidadFrame);
            ejecutor.ejecutarHabilidad(this);
            ejecutada = true;
        } else {
            ejecutada = false;
        }
        return ejecutada;
    }

    @Override
    protected void ejecutarHabilidad(ObjetoSuperior ejecutor, float delta) {
        // delta is ignored: the whole acceleration is added once per step, whatever the frame
        // time.
        ejecutor.aceleracion.add(aceleracion.x,aceleracion.y);
    }

    @Override
    protected void actualizarSprite(ObjetoSuperior ejecutor) {
        if (cambiaEstadoAnimacionEjecutor) {
            float frameDuration = ejecutor.getAnimacion(estadoEjecutor).frameDuration;
            // This advances the sprite clock from where it is instead of setting it: frameDuration
            // 0.1 with indiceVelocidadFrame 2 adds 0.05 per step, which is half a frame.
            // indiceVelocidadFrame must be nonzero, since float division by zero gives infinity.
            ejecutor.estadoSprite += frameDuration/indiceVelocidadFrame;
        }
    }
    
    @Override
    public Object clone(){
        // velocidadMaxima remains shared with the original. set() changes aceleracion in place,
        // so the clone gets its own copy of it.
        Mover mover = (Mover)super.clone();
        mover.aceleracion = new Vector2(aceleracion);
        mover.indiceVelocidadFrame = indiceVelocidadFrame;
        mover.velocidadMaxima = velocidadMaxima;
        
        return mover;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // These fields are appended after the base fields, and readExternal reads them back in
        // this order.
        super.writeExternal(out);
        out.writeObject(aceleracion);
        out.writeInt(indiceVelocidadFrame);
        out.writeObject(velocidadMaxima);
    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        super.readExternal(in);
        aceleracion = (Vector2) in.readObject();
        indiceVelocidadFrame = in.readInt();
        velocidadMaxima = (Vector2) in.readObject();
    }
    
}
