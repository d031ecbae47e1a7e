/*
 * Represents an on-screen frame that can show a sprite, a text, or both, with its area given as
 * fractions of the screen. The fractions are stored in `indice`, and `cambiarEscala` multiplies
 * them by the screen size to get pixel bounds in `areaMarco`. Each setter reruns that step with
 * the current window size. The constructors load textures and fonts synchronously, choosing one of
 * two asset managers depending on whether the current screen is a `PantallaJuego`. When a lifetime
 * is set, `actualizar` counts it down and `borrar` runs the `antesDeMorir` hook and removes the
 * frame from its interface.
 */
package com.ixvono.motor.camara.marcos;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.camara.InterfazJuego;
import com.ixvono.motor.pantallas.Pantalla;
import com.ixvono.motor.pantallas.PantallaJuego;
import com.ixvono.motor.recursos.Actualizable;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.recursos.Renderizable;
import com.ixvono.motor.renderizables.Jugador;

public class Marco implements Actualizable,Renderizable{
	protected Vector2 escalaFont = new Vector2(1f,1f);
	/**
	 * Reference screen size at which the text scale equals `escalaTexto`. For example, a width of
	 * 1800 gives 1.5 times `escalaTexto` horizontally.
	 */
	private static final float FONT_SCALE_WIDTH = 1200;
	private static final float FONT_SCALE_HEIGHT = 720;

	/**
	 * Unscaled position and size as screen fractions. For example, x = 0.25 on a 1200 pixel wide
	 * screen becomes 300 pixels.
	 */
	protected class Indice{
		float x=0;
		float y=0;
		float w=0;
		float h=0;
	}
	
	protected Indice indice = new Indice();

	public float escalaTexto = 1f;
	public boolean centradoX = false;
	public boolean centradoY = false;

	public Rectangle areaMarco;
	
	public float r = 1f;
	public float g = 1f;
	public float b = 1f;
	public float alfa = 1f;
	/**
	 * Rebuilt from `r`, `g`, `b` and `alfa` on every `dibujar`, so edits made directly to this
	 * object are overwritten.
	 */
	public Color color = new Color(r,g,b,alfa);
	private String texto;
	protected BitmapFont font;
	protected Vector2 desplazamientoTexto = new Vector2(0,0);
	/**
	 * Fractional text offset; `cambiarEscala` converts it into `desplazamientoTexto` in pixels.
	 */
	public Vector2 indiceDesplazamiento = new Vector2(0,0);

	/**
	 * Ignored until `setDuracion` makes the frame perishable.
	 */
	private float duracion = Float.MAX_VALUE;
	private boolean perecedero = false;

	protected boolean isInterfazJuego = false;

	protected Sprite sprite;
	/**
	 * Static, so it is shared by all frames and reassigned by each new construction.
	 */
	protected static Sprite bordeFrame;

	protected boolean tieneSprite = false;

	public Marco(float x, float y, float w, float h,  String texto) {
		this(x,y,w,h,null, texto);
	}

	public Marco(float x,float y,float w,float h,String nombreArchivoFont, String texto){
		this(null,x,y,w,h,nombreArchivoFont,texto);
	}

