/*
 * Defines a fire stalactite that works like Estalactita but uses its own texture and passes 2f to
 * the Dragon's colision on contact. It is built from a map object and hangs without gravity. Its
 * strategy shakes it once through Temblequeo when the player comes within a random 10 to 30 units
 * horizontally. It then lets it fall once the shake ends. Overlapping the player spawns smoke and
 * destroys the stalactite.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.MapObject;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.efectos.Humo;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Temblequeo;
import com.ixvono.motor.renderizables.habilidades.estrategias.Estrategia;

import java.util.HashMap;

public class EstalactitaFuego extends ObjetoSuperior {
	
	/**
	 * Static maps shared by every instance, and each inicializarAssets call overwrites the same
	 * animation key.
	 */
	private static HashMap<ObjetoRenderizable.TipoAsset, Object> assetsEstalactita = new HashMap<>();
	private static HashMap<Estado.Animacion, Animation> animacionesEstalactita = new HashMap<>();
	
	public static void cargarAssets() {
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"estalactitaFuego.png", Texture.class);
	}

	@Override
	public void inicializarAssets() {
		cargarAssets();
		MemoryManager.getInstancia().assetManager.finishLoading();
		// Frames here are 32×60, and only sprites[0] is used.
		Sprite[] sprites = Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES+"estalactitaFuego.png", Texture.class), 32, 60);
		// A single frame with the ANIMACION_PAUSADA duration, so the image stays static.
		Animation animacion = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, sprites[0]);
		animacionesEstalactita.put(Estado.Animacion.animacion, animacion);
		assetsEstalactita.put(ObjetoRenderizable.TipoAsset.animaciones, animacionesEstalactita);
		assets = assetsEstalactita;
	}
	
	public EstalactitaFuego() {}
	
	public EstalactitaFuego(MapObject objetoMapa, Mundo mundo) {
		super(objetoMapa, mundo);
		
		estadoAnimacion = Estado.Animacion.animacion;
		
		cambiarSizeTecho(0.65f);
		
		// World collision is on, but the player is not pushed by physics, because hits are handled
		// by the overlap check in actualizarSalida.
		colisionableMundo = true;
		colisionableJugador = false;
		atributosFisico.rozamiento = 20f;
		atributosFisico.rozamientoAire = 0f;
		
		// The strategy reads the learned Temblequeo, so it must be learned before the first
		// strategy update.
		addEstrategia(new EstrategiaEstalactita());
		aprenderHabilidad(new Temblequeo());
		
		afectaGravedad = false;
	}

	@Override
	public void actualizarSalida(float delta) {
		if(Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision())) {
			((Dragon)Jugador.getInstancia().getJugadorEspecifico()).colision(2f);
			Efecto humo = new Humo(this, 1f, 2f);
			MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().addEfecto(humo);
			destruir();
		}
	}
	
	class EstrategiaEstalactita extends Estrategia {

		boolean cayendo;
		/**
		 * Fixed per instance, somewhere in [10, 30).
		 */
		float distanciaParaCaer = 10f+(float)Math.random()*20f;
		
		public EstrategiaEstalactita() {}
		
		@Override
		public void actualizarEstrategia(ObjetoSuperior ejecutor, float delta) {
			//Temblequeo
			
			if(!cayendo && Math.abs(ejecutor.posicion.x - Jugador.getInstancia().jugadorEspecifico.posicion.x) < distanciaParaCaer) {
				// Marked before the shake starts, so Temblequeo is triggered just once.
				cayendo = true;
				((Temblequeo)getHabilidadesAprendidas().get(Estado.Habilidad.temblequeo)).ejecutar(ejecutor, 0.1f, 0f, 15, Ajustes.ajustesEspecificos.FPS_MAXIMOS);
			}
			
			// Falling begins only once the shake ability is gone from the executor.
			if(cayendo && !ejecutor.existeHabilidad(ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.temblequeo))) {
				
				ejecutor.afectaGravedad = true;
				
			}
		}
		
	}
	
}
