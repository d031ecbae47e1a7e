package com.ixvono.motor.renderizables.habilidades;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoSuperior;

/** Habilidad {@link Temblequeo} esta ejecuta al {@link ObjetoSuperior} mientras vibra.
 * La cantidad de veces se menea es {@link Habilidad#repeticiones}
 * @see {@link Habilidad} */
public class Temblequeo extends Habilidad{
	/* ################################
	 * ########## ATRIBUTOS ###########
	 * ################################ */

	/** Copia de {@link ObjetoSuperior#desplazamientoFrame} tomada al ejecutar, para restaurarlo en la última repetición
	 * sin que los cambios del vector original afecten a la {@link Habilidad}. */
	public Vector2 desplazamientoOriginal = new Vector2();
	
	/**
	 * Offset applied on alternate repetitions, with the sign flipped on every other one.
	 */
	public float desplazamientoX, desplazamientoY;
	
	/** Nos dice que parada se tiene que hacer en las repeticiones. True derecha, false izquierda. */
	public boolean direccion;
	

	/* ##################################
	 * ########## CONSTRUCTOR ###########
	 * ################################## */
	{	
		//constructor
		tipoHabilidad = Estado.Habilidad.temblequeo;		
	}
	
	/* ############################################
	 * ########## SET, EJECUTAR, UPDATE ###########
	 * ############################################ */

	protected void set( ObjetoSuperior ejecutor, float desplazamientoX, float desplazamientoY, int ticks, float tiempoEntreTicks) {
		// direccion is not reset here. A new instance starts with the negated offset, because the
		// field defaults to false. A reused instance continues from where it last stopped.
		this.setHabilidad( ejecutor);
		this.desplazamientoX=desplazamientoX;
		this.desplazamientoY=desplazamientoY;
		this.tiempoEntreRepeticiones=tiempoEntreTicks;
		this.repeticiones = ticks;
		this.cooldown = 0;
		// Captured before ejecutarHabilidad registers the ability, so the saved value is the
		// offset from before the shake.
		desplazamientoOriginal.set( ejecutor.desplazamientoFrame);		
	}
	
	/** Obtiene las referencias necesarias para que la {@link Habilidad} sea ejecutada correctamente. Además, obtiene los datos de desplazamiento para aplicar al {@link ObjetoSuperior}.
	 * @param ejecutor un {@link ObjetoSuperior} que va a utilizar este temblequeo.
	 * @param desplazamientoX desplazamiento en el eje x de cada meneo.
	 * @param desplazamientoY desplazamiento en el eje y de cada meneo.
	 * @param ticks cantidad de repeticiones.
	 * @param tiempoEntreTicks tiempo entre cada repetición.
	 * @return <code>true</code> si fue ejecutada. <code>false</code> si <code>ejecutor</code> ya esta marcado por esta {@link Habilidad}. */
	public boolean ejecutar(ObjetoSuperior ejecutor, float desplazamientoX, float desplazamientoY, int ticks, float tiempoEntreTicks) {	
		boolean ejecutada = false;
		if( ejecutor.existeHabilidad( this) == false)
		{
			this.set( ejecutor, desplazamientoX, desplazamientoY, ticks, tiempoEntreTicks);
			ejecutor.ejecutarHabilidad( this);
			ejecutada = true;
		}		
		return ejecutada;
	}
	
	@Override
	protected void ejecutarHabilidad( ObjetoSuperior ejecutor, float delta) {
		// On the last repetition, the executor's offset from before the shake is restored instead
		// of shaking again.
		if(repeticiones == 1) ejecutor.desplazamientoFrame.set   ( desplazamientoOriginal);
		else{
			// Toggles the side on every call so the object swings back and forth between +offset
			// and -offset.
			if( direccion == true){
				direccion = false;
				ejecutor.desplazamientoFrame.set( desplazamientoX, desplazamientoY);
			}else{
				direccion = true;
				ejecutor.desplazamientoFrame.set( -desplazamientoX, -desplazamientoY);
			}
		}
	}
}
