/*
 * Sets the carrier Dragon's inmune flag on creation and clears it in antesDeFinalizar, so immunity
 * lasts exactly as long as this complement. Both constructors cast the carrier to Dragon.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.complementos;

import com.ixvono.motor.Ajustes;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Dragon;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.complementos.Complemento;

public class Inmune extends Complemento {

	public Inmune(ObjetoSuperior portador) {
		duracion = Ajustes.ajustesEspecificos.FPS_MAXIMOS * 2;
		((Dragon) portador).inmune = true;
	}
	
	/**
	 * Same as above, but with a lifetime chosen by the caller.
	 */
	public Inmune(ObjetoSuperior portador, float duracion) {
		this.duracion = duracion;
		((Dragon) portador).inmune = true;
	}
	
	@Override
	public void antesDeFinalizar(ObjetoSuperior portador) {
		((Dragon) portador).inmune = false;
	}
}
