/*
 * Holds the single player session in a static INSTANCIA, which each crearInstancia call replaces.
 * The session keeps the target map name, the target position and the player object. A screen
 * change takes two steps: cambiarPantalla records a target and raises the cargar flag; cargar
 * later applies the position, calls MemoryManager.establecerPantalla and assigns the map name.
 * writeExternal and readExternal save and restore the three fields in one shared order.
 */
package com.ixvono.motor.renderizables;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Constructor;

public class Jugador {
	
	/**
	 * identificador contador y valor generador
	 */
	public long contadorIdentificador;
	
	public Vector2 posicionMapa;
	
	private boolean cargar;
	
	/**
	 * Null until a crearInstancia call, and again after dispose, so getInstancia returns null in
	 * those periods.
	 */
	private static Jugador INSTANCIA;
	
	public String nombreMapaFuturo;
	
	public ObjetoSuperior jugadorEspecifico;

	private Jugador() {
		super();
		contadorIdentificador = 1;
		posicionMapa = null;
		cargar = false;
	}
	
	private Jugador(String nombreMapa, Vector2 posicionMapa) {
		this();
		this.nombreMapaFuturo = nombreMapa;
		this.posicionMapa = new Vector2(posicionMapa);
		
		
		
		//crear el jugador especifico
		String claseNombre = Ajustes.ajustesEspecificos.RENDERIZABLES+Ajustes.ajustesEspecificos.NOMBRE_JUGADOR_ESPECIFICO;
		Constructor<?> constructorNombre = null;
		try {
			constructorNombre = Class.forName(claseNombre).getConstructor();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			jugadorEspecifico = (ObjetoSuperior) constructorNombre.newInstance();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		jugadorEspecifico.nombreMapa = nombreMapa;
		// Copies the coordinates into the player object's own position vector instead of sharing
		// the posicionMapa vector.
		jugadorEspecifico.posicion.set(posicionMapa.x,posicionMapa.y);
	}
	
	public static Jugador crearInstancia() {
		return crearInstancia(Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO,Ajustes.ajustesEspecificos.POSICION_INICIO);
	}
	
	public static Jugador crearInstancia(String nombreMapa, Vector2 posicionMapa) {
			INSTANCIA = new Jugador(nombreMapa,posicionMapa);
			return INSTANCIA;
	}
	
	/**
	 * Restores a saved session: the no-argument constructor skips the reflective creation, and all
	 * three fields come from the stream in the order writeExternal wrote them.
	 */
	public static Jugador crearInstancia(ObjectInput jugadorGuardado) throws ClassNotFoundException, IOException {
			INSTANCIA = new Jugador();
			INSTANCIA.readExternal(jugadorGuardado);
			return INSTANCIA;
	}
	
	public static Jugador getInstancia() {
		return INSTANCIA;
	}
	
	/**
	 * destruir INSTANCIA
	 */
	public void dispose() {
		INSTANCIA = null;
	}
	
	public ObjetoSuperior getJugadorEspecifico() {
		return jugadorEspecifico;
	}

	//recargar pantalla
	public void cargar() {
		cargar = false;
		//establecer posicion
		jugadorEspecifico.posicion.set(posicionMapa.x,posicionMapa.y);
		MemoryManager.getInstancia().establecerPantalla();
		jugadorEspecifico.nombreMapa = nombreMapaFuturo;
		//forzar actualizacion de la entrada de la entidad
		jugadorEspecifico.primeraAccion = true;
	}
	
	/**
	 * solicitar actualizacion de pantalla
	 * @param nombreMapa
	 * @param posicion
	 */
	public void cambiarPantalla(String nombreMapa, Vector2 posicion) {
		//actualizar variables
		posicionMapa.set(posicion);
		nombreMapaFuturo = nombreMapa;
		cargar = true;
	}
	
	/**
	 * Requests a reload with the current target, for example the position a Checkpoint last
	 * stored.
	 */
	public void cambiarPantalla() {
		cargar = true;
	}
	

	
	public boolean getCargar() {
		return cargar;
	}
	
	/**
	 * The order must match readExternal exactly: position, map name, then player object.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(posicionMapa);
		out.writeObject(nombreMapaFuturo);
		out.writeObject(jugadorEspecifico);
	}

	public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
		posicionMapa = (Vector2) in.readObject();
		nombreMapaFuturo = (String) in.readObject();
		jugadorEspecifico = (ObjetoSuperior) in.readObject();
	}

	
}
