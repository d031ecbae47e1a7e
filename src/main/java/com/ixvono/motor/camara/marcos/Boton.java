/*
 * Implements a clickable frame on top of the plain frame, turning its pressed state into press and
 * release callbacks and drawing itself with a pressed look. The `pulsando` flag is read here and
 * cleared only by `resetPulsacion`, so it must be set by the caller before each `actualizar`.
 * `actualizar` compares it with the previous frame's value to fire `accionUp`, and fires
 * `accionDown` on every pressed frame. `dibujar` draws the sprite darker and smaller while
 * pressed, and restores the scale afterwards.
 */
package com.ixvono.motor.camara.marcos;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixvono.motor.Ajustes;

public abstract class Boton extends Marco{
	
	public boolean pulsando = false;
	public boolean pulsandoAnterior = false;

	/**
	 * When true, `accionUp` fires on the release edge, meaning pressed last frame and not pressed
	 * now. When false, it fires once when `enfocado` is set.
	 */
	public boolean canalizador = false;

	public boolean enfocado = false;
	public boolean areaAutoajustable = false;

	/**
	 * Amount subtracted from the sprite and font scale while pressed. It is added back after
	 * drawing so the shrink does not build up across frames.
	 */
	public float zoomPulsacion = 0.05f;
	public float colorPulsacion = 0.5f;

	public int foco = -1;

	public Boton(float x, float y, float w, float h, String texto) {
		super(x, y, w, h, texto);
	}

	public Boton(float x, float y, float w, float h, String nombreArchivoFont,
			 String texto) {
		super(x, y, w, h, nombreArchivoFont, texto);
	}

	public Boton(String nombreArchivo, float x, float y, float w, float h) {
		super(nombreArchivo,x, y, w, h);
	}

	public Boton(String nombreArchivo, float x, float y, float w, float h,   String texto) {
		super(nombreArchivo,x, y, w, h,null, texto);
	}

	public Boton(String nombreArchivo, float x, float y, float w, float h,
				 String nombreArchivoFont, String texto) {
		super(nombreArchivo,x, y, w, h, nombreArchivoFont, texto);
	}

	@Override
	public void actualizar(float delta) {
		super.actualizar(delta);
		// Keep this check before `pulsandoAnterior` is overwritten at the end, otherwise the
		// release edge can never be detected.
		if (canalizador) {
			if (!pulsando)
				if (pulsandoAnterior)
					accionUp();
		}
		else {
			if (enfocado) {
				enfocado = false;
				accionUp();
			}
		}
		if (pulsando)
			accionDown();
		// Stores this frame's state for the edge test on the next call.
		pulsandoAnterior = pulsando;
	}

	public void accionDown() {

	}

	public void accionUp() {

	}

	@Override
	public void dibujar(SpriteBatch spriteBatch) {
		if (pulsando) {
			if (tieneSprite) {
				sprite.setColor(colorPulsacion, colorPulsacion, colorPulsacion, alfa);
				// The shrink is applied relative to the centre origin set below, and undone right
				// after drawing.
				sprite.scale(-zoomPulsacion);
				sprite.setOrigin(areaMarco.width / 2, areaMarco.height / 2);
				sprite.setBounds(areaMarco.x, areaMarco.y, areaMarco.width, areaMarco.height);
				sprite.draw(spriteBatch);
				sprite.scale(zoomPulsacion);
			}
			if (getTexto() != null) {
				font.setColor(r, g, b, alfa);
				font.setScale(escalaFont.x, escalaFont.y);
				float anchoTextoAnterior = font.getBounds(getTexto()).width;
				float altoTextoAnterior = font.getBounds(getTexto()).height;
				font.scale(-zoomPulsacion);
				float anchoTexto = font.getBounds(getTexto()).width;
				float altoTexto = font.getBounds(getTexto()).height;
				// Recentres the smaller text by half the lost size. For example, a width of 100
				// shrinking to 95 shifts the text right by 2.5.
				float desplazamientoX = (anchoTextoAnterior - anchoTexto) / 2;
				float desplazamientoY = (altoTextoAnterior - altoTexto) / 2;
				font.draw(spriteBatch, getTexto(), areaMarco.x + getDesplazamientoTexto().x + desplazamientoX,
						areaMarco.y + getDesplazamientoTexto().y + font.getCapHeight()+desplazamientoY);
				font.scale(zoomPulsacion);
			}
		}
		else {
			if (tieneSprite) {
				sprite.setColor(1, 1, 1, alfa);
				sprite.setBounds(areaMarco.x, areaMarco.y, areaMarco.width, areaMarco.height);
				sprite.draw(spriteBatch);
			}
			if (getTexto() != null) {
				font.setColor(color);
				font.setScale(escalaFont.x, escalaFont.y);
				font.draw(spriteBatch, getTexto(), areaMarco.x + getDesplazamientoTexto().x,
						areaMarco.y + getDesplazamientoTexto().y + font.getCapHeight());
			}
		}
		if (Ajustes.ajustesEspecificos.MODO_DEBUG && Ajustes.ajustesEspecificos.COLISION_DEBUG) {
			spriteBatch.draw(bordeFrame, areaMarco.x, areaMarco.y, areaMarco.width, areaMarco.height);
		}
	}


	/**
	 * Clears every press and focus flag, so no `accionUp` fires on the next update.
	 */
	public void resetPulsacion() {
		pulsando = false;
		pulsandoAnterior = false;
		enfocado = false;
		foco = -1;
	}

	@Override
	public void cambiarEscala(float width, float height) {
		super.cambiarEscala(width, height);
		if (areaAutoajustable) {
			font.setScale(escalaFont.x, escalaFont.y);
			// The area becomes 1.2 times the text bounds. `getTexto()` must be non-null when
			// `areaAutoajustable` is set.
			this.areaMarco.width = font.getBounds(getTexto()).width * 1.2f;
			this.areaMarco.height = font.getBounds(getTexto()).height * 1.2f;
			// The area moves back by half its growth while the text offset moves forward by the
			// same amount, so the text stays in place. For example, a text width of 100 gives an
			// area width of 120, x reduced by 10 and the text offset increased by 10.
			this.areaMarco.x += (font.getBounds(getTexto()).width - this.areaMarco.width) / 2f;
			this.areaMarco.y += (font.getBounds(getTexto()).height - this.areaMarco.height) / 2f;
			this.getDesplazamientoTexto().x -= (font.getBounds(getTexto()).width - this.areaMarco.width) / 2f;
			this.getDesplazamientoTexto().y -= (font.getBounds(getTexto()).height - this.areaMarco.height) / 2f;
		}
	}
}