	public Marco(String nombreArchivo, float x, float y, float w, float h) {
		// A null file name leaves the frame without a sprite unless `setSprite` is called later.
		if (nombreArchivo != null)
			tieneSprite = true;
		if (Ajustes.ajustesEspecificos.GAME().getScreen() instanceof PantallaJuego)
			isInterfazJuego = true;
		if (isInterfazJuego) {
			if (tieneSprite) {
				MemoryManager.getInstancia().assetManagerSingletons.load(nombreArchivo, Texture.class);
			}
			MemoryManager.getInstancia().assetManagerSingletons.load("bordeFrame.png", Texture.class);
			// Blocks until the queued assets are loaded, so the `get` calls below find them.
			MemoryManager.getInstancia().assetManagerSingletons.finishLoading();

			if (tieneSprite) {
				this.sprite = new Sprite(MemoryManager.getInstancia().
						assetManagerSingletons.get(nombreArchivo, Texture.class));
			}
			bordeFrame = new Sprite(MemoryManager.getInstancia().assetManagerSingletons.get("bordeFrame.png",
					Texture.class));
		}
		else{
			if (tieneSprite) {
				MemoryManager.getInstancia().assetManager.load(nombreArchivo, Texture.class);
			}
			MemoryManager.getInstancia().assetManager.load("bordeFrame.png", Texture.class);
			MemoryManager.getInstancia().assetManager.finishLoading();

			if (tieneSprite) {
				this.sprite = new Sprite(MemoryManager.getInstancia().assetManager.get(nombreArchivo, Texture.class));
			}
			bordeFrame = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeFrame.png", Texture.class));
		}

		this.indice.x = x;
		this.indice.y = y;
		this.indice.w = w;
		this.indice.h = h;
		// Gives an initial pixel area through `Graficos`; it is replaced the next time
		// `cambiarEscala` runs.
		this.areaMarco = new Rectangle(Graficos.getX(x),Graficos.getY(y),Graficos.getX(w),Graficos.getY(h));
	}
	public Marco(String nombreArchivo, float x,float y,float w,float h,String nombreArchivoFont, String texto){
		this(nombreArchivo,x,y,w,h);
		this.texto = texto;

		// With no font given, the font of the current player's map screen is used when that screen
		// exists; otherwise the default font from the settings is used.
		if (nombreArchivoFont == null) {
			if ((Jugador.getInstancia() != null) &&
					(MemoryManager.getInstancia().getPantalla(Jugador.getInstancia().
							getJugadorEspecifico().nombreMapa) != null)) {
				nombreArchivoFont = MemoryManager.getInstancia().getPantalla(Jugador.getInstancia().
						getJugadorEspecifico().nombreMapa).getMundo().parameters.font;
			}
			else {
				nombreArchivoFont = Ajustes.ajustesEspecificos.FONT;
			}
		}

		if (this.isInterfazJuego) {
			MemoryManager.getInstancia().assetManagerSingletons.load(nombreArchivoFont, BitmapFont.class);
			MemoryManager.getInstancia().assetManagerSingletons.finishLoading();

			this.font = MemoryManager.getInstancia().assetManagerSingletons.get(nombreArchivoFont,BitmapFont.class);
		}
		else {
			MemoryManager.getInstancia().assetManager.load(nombreArchivoFont, BitmapFont.class);
			MemoryManager.getInstancia().assetManager.finishLoading();

			this.font = MemoryManager.getInstancia().assetManager.get(nombreArchivoFont,BitmapFont.class);
		}
	}

	@Override
	public void actualizar(float delta){
		if (perecedero) {
			// Counts down when physics is not frozen, or when the current screen is a `Pantalla`.
			if (!Ajustes.ajustesEspecificos.CONGELAR_FISICA
					|| (Ajustes.ajustesEspecificos.GAME().getScreen() instanceof Pantalla)){
				duracion -= delta;
			}
			if (duracion <= 0){
				borrar();
			}
		}
	}

	public void reset() {

	}

	@Override
	public void dibujar(SpriteBatch spriteBatch) {
		this.color.set(r,g,b,alfa);
		if (this.texto != null) {
			this.font.setColor(this.color);
			// Reapplies this frame's scale because the font object may be shared by other frames
			// that change it.
			this.font.setScale(escalaFont.x,escalaFont.y);
			this.font.draw(spriteBatch, this.texto, this.areaMarco.x + desplazamientoTexto.x,
					this.areaMarco.y + desplazamientoTexto.y + font.getCapHeight());
		}
		if (tieneSprite) {
			sprite.setColor(this.color);
			sprite.setBounds(this.areaMarco.x, this.areaMarco.y, this.areaMarco.width, this.areaMarco.height);
			sprite.draw(spriteBatch);
		}
		if (Ajustes.ajustesEspecificos.MODO_DEBUG && Ajustes.ajustesEspecificos.COLISION_DEBUG){
			spriteBatch.draw(bordeFrame,areaMarco.x,areaMarco.y,areaMarco.width,areaMarco.height);
		}
	}

