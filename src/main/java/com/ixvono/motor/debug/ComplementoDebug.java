/*
 * Per-object debug overlay that counts down a lifetime, runs a periodic hook and draws a text
 * label over an ObjetoRenderizable in screen space. Each frame, actualizar refreshes the text
 * through actualizarTexto and calls tick once at least tiempoTick seconds have built up. When
 * duracion runs out, the overlay removes itself from the renderizable's complementosDebug list.
 * Subclasses override the empty hooks, and dibujarFont turns world coordinates into screen pixels
 * using the camera.
 */
package com.ixvono.motor.debug;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.camara.Consola;
import com.ixvono.motor.renderizables.ObjetoRenderizable;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ComplementoDebug {

    /**
     * Starts at a random point between 0 and 1000, so the sprite state of separate instances
     * differs.
     */
    protected float estadoSprite = (float) (Math.random() * 1000.0);
    protected float duracion;
    protected float deltaAcumulado;
    protected int stacks;
    /**
     * World-unit offset added to the renderizable's collision rectangle; dibujarFont reads only x
     * and y.
     */
    protected Rectangle rectanguloDesplazamiento = new Rectangle(0.0f, 0.0f, 0.0f, 0.0f);
    protected boolean visible = true;
    protected Color color;
    protected float tiempoTick;
    protected Animation animacion;

    protected BitmapFont font;
    protected String texto;

    public float escala;

    public ComplementoDebug() {
        // Float.MAX_VALUE means the overlay effectively never expires unless a duration is passed
        // in.
        duracion = Float.MAX_VALUE;
        color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        tiempoTick = 0.03f;

        font = Consola.getInstancia().getFont();
        texto = "A";
        escala = 1.0f;
    }

    public ComplementoDebug(float duracion) {
        this();
        this.duracion = duracion;
    }

    public ComplementoDebug(float duracion, Color color) {
        this(duracion);
        this.color = color;
    }

    public void actualizar(ObjetoRenderizable renderizable, float delta) {
        estadoSprite += delta;

        duracion -= delta;
        deltaAcumulado += delta;

        actualizarTexto(renderizable);

        // Resetting to zero drops any leftover time: with tiempoTick 0.03 and frames of 0.02, the
        // sums are 0.02 then 0.04, so tick runs every second frame and gets only that frame's
        // delta.
        if (deltaAcumulado >= tiempoTick) {
            deltaAcumulado = 0.0f;
            tick(renderizable, delta);
        }

        // Removal comes before antesDeFinalizar, so that hook runs with the overlay already
        // detached.
        if (duracion <= 0.0f) {
            renderizable.complementosDebug.remove(this);
            antesDeFinalizar(renderizable);
        }
    }

    public void dibujar(ObjetoRenderizable renderizable, SpriteBatch batch) {

    }

    public void dibujarFont(ObjetoRenderizable renderizable, SpriteBatch batch, Vector2 proportion) {
        font.setScale(escala);
        font.setColor(color);
        // x is (worldX + offsetX − (camX − viewportWidth/2)) × proportion.x, the distance from the
        // view's left edge scaled to pixels; object at 10, camera at 12, viewport 8 gives (10 − 8)
        // × proportion.x.
        float x = (((renderizable.getRectanguloColision().x + rectanguloDesplazamiento.x) * proportion.x)
                - (Camara.getInstancia().getPosicion().x - Camara.getInstancia().getCamara().viewportWidth / 2.0f) * proportion.x);
        // Cap height is added because BitmapFont.draw treats y as the top of the text, which lifts
        // the glyphs to sit on the anchor point.
        float y = (((renderizable.getRectanguloColision().y + rectanguloDesplazamiento.y) * proportion.y)
                - (Camara.getInstancia().getPosicion().y - Camara.getInstancia().getCamara().viewportHeight / 2.0f) * proportion.y
                + font.getCapHeight());
        font.draw(batch, texto, x, y);
    }

    public void tick(ObjetoRenderizable renderizable, float delta) {

    }

    public void antesDeFinalizar(ObjetoRenderizable renderizable) {

    }

    public void actualizarTexto(ObjetoRenderizable renderizable) {

    }

    /**
     * Only these five fields are written; color, texto, escala and tiempoTick are not.
     * readExternal must read them back in exactly this order.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeFloat(estadoSprite);
        out.writeObject(rectanguloDesplazamiento);
        out.writeFloat(duracion);
        out.writeBoolean(visible);
        out.writeInt(stacks);
    }

    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        estadoSprite = in.readFloat();
        rectanguloDesplazamiento = (Rectangle) in.readObject();
        duracion = in.readFloat();
        visible = in.readBoolean();
        stacks = in.readInt();
    }

}
