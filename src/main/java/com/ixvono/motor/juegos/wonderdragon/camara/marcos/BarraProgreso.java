/*
 * Draws a progress bar as a frame tinted in one colour, with its depleted right-hand part covered
 * by an inner sprite in a second colour. The value comes from one of two places: the
 * ObjetoSuperior whose identifier is stored, looked up on each update among the active physics
 * objects of the player's map, or a subclass that overrides actualizar. dibujar then sizes the
 * inner sprite from atributo and atributoTotal.
 */
package com.ixvono.motor.juegos.wonderdragon.camara.marcos;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.camara.marcos.Marco;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoSuperior;

public class BarraProgreso extends Marco {
	public long referenciado; //Identificador del ObjetoSuperior al que pertenece esta barrita
	public float atributoTotal=-1;
	public float atributo=-1;//los que cada barra de progreso se encargará de representar gráficamente
	public Color colorInterna;
	
	private Sprite barraProgresoInterna;
	
	/**
	 * Only queues the texture on the shared asset manager, so it is not available until that
	 * manager finishes loading.
	 */
	public static void cargarAssets(){
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"dragonsprite.png", Texture.class);
	}
	
	public BarraProgreso(Color colorProgreso,Color colorInterna,float x, float y, float ancho,
			float alto) {
		// The progress colour becomes the frame's own tint, so the whole bar shows it wherever the
		// inner sprite does not cover.
		super(Ajustes.ajustesEspecificos.IMAGENES+"barraProgreso.png", x, y, ancho, alto);
		r=colorProgreso.r;
		g=colorProgreso.g;
		b=colorProgreso.b;
		alfa=colorProgreso.a;
		this.colorInterna=colorInterna;
		// The inherited isInterfazJuego picks which asset manager owns the inner texture;
		// finishLoading blocks so the texture can be fetched on the next line.
		if(isInterfazJuego){
			MemoryManager.getInstancia().assetManagerSingletons.load(Ajustes.ajustesEspecificos.IMAGENES+"barraProgresoInterna.png", Texture.class); //<< usar assetManagerSingletons
			MemoryManager.getInstancia().assetManagerSingletons.finishLoading();
			barraProgresoInterna=new Sprite( MemoryManager.getInstancia().assetManagerSingletons.get( Ajustes.ajustesEspecificos.IMAGENES+"barraProgresoInterna.png",Texture.class)); //<< usar assetManagerSingletons
		}else{
			MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"barraProgresoInterna.png", Texture.class);
			MemoryManager.getInstancia().assetManager.finishLoading();
			barraProgresoInterna=new Sprite( MemoryManager.getInstancia().assetManager.get( Ajustes.ajustesEspecificos.IMAGENES+"barraProgresoInterna.png",Texture.class));
		}
	}
	public BarraProgreso(ObjetoSuperior referenciado,Color colorProgreso,Color colorInterna,float x, float y, float ancho,
			float alto) {
		this(colorProgreso, colorInterna,x, y, ancho, alto);
		// The bar starts full: atributo equals the object's total life until the first update
		// reads the current value.
		this.referenciado=referenciado.identificador;
		atributoTotal=referenciado.atributosSuperior.vidaTotal;
		atributo=atributoTotal;
	}
	@Override
	public void dibujar(SpriteBatch spriteBatch) {
		super.dibujar(spriteBatch);
		// -1 marks atributoTotal as unset, and until a total is known only the frame is drawn.
		if(atributoTotal!=-1){
			barraProgresoInterna.setColor(colorInterna);
			// Clamping keeps the inner sprite inside the frame, since a negative value would push
			// its width past the frame's width.
			if(atributo<0){
				atributo=0;
			}
			// The inner sprite covers the missing share. With a frame width of 100, a total of 50
			// and atributo 20, it starts 40 in and is 60 wide, leaving the left 40 in the progress
			// colour.
			barraProgresoInterna.setBounds(areaMarco.x+(areaMarco.width/atributoTotal)*atributo, areaMarco.y, (areaMarco.width/atributoTotal)*(atributoTotal-atributo), areaMarco.height);//<<---- aquí se dibuja el interior
			barraProgresoInterna.draw(spriteBatch);
			barraProgresoInterna.setColor(1, 1, 1, 1);
		}
	}
	@Override
	public void actualizar(float delta) {
		// If the referenced object is not among the active ones, atributo keeps its last value.
		if(MemoryManager.getInstancia().getPantalla(Jugador.getInstancia().getJugadorEspecifico().nombreMapa).getMundo().getFisica().getObjetosActivos().containsKey(referenciado)){ //condicion para solo actualizar la barra de progreso si su objeto esta online (legible en sus atributos)
			atributo=((ObjetoSuperior)MemoryManager.getInstancia().getPantalla(Jugador.getInstancia().getJugadorEspecifico().nombreMapa).getMundo().getFisica().getObjetosActivos().get(referenciado)).atributosSuperior.vida;
		}
	}

}
