/*
 * Steers a flying enemy by periodically setting its flight line to the player's height. It flaps
 * up and to the left whenever it is below that line.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Aleteo;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.estrategias.Estrategia;

class EstrategiaAguila extends Estrategia{
	
	private float lineaVuelo = 0.5f;
	
	/**
	 * One period of FPS_MAXIMOS, and comprobarReiniciando restarts it each time it fires.
	 */
	private Cronometro cronoCambioLineaVueloPasada = new Cronometro(Ajustes.ajustesEspecificos.FPS_MAXIMOS); //relativo
	
	public EstrategiaAguila() {
		rapidezMental.setTiempoFinal(0.5f);
	}
	
	@Override
	public void actualizarEstrategia(ObjetoSuperior ejecutor, float delta) {	
		if(cronoCambioLineaVueloPasada.comprobarReiniciando(delta)) {
			lineaVuelo = Jugador.getInstancia().getJugadorEspecifico().posicion.y;
			// Example: the player is 5 units above, so the factor is 2.5 − 1 = 1.5, halved to
			// 0.75, giving an upward push of vmax/0.75 ≈ 1.33·vmax. At 10 or more units above, the
			// factor is clamped to 1, then halved to 0.5, giving 2·vmax.
			float factorFuerzaVuelo = 2.5f-(lineaVuelo-ejecutor.posicion.y)/5f;
			if(factorFuerzaVuelo < 1) {
				factorFuerzaVuelo = 1f;
			}
			factorFuerzaVuelo = factorFuerzaVuelo*0.5f;
			// If the player is not above it, nothing happens, so the eagle sinks or holds its
			// height.
			if(ejecutor.posicion.y < lineaVuelo) { //Volar
				((Aleteo)ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.aleteo)).ejecutar(new Vector2(-ejecutor.atributosSuperior.velocidadMaximaAire/4f, ejecutor.atributosSuperior.velocidadMaximaAire/factorFuerzaVuelo), ejecutor, Estado.Animacion.volando, Estado.Sonido.activado, 0f, 0.1f);
			}
		}
	}
	
	@Override
	public void actualizarPensamiento(ObjetoSuperior ejecutor) {}
	
}
