/*
 * Flying enemy that ignores gravity and all collision flags and is steered by an inner strategy
 * toward a point ahead of the player. Contact is found by overlapping rectangles in the output
 * update: the player's Dragon takes a 0.25 hit, smoke is queued and the mosquito destroys itself.
 * The strategy retargets on a timer and each frame sends a unit direction, scaled by 100, through
 * the Mover skill.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.efectos.Humo;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Mover;
import com.ixvono.motor.renderizables.habilidades.estrategias.Estrategia;

import java.util.HashMap;

public class Mosquito extends ObjetoSuperior
{
	private static HashMap<TipoAsset, Object> assetsMosquito = new HashMap<ObjetoRenderizable.TipoAsset, Object>();
    
    private static HashMap<Estado.Animacion, Animation> animacionesMosquito = new HashMap<Estado.Animacion, Animation>();
    

    public static void cargarAssets()
	{
        //Carga los recursos gráficos necesarios antes de funcionar el juego.
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"mosquito.png", Texture.class);
	}
    
    public void inicializarAssets()
    {
        cargarAssets();
        // Sets the animation state of the instance running this method, since the map constructor
        // does not set one.
        estadoAnimacion = Estado.Animacion.volando;
        MemoryManager.getInstancia().assetManager.finishLoading();
        Sprite[] secuencia = Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES+"mosquito.png", Texture.class), 64, 64);

        // Frames run in the order 1,0,2 at 0.015 s each; with ping-pong the sequence is 1,0,2,0,1,
        // so frame 0 appears between every other frame.
        Animation volando = Graficos.cargarAnimacion(0.015f,secuencia[1], secuencia[0], secuencia[2]);
        volando.setPlayMode(Animation.LOOP_PINGPONG);
        animacionesMosquito.put(Estado.Animacion.volando, volando);
        assetsMosquito.put(TipoAsset.animaciones, animacionesMosquito);
        assets = assetsMosquito;    	
    }
	
	public Mosquito()
	{
		
	}
	
	public Mosquito(MapObject objetoCreador, Mundo mundo)
	{
		super(objetoCreador,mundo);
		mirando = Estado.Mirando.izquierda;
		desplazamientoFrame.set(0,0);
		setRectanguloColision(0.7f, 0.5f);
		// All three collision flags are off, so the player is hit only through the overlap test in
		// actualizarSalida.
		colisionableOtros = false;
		colisionableJugador = false;
		colisionableMundo = false;
		afectaGravedad = false;
		atributosSuperior.velocidadMaximaAire = 5f;
		atributosSuperior.velocidadMaxima=5f;
		atributosFisico.rozamientoAire=1f;
		atributosSuperior.aceleracionAire = 30f;
		atributosSuperior.aceleracion = 50f;
		addEstrategia(new EstrategiaMosquito());
	}
	
	
	public void actualizarSalida(float delta)
	{
		if (Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision()))
		{
			((Dragon)Jugador.getInstancia().getJugadorEspecifico()).colision(0.25f);
	        Efecto humo = new Humo(this,1f,2f);
	        (MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo()).getFisica().addEfecto(humo);
			destruir();
		}
	}
	
	/**
	 * Inner, non-static class, so its field initializers read the mosquito's posicion at the
	 * moment the constructor builds the strategy.
	 */
	class EstrategiaMosquito extends Estrategia
	{	
		private Vector2 destino = new Vector2(posicion.x,posicion.y);
		private Vector2 direccionVuelo = new Vector2(posicion.x-10f,posicion.y);
		private Cronometro cronoCambioDireccion = new Cronometro(2f*Ajustes.ajustesEspecificos.FPS_MAXIMOS,40f*Ajustes.ajustesEspecificos.FPS_MAXIMOS);

		public EstrategiaMosquito()
		{
			rapidezMental.setTiempoFinal(0.5f);
		}
		
		public void actualizarEstrategia(ObjetoSuperior ejecutor, float delta)
		{
			if (cronoCambioDireccion.comprobarReiniciando(delta))
			{
				// Target x is capped at the mosquito's own x, so it never aims to its right. At x
				// = 50 with the player centre at 30 and a random 0.5, 30 + 15 + 10 = 55 is capped
				// to 50; a player at 10 gives 35. Target y leads the player by half its vertical
				// velocity.
				destino.set(Math.min(ejecutor.posicion.x,Jugador.getInstancia().getJugadorEspecifico().getPosicionCentral().x + 15f + ((float)Math.random())*20f), Jugador.getInstancia().getJugadorEspecifico().getPosicionCentral().y + Jugador.getInstancia().getJugadorEspecifico().velocidad.y/2f);
			}
			direccionVuelo.set(destino.x - ejecutor.getPosicionCentral().x, destino.y - ejecutor.getPosicionCentral().y);
			// Dividing by the length gives a unit vector, so the push below has magnitude 100
			// whatever the distance.
			direccionVuelo.div(direccionVuelo.len());
			// The lookup is cast with no null check, so the executor must have learned Mover.
			Mover mover = (Mover)ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.mover);
			mover.ejecutar(direccionVuelo.x*100f, direccionVuelo.y*100f, ejecutor);
		}

		public void actualizarPensamiento(ObjetoSuperior ejecutor)
		{
			
		}
		
	}

}
