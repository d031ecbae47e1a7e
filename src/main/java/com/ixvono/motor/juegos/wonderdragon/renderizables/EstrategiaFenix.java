/*
 * Drives a flying boss through three modes that share lineaVuelo and the firing timer. In
 * CONFRONTADO it holds a random height given as a fraction of the viewport and fires leading shots
 * of EsquirlaFenix. It switches to PASADA on a timer or when it is far to the right of the player.
 * In PASADA it drifts left, flapping toward the player's height, until the player is 0.8 viewport
 * widths to its right. Then PERSIGUIENDO turns it right and raises its maximum air speed by 1.5
 * times, and it fires only while behind the player. Once it is half a viewport ahead, it returns
 * to CONFRONTADO and undoes the speed boost.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Aleteo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Lanzar;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.estrategias.Estrategia;

class EstrategiaFenix extends Estrategia {
	public enum Pensamiento {
		PERSIGUIENDO, PASADA, CONFRONTADO
	}
	
	private Vector2 objetivo = new Vector2();
	private Vector2 direccionObjetivo = new Vector2();
	
	/**
	 * In CONFRONTADO this is a fraction of the viewport height. In PASADA and PERSIGUIENDO it
	 * holds the player's world y, and the switch back converts it.
	 */
	private float lineaVuelo = 0.5f;
	
	private Cronometro cronoCambioLineaVuelo = new Cronometro(Ajustes.ajustesEspecificos.FPS_MAXIMOS*2, Ajustes.ajustesEspecificos.FPS_MAXIMOS*30);
	private Cronometro cronoCambioLineaVueloPasada = new Cronometro(Ajustes.ajustesEspecificos.FPS_MAXIMOS); //relativo
	private Cronometro cronoCambioLineaVueloPersiguiendo = new Cronometro(Ajustes.ajustesEspecificos.FPS_MAXIMOS); //relativo
	//Estrategia confrontada
	private Cronometro cronoDisparo = new Cronometro(0.5f, 2);
	private Cronometro cronoPasada = new Cronometro(8f, 15);
	
	private float velocidadProyectil = 20;
	
	private Pensamiento estadoEstrategia = Pensamiento.CONFRONTADO;
	
	public EstrategiaFenix() {
		rapidezMental.setTiempoFinal(0.5f);
	}

	@Override
	public void actualizarEstrategia(ObjetoSuperior ejecutor, float delta) {
		if(estadoEstrategia == Pensamiento.CONFRONTADO) { //CONFRONTADO
			//Volar
			if(ejecutor.posicion.y/Camara.getInstancia().getCamara().viewportHeight < lineaVuelo) { //Volar
				Aleteo aleteo = (Aleteo)ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.aleteo);
				if(aleteo.ejecutar(new Vector2(ejecutor.atributosSuperior.velocidadMaximaAire/2f, ejecutor.atributosSuperior.velocidadMaximaAire/1.15f), ejecutor, Estado.Animacion.volando, Estado.Sonido.activado, 0f, 0.075f)) {
					// Pitch is changed only when ejecutar reports that the flap happened.
					aleteo.pitch = 0.4f;
				}
			}
			//Cambio de linea de vuelo
			if(cronoCambioLineaVuelo.comprobarReiniciando(delta)) {
				// Picks a new target fraction in [0.15, 0.85) of the viewport height.
				lineaVuelo = (float)Math.random()*0.7f+0.15f;
			}
			//Disparar
			if(cronoDisparo.comprobarReiniciando(delta)) {
				Dragon dragon = (Dragon)Jugador.getInstancia().getJugadorEspecifico();
				objetivo.set(dragon.getPosicionCentral().x, dragon.getPosicionCentral().y);
				direccionObjetivo.set(objetivo.x-ejecutor.getPosicionCentral().x, objetivo.y-ejecutor.getPosicionCentral().y);
				
				float distancia = direccionObjetivo.len();
				// Leads the target along x by the dragon's speed times an estimated flight time.
				// Example: distance 30 and velocidadProyectil 20 give 30/30 = 1, so a dragon
				// moving at 10 shifts the aim 10 units ahead.
				direccionObjetivo.add(dragon.velocidad.x*distancia/(velocidadProyectil*1.5f), 0);
				
				// Normalizes to a unit vector, and the next call scales it by the projectile speed
				// plus the boss's own x velocity.
				direccionObjetivo.div(direccionObjetivo.len());
				
				((Lanzar)ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.lanzar)).ejecutar(direccionObjetivo.scl(velocidadProyectil+ejecutor.velocidad.x), ejecutor, new EsquirlaFenix(ejecutor), 0);
			}
			//Pasada
			if(cronoPasada.comprobarReiniciando(delta) || ejecutor.posicion.x - Jugador.getInstancia().getJugadorEspecifico().posicion.x > Camara.getInstancia().getCamara().viewportWidth*0.9f) {
				estadoEstrategia = Pensamiento.PASADA;
			}
		}
		else if(estadoEstrategia == Pensamiento.PASADA) { //PASADA
			if(cronoCambioLineaVueloPasada.comprobarReiniciando(delta)) {
				lineaVuelo = Jugador.getInstancia().getJugadorEspecifico().posicion.y;
				// Same shape as EstrategiaAguila without the halving. Example: the player is 5
				// above, giving 2.5 − 1 = 1.5, so the upward push is vmax/1.5.
				float factorFuerzaVuelo = 2.5f-(lineaVuelo-ejecutor.posicion.y)/5f;
				if(factorFuerzaVuelo < 1) {
					factorFuerzaVuelo = 1f;
				}
				if(ejecutor.posicion.y < lineaVuelo) { //Volar
					((Aleteo)ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.aleteo)).ejecutar(new Vector2(-ejecutor.atributosSuperior.velocidadMaximaAire/4f, ejecutor.atributosSuperior.velocidadMaximaAire/factorFuerzaVuelo), ejecutor, Estado.Animacion.volando, Estado.Sonido.activado, 0f, 0.1f);
				}
			}
			if((Jugador.getInstancia().getJugadorEspecifico().posicion.x - ejecutor.posicion.x) > Camara.getInstancia().getCamara().viewportWidth*0.8f) {
				estadoEstrategia = Pensamiento.PERSIGUIENDO;
				ejecutor.mirando = Estado.Mirando.derecha;
				// This 1.5× boost is undone by the division when PERSIGUIENDO ends, and the two
				// must stay paired or the speed drifts with every cycle.
				ejecutor.atributosSuperior.velocidadMaximaAire*=1.5f;
			}
		}
		else if(estadoEstrategia == Pensamiento.PERSIGUIENDO) { //PERSIGUIENDO
			if(cronoCambioLineaVueloPersiguiendo.comprobarReiniciando(delta)) {
				lineaVuelo = Jugador.getInstancia().getJugadorEspecifico().posicion.y;
				// A gentler slope than PASADA. Example: 10 units below the player gives 2.5 − 1 =
				// 1.5, and 15 or more gives the clamp value of 1.
				float factorFuerzaVuelo = 2.5f-(lineaVuelo-ejecutor.posicion.y)/10f;
				if(factorFuerzaVuelo < 1) {
					factorFuerzaVuelo = 1f;
				}
				// Both branches push with the same vector. The first covers being more than 5
				// units behind the player and below line+5, and the second covers being closer or
				// ahead but below the line.
				if(ejecutor.posicion.x < Jugador.getInstancia().getJugadorEspecifico().posicion.x-5 && ejecutor.posicion.y < lineaVuelo+5) {
					((Aleteo)ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.aleteo)).ejecutar(new Vector2(ejecutor.atributosSuperior.velocidadMaximaAire, ejecutor.atributosSuperior.velocidadMaximaAire/factorFuerzaVuelo), ejecutor, Estado.Animacion.volando, Estado.Sonido.activado, 0f, 0.1f);
				}
				else if(ejecutor.posicion.x > Jugador.getInstancia().getJugadorEspecifico().posicion.x-5 && ejecutor.posicion.y < lineaVuelo){
					((Aleteo)ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.aleteo)).ejecutar(new Vector2(ejecutor.atributosSuperior.velocidadMaximaAire, ejecutor.atributosSuperior.velocidadMaximaAire/factorFuerzaVuelo), ejecutor, Estado.Animacion.volando, Estado.Sonido.activado, 0f, 0.1f);
				}
			}
			// The timer is checked and restarted first, so a period that ends while the boss is
			// ahead of the player loses that shot.
			if(cronoDisparo.comprobarReiniciando(delta) && ejecutor.posicion.x < Jugador.getInstancia().getJugadorEspecifico().posicion.x) {
				Dragon dragon = (Dragon)Jugador.getInstancia().getJugadorEspecifico();
				objetivo.set(dragon.getPosicionCentral().x, dragon.getPosicionCentral().y);
				direccionObjetivo.set(objetivo.x-ejecutor.getPosicionCentral().x, objetivo.y-ejecutor.getPosicionCentral().y);
				
				float distancia = direccionObjetivo.len();
				direccionObjetivo.add(dragon.velocidad.x*distancia/(velocidadProyectil*1.5f), 0);
				
				direccionObjetivo.div(direccionObjetivo.len());
				
				EsquirlaFenix esquirla = new EsquirlaFenix(ejecutor);
				// Moves the shard's spawn point 3 units forward and 1 unit down from where the
				// constructor put it.
				esquirla.posicion.x+=3;
				esquirla.posicion.y-=1;
				((Lanzar)ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.lanzar)).ejecutar(direccionObjetivo.scl(velocidadProyectil+ejecutor.velocidad.x), ejecutor, esquirla, 0);
			}
			// Returns to CONFRONTADO once the boss is more than half a viewport width to the right
			// of the player.
			if(ejecutor.posicion.x - Jugador.getInstancia().getJugadorEspecifico().posicion.x > Camara.getInstancia().getCamara().viewportWidth*0.5f) {
				estadoEstrategia = Pensamiento.CONFRONTADO;
				ejecutor.mirando = Estado.Mirando.izquierda;
				// Back to a fraction of the viewport height, as CONFRONTADO reads it.
				lineaVuelo = lineaVuelo/Camara.getInstancia().getCamara().viewportHeight;
				// Removes the 1.5× boost added when PERSIGUIENDO began.
				ejecutor.atributosSuperior.velocidadMaximaAire/=1.5f;
			}
		}
	}

	@Override
	public void actualizarPensamiento(ObjetoSuperior ejecutor) {
		
	}
	
}
