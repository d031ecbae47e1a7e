package com.ixvono.motor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.camara.ParallaxCamara;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.recursos.Herramientas;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;

import java.util.HashMap;

/**Controla todo el renderizado del juego, 
 * incluyendo el mapa, los objetos renderizables y los efectos*/
public class Renderizado {
	
	/**Velocidad 2D con la que se mueve la capa vertical*/
	private float velocidad2DVertical = 0.08f;
	
	/**Velocidad 2D con la que se mueve la capa horizontal*/
	private float velocidad2DHorizontal = 0.08f;
	
	/**Multiplicador del tamaño de la capa vertical*/
	private float indiceSize2DAlto  =1;
	
	/**Multiplicador del tamaño de la capa horizontal*/
	private float indiceSize2DAncho = 1;
	
	/**Velocidad lineal con la que se movera la capa vertical el parallax*/
	private float velocidadLinealVertical = 0.8f;
	
	/**Velocidad lineal con la que se movera la capa horizontal el parallax*/
	private float velocidadLinealHorizontal = 0.16f;
	
	/**Multiplicador del tamaño de la capa vertical*/
	private float indiceSizeLinealAlto  =2;
	
	/**Multiplicador del tamaño de la capa horizontal*/
	private float indiceSizeLinealAncho = 1;
	
	/**Luminosidad con la que se pintara todo el renderizado del mundo*/
	private float luminosidad = 1f;
	
	/**Hashmap de objetos que deben ser renderizados*/
	private HashMap<Long,ObjetoRenderizable> objetos;
	
	/**Hashmap de efectos que deben ser renderizados*/
	private HashMap<Long,Efecto> efectos;
	
	/**Ruta de la textura usada por el parallax lineal*/
	private String parallaxLineal;
	
	/**Ruta de la textura usada por el parallax 2D*/
	private String parallax2D;
	
	/**Desplazamiento vertical de la capa lineal del parallax*/
	private float desplazamientoLinealVertical;
	
	/**CAPA LINEAL DEL PARALLAX*/
	private Texture capaLineal;
	
	/**CAPA DEL PARALLAX 2D*/
	private Texture capa2D;
	
	/**Recibe por referencia todas las entidades que formaran parte del renderizado.
	 * Se encargara de cargar las texturas de los parallax y establecer todos los parametros*/
	public Renderizado(HashMap<Long,ObjetoRenderizable> objetos,HashMap<Long,Efecto> efectos,Mundo.Parameters parametros){
		// The maps are kept by reference, not copied, so objects and effects added or removed
		// elsewhere are drawn on the next frame.
		this.objetos = objetos;
		this.efectos = efectos;
		this.parallaxLineal = parametros.parallaxLineal;
		this.parallax2D = parametros.parallax2D;
		
		this.velocidad2DVertical = parametros.velocidad2DVertical;
		this.velocidad2DHorizontal = parametros.velocidad2DHorizontal;
		this.indiceSize2DAlto  = parametros.indiceSize2DAlto;
		this.indiceSize2DAncho = parametros.indiceSize2DAncho;
		
		this.velocidadLinealVertical = parametros.velocidadLinealVertical;
		this.velocidadLinealHorizontal = parametros.velocidadLinealHorizontal;
		this.indiceSizeLinealAlto  = parametros.indiceSizeLinealAlto;
		this.indiceSizeLinealAncho = parametros.indiceSizeLinealAncho;
		this.desplazamientoLinealVertical = parametros.desplazamientoLinealVertical;
		this.luminosidad  =parametros.luminosidad;
		
		// Both textures are queued first and loaded together by one blocking finishLoading. A path
		// that does not exist on disk leaves its layer null, and that layer is skipped when
		// drawing.
		if(Herramientas.existeFichero(parallaxLineal))
			MemoryManager.getInstancia().assetManager.load(parallaxLineal, Texture.class);
		
		if(Herramientas.existeFichero(parallax2D))
			MemoryManager.getInstancia().assetManager.load(parallax2D, Texture.class);
		
		MemoryManager.getInstancia().assetManager.finishLoading();
		
		if(Herramientas.existeFichero(parallaxLineal))
			capaLineal = MemoryManager.getInstancia().assetManager.get(parallaxLineal, Texture.class);
		
		if(Herramientas.existeFichero(parallax2D))
			capa2D = MemoryManager.getInstancia().assetManager.get(parallax2D, Texture.class);
	}
	
