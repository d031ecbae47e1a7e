/*
 * Flying swarm enemy that starts as a leader and is driven by the nested EstrategiaAbejorro. A
 * leader either drifts toward a randomly moving target or, after seeing the player in an
 * alternative flight or standing animation, chases the player faster for a while. On each thinking
 * step a leader that perceives another leader with at least as many followers joins it. On each
 * frame a follower steers toward its leader's centre. Touching the player costs the Dragon 0.25,
 * leaves smoke and destroys the bee.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.Fisica;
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

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

public class Abejorro extends ObjetoSuperior {
	
	/**
	 * Static, so shared by every bee: inicializarAssets fills it and points each instance's assets
	 * at this same map.
	 */
	private static HashMap<ObjetoRenderizable.TipoAsset, Object> assetsAbejorro = new HashMap<ObjetoRenderizable.TipoAsset, Object>();

	private static HashMap<Estado.Animacion, Animation> animacionesAbejorro = new HashMap<Estado.Animacion, Animation>();
	
	/**
	 * Becomes seguidor when this bee joins another leader, and goes back to lider once that leader
	 * is gone or has stopped leading.
	 */
	public Estado.Grupal estadoGrupal = Estado.Grupal.lider;
	
	/**
	 * Decides merges, since a leader only joins one whose count is equal or higher. With two lone
	 * leaders (0 and 0), the first to think joins the other, which then sees a follower and stays
	 * a leader.
	 */
	public int numeroSeguidores = 0;
	/**
	 * Key of the followed leader in the physics' active-object map; -1 while this bee leads.
	 */
	public long lider = -1;
	
	/**
	 * While set, a leader chases the player and adds the turbo to its own and its followers' top
	 * speed, until cronoAgresivo fires.
	 */
	public boolean agresiva = false;
	
	public static void cargarAssets(){
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES + "abejorro.png", Texture.class);
	}
	
	class EstrategiaAbejorro extends Estrategia{
		
		private Circle circuloPercepcion = new Circle();
		/**
		 * Starts at the bee's own position, so a new leader aims where it already is until the
		 * first thinking step moves the target.
		 */
		private Vector2 destino = new Vector2(posicion.x, posicion.y);
		private Vector2 direccionVuelo = new Vector2();
		
		/**
		 * Read once, when the strategy is built, from the 10 set in the constructor just before
		 * addEstrategia: leader 12, follower 16, turbo 3.2. Every frame then overwrites
		 * velocidadMaximaAire with these values.
		 */
		private float velocidad_lider = 1.2f*atributosSuperior.velocidadMaximaAire;
		private float velocidad_seguidor = 1.6f*atributosSuperior.velocidadMaximaAire;
		
		/**
		 * A follower re-aims at its leader only when this fires and keeps its old heading in
		 * between, so it trails rather than locking on.
		 */
		private Cronometro cronoCambioDireccion = new Cronometro(2 * Ajustes.ajustesEspecificos.FPS_MAXIMOS, 4 * Ajustes.ajustesEspecificos.FPS_MAXIMOS);
		
		private float turbo = 0.2f*velocidad_seguidor;
		
		/**
		 * Times the aggressive spell: it is activated in actualizarPensamiento and switched off on
		 * the leader branch once it fires.
		 */
		private Cronometro cronoAgresivo = new Cronometro(8, 15);
		
		public EstrategiaAbejorro(){
			rapidezMental.setTiempoFinal(0.5f);
		}
		
		@Override
		public void actualizarEstrategia(ObjetoSuperior ejecutor, float delta){
			
			//Seguirá a su lider, por todo el mapa
			if(((Abejorro) ejecutor).estadoGrupal == Estado.Grupal.seguidor){
				//Ir a buscar al lider
				Abejorro lider = (Abejorro) MemoryManager.getInstancia().getPantalla(ejecutor.nombreMapa).getMundo().getFisica().getObjetosActivos().get(((Abejorro) ejecutor).lider);
				// If the leader has left the map, the old heading is kept this frame and the next
				// thinking step turns the bee back into a leader.
				if(lider != null){
					if(cronoCambioDireccion.comprobarReiniciando(delta)){
						direccionVuelo.set(lider.getPosicionCentral().sub(ejecutor.getPosicionCentral()));
					}
					atributosSuperior.velocidadMaximaAire = velocidad_seguidor;
					if(lider.agresiva){
						atributosSuperior.velocidadMaximaAire += turbo;
					}
				}
			}
			
			//Volará siguiendo ciertos puntos al azar si es lider
			else if(((Abejorro) ejecutor).estadoGrupal == Estado.Grupal.lider){
				
				// Checked only while active, so the timer does not run while the bee is calm.
				if(cronoAgresivo.isActivado() && cronoAgresivo.comprobarReiniciando(delta)){
					agresiva = false;
					cronoAgresivo.desactivar();
				}
				
				direccionVuelo.set(destino.x - ejecutor.getPosicionCentral().x, destino.y - ejecutor.getPosicionCentral().y);
				atributosSuperior.velocidadMaximaAire = velocidad_lider;
				if(agresiva){
					atributosSuperior.velocidadMaximaAire += turbo;
				}
			}
			
			
			
			// Reduces the heading to unit length, then scales it by 100 for Mover, so only its
			// direction matters: (3, 4) becomes (0.6, 0.8) and is passed as (60, 80).
			direccionVuelo.div(direccionVuelo.len());
			((Mover) (ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.mover))).ejecutar(direccionVuelo.x  * 100, direccionVuelo.y  * 100, ejecutor);

		}
		
		@Override
		public void actualizarPensamiento(ObjetoSuperior ejecutor){
			
			//Si es un lider buscara a otros lideres cercanos con tantos o mas seguidores y se convertira en su seguidor
			if(((Abejorro) ejecutor).estadoGrupal == Estado.Grupal.lider){
				// Centred on posicion, not on the central point that the steering uses.
				circuloPercepcion.set(ejecutor.posicion.x, ejecutor.posicion.y, ejecutor.atributosSuperior.percepcion);

				ObjetoRenderizable jugador = Jugador.getInstancia().getJugadorEspecifico();

				if(Fisica.comprobarPuntoColision(circuloPercepcion, jugador.getPosicionCentral())){
					if(jugador.estadoAnimacion == Estado.Animacion.volandoAlternativo || jugador.estadoAnimacion == Estado.Animacion.paradoAlternativo){
						agresiva = true;
						cronoAgresivo.activar();
					}
				}
				
				
				if(agresiva){
					// An aggressive leader aims 5 units to the right of the player's centre.
					destino.set(Jugador.getInstancia().getJugadorEspecifico().getPosicionCentral().x + 5, Jugador.getInstancia().getJugadorEspecifico().getPosicionCentral().y);
					
				}
				else{
					// A calm leader pushes its target forward by a random 0 to 10 in x and picks a
					// fresh height from 0 to 30, so its wander drifts rightwards. For example, a
					// target at x 40 moves to somewhere between 40 and 50.
					destino.set(destino.x + (10.0f*(float)Math.random()), 30.0f*(float)Math.random());
				}
				
				for(ObjetoRenderizable objeto : MemoryManager.getInstancia().getPantalla(ejecutor.nombreMapa).getMundo().getFisica().getObjetosActivos().values()){
					
					if(objeto instanceof Abejorro){
						if(objeto != ejecutor){
							if(Fisica.comprobarPuntoColision(circuloPercepcion, objeto.posicion)){
								
								if(((Abejorro) objeto).estadoGrupal == Estado.Grupal.lider){
									// The joining bee's count drops to 0 and the new leader gains
									// one. The joining bee's own followers notice in their next
									// thinking step that it no longer leads.
									if(((Abejorro) objeto).numeroSeguidores >= ((Abejorro) ejecutor).numeroSeguidores){
										((Abejorro) ejecutor).estadoGrupal = Estado.Grupal.seguidor;
										((Abejorro) ejecutor).lider = ((Abejorro) objeto).identificador;
										((Abejorro) ejecutor).numeroSeguidores = 0;
										((Abejorro) objeto).numeroSeguidores += 1;
										// Stops at the first leader that accepts, so the bee is
										// counted by only one.
										break;
									}
								}

							}
						}
					}
				}
			}
			
			// Also runs right after a merge above, so a bee that has just joined checks its new
			// leader in the same call.
			if(((Abejorro) ejecutor).estadoGrupal == Estado.Grupal.seguidor){
				Abejorro lider = (Abejorro) MemoryManager.getInstancia().getPantalla(ejecutor.nombreMapa).getMundo().getFisica().getObjetosActivos().get(((Abejorro) ejecutor).lider);
				
				//Si su lider ya no existe, o se convirtio en seguidor, se vuelve un lider
				if(lider == null || lider.estadoGrupal != Estado.Grupal.lider){
					((Abejorro) ejecutor).estadoGrupal = Estado.Grupal.lider;
					((Abejorro) ejecutor).lider = -1;
				}

			}
		}
	}
	
	public void inicializarAssets(){
		cargarAssets();
		
		estadoAnimacion = Estado.Animacion.volando;
		
		MemoryManager.getInstancia().assetManager.finishLoading();

		// finishLoading above makes the texture available at once; frames 2, 1, 0 play at 0.035
		// each.
		Sprite[] sprites = Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES + "abejorro.png", Texture.class), 32, 32, 2);

		Animation volando = Graficos.cargarAnimacion(0.035f, sprites[2], sprites[1], sprites[0]);
		animacionesAbejorro.put(Estado.Animacion.volando, volando);
		assetsAbejorro.put(ObjetoRenderizable.TipoAsset.animaciones, animacionesAbejorro);
		
		assets = assetsAbejorro;
		
	}
	
	public Abejorro(){
		
	}
	
	public Abejorro(MapObject mapObject, Mundo mundo){
		super(mapObject, mundo);
		
		mirando = Estado.Mirando.derecha;
		desplazamientoFrame.set(0.0f, -0.2f);
		setRectanguloColision(0.7f, 0.6f);
		// Passes through the world, the player and other objects and ignores gravity; contact with
		// the player is tested by hand in actualizarSalida.
		colisionableOtros = false;
		colisionableJugador = false;
		colisionableMundo = false;
		afectaGravedad = false;
		atributosSuperior.velocidadMaximaAire = 10f;
		atributosSuperior.velocidadMaxima = 10f;
		atributosFisico.rozamientoAire = 1.0f;
		atributosSuperior.aceleracionAire = 70.0f;
		atributosSuperior.aceleracion = 50.0f;
		
		addEstrategia(new EstrategiaAbejorro());
	}
	
	/**
	 * On overlap with the player's collision rectangle, the bee damages the Dragon, adds a Humo
	 * effect and destroys itself. Facing then follows horizontal velocity, and zero velocity
	 * counts as facing left.
	 */
	public void actualizarSalida(float delta){
		if(Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision())){
			((Dragon) Jugador.getInstancia().getJugadorEspecifico()).colision(0.25f);
			Efecto humo = new Humo(this, 1f, 2f);
			MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().addEfecto(humo);
			destruir();
		}
		
		if(velocidad.x > 0){
			mirando = Estado.Mirando.derecha;
		}
		else{
			mirando = Estado.Mirando.izquierda;
		}
	}
	
	/**
	 * Only superclass state is written. estadoGrupal, numeroSeguidores, lider and agresiva are
	 * not, so a bee read back keeps their field defaults.
	 */
	public void writeExternal(ObjectOutput salida) throws IOException{
		super.writeExternal(salida);
	}
	
	public void readExternal(ObjectInput entrada) throws ClassNotFoundException, IOException{
		super.readExternal(entrada);
	}

}
