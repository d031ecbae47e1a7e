/*
 * An invisible complement with no practical time limit. On each tick of 0.03 it calls cambiarSize
 * on its carrier with the fixed indiceCrecimiento.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.complementos;

import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.complementos.Complemento;

public class Crecimiento extends Complemento {
	public float indiceCrecimiento = 1;

	public Crecimiento(float indiceCrecimiento) {
		visible = false;
		// Float.MAX_VALUE keeps the complement from ever running out by time.
		duracion = Float.MAX_VALUE;
		tiempoTick = 0.03f;
		this.indiceCrecimiento = indiceCrecimiento;
	}
	
	@Override
	public void tick(ObjetoSuperior portador, float delta) {
		portador.cambiarSize(indiceCrecimiento);
		
	}

}
