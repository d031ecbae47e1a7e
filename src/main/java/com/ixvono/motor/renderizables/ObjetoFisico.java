/*
 * Adds velocity integration and collision handling to renderable objects. actualizar is final and
 * fixes the per-frame order: the parent update, the actualizarEntrada and actualizarModificadores
 * hooks, then the physics step for the configured game type, then actualizarSalida. If the type is
 * neither platform nor RPG, no physics runs. Both physics steps add acceleration to velocity, cap
 * the speed, apply friction, clear acceleration and pass collision to helper classes. Only the
 * platform step adds gravity and can mark the object airborne. writeExternal and readExternal
 * store the state flags and physical attributes in one fixed order.
 */
package com.ixvono.motor.renderizables;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.recursos.FisicaObjetoPlataformas;
import com.ixvono.motor.recursos.FisicaObjetoRPG;
import com.ixvono.motor.renderizables.atributos.AtributosFisico;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * objeto que interactua con el mundo
 */
public abstract class ObjetoFisico extends ObjetoRenderizable {

	/**
	 * atributos fisicos de la entidad
	 */
	public AtributosFisico atributosFisico;
	
	/**
	 * estado fisico de la entidad
	 */
	public Estado.Fisica estadoFisica;
	
	/**
	 * gravedad de la entidad
	 */
	public boolean afectaGravedad;
	
	/**
	 * si es colisionable
	 */
	public boolean colisionable, colisionableMundo, colisionableJugador, colisionablePlataforma, colisionableOtros, colisionableEscalera, colisionableCamara;
	
	/**
	 * colision por elemento
	 */
	public boolean colisionMundo, colisionJugador, colisionPlataforma, colisionOtros, colisionEscalera;
	
	/**
	 *si a colisionado alguna vez con un elemento 
	 */
	public boolean colision;
	
	//si es colision de cuesta
	public boolean colisionCuesta;
	public float pendienteCuesta;
	
	//fisica Plataformas
	public Vector2 velocidadPlataforma;
	
	/**
	 * Every constructor sets the same defaults after the parent constructor: fresh attributes, the
	 * aire state and gravity on, so the first platform step applies gravity.
	 */
	public ObjetoFisico(ObjetoRenderizable referenciaElemento, float indiceAumentoEspacio) {
		super(referenciaElemento,indiceAumentoEspacio);
		atributosFisico = new AtributosFisico();
		estadoFisica = Estado.Fisica.aire;
		afectaGravedad = true;
	}

	public ObjetoFisico() {
		super();
		atributosFisico = new AtributosFisico();
		estadoFisica = Estado.Fisica.aire;
		afectaGravedad = true;
	}
	
	public ObjetoFisico(Spawn spawn) {
		super(spawn);
		atributosFisico = new AtributosFisico();
		estadoFisica = Estado.Fisica.aire;
		afectaGravedad = true;
	}

	public ObjetoFisico(MapObject mapObject, Mundo mundo) {
		super(mapObject,mundo);
		atributosFisico = new AtributosFisico();
		estadoFisica = Estado.Fisica.aire;
		afectaGravedad = true;
	}
	
