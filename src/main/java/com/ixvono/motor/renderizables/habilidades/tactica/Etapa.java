/*
 * Each stage pairs a skill with a destination whose meaning its type gives; for altura and
 * distancia the destination must be a Float.
 */
package com.ixvono.motor.renderizables.habilidades.tactica;

import com.ixvono.motor.renderizables.habilidades.Habilidad;

public class Etapa{
	
	public Object destino;
	public TipoDestino tipoDestino;
	/** Es un objeto, asegúrate de siempre clonarlo antes de usarlo. */
	public Habilidad habilidad;
	
	public Etapa(Object destino, TipoDestino tipoDestino, Habilidad habilidad) {
		this.destino = destino;
		this.tipoDestino = tipoDestino;
		this.habilidad = habilidad;
	}
	
	/**
	 * Chooses the check that ends the stage.
	 */
	public enum TipoDestino{
		instantaneo, altura, distancia, cooldown, tiempo
	}
}
