/*
 * Base for timed effects carried by an ObjetoSuperior. actualizar advances the animation clock,
 * counts down duracion and fires tick at a fixed interval. When duracion reaches zero it queues
 * the effect in the carrier's complementosEliminados and then calls antesDeFinalizar. dibujar
 * paints the current frame over the carrier's collision box, and state persists through
 * Externalizable.
 */
package com.ixvono.motor.renderizables.complementos;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.ObjetoSuperior;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class Complemento implements Externalizable {

    protected Animation animacion;
    /**
     * The animation starts at a random point, so effects created together are out of step.
     */
    protected float estadoSprite = (float) (Math.random()*1000);
    protected Rectangle rectanguloDesplazamiento = new Rectangle(0,0,0,0);
    
    protected float duracion = 10;
    protected boolean visible = false;
    protected Color color = new Color(1,1,1,1);
    protected float tiempoTick = 0.03f;
    protected float deltaAcumulado;
    protected int stacks;

    /**
     * Externalizable needs a public no-argument constructor to rebuild instances on read.
     */
    public Complemento() {}
    
    public Complemento(float duracion) {
        this.duracion = duracion;
    }
    
    public Complemento(float duracion, Color color){
        this.duracion = duracion;
        this.color = color;
    }
    
    public void actualizar(ObjetoSuperior portador, float delta){
        estadoSprite += delta;
        duracion -= delta;
        deltaAcumulado += delta;
        // Resetting to zero drops any overshoot: with tiempoTick 0.03 and 0.016 s frames, the sum
        // reaches 0.032 on the second frame, tick runs once and 0.002 is lost. tick gets this
        // frame's delta, not the accumulated time.
        if (deltaAcumulado >= tiempoTick) {
            deltaAcumulado = 0;
            tick(portador,delta);
        }
        if (duracion <= 0) {
            portador.complementosEliminados.add(this);
            antesDeFinalizar(portador);
        }
    }
    
    public void dibujar(ObjetoRenderizable portador, SpriteBatch spriteBatch) {
        if (visible) {
            // The frames must be Sprite objects, and animacion must be set whenever visible is
            // true.
            Sprite sprite = (Sprite) animacion.getKeyFrame(estadoSprite);
            sprite.setBounds(portador.getRectanguloColision().x + rectanguloDesplazamiento.x, portador.getRectanguloColision().y + rectanguloDesplazamiento.y, portador.getRectanguloColision().width + rectanguloDesplazamiento.width, portador.getRectanguloColision().height + rectanguloDesplazamiento.height);
            sprite.draw(spriteBatch);
        }
    }
    
    /**
     * Se llama automáticamente cada [tiempoTick] segundos
     */
    public void tick(ObjetoSuperior portador, float delta) {}
    
    public void antesDeFinalizar(ObjetoSuperior portador){}

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeFloat(estadoSprite);
        out.writeObject(rectanguloDesplazamiento);
        out.writeFloat(duracion);
        out.writeBoolean(visible);
        out.writeInt(stacks);
    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        estadoSprite = in.readFloat();
        rectanguloDesplazamiento = (Rectangle) in.readObject();
        duracion = in.readFloat();
        visible = in.readBoolean();
        stacks = in.readInt();
    }
    
}