	/**
	 * Final, so subclasses change behaviour only through the entry, modifier and exit hooks.
	 */
	@Override
	public final void actualizar(float deltaTime) {
		super.actualizar(deltaTime);
		actualizarEntrada(deltaTime);
		actualizarModificadores(deltaTime);
		//fisica de la entidad
		if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.Plataformas) {
			actualizarFisicaPlataformas(deltaTime);
		} else if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.RPG) {
			actualizarFisicaRPG(deltaTime);
		}
		actualizarSalida(deltaTime);
	}

	public void actualizarEntrada(float deltaTime){

	}
	
	public void actualizarModificadores(float deltaTime) {
	}
	
	public void actualizarSalida(float deltaTime){
	}
	
	public void comprobarColisionCamara(float deltaTime) {
		
	}
	
	private void actualizarFisicaPlataformas(float deltaTime) {
		// Integrates acceleration over the frame: with v.x=2, a.x=10 and deltaTime=0.1, the future
		// x velocity is 3.
		float futuraVelocidadX = velocidad.x + aceleracion.x * deltaTime;
		float futuraVelocidadY = velocidad.y + aceleracion.y * deltaTime;
		//aplicar la gravedad
		if ((estadoFisica != Estado.Fisica.escalera)&&(afectaGravedad)) {
			// Gravity is skipped while on a ladder or when afectaGravedad is false.
			futuraVelocidadY -= Ajustes.ajustesEspecificos.GRAVEDAD * deltaTime;
		}
		//limitar la velocidad
		double vel = Math.hypot(futuraVelocidadX, futuraVelocidadY);
		// Keeps the direction and scales the magnitude down to the maximum: for (6,8) with a
		// maximum of 5, hypot is 10, alpha=atan(8/6), and the result is (3,4). With x=0 the
		// division gives Infinity, alpha becomes pi/2, and all of the speed goes to y.
		if (vel>Ajustes.ajustesEspecificos.VELOCIDAD_MAXIMA) {
			float alpha = (float) Math.atan(Math.abs(futuraVelocidadY/futuraVelocidadX));
			futuraVelocidadX = (float) (Math.signum(futuraVelocidadX)*Ajustes.ajustesEspecificos.VELOCIDAD_MAXIMA*Math.cos(alpha));
			futuraVelocidadY = (float) (Math.signum(futuraVelocidadY)*Ajustes.ajustesEspecificos.VELOCIDAD_MAXIMA*Math.sin(alpha));
		}
		//asignar la nueva velocidad
		velocidad.x = futuraVelocidadX;
		velocidad.y = futuraVelocidadY;
		//futuro calculo de la fisica
		FisicaObjetoPlataformas.actualizarRozamiento(deltaTime,this);
		// Acceleration is cleared after use, so any force must be added again each frame.
		aceleracion.set(0,0);
		//comprobar colisiones
		if (colisionableCamara) {
			// The camera check runs before the world collision check.
			comprobarColisionCamara(deltaTime);
		}
		FisicaObjetoPlataformas.comprobarColision(deltaTime, this);
		// After collision handling, any nonzero vertical velocity means airborne; the ground state
		// survives only when collision left vy at exactly 0, and the ladder state is kept
		// regardless.
		if ((Math.abs(velocidad.y)!=0)&&(estadoFisica != Estado.Fisica.escalera)) {
			// si no es 0 estara cayendo
			estadoFisica = Estado.Fisica.aire;
		}
	}

	private void actualizarFisicaRPG(float deltaTime) {
		// Same steps as the platform physics, but without gravity and without changing
		// estadoFisica.
		float futuraVelocidadX = velocidad.x + aceleracion.x * deltaTime;
		float futuraVelocidadY = velocidad.y + aceleracion.y * deltaTime;
		//limitar la velocidad
		double vel = Math.hypot(futuraVelocidadX, futuraVelocidadY);
		if (vel>Ajustes.ajustesEspecificos.VELOCIDAD_MAXIMA) {
			float alpha = (float) Math.atan(Math.abs(futuraVelocidadY/futuraVelocidadX));
			futuraVelocidadX = (float) (Math.signum(futuraVelocidadX)*Ajustes.ajustesEspecificos.VELOCIDAD_MAXIMA*Math.cos(alpha));
			futuraVelocidadY = (float) (Math.signum(futuraVelocidadY)*Ajustes.ajustesEspecificos.VELOCIDAD_MAXIMA*Math.sin(alpha));
		}
		//asignar la nueva velocidad
		velocidad.x = futuraVelocidadX;
		velocidad.y = futuraVelocidadY;
		//futuro calculo de la fisica
		FisicaObjetoRPG.actualizarRozamiento(deltaTime,this);
		aceleracion.set(0,0);
		//comprobar colisiones
		if (colisionableCamara) {
			comprobarColisionCamara(deltaTime);
		}
		FisicaObjetoRPG.comprobarColision(deltaTime, this);
	}
		
	/**
	 * guardar el contenido serializable del objeto
	 * @param out
	 * @throws IOException
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Parent data comes first, then these fields, and readExternal mirrors this order value by
		// value. colisionable, colisionableCamara and the slope and platform-velocity fields are
		// not written, so after loading they keep the values the object held before readExternal.
		super.writeExternal(out);
		//fisica
		out.writeObject(estadoFisica);
		out.writeBoolean(colisionableMundo);
		out.writeBoolean(colisionableOtros);
		out.writeBoolean(colisionableJugador);
		out.writeBoolean(colisionablePlataforma);
		out.writeBoolean(colisionableEscalera);
		out.writeFloat(atributosFisico.indicePeso);
		out.writeBoolean(colisionMundo);
		out.writeBoolean(colisionJugador);
		out.writeBoolean(colisionOtros);
		out.writeBoolean(colisionPlataforma);
		out.writeBoolean(colisionEscalera);
		out.writeBoolean(afectaGravedad);
		out.writeBoolean(atributosFisico.elastico);
		out.writeFloat(atributosFisico.coeficienteElasticidad);
	}

	/**
	 * cargar el contenido serializable del objeto
	 * @param in
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	@Override
	public void readExternal(ObjectInput in)throws ClassNotFoundException, IOException {
		// atributosFisico must already exist; every constructor creates it before this can run.
		super.readExternal(in);
		//fisica
		estadoFisica = (Estado.Fisica) in .readObject();
		colisionableMundo = in.readBoolean();
		colisionableOtros = in.readBoolean();
		colisionableJugador = in.readBoolean();
		colisionablePlataforma = in.readBoolean();
		colisionableEscalera = in.readBoolean();
		atributosFisico.indicePeso = in.readFloat();
		colisionMundo = in.readBoolean();
		colisionJugador = in.readBoolean();
		colisionOtros = in.readBoolean();
		colisionPlataforma = in.readBoolean();
		colisionEscalera = in.readBoolean();
		afectaGravedad = in.readBoolean();
		atributosFisico.elastico = in.readBoolean();
		atributosFisico.coeficienteElasticidad = in.readFloat();
	}
	
}
