/*
 * Implements a full-screen black overlay, built from the fractions 0, 0, 1 and 1, whose alpha
 * fades linearly from 1 to 0 or from 0 to 1. The alpha is held at its start value while
 * `latenciaInicial` is positive. The lifetime is counted here, not by `Marco.actualizar`. When it
 * runs out, `antesDeMorir` is called once and `borrar` is called on the next update.
 */
package com.ixvono.motor.camara.marcos;

public class MarcoFade extends Marco {
	public boolean haFinalizado = false;
	public boolean empiezaEnNegro = true;
	public boolean esSingleton = false;
	public float latenciaInicial = 0;
	private boolean borrar = false;
	public float duracionTotal;

	public MarcoFade(boolean empiezaEnNegro, boolean esSingleton) {
		this(empiezaEnNegro, esSingleton, 0.5f);
	}

	public MarcoFade(boolean empiezaEnNegro, boolean esSingleton, float duracion, float latenciaInicial, float latenciaFinal) {
		this(empiezaEnNegro, esSingleton, duracion);
		this.latenciaInicial = latenciaInicial;
		// The end delay lengthens the countdown, so the frame stays on screen after the fade.
		this.setDuracion(this.getDuracion() + latenciaFinal);
	}

		public MarcoFade(boolean empiezaEnNegro, boolean esSingleton, float duracion) {
		super("negro.png",0, 0, 1, 1);
		if (empiezaEnNegro) {
			this.alfa = 1f;
		} else {
			this.alfa = 0f;
		}
		duracionTotal = duracion;

		this.esSingleton = esSingleton;
		this.empiezaEnNegro = empiezaEnNegro;

		this.setDuracion(duracion);
	}

	@Override
	public void actualizar(float delta) {
		if (latenciaInicial <= 0) {
			if (empiezaEnNegro && !haFinalizado) {
				// Alpha changes by `delta` divided by `duracionTotal`. For example, a total of 0.5
				// seconds and a delta of 0.1 give a change of 0.2 per frame.
				this.alfa -= (1 / duracionTotal) * delta;
			} else if (!haFinalizado) {
				this.alfa += (1 / duracionTotal) * delta;
			}
			if (borrar) {
				borrar();
			}
			this.setDuracion(this.getDuracion() - delta);
			if (this.getDuracion() <= 0) {
				// The removal is deferred until the next update, after the final alpha has been
				// drawn.
				borrar = true;
				if (!haFinalizado) {
					antesDeMorir();
					haFinalizado = true;
				}
			}
		} else {
			if (empiezaEnNegro) {
				this.alfa = 1f;
			} else {
				this.alfa = 0f;
			}
		}
		latenciaInicial -= delta;
	}
}
