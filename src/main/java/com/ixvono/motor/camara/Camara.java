package com.ixvono.motor.camara;

import com.badlogic.gdx.math.Vector2;

import java.util.LinkedList;

/**Gestiona la ParallaxCamara del juego y los objetos camara
 * que determinan su posicion*/
public class Camara {
	/**
	 * crearInstancia replaces this on every call. getInstancia returns null until it has been
	 * called once.
	 */
	private static Camara INSTANCIA;
	/**
	 * This single vector is reused by every getPosicion call.
	 */
	private static Vector2 vectorPosicion = new Vector2();
	private LinkedList<ObjetoCamara> objetosCamara = new LinkedList<ObjetoCamara>();
	private ParallaxCamara parallaxCamara;
	
	/**Crea la instancia de esta clase, solo sera llamado desde el metodo crearInstancia*/
	private Camara(int ancho,int alto,ObjetoCamara objetoCamara){
		this.objetosCamara = new LinkedList<ObjetoCamara>();
		addObjetoCamara(objetoCamara);
		parallaxCamara = new ParallaxCamara();
		parallaxCamara.setToOrtho(false,ancho,alto);
	}
	
	/**Agrega un objeto camara que se deba tener en cuenta al actualizar*/
	public void addObjetoCamara(ObjetoCamara objetoCamara){
		// New objects go to the front, and the front object is the one the camera follows.
		this.objetosCamara.addFirst(objetoCamara);
	}
	
	/**Se encarga de actualizar la camara acorde a la lista 
	 * de objetoCamara que tenga*/
	public void actualizar(float delta){
		// The loop runs over a copy so an objetoCamara may add or switch cameras during its update
		// without a ConcurrentModificationException.
		LinkedList<ObjetoCamara> copiaObjetosCamara = (LinkedList<ObjetoCamara>)objetosCamara.clone();
		for(ObjetoCamara objetoCamara : copiaObjetosCamara){
			objetoCamara.actualizar(delta);
		}
		
		// The position is read from the first object after all objects have updated. An empty list
		// throws NoSuchElementException.
		parallaxCamara.position.x = objetosCamara.getFirst().posicion.x;
		parallaxCamara.position.y = objetosCamara.getFirst().posicion.y;
		
		parallaxCamara.update();
	}
	
	/**Crea una instancia y la devuelve*/
	public static Camara crearInstancia(int ancho,int alto, ObjetoCamara objetoCamara){
		INSTANCIA = new Camara(ancho,alto,objetoCamara);
		return INSTANCIA;
	}
	
	/**Devuelve la instancia*/
	public static Camara getInstancia(){
		return INSTANCIA;
	}
	
	/**Devuelve la lista de objetoCamara*/
	public LinkedList<ObjetoCamara> getObjetosCamara(){
		return this.objetosCamara;
	}
	
	/**Devuelve la camara que se esta usando*/
	public ParallaxCamara getCamara(){
		return this.parallaxCamara;
	}
	
	/***Cambia la camara por una nueva y elimina las anteriores
	 * @param nuevaCamara camara nueva a la cual hay que enfocar*/
	public void cambiarCamara(ObjetoCamara nuevaCamara){
		// After this call the new object is the only one, and so the one followed.
		objetosCamara.clear();
		objetosCamara.add(nuevaCamara);
	}
	
	/**Devuelve la posicion de la camara en el mapa.
	 * El objeto devuelto es el mismo siempre, hay que evitar modificarlo.*/
	public Vector2 getPosicion(){
		return vectorPosicion.set(getCamara().position.x, getCamara().position.y);
	}
}
