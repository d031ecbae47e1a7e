/*
 * Sets the carrier Dragon's inmuneColision flag on creation and clears it in antesDeFinalizar, so
 * the flag lasts as long as this complement.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.complementos;

import com.ixvono.motor.juegos.wonderdragon.renderizables.Dragon;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.complementos.Complemento;

public class InmuneColision extends Complemento {

	public InmuneColision(ObjetoSuperior portador) {
		// A short 0.12 window by default; the other constructor takes any duration.
		duracion = 0.12f;
		((Dragon) portador).inmuneColision = true;
	}
	
	public InmuneColision(ObjetoSuperior portador, float duracion) {
		this.duracion = duracion;
		((Dragon) portador).inmuneColision = true;
	}
	
	@Override
	public void antesDeFinalizar(ObjetoSuperior portador) {
		((Dragon) portador).inmuneColision = false;
	}
}
