package com.ixvono.motor.renderizables.habilidades;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoSuperior;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** Habilidad {@link Sustentacion}, esta es ejecutada por un {@link ObjetoSuperior} para cambiar la aceleración. */
public class Sustentacion extends Habilidad {
	/* ################################
	 * ########## ATRIBUTOS ###########
	 * ################################ */
	/** {@link Vector2#Vector2(float, float)} que determina hacia donde va a mover el {@link ObjetoSuperior} en eje x e y. */
	public Vector2 aceleracion = new Vector2();

	/** Divide la duración del frame al avanzar la animación del ejecutor, solo si la habilidad cambia su estado de animación.<br>
	 * La escala es, mientras mayor sea el número más lento va a cambiar de frame. */
	public int indiceVelocidadFrame;

	/** La velocidad {@link Vector2#Vector2(float, float)} máxima de esta habilidad. Se copia al clonar y se guarda al serializar. */
	public Vector2 velocidadMaxima = new Vector2();

	/* ##################################
	 * ########## CONSTRUCTOR ###########
	 * ################################## */
	{
		//constructor
		tipoHabilidad = Estado.Habilidad.sustentacion;
	}

	/* ############################################
	 * ########## SET, EJECUTAR, UPDATE ###########
	 * ############################################ */

	protected void set( float sustentacion, ObjetoSuperior ejecutor){
		set( new Vector2( 0, Math.abs( sustentacion)), ejecutor);
	}

	/**
	 * Copies the vector's components rather than keeping the caller's object, so later changes to
	 * the argument do not alter this ability.
	 */
	protected void set(Vector2 aceleracion, ObjetoSuperior ejecutor, Estado.Animacion ejecutorEstado, int indiceVelocidadFrame) {
		this.setHabilidad(ejecutor, ejecutorEstado);
		this.aceleracion.set(aceleracion.x, aceleracion.y);
		this.indiceVelocidadFrame = indiceVelocidadFrame;
	}

	/**
	 * Short form: the fixed arguments given to setHabilidad here replace the animation state and
	 * frame index that the four-argument form takes.
	 */
	protected void set(Vector2 aceleracion, ObjetoSuperior ejecutor) {
		this.setHabilidad( 1f, ejecutor, null, false);
		this.aceleracion.set(aceleracion.x, aceleracion.y);
	}

	/** Obtiene las referencias necesarias para que la {@link Habilidad} sea ejecutada correctamente. Además, obtiene los
	 * datos de aceleracion para aplicar al {@link ObjetoSuperior}.<br>
	 * Si {@link ObjetoSuperior} ya tiene activa esta habilidad, entonces no se ejecutará.
	 * @param aceleracion tendrá que ser un {@link Vector2} de la forma como esto <code>(0, 20f)</code>.
	 * @param ejecutor un {@link ObjetoSuperior} que va a utilizar esta sustentación.
	 * @param ejecutorEstado a cual {@link Estado.Animacion} estará asociado.
	 * @param indiceVelocidadFrame mientras mayor sea el número más lento va a cambiar de frame.
	 * @return <code>true</code> si fue ejecutada. <code>false</code> si <code>ejecutor</code> ya esta marcado por esta {@link Habilidad}. */
	public boolean ejecutar(Vector2 aceleracion, ObjetoSuperior ejecutor, Estado.Animacion ejecutorEstado, int indiceVelocidadFrame) {
		// The ability runs at most once per executor at a time. If it is already active, nothing
		// is reconfigured and false is returned.
		boolean ejecutada = false;
		if (ejecutor.existeHabilidad(this) == false) {
			// Configure before registering, so the executor never holds this ability with stale
			// acceleration or animation data.
			this.set(aceleracion, ejecutor, ejecutorEstado, indiceVelocidadFrame);
			ejecutor.ejecutarHabilidad(this);
			ejecutada = true;
		}
		return ejecutada;
	}

	public boolean ejecutar(float sustentacion, ObjetoSuperior ejecutor){
		boolean ejecutada = false;
		if (ejecutor.existeHabilidad(this) == false) {
			this.set( sustentacion, ejecutor);
			ejecutor.ejecutarHabilidad(this);
			ejecutada = true;
		}
		return ejecutada;

	}

	/** {@link #ejecutar(Vector2, ObjetoSuperior, Estado.Animacion, int)} sin que afecte al estado de animación del {@link ObjetoSuperior}.*/
	public boolean ejecutar(Vector2 aceleracion, ObjetoSuperior ejecutor) {
		boolean ejecutada = false;
		if (ejecutor.existeHabilidad(this) == false) {
			this.set(aceleracion, ejecutor);
			ejecutor.ejecutarHabilidad(this);
			ejecutada = true;
		}
		return ejecutada;
	}

	@Override
	protected void ejecutarHabilidad( ObjetoSuperior ejecutor, float delta) {
		// Adds to the executor's acceleration on every call, so it stacks with other abilities.
		// delta is not used, so any time scaling happens outside this method.
		ejecutor.aceleracion.add( aceleracion.x, aceleracion.y);
	}

	@Override
	protected void actualizarSprite( ObjetoSuperior ejecutor) {
		// A larger index gives slower frames. For example, a frameDuration of 0.1 with an index of
		// 2 advances 0.05 per call. The index must not be 0 when the animation state changes.
		if(cambiaEstadoAnimacionEjecutor) ejecutor.estadoSprite += ejecutor.getAnimacion( estadoEjecutor).frameDuration/ (indiceVelocidadFrame);
	}



	/* ########################################
	 * ########## EXTERNALIZABLE ###########
	 * ######################################## */
	@Override
	public Object clone(){
		Sustentacion sustentacion = (Sustentacion) super.clone();
		sustentacion.aceleracion = new Vector2(aceleracion);
		sustentacion.indiceVelocidadFrame = indiceVelocidadFrame;
		sustentacion.velocidadMaxima = velocidadMaxima;
		return sustentacion;
	}

	@Override
	public void writeExternal( ObjectOutput output) throws IOException{
		/* GUARDAR LOS DATOS */
		super.writeExternal(output);
		// The field order here must match readExternal exactly.
		output.writeObject(aceleracion);
		output.writeInt(indiceVelocidadFrame);
		output.writeObject(velocidadMaxima);
	}

	@Override
	public void readExternal(ObjectInput input) throws ClassNotFoundException, IOException{
		/* CREAR LOS DATOS CON LA INFO GUARDADA */
		super.readExternal(input);
		// Reads in the same order as writeExternal: aceleracion, indiceVelocidadFrame,
		// velocidadMaxima.
		aceleracion = (Vector2) input.readObject();
		indiceVelocidadFrame = input.readInt();
		velocidadMaxima = (Vector2) input.readObject();
	}
}
