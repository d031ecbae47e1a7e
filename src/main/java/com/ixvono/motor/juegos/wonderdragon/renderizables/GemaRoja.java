/*
 * Collectible red gem placed from a map object that loops a three-frame animation and destroys
 * itself when it touches the player. Its pre-destruction hook gives the player a life through
 * Dragon and plays the gem sound. Assets sit in static maps shared by every instance, and GemaAzul
 * also loads the same sound file.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.MapObject;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.recursos.Sonidos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;

import java.util.HashMap;

public class GemaRoja extends ObjetoRenderizable {

    private static HashMap<TipoAsset, Object> assetsGemaRoja = new HashMap<ObjetoRenderizable.TipoAsset, Object>();
    
    private static HashMap<Estado.Animacion, Animation> animacionesGemaRoja = new HashMap<Estado.Animacion, Animation>();
    
                           
    private static HashMap<Estado.Sonido, Sound> sonidosGemaRoja = new HashMap<Estado.Sonido, Sound>();
	

	public static void cargarAssets()
	{
        MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"gemaRoja.png", Texture.class);
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3", Sound.class);
	}
	
    public void inicializarAssets()
    {
        cargarAssets();
        // Blocks until every queued asset is loaded, so the texture and sound lookups below
        // succeed.
        MemoryManager.getInstancia().assetManager.finishLoading();
        Sprite[] secuencia = Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES+"gemaRoja.png", Texture.class), 32, 64);
        // One second per frame; LOOP_PINGPONG plays frames 0,1,2,1,0 and repeats instead of
        // jumping back to frame 0.
        Animation anim = Graficos.cargarAnimacion(1f/1f,secuencia[0], secuencia[1], secuencia[2]);
        anim.setPlayMode(Animation.LOOP_PINGPONG);
        animacionesGemaRoja.put(Estado.Animacion.animacion, anim);
        assetsGemaRoja.put(TipoAsset.animaciones, animacionesGemaRoja);
        Sound sonidoActivado = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3", Sound.class);
        sonidosGemaRoja.put(Estado.Sonido.activado, sonidoActivado);
        assetsGemaRoja.put(TipoAsset.sonidos, sonidosGemaRoja);
        assets = assetsGemaRoja;
    }
	
	
	/**
	 * Sets nothing; only the map constructor sets the animation state and lighting.
	 */
	public GemaRoja()
	{
		
	}
	
	public GemaRoja(MapObject objetoCreador, Mundo mundo)
	{
		super(objetoCreador, mundo);
		estadoAnimacion = Estado.Animacion.animacion;
		luminoso = true;
	}
	
	
	public void actualizar(float delta)
	{
		super.actualizar(delta);
		// Pickup is by rectangle overlap with the player only; no other object can collect the
		// gem.
		if (Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision()))
		{
			destruir();
		}
	}
	
	public void antesDeDestruir()
	{
		((Dragon)Jugador.getInstancia().getJugadorEspecifico()).darVida();
		// Volume is half the effects setting, pitch is 0.8 and pan is centred; the player object
		// must be a Dragon for the cast above to succeed.
		getSonido(Estado.Sonido.activado).play(0.5f*Sonidos.getInstancia().getVolumenEfectos(),0.8f,0);
	}

}
