/*
 * Blood effect that loads the blood sheet and builds a five-frame animation in maps shared by
 * every instance, then moves along the creator's direction with damped speed. It has no sound
 * entry, and its first action does nothing.
 */
package com.ixvono.motor.juegos.wonderdragon.efectos;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoRenderizable;

import java.util.HashMap;

public class Sangre extends Efecto
{	
	private static HashMap<ObjetoRenderizable.TipoAsset,Object> assetsSangre=new HashMap<ObjetoRenderizable.TipoAsset,Object>();
	private static HashMap<Estado.Animacion,Animation> animacionesSangre=new HashMap<Estado.Animacion, Animation>();	

	public static void cargarAssets()
	{
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"sangre.png", Texture.class);
	}

	public void inicializarAssets() 
	{

		cargarAssets();
		MemoryManager.getInstancia().assetManager.finishLoading();

		// The sheet is cut into 32x32 cells, and frames 0 to 4 play in order.
		Sprite sprites[]=Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES+"sangre.png",Texture.class),32,32);

			Animation efecto=Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA,sprites[0],sprites[1],sprites[2],sprites[3],sprites[4]);
			animacionesSangre.put(Estado.Animacion.efecto,efecto);
		
			assetsSangre.put(ObjetoRenderizable.TipoAsset.animaciones,animacionesSangre);
			
		assets=assetsSangre;
	}
	
	
	public Sangre(ObjetoRenderizable creador, float duracion,float indiceSize) 
	{
		super(creador, duracion,indiceSize);
		desplazamientoFrame.set(0.05f,0.05f);
		
		// Copies the creator's velocity, then damps it, the horizontal part less than the
		// vertical: a creator velocity of (10, 20) gives (7, 6).
		velocidad.set(creador.velocidad);
		velocidad.x*=0.7f;	
		velocidad.y*=0.3f;	
	}

	public void actualizarSprite(float delta) 
	{
		super.actualizarSprite(delta);
	}
	
	
	/**
	 * Empty, so the effect starts silently.
	 */
	@Override
	public void primeraAccion() 
	{

	}
}
