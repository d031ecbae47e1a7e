/*
 * Base for abilities an ObjetoSuperior runs over several steps. A subclass configures the instance
 * through a setHabilidad overload, and actualizar then runs a step on the first call and after
 * each tiempoEntreRepeticiones seconds, moving the sprite clock and calling ejecutarHabilidad
 * until repeticiones is used up. destruir then stores a cooldown timer and queues the ability type
 * for removal. getRectanguloAccion gives a hit area mirrored to the facing side.
 */
package com.ixvono.motor.renderizables.habilidades;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoSuperior;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class Habilidad implements Externalizable, Cloneable{
    
    protected Estado.Habilidad tipoHabilidad;
    protected Estado.Animacion estadoEjecutor;
    protected float cooldown = 0;
    protected float rectanguloAccionAlto, rectanguloAccionAncho;
    protected float indiceDeseo;
    private boolean primerTick = true;
    public int repeticiones = 1;
    public float tiempoEntreRepeticiones = 0.15f;
    protected float deltaAcumulado = tiempoEntreRepeticiones;
    protected Vector2 rectanguloAccionDesplazamiento = new Vector2();
    protected int framesTotales;
    protected boolean cambiaEstadoAnimacionEjecutor = true;
    protected float skill = 1;
    
    protected void setHabilidad(ObjetoSuperior ejecutor){
        setHabilidad(1, ejecutor, null, false);
    }
    
    protected void setHabilidad(ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor){
        setHabilidad(1, ejecutor, estadoEjecutor);
    }
    
    protected void setHabilidad(float skill, ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor){
        setHabilidad(skill, ejecutor, estadoEjecutor, true);
    }
    
    /**
     * With an animation there is one step per frame: a 0.6 s animation of 0.15 s frames gives 4
     * steps, and a 0.5 s one gives 3, since the cast truncates. The interval keeps its current
     * value, so after an earlier unanimated setup it stays 0. Without an animation there is one
     * step with no interval. getAnimacion must return an animation when cambiaEstadoEjecutor is
     * true.
     */
    protected void setHabilidad(float skill, ObjetoSuperior ejecutor, Estado.Animacion estadoEjecutor, boolean cambiaEstadoEjecutor){
        this.skill = skill;
        this.estadoEjecutor = estadoEjecutor;
        
        cambiaEstadoAnimacionEjecutor = cambiaEstadoEjecutor;
        
        if (cambiaEstadoEjecutor) {
            Animation animacion = ejecutor.getAnimacion(estadoEjecutor);
            repeticiones = (int)(animacion.animationDuration / animacion.frameDuration);
        } else {
            repeticiones = 1;
            tiempoEntreRepeticiones = 0;
        }
        
        framesTotales = repeticiones;
        // Resetting primerTick lets the next actualizar run a step at once, whatever
        // deltaAcumulado holds.
        primerTick = true;
        deltaAcumulado = tiempoEntreRepeticiones;
    }
    
    public void dibujar(SpriteBatch spriteBatch) {}
    
    protected abstract void ejecutarHabilidad(ObjetoSuperior ejecutor, float delta);
    
    public void actualizar(ObjetoSuperior ejecutor, float delta){
        deltaAcumulado += delta;
        // With 4 repetitions and a 0.15 s interval, steps run at 0, 0.15, 0.30 and 0.45 s. The
        // call at 0.60 s finds repeticiones at 0 and calls destruir, so the last frame shows for a
        // full interval. A single step with no interval runs and is destroyed in the same call.
        if (primerTick || deltaAcumulado >= tiempoEntreRepeticiones) {
            
            if (cambiaEstadoAnimacionEjecutor && primerTick) {
                ejecutor.estadoAnimacion = estadoEjecutor;
            }

            primerTick = false;
            deltaAcumulado = 0;
            if (repeticiones == 0) {
                destruir(ejecutor);
            } else {
                actualizarSprite(ejecutor);
                ejecutarHabilidad(ejecutor, delta);
                repeticiones--;
                if (repeticiones == 0 && (!cambiaEstadoAnimacionEjecutor || tiempoEntreRepeticiones == 0))
                    destruir(ejecutor);
            }
        }
    }

    /**
     * Before the decrement, framesTotales minus repeticiones counts the steps already run. With 4
     * frames of 0.15 s the clock is set to 0, 0.15, 0.30 and 0.45.
     */
    protected void actualizarSprite(ObjetoSuperior ejecutor) {
        if (cambiaEstadoAnimacionEjecutor) {
            float frameDuration = ejecutor.getAnimacion(estadoEjecutor).frameDuration;
            ejecutor.estadoSprite = (framesTotales-repeticiones)*frameDuration;
        }
    }

    public Estado.Habilidad getTipoHabilidad() {
        return tipoHabilidad;
    }
    
    /**
     * Facing right, the area sits rectanguloAccionDesplazamiento.x from the box's left edge;
     * facing left it sits the same distance from the right edge. With the box at x 10, width 20,
     * offset 5 and area width 8, it starts at 15 facing right and at 10+20-5-8 = 17 facing left.
     */
    public Rectangle getRectanguloAccion(ObjetoSuperior ejecutor){
        Rectangle rectanguloAccion = new Rectangle();
        if (ejecutor.mirando == Estado.Mirando.derecha) {
            rectanguloAccion.set(rectanguloAccionDesplazamiento.x + ejecutor.getRectanguloColision().x, rectanguloAccionDesplazamiento.y + ejecutor.getRectanguloColision().y, rectanguloAccionAncho, rectanguloAccionAlto);
        } else {
            rectanguloAccion.set(ejecutor.getRectanguloColision().x + ejecutor.getRectanguloColision().width - rectanguloAccionDesplazamiento.x - rectanguloAccionAncho, rectanguloAccionDesplazamiento.y + ejecutor.getRectanguloColision().y, rectanguloAccionAncho, rectanguloAccionAlto);
        }
        return rectanguloAccion;
    }
    
    public void destruir(ObjetoSuperior ejecutor){
        ejecutor.getCooldowns().put(tipoHabilidad, new Cronometro(cooldown));
        ejecutor.habilidadesEjecucionEliminadas.add(tipoHabilidad);
    }

    @Override
    public Object clone(){
        Habilidad clon = null;
        try{
            // Object.clone already copies every field, cambiaEstadoAnimacionEjecutor included. The
            // offset vector is the one value replaced, so a clone can move its offset without
            // touching the original.
            clon = (Habilidad)super.clone();
        }catch(CloneNotSupportedException e){
            e.printStackTrace();
        }
        clon.primerTick = primerTick;
        clon.indiceDeseo = indiceDeseo;
        clon.skill = skill;
        clon.repeticiones = repeticiones;
        clon.tiempoEntreRepeticiones = tiempoEntreRepeticiones;
        clon.deltaAcumulado = deltaAcumulado;
        clon.estadoEjecutor = estadoEjecutor;
        clon.framesTotales = framesTotales;
        clon.cooldown = cooldown;
        clon.rectanguloAccionDesplazamiento = new Vector2(rectanguloAccionDesplazamiento);
        clon.rectanguloAccionAlto = rectanguloAccionAlto;
        clon.rectanguloAccionAncho = rectanguloAccionAncho;
        clon.tipoHabilidad = tipoHabilidad;
        
        return clon;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Subclasses append their own fields after calling this, and readExternal must read in
        // exactly this order.
        out.writeBoolean(primerTick);
        out.writeFloat(indiceDeseo);
        out.writeFloat(skill);
        out.writeInt(repeticiones);
        out.writeFloat(tiempoEntreRepeticiones);
        out.writeFloat(deltaAcumulado);
        out.writeObject(estadoEjecutor);
        out.writeInt(framesTotales);
        out.writeFloat(cooldown);
        out.writeObject(rectanguloAccionDesplazamiento);
        out.writeFloat(rectanguloAccionAlto);
        out.writeFloat(rectanguloAccionAncho);
        out.writeObject(tipoHabilidad);
        out.writeBoolean(cambiaEstadoAnimacionEjecutor);
    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        primerTick = in.readBoolean();
        indiceDeseo = in.readFloat();
        skill = in.readFloat();
        repeticiones = in.readInt();
        tiempoEntreRepeticiones = in.readFloat();
        deltaAcumulado = in.readFloat();
        estadoEjecutor = (Estado.Animacion) in.readObject();
        framesTotales = in.readInt();
        cooldown = in.readFloat();
        rectanguloAccionDesplazamiento = (Vector2) in.readObject();
        rectanguloAccionAlto = in.readFloat();
        rectanguloAccionAncho = in.readFloat();
        tipoHabilidad = (Estado.Habilidad) in.readObject();
        cambiaEstadoAnimacionEjecutor = in.readBoolean();
    }
    
}
