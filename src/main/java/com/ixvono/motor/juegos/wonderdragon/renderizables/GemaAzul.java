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

/**
 * Collectible that is destroyed when the player's collision rectangle overlaps it. antesDeDestruir
 * then awards points and plays the gem sound.
 */
public class GemaAzul extends ObjetoRenderizable {

    /**
     * Shared by all GemaAzul instances, so repeated inicializarAssets calls rewrite the same keys.
     */
    private static HashMap<TipoAsset, Object> assetsGemaAzul = new HashMap<ObjetoRenderizable.TipoAsset, Object>();
    
    private static HashMap<Estado.Animacion, Animation> animacionesGemaAzul = new HashMap<Estado.Animacion, Animation>();
    
                           
    private static HashMap<Estado.Sonido, Sound> sonidosGemaAzul = new HashMap<Estado.Sonido, Sound>();
    

    public static void cargarAssets()
	{
        //Carga todos los recursos necesarios (gráficos y sonidos) antes de funcionar el juego.
        MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"gemaAzul.png", Texture.class);
        // GemaRoja loads the same file, so both gems share one Sound asset from the manager.
        MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3", Sound.class);
	}
    
    public void inicializarAssets()
    {
        cargarAssets();
        //Espera hasta que termine la carga de estas imágenes, para poder usarlas.
        MemoryManager.getInstancia().assetManager.finishLoading();
        
        //Separo la imagen original en fotogramas.        
        Sprite[] secuencia = Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES+"gemaAzul.png", Texture.class), 32, 64);
        //Creo la animación a partir de las secuencias.
        Animation anim = Graficos.cargarAnimacion(1f/2f,secuencia[0], secuencia[1], secuencia[2]);
        // With three frames, ping-pong plays them 0, 1, 2, 1 and then repeats.
        anim.setPlayMode(Animation.LOOP_PINGPONG);
        
        //Añado la animación al HashMap de las animaciones usadas por el objeto.
        animacionesGemaAzul.put(Estado.Animacion.animacion, anim);
        
        //Identifico las animaciones con este asset propio de estas Gemas Azules.
        assetsGemaAzul.put(TipoAsset.animaciones, animacionesGemaAzul);
        
        //Cargo los sonidos y los añado al asset.
        Sound sonidoActivado = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3", Sound.class);
        // Stored under activado because antesDeDestruir looks the sound up by that key.
        sonidosGemaAzul.put(Estado.Sonido.activado, sonidoActivado);
        assetsGemaAzul.put(TipoAsset.sonidos, sonidosGemaAzul);
        //assets es el único asset empleado por el objeto y se usa en los métodos de ObjetoRenderizable.
        assets = assetsGemaAzul;
    }
	
	
	/**
	 * Builds an instance with no map object. Only the map constructor sets the animation state and
	 * lighting.
	 */
	public GemaAzul()
	{
		
	}
	
	public GemaAzul(MapObject objetoCreador, Mundo mundo)
	{
		super(objetoCreador, mundo);
		estadoAnimacion = Estado.Animacion.animacion;
		luminoso = true;
	}
	
	
	public void actualizar(float delta)
	{
		super.actualizar(delta);
		if (Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision()))
		{
			destruir();
		}
	}
	
	/**
	 * Casts the player to Dragon, so any other player type throws ClassCastException here.
	 */
	public void antesDeDestruir()
	{
		((Dragon)Jugador.getInstancia().getJugadorEspecifico()).puntos();
		//Reproduce el sonido y le da prioridad.
        long idSonido = getSonido(Estado.Sonido.activado).play(0.4f*Sonidos.getInstancia().getVolumenEfectos(),1.2f,0);
        // The priority applies only to the instance id returned by this play call.
        getSonido(Estado.Sonido.activado).setPriority(idSonido, 10);
	}
	
	
}