	/**Dependiendo del tipo de juego de los ajustes, este metodo 
	 * se encarga de llamar al metodo que renderiza el modo plataformas o RPG*/
	public void actualizar(Mapa mapa,float delta){
		// Any other game type draws nothing.
		if(Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.Plataformas)
			actualizarPlataformas(mapa,delta);
		else if(Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.RPG)
			actualizarRPG(mapa, delta);
	}
	
	/**Renderiza el mapa para juegos con perspectiva de plataformas*/
	public void actualizarPlataformas(Mapa mapa,float delta){
		Camara camara = Camara.getInstancia();
		SpriteBatch spriteBatch = mapa.getSpriteBatch();
		// The 2D layer is the bottom image, drawn opaque with blending off. Each layer gets its
		// own projection from the parallax camera at its own speeds, so it scrolls at a different
		// rate from the map.
		if (capa2D != null) {
			// paralaje 2D(Imagen mas inferior)
			spriteBatch.setProjectionMatrix(camara.getCamara().calcularParallaxMatrix(velocidad2DHorizontal,velocidad2DVertical));
			spriteBatch.disableBlending();
			spriteBatch.begin();
			ParallaxCamara.imprimeEncadenado2D(spriteBatch, capa2D, velocidad2DHorizontal,velocidad2DVertical,indiceSize2DAncho,indiceSize2DAlto);
			spriteBatch.end();
		}
		// Blending is turned back on even when there is no 2D layer, because everything drawn
		// after this needs transparency.
		spriteBatch.enableBlending();
		if(capaLineal != null){
			// paralaje lineal(Imagen mas superior)
			spriteBatch.setProjectionMatrix(camara.getCamara().calcularParallaxMatrix(velocidadLinealHorizontal, velocidadLinealVertical));
			spriteBatch.begin();
			ParallaxCamara.imprimeEncadenadoLineal(spriteBatch, capaLineal, velocidadLinealHorizontal, velocidadLinealVertical,indiceSizeLinealAncho,indiceSizeLinealAlto,desplazamientoLinealVertical);
			spriteBatch.end();
		}
		
		
		// Luminosity tints the map passes. Objects and effects are drawn at full white further
		// down.
		mapa.getSpriteBatch().setColor(luminosidad, luminosidad, luminosidad, 1);

		// The parallax layers above use the camera as it was before this update. The map passes
		// below use the updated position.
		camara.actualizar(delta);
		
		// The map is drawn in three passes by toggling layer visibility. Each layer is looked up
		// by name and skipped if the map lacks it. The first pass draws only the background
		// layers.
		if(mapa.getTiledMap().getLayers().get("Foreground") != null)
			mapa.getTiledMap().getLayers().get("Foreground").setVisible(false);
		
		if(mapa.getTiledMap().getLayers().get("Foreground Detalles") != null)
			mapa.getTiledMap().getLayers().get("Foreground Detalles").setVisible(false);
		
		if(mapa.getTiledMap().getLayers().get("Plataforma") != null)
			mapa.getTiledMap().getLayers().get("Plataforma").setVisible(false);
		
		if(mapa.getTiledMap().getLayers().get("Escalera") != null)
			mapa.getTiledMap().getLayers().get("Escalera").setVisible(false);
		
		if(mapa.getTiledMap().getLayers().get("Colision") != null)
			mapa.getTiledMap().getLayers().get("Colision").setVisible(false);
		
		if(mapa.getTiledMap().getLayers().get("Background") != null)
			mapa.getTiledMap().getLayers().get("Background").setVisible(true);
		
		if(mapa.getTiledMap().getLayers().get("Background Detalles") != null)
			mapa.getTiledMap().getLayers().get("Background Detalles").setVisible(true);
	
		mapa.dibujar();
		
		// The second pass draws platforms, ladders and collision over the background, with the
		// background layers hidden.
		if(mapa.getTiledMap().getLayers().get("Plataforma") != null)
			mapa.getTiledMap().getLayers().get("Plataforma").setVisible(true);
		
		if(mapa.getTiledMap().getLayers().get("Escalera") != null)
			mapa.getTiledMap().getLayers().get("Escalera").setVisible(true);
		
		if(mapa.getTiledMap().getLayers().get("Colision") != null)
			mapa.getTiledMap().getLayers().get("Colision").setVisible(true);
		
		if(mapa.getTiledMap().getLayers().get("Background") != null)
			mapa.getTiledMap().getLayers().get("Background").setVisible(false);
		
		if(mapa.getTiledMap().getLayers().get("Background Detalles") != null)
			mapa.getTiledMap().getLayers().get("Background Detalles").setVisible(false);
		
		mapa.dibujar();
		
		spriteBatch.setColor(1,1, 1, 1);
		
		// Objects are drawn first, then the player, then effects, so effects overlap the player.
		// HashMap iteration order is unspecified, so the order among objects is not fixed.
		spriteBatch.begin();
		
		for(ObjetoRenderizable objeto : objetos.values())
			objeto.dibujar(spriteBatch);
		
		Jugador.getInstancia().getJugadorEspecifico().dibujar(spriteBatch);
		
		for(Efecto efecto : efectos.values())
			efecto.dibujar(spriteBatch);
		spriteBatch.end();
		
		spriteBatch.setColor(luminosidad, luminosidad, luminosidad, 1);

		// The third pass draws only the foreground layers, over the sprites, so they can cover the
		// player.
		if(mapa.getTiledMap().getLayers().get("Plataforma") != null)
			mapa.getTiledMap().getLayers().get("Plataforma").setVisible(false);
		
		if(mapa.getTiledMap().getLayers().get("Escalera") != null)
			mapa.getTiledMap().getLayers().get("Escalera").setVisible(false);
		
		if(mapa.getTiledMap().getLayers().get("Colision") != null)
			mapa.getTiledMap().getLayers().get("Colision").setVisible(false);
		
		if(mapa.getTiledMap().getLayers().get("Foreground") != null)
			mapa.getTiledMap().getLayers().get("Foreground").setVisible(true);
		
		if(mapa.getTiledMap().getLayers().get("Foreground Detalles") != null)
			mapa.getTiledMap().getLayers().get("Foreground Detalles").setVisible(true);
		
		mapa.dibujar();
		
		// The tint is reset to white so later users of the batch are not darkened.
		spriteBatch.setColor(1,1, 1, 1);
	}
	
	/**Renderiza el mapa para juegos con perspectiva RPG*/
	public void actualizarRPG(Mapa mapa,float delta){
		Camara camara = Camara.getInstancia();
		SpriteBatch spriteBatch = mapa.getSpriteBatch();
		
		camara.actualizar(delta);
		
		// These three layers are fetched without a null check, so an RPG map must contain layers
		// with exactly these names.
		mapa.getTiledMap().getLayers().get("Detalles").setVisible(true);
		mapa.getTiledMap().getLayers().get("Sombras").setVisible(true);
		mapa.getTiledMap().getLayers().get("Colision").setVisible(true);
	
		mapa.dibujar();
	
		// Here effects are drawn before the player, so the player overlaps them, which is the
		// reverse of platform mode.
		spriteBatch.begin();
		for(ObjetoRenderizable objeto : objetos.values())
			objeto.dibujar(spriteBatch);
		
		for(Efecto efecto : efectos.values())
			efecto.dibujar(spriteBatch);
		
		Jugador.getInstancia().getJugadorEspecifico().dibujar(spriteBatch);
		
		spriteBatch.end();
		
	}

}
