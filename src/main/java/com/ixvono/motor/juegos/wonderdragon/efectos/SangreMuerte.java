/*
 * Death-blood effect built from the same blood sheet and frames as Sangre, but held in its own
 * static maps and without taking the creator's velocity. inicializarAssets blocks on loading
 * before it splits the sheet and points assets at the shared map.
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

public class SangreMuerte extends Efecto
{	
	private static HashMap<ObjetoRenderizable.TipoAsset,Object> assetsSangreMuerte=new HashMap<ObjetoRenderizable.TipoAsset,Object>();
	private static HashMap<Estado.Animacion,Animation> animacionesSangreMuerte=new HashMap<Estado.Animacion, Animation>();	

	public static void cargarAssets()
	{
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"sangre.png", Texture.class);
	}

	public void inicializarAssets() 
	{

		cargarAssets();
		// finishLoading blocks until every queued asset is ready, so the get below finds the
		// texture.
		MemoryManager.getInstancia().assetManager.finishLoading();

		Sprite sprites[]=Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES+"sangre.png",Texture.class),32,32);

			// Five 32x32 cells, 0 to 4, played in order.
			Animation efecto=Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA,sprites[0],sprites[1],sprites[2],sprites[3],sprites[4]);
			animacionesSangreMuerte.put(Estado.Animacion.efecto,efecto);
		
			assetsSangreMuerte.put(ObjetoRenderizable.TipoAsset.animaciones,animacionesSangreMuerte);
			
		assets=assetsSangreMuerte;
	}
	
	
	public SangreMuerte(ObjetoRenderizable creador, float duracion,float indiceSize) 
	{
		super(creador, duracion,indiceSize);
		desplazamientoFrame.set(0.05f,0.05f);
	}

	public void actualizarSprite(float delta) 
	{
		super.actualizarSprite(delta);
	}
	
	
	/**
	 * Empty, so starting the effect plays no sound.
	 */
	@Override
	public void primeraAccion() 
	{

	}
}