	public void cambiarEscala(float width,float height){
		this.areaMarco.width = indice.w*width;
		this.areaMarco.height = indice.h*height;
		this.areaMarco.x = indice.x*width;
		this.areaMarco.y = indice.y*height;
		if (this.texto != null) {
			// Only frames with text get a font scale, centring or a text offset.
			escalaFont.set(escalaTexto * (width/FONT_SCALE_WIDTH),escalaTexto * (height/FONT_SCALE_HEIGHT));

			this.font.setScale(escalaFont.x,escalaFont.y);
			if (centradoX) {
				float anchoTexto = font.getBounds(this.texto).width;
				// Centring replaces the fractional x with half the window width minus half the
				// text width.
				this.areaMarco.x = Gdx.graphics.getWidth()/2 - anchoTexto/2;
			}
			if (centradoY) {
				float altoTexto = font.getBounds(this.texto).height;
				this.areaMarco.y = Gdx.graphics.getHeight()/2 - altoTexto/2;
			}
			desplazamientoTexto.set(indiceDesplazamiento.x*width,indiceDesplazamiento.y*height);
		}
	}

	/**
	 * The non-interface branch casts the current screen to `Pantalla`, so it requires that screen
	 * type.
	 */
	public void borrar() {
		if (isInterfazJuego){
			antesDeMorir();
			InterfazJuego.getInstancia().removeMarco(this);
		}
		else {
			antesDeMorir();
			((Pantalla)(Ajustes.ajustesEspecificos.GAME().getScreen())).interfaz.removeMarco(this);
		}
	}

	public void antesDeMorir() {

	}

	public void setIndiceX(float indiceX) {
		indice.x = indiceX;
		this.cambiarEscala(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
	}

	public void setIndiceY(float indiceY) {
		indice.y = indiceY;
		this.cambiarEscala(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
	}

	public void setIndiceW(float indiceW) {
		indice.w = indiceW;
		this.cambiarEscala(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
	}

	public void setIndiceH(float indiceH) {
		indice.h = indiceH;
		this.cambiarEscala(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
	}

	public float getIndiceX() {
		return indice.x;
	}

	public float getIndiceY() {
		return indice.y;
	}

	public float getIndiceW() {
		return indice.w;
	}

	public float getIndiceH() {
		return indice.h;
	}

	/**
	 * A null sprite is ignored and leaves `tieneSprite` unchanged.
	 */
	public void setSprite(Sprite sprite){
		if (sprite != null){
			this.tieneSprite = true;
			this.sprite = sprite;
		}
	}
	
	/**
	 * A null text is ignored, so this cannot clear an existing text.
	 */
	public void setTexto(String texto) {
		if (texto != null) {
			this.texto = texto;
			this.cambiarEscala(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		}
	}

	public String getTexto(){
		return this.texto;
	}

	public void setEscala(float escala) {
		this.escalaTexto = escala;
		this.cambiarEscala(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
	}

	/**
	 * Enables expiry. The value is in the same units as the `delta` passed to `actualizar`.
	 */
	public void setDuracion(float duracion){
		this.perecedero = true;
		this.duracion = duracion;
	}
	
	public float getDuracion(){
		return duracion;
	}
	
	protected Vector2 getDesplazamientoTexto(){
		return desplazamientoTexto;
	}
	
	protected void setDesplazamientoTexto(float x,float y){
		indiceDesplazamiento.set(x,y);
		cambiarEscala(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
	}
}
