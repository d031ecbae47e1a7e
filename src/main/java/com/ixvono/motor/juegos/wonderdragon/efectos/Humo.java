/*
 * Smoke effect that loads a sprite sheet and a sound into maps shared by every instance, then
 * plays a louder sound the closer the player is when the effect starts. inicializarAssets blocks
 * until loading finishes before it reads the assets, and primeraAccion depends on the sound entry
 * it stores.
 */
package com.ixvono.motor.juegos.wonderdragon.efectos;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.recursos.Sonidos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;

import java.util.HashMap;

public class Humo extends Efecto
{	
	/**
	 * Static, so all instances share one asset table; each inicializarAssets call puts the same
	 * keys again.
	 */
	private static HashMap<ObjetoRenderizable.TipoAsset,Object> assetsHumo=new HashMap<ObjetoRenderizable.TipoAsset,Object>();
	private static HashMap<Estado.Animacion,Animation> animacionesHumo=new HashMap<Estado.Animacion, Animation>();
	private static HashMap<Estado.Sonido,Sound> sonidosHumo=new HashMap<Estado.Sonido, Sound>();

	public static void cargarAssets()
	{
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"humo.png", Texture.class);
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS+"humo.mp3", Sound.class);
	}

	public void inicializarAssets() 
	{

		cargarAssets();
		MemoryManager.getInstancia().assetManager.finishLoading();

		Sprite sprites[]=Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES+"humo.png",Texture.class),64,64);

			// Frames run in reverse, cells 3 down to 0 of the 64x64 grid.
			Animation efecto=Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA,sprites[3],sprites[2],sprites[1],sprites[0]);
			animacionesHumo.put(Estado.Animacion.efecto,efecto);
		
			assetsHumo.put(ObjetoRenderizable.TipoAsset.animaciones,animacionesHumo);

			Sound activado=MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"humo.mp3",Sound.class);
			sonidosHumo.put(Estado.Sonido.activado,activado);
			assetsHumo.put(ObjetoRenderizable.TipoAsset.sonidos, sonidosHumo);
			
		assets=assetsHumo;
	}
	
	
	public Humo(ObjetoRenderizable creador, float duracion,float indiceSize) 
	{
		super(creador, duracion,indiceSize);
		desplazamientoFrame.set(0.05f,0.05f);
	}

	public void actualizarSprite(float delta) 
	{
		super.actualizarSprite(delta);
	}
	
	
	@Override
	public void primeraAccion() 
	{
		float distancia=Math.abs(Jugador.getInstancia().getJugadorEspecifico().posicion.dst(posicion));
		
		if(distancia>28)
			distancia=28;
		
		
		// Loudness falls linearly to zero at distance 28 and grows with box size: distance 14 with
		// width+height 4 gives (1-0.5)*4*0.2=0.4; the cap below stops it from passing 0.7.
		float volumen=(1-(distancia/28f))* (getRectanguloColision().width+getRectanguloColision().height)  *0.2f;	
		if(volumen>0.7f)
			volumen=0.7f;
	
		// Pitch is random in [1.5, 1.7), since Math.random()/5 stays below 0.2.
		getSonido().play( Sonidos.getInstancia().getVolumenEfectos()*volumen*0.75f, 1.5f+(float)Math.random()/5,0);
	}
}
