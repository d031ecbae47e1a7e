/*
 * Timer that counts up to a target, where the target can be randomised within a range. The target
 * is tiempoInicial plus a random share of margenTotal, drawn again on every reset. Callers advance
 * tiempoActual with actualizarTiempo or with the combined check-and-advance methods, and time only
 * accumulates while activado is true. Serialization writes the instance fields in a fixed order.
 * The static delta accumulator is shared by all instances and is not serialized.
 */
package com.ixvono.motor.recursos;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Cronometro implements Externalizable {

    /**
     * Static accumulator shared by every Cronometro. Only actualizarDelta changes it.
     */
    public static float delta = 0;
    private float deltaActual = 0;
    private float tiempoInicial = 0;
    private float tiempoActual = 0;
    private float tiempoFinal = 0;
    private boolean activado = true;
    private float margenTotal = 0;
    private float margenActual = 0;

    public Cronometro() {
    }

    /**
     * Fixed timer: margenTotal stays 0, so every reset keeps the same target.
     */
    public Cronometro(float tiempoFinal) {
        this.tiempoFinal = tiempoFinal;
        this.tiempoInicial = tiempoFinal;
    }

    /**
     * Random range: for 2 and 5, margenTotal is 3, and since Math.random is in [0,1) the target
     * falls in [2, 5). If hastaTiempo is below desdeTiempo, the margin is negative and the target
     * can fall below desdeTiempo.
     */
    public Cronometro(float desdeTiempo, float hastaTiempo) {
        this.margenTotal = hastaTiempo-desdeTiempo;
        this.tiempoInicial = desdeTiempo;
        this.margenActual = margenTotal*(float) Math.random();
        this.tiempoFinal = tiempoInicial+margenActual;
    }

    public Cronometro(float desdeTiempo, float hastaTiempo, boolean activado) {
        this.margenTotal = hastaTiempo-desdeTiempo;
        this.tiempoInicial = desdeTiempo;
        this.margenActual = margenTotal*(float) Math.random();
        this.tiempoFinal = tiempoInicial+margenActual;
        this.activado = activado;
    }

    public Cronometro(float tiempoFinal, boolean activado) {
        this.tiempoFinal = tiempoFinal;
        this.tiempoInicial = tiempoFinal;
        this.activado = activado;
    }

    public static void actualizarDelta(float delta){
        Cronometro.delta+=delta;
    }

    /**
     * Adds delta only while activated. It does not check the target.
     */
    public void actualizarTiempo(float delta){
        if (activado){
            tiempoActual+=delta;
        }
    }

    /**
     * Restarts counting from zero and draws a new random target from the same range.
     */
    public void reiniciarTiempo(){
        tiempoActual = 0;
        margenActual = margenTotal*(float) Math.random();
        tiempoFinal = tiempoInicial+margenActual;
    }


    public boolean comprobarTiempo(){
        // Reports whether the target was reached. Once true, it stays true until a reset.
        return tiempoActual>=tiempoFinal;
    }


    /**
     * Checks before advancing, so the delta that crosses the target is only reported on the next
     * call. With a target of 1, a current time of 0.9 and a delta of 0.2, it returns false and
     * leaves 1.1; the next call returns true. It never resets.
     */
    public boolean comprobarActualizando(float delta){
        boolean cumplido = false;
        // Si se cumple el tiempo
        if (tiempoActual>=tiempoFinal) {
            cumplido = true;
        }
        // Si no se ha cumplido el tiempo
        else{
            // Si se está comprobando actualizando
            if (activado){
                tiempoActual+=delta;
            }
        }
        return cumplido;
    }

    /**
     * Like comprobarActualizando, but it restarts and redraws the target when the target is met.
     * The delta passed on that same call is dropped, not counted toward the next cycle.
     */
    public boolean comprobarReiniciando(float delta){
        boolean cumplido = false;
        // Si se cumple el tiempo
        if (tiempoActual>=tiempoFinal) {
            cumplido = true;
            tiempoActual = 0;
            margenActual = margenTotal*(float) Math.random();
            tiempoFinal = tiempoInicial+margenActual;
        }
        // Si no se ha cumplido el tiempo
        else{
            // Si se está comprobando actualizando
            if (activado){
                tiempoActual+=delta;
            }
        }
        return cumplido;
    }

    /**
     * Returns the overshoot when the target is met, then restarts. With a target of 1 and a
     * current time of 1.1, it returns about 0.1 and sets the time to 0. It returns 0 both while
     * not yet reached and on an exact hit.
     */
    public float comprobarReiniciandoDevuelveResto(float delta){
        float resto = 0;
        // Si se cumple el tiempo
        if (tiempoActual>=tiempoFinal) {
            resto = tiempoActual-tiempoFinal;
            tiempoActual = 0;
            margenActual = margenTotal*(float) Math.random();
            tiempoFinal = tiempoInicial+margenActual;
        }
        // Si no se ha cumplido el tiempo
        else{
            // Si se está comprobando actualizando
            if (activado){
                tiempoActual+=delta;
            }
        }
        return resto;
    }


    /**
     * Also sets tiempoInicial, so later resets use the new value plus any random margin left from
     * the range constructor.
     */
    public void setTiempoFinal(float tiempoFinal) {
        this.tiempoFinal = tiempoFinal;
        tiempoInicial = tiempoFinal;
    }

    public void activar() {
        activado = true;
    }

    public void desactivar() {
        activado = false;
    }

    public boolean isActivado() {
        return activado;
    }

    public float getTiempoActual() {
        return tiempoActual;
    }

    /**
     * The field order must match readExternal exactly, or the values load into the wrong fields.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeFloat(deltaActual);
        out.writeFloat(tiempoInicial);
        out.writeFloat(tiempoActual);
        out.writeBoolean(activado);
        out.writeFloat(margenTotal);
        out.writeFloat(margenActual);
        out.writeFloat(tiempoFinal);
    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        deltaActual = in.readFloat();
        tiempoInicial = in.readFloat();
        tiempoActual = in.readFloat();
        activado = in.readBoolean();
        margenTotal = in.readFloat();
        margenActual = in.readFloat();
        tiempoFinal = in.readFloat();
    }
}
