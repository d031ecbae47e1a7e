package com.ixvono.motor;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.DataBaseWonderDragon;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Fenix;
import com.ixvono.motor.juegos.wonderdragon.renderizables.GemaAzul;
import com.ixvono.motor.juegos.wonderdragon.renderizables.GemaRoja;
import com.ixvono.motor.juegos.wonderdragon.renderizables.PortalWonderDragon;
import com.ixvono.motor.recursos.ListaRapida;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.Portal;
import com.ixvono.motor.renderizables.Spawn;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Esta clase es la encargada de posicionar los objetos en el mundo y procesar
 * si estos colisionan entre si.
 */
public class Fisica {

	// ####################################
	// OBJETOS ELIMINADOS
	
	public ListaRapida<Long> objetosActivosEliminados = new ListaRapida<Long>();
	private ListaRapida<Long> objetosFueraRangoEliminados = new ListaRapida<Long>();
	private ListaRapida<Long> objetosInactivosEliminados = new ListaRapida<Long>();
	
	public ListaRapida<Long> efectosEliminados = new ListaRapida<Long>();
	
	// ###################################3
	// OBJETOS CREADOS
	
	/** ¡IMPORTANTE: Esta lista tiene que vaciarse cada vez que se inicie bucle si no quieres tropezar!. */
	private ListaRapida<ObjetoRenderizable> objetosActivosNuevos = new ListaRapida<ObjetoRenderizable>();
	
	private ListaRapida<Efecto> efectosNuevos = new ListaRapida<Efecto>();
	
	// ###################################
	// TABLAS DE OBJETOS
	
	/** HashMap que tiene el id del objeto y el propio objeto que se encuentra en
	 * pantalla en condiciones de interactuar en un segundo plano. */
	private HashMap<Long, ObjetoRenderizable> objetosActivos = new HashMap<Long, ObjetoRenderizable>();
	
	/** Lista de objetosActivos que se van a procesar de forma general pero no van a ser dibujados. */
	private HashMap<Long, ObjetoRenderizable> objetosFueraRango = new HashMap<Long, ObjetoRenderizable>();
	
	/** Lugar donde se guardan los objetosInactivos que no se han aparecido en el mapa y todavia no
	 * intervienen para chequear colisiones. Estos serán comparados frecuentemente con
	 * el rango de la camara. */
	private HashMap<Long, ObjetoRenderizable> objetosInactivos = new HashMap<Long, ObjetoRenderizable>();

	private HashMap<Long, Efecto> efectos = new HashMap<Long, Efecto>();
	
	// ####################################
	// ATRIBUTOS AUXILIARES PARA COMPROBAR COLISION ASI COMO OTROS CALCULOS
	
	/** Circulo que se utilizar para modificar la posicion del rectangulo de busqueda
	 * de los objetosInactivos sueltos. */
	private static Circle rangoChequeoFinal = new Circle();
	private static Circle rangoActivacion = new Circle();

	private Vector2 chequeoInactivos;
	
	public Fisica(byte[]memoria, Mundo mundo) {

		inicializar(memoria, mundo);
	}

	public void inicializar(byte[]memoria, Mundo mundo) {
		
		// When memoria is given, the map's object layer is not read. A failed load is only printed
		// and may leave the maps partly filled.
		if(memoria != null) {
			try {
				cargar(memoria);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else {
			for(MapObject obj: mundo.getMapa().getObjetos(Ajustes.NOMBRE_CAPA_OBJETOS)){

				ObjetoRenderizable objeto; 

				try {

					// "Spawn_Fenix" becomes a Spawn of RENDERIZABLES + "Fenix". This relies on
					// NOMBRE_SPAWN having six characters, and a bare "Spawn_" falls to the else
					// branch.
					if(mundo.getMapa().getNombreClase(obj).length() > 6 &&
							mundo.getMapa().getNombreClase(obj).substring(0, 6).equals(Ajustes.NOMBRE_SPAWN)){

						Class<ObjetoRenderizable>_class = (Class<ObjetoRenderizable>) Class.forName(Ajustes.ajustesEspecificos.RENDERIZABLES + mundo.getMapa().getNombreClase(obj).substring(6));
				
						objeto = new Spawn(obj, mundo, _class);

						objetosInactivos.put(objeto.identificador, objeto);

					}
					else{

						String claseNombre = Ajustes.ajustesEspecificos.RENDERIZABLES + mundo.getMapa().getNombreClase(obj);
		
						// Portal uses the engine class and ignores RENDERIZABLES.
						if(mundo.getMapa().getNombreClase(obj).equals("Portal")){

							objeto= new Portal(obj, mundo);

							objetosInactivos.put(objeto.identificador, objeto);
						}
						else {
							// The game class needs a public constructor taking (MapObject, Mundo).
							Constructor<?>constructor = Class.forName(claseNombre).getConstructor(MapObject.class ,Mundo.class);
	
							// The object is built before the keep test below, so its constructor
							// also runs for objects that end up discarded.
							objeto = (ObjetoRenderizable)constructor.newInstance( obj, mundo );

							// Fuera del modo de dificultad 1 se descarta al azar una parte de los objetos,
							// salvo portales, fenix y gemas.
							if(DataBaseWonderDragon.getInstancia().modoDificultad == 1 || MathUtils.randomBoolean(0.75f) || 
									objeto instanceof PortalWonderDragon || objeto instanceof Fenix 
									|| objeto instanceof GemaAzul || objeto instanceof GemaRoja) {
								
								objetosInactivos.put(objeto.identificador, objeto);
							}
						}
					}

				} 
	
				 catch (Exception e) {

					 // Any failure skips only this map object, and loading carries on with the
					 // rest.
					 System.out.println("Error al inicializar un objeto del mapa tmx: "+obj.getName()
							 );
				}
			}
		}		
	}

	/**
	 * Order matters: inactive objects near the camera move to out-of-range first. activarObjetos
	 * can then promote them in the same frame. Actors update after that, and the player updates
	 * last.
	 */
	public void actualizar(float delta){

		activarObjetosInactivos(Ajustes.ajustesEspecificos.MARGEN_ACTIVAR_OBJETOS_INACTIVOS);
		activarObjetos(Ajustes.ajustesEspecificos.MARGEN_ACTIVAR_OBJETOS_FUERA_DE_RANGO);
		
		actualizarObjetosActivos(delta);
		actualizarEfectos(delta);
		
		Jugador.getInstancia().getJugadorEspecifico().actualizar(delta);
	}

	public void actualizarObjetosActivos(float delta){
		
		// Objects passed to addObjeto during an update wait in a pending list. Putting them into
		// objetosActivos while its values() is being iterated would throw
		// ConcurrentModificationException.
		crearObjetosActivosNuevos();
		
		for (ObjetoRenderizable objeto : objetosActivos.values()) {
			objeto.actualizar(delta);
		}
		
		// Removals queued in objetosActivosEliminados are applied only after the loop, for the
		// same reason.
		limpiarObjetosActivosEliminados();
	}
	
	public void actualizarEfectos(float delta) {
		for(Efecto efecto: efectos.values()){
			efecto.actualizar(delta);
		}
		
		// Removal runs before creation. An effect queued for removal and added again in the same
		// frame survives, and new effects first update on the next frame.
		limpiarEfectosEliminados();
		
		crearEfectosNuevos();
	}

	/** Esta funcion comprueba todos los objetos fuera de rango de la camara
	 * y sus movimientos. Comprueba el objeto que entra para 
	 * activarlo.
	 */
	private void activarObjetos(float indiceRango){

		// The activation circle is centred on the camera, with radius equal to the half-diagonal
		// of the viewport times indiceRango. A 20x15 viewport with margin 2 gives hypot(20, 15) =
		// 25.
		Camara camara = Camara.getInstancia();
		Vector2 rango = Camara.getInstancia().getPosicion();

		//Modificamos la posicion del rectangulo. con un tamaño de activacion
		//ligeramente mas grande que la camara.

		rangoActivacion.set(rango.x,
				rango.y,
				(float)Math.hypot(camara.getCamara().viewportWidth*indiceRango/2f,
						camara.getCamara().viewportHeight*indiceRango/2f));


		//Comprobacion de objetos desde fuera, entrando en la camara (activacion).

		for (ObjetoRenderizable objeto : objetosFueraRango.values()) {

			if(comprobarCirculosColision(rangoActivacion, objeto.getCirculoActivacion())){

				objetosFueraRangoEliminados.add(objeto.identificador);
				objetosActivos.put(objeto.identificador, objeto);
				objeto.activar();
			}
		}

		// The queued ids must be removed before the next loop. Objects just activated fall inside
		// the same circle, so the second loop leaves them active.
		limpiarObjetosFueraRangoEliminados();

		//Comprobacion de objetos desde dentro de la camara, saliendo de ella.

		for (ObjetoRenderizable objeto : objetosActivos.values()) {

			if(!(comprobarCirculosColision(rangoActivacion, objeto.getCirculoActivacion()))){

				objetosActivosEliminados.add(objeto.identificador);
				objetosFueraRango.put(objeto.identificador, objeto);
				objeto.desactivar();
			}
		}

		limpiarObjetosActivosEliminados();
	}

	/** Esta funcion comprueba todos los objetos inactivos para ver si
	 * pueden entrar en la pantalla. Ademas comprueba los objetos que salen de
	 * la pantalla para eliminarlos de la lista de objetos fuera de rango
	 * y enviarlos a los inactivos para que sean chequeados mas tarde.
	 */
	private void activarObjetosInactivos(float indiceRango){

		Camara camara = Camara.getInstancia();
		boolean primerChequeo = false;

		// chequeoInactivos holds the camera position of the last scan. It is null until the first
		// call, which always scans.
		if(chequeoInactivos == null){
			
			chequeoInactivos = new Vector2(camara.getPosicion());
			primerChequeo = true;
		}

		float diferencia= chequeoInactivos.dst(camara.getPosicion());

		// Rescans only after the camera has moved at least indiceRango units since the last scan
		// (20 by default).
		if (Math.abs(diferencia) < indiceRango && primerChequeo == false) {
			return;
		}

		chequeoInactivos.set(camara.getPosicion());

		//Primero se cambia la posicion del rectangulo usado para buscar los objetos.

		Vector2 posicionCamara = camara.getPosicion();
		// This radius is fixed rather than taken from the viewport: 2.5 * 20 = 50 units with the
		// default margin.
		rangoChequeoFinal.set(posicionCamara.x, 
				posicionCamara.y,
				2.5f*indiceRango);

		//Luego se chequean todos los objetos inactivos y se cambian a activos.

		for (ObjetoRenderizable objeto : objetosInactivos.values()) {

			//Comprobacion de objetos desde fuera, entrando en la camara (activacion).

			if(comprobarCirculosColision(rangoChequeoFinal, objeto.getCirculoActivacion())){

				objetosInactivosEliminados.add(objeto.identificador);
				// Inactive objects only go to out-of-range here. Becoming active is left to
				// activarObjetos.
				objetosFueraRango.put(objeto.identificador, objeto);
			}
		}

		limpiarObjetosInactivosEliminados();

		//Despues se chequean los objetos fuera de rango para cambiarlos a objetosInactivos.

		for (ObjetoRenderizable objeto : objetosFueraRango.values()) {

			// Only out-of-range objects are sent back to inactive. Active objects must first leave
			// through activarObjetos.
			if(! comprobarCirculosColision(rangoChequeoFinal, objeto.getCirculoActivacion())){

				objetosFueraRangoEliminados.add(objeto.identificador);
				objetosInactivos.put(objeto.identificador, objeto);
			}
		}

		limpiarObjetosFueraRangoEliminados();
	}

	/**
	 * @return the objetosActivos
	 */
	public HashMap<Long, ObjetoRenderizable> getObjetosActivos() {
	
		return objetosActivos;
	}

	/**
	 * @return the objetosInactivos
	 */
	public HashMap<Long, ObjetoRenderizable> getObjetosInactivos() {
	
		return objetosInactivos;
	}

	/**
	 * @return the objetosFueraRango
	 */
	public HashMap<Long, ObjetoRenderizable> getObjetosFueraRango() {
	
		return objetosFueraRango;
	}

	public void addEfecto(Efecto e){
		
		efectosNuevos.add(e);
	}

	public void addObjeto(ObjetoRenderizable objetoRenderizable) {
		
		objetosActivosNuevos.add(objetoRenderizable);
	}

	
	public void crearObjetosActivosNuevos() {
		
		for (int i = 0; i < objetosActivosNuevos.length(); i++) {
			// A duplicate identificador replaces the object already stored.
			objetosActivos.put(objetosActivosNuevos.get(i).identificador, objetosActivosNuevos.get(i));
		}
		objetosActivosNuevos.clear();
	}
	
	public void crearEfectosNuevos() {
		
		for (int i = 0; i < efectosNuevos.length(); i++) {
			efectos.put(efectosNuevos.get(i).identificador, efectosNuevos.get(i));
		}
		
		efectosNuevos.clear();
	}
	
	public void limpiarObjetosActivosEliminados() {
		for (int i = 0; i < objetosActivosEliminados.length(); i++) {
			// Ids that are not present are ignored.
			objetosActivos.remove(objetosActivosEliminados.get(i));
		}
		objetosActivosEliminados.clear();
	}
	
	public void limpiarObjetosFueraRangoEliminados() {
		for (int i = 0; i < objetosFueraRangoEliminados.length(); i++) {
			objetosFueraRango.remove(objetosFueraRangoEliminados.get(i));
		}
		objetosFueraRangoEliminados.clear();
	}
	
	public void limpiarObjetosInactivosEliminados() {
		for (int i = 0; i < objetosInactivosEliminados.length(); i++) {
			objetosInactivos.remove(objetosInactivosEliminados.get(i));
		}
		objetosInactivosEliminados.clear();
	}
	
	public void limpiarEfectosEliminados() {
		for (int i = 0; i < efectosEliminados.length(); i++) {
			efectos.remove(efectosEliminados.get(i));
		}
		efectosEliminados.clear();
	}
	
	public void reiniciarTodosLosObjetos() {
		
		// Iterates a shallow clone so that entries can be removed from the live map. Spawns are
		// kept with creacionesMaximas reset to 1, spawned objects are dropped, all other objects
		// are kept, and every effect is cleared.
		HashMap<Long, ObjetoRenderizable> copiaObjetosActivos = (HashMap<Long, ObjetoRenderizable>) objetosActivos.clone();
		for (ObjetoRenderizable objeto : copiaObjetosActivos.values()) {
			
			if(objeto instanceof Spawn) {
				((Spawn) objeto).creacionesMaximas = 1;
			}
			else if(objeto.spawneado) {
				
				objetosActivos.remove(objeto.identificador);
			}
			
		}
		
		HashMap<Long, ObjetoRenderizable> copiaObjetosFueraRango = (HashMap<Long, ObjetoRenderizable>) objetosFueraRango.clone();
		for (ObjetoRenderizable objeto : copiaObjetosFueraRango.values()) {
			
			if(objeto instanceof Spawn) {
				((Spawn) objeto).creacionesMaximas = 1;
			}
			else if(objeto.spawneado) {
				
				objetosFueraRango.remove(objeto.identificador);
			}
			
		}
		
		HashMap<Long, ObjetoRenderizable> copiaObjetosInactivos = (HashMap<Long, ObjetoRenderizable>) objetosInactivos.clone();
		for (ObjetoRenderizable objeto : copiaObjetosInactivos.values()) {
			
			if(objeto instanceof Spawn) {
				((Spawn) objeto).creacionesMaximas = 1;
			}
			else if(objeto.spawneado) {
				
				objetosInactivos.remove(objeto.identificador);
			}
			
		}
		
		efectos.clear();
	}

	public static boolean comprobarRectanguloColision(Rectangle a,Rectangle b){	
		
		// Strict comparisons: rectangles that only share an edge do not collide, and one with zero
		// width or height never does.
		return a.x < b.x + b.width
				&& a.x + a.width > b.x
				&& a.y < b.y + b.height
				&& a.y + a.height > b.y;			
	}
	
	public static boolean comprobarCirculosColision(Circle c1,Circle c2){
		
		// Tangent circles do not count. Centres 3 and 4 apart have a distance of 5, so radii
		// adding up to exactly 5 give false.
		return Math.hypot(c1.x-c2.x, c1.y-c2.y) < c1.radius + c2.radius;			
	}

	/** Comprueba si algun rectangulo de la primera lista esta colisionando con
	 * alguno de la segunda lista. */
	public static boolean comprobacionListaRectangulosColision(ArrayList<Rectangle> listaCompruebaColision,ArrayList<Rectangle> listaCompruebanColision){
		
		// Returns on the first overlap; if either list is empty, the result is false.
		for(Rectangle compruebaColision : listaCompruebaColision){

			for(Rectangle compruebanColision : listaCompruebanColision){

				if( comprobarRectanguloColision(compruebaColision, compruebanColision) ){

					return true; 
				}
			}
		}

		return false; 
	}
	
	public static boolean comprobarPuntoColision(Rectangle rectangulo, Vector2 punto) {
		
		// Unlike the overlap tests, a point lying on the border counts as inside.
		return rectangulo.x <= punto.x
				&& rectangulo.x + rectangulo.width >= punto.x
				&& rectangulo.y <= punto.y
				&& rectangulo.y + rectangulo.height >= punto.y;
	}
	
	public static boolean comprobarPuntoColision(Rectangle rectangulo, float x, float y) {
		
		return rectangulo.x <= x
				&& rectangulo.x + rectangulo.width >= x
				&& rectangulo.y <= y
				&& rectangulo.y + rectangulo.height >= y;
	}
	
	public static boolean comprobarPuntoColision(Circle circulo, Vector2 punto) {
		
		// Strict: a point exactly on the circumference is outside.
		return Math.hypot(circulo.x-punto.x, circulo.y-punto.y) < circulo.radius;
	}
	
	/**
	 * @return the efectos
	 */
	public HashMap<Long, Efecto> getEfectos() {
	
		return efectos;
	}
	
	/** Guarda la informacion relevante de un objeto fisica mediante
	 * escritura binaria para su correspondiente almacenaje o consumo
	 * de memoria. */
	public byte[] guardar() throws IOException {
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ObjectOutputStream output = new ObjectOutputStream(out);
		
		// Each section's count must equal the number of objects written after it, so spawned ones
		// are left out of both. cargar reads the four sections in this same order.
		int numeroActivos = objetosActivos.size();
		
		for(ObjetoRenderizable objeto: objetosActivos.values()){

			if(objeto.spawneado)
				numeroActivos--;
		}
		
		output.writeInt(numeroActivos);
		
		for(ObjetoRenderizable objeto: objetosActivos.values()){

			if(!(objeto.spawneado)){
				
				// ObjectOutputStream throws NotSerializableException if the object graph is not
				// Serializable.
				output.writeObject(objeto);

			}
		}
		
		int numeroFueraRango = objetosFueraRango.size();
		
		for(ObjetoRenderizable objeto: objetosFueraRango.values()){

			if(objeto.spawneado)
				numeroFueraRango--;
		}
		
		output.writeInt(numeroFueraRango);
		
		for(ObjetoRenderizable objeto: objetosFueraRango.values()){

			if(!(objeto.spawneado)){
				
				output.writeObject(objeto);

			}
		}
		
		int numeroInactivos = objetosInactivos.size();
		
		for(ObjetoRenderizable objeto: objetosInactivos.values()){

			if(objeto.spawneado)
				numeroInactivos--;
		}
		
		output.writeInt(numeroInactivos);
		
		for(ObjetoRenderizable objeto: objetosInactivos.values()){
			
			if(!(objeto.spawneado)){

				output.writeObject(objeto);

			}
		}
		
		//efecto de objetos ultimo a guardar.
		
		int numeroEfectos = efectos.size();
		
		for(Efecto efecto: efectos.values()) {
			if(efecto.spawneado)
				numeroEfectos--;
		}
		output.writeInt(numeroEfectos);
		
		for(Efecto efecto: efectos.values()) {
			if(!(efecto.spawneado)){
				

				output.writeObject(efecto);
			}
		}
		
		output.flush();
		output.close();
		
		return out.toByteArray();
	}
	
	/** Carga la informacion relevante de un objeto fisica mediante
	 * lectura binaria para su correspondiente almacenaje o consumo
	 * de memoria.
	 * @throws IOException 
	 * @throws ClassNotFoundException */
	public void cargar(byte [] buffer) throws ClassNotFoundException, IOException {
		
		// The buffer must follow guardar's layout: an int count followed by that many objects,
		// four times.
		ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(buffer));
		
		int i;
		
		int numeroActivos = input.readInt();
		
		for(i = 0; i < numeroActivos; i++){
			
			ObjetoRenderizable objetoRenderizable = (ObjetoRenderizable)input.readObject();

			// Every loaded object goes to objetosInactivos, whatever section it came from. The
			// range checks in actualizar then promote it.
			objetosInactivos.put(objetoRenderizable.identificador, objetoRenderizable);
		}
		
		int numeroFueraRango = input.readInt();
		
		for(i = 0; i < numeroFueraRango; i++){
			
			ObjetoRenderizable objetoRenderizable =(ObjetoRenderizable)input.readObject();

			objetosInactivos.put(objetoRenderizable.identificador, objetoRenderizable);
		}
		
		int numeroInactivos  = input.readInt();
		
		for(i = 0; i < numeroInactivos ; i++){
			
			ObjetoRenderizable objetoRenderizable = (ObjetoRenderizable)input.readObject();

			objetosInactivos.put(objetoRenderizable.identificador, objetoRenderizable);
		}
		
		int numeroEfectos = input.readInt();
		
		for(i = 0; i < numeroEfectos; i++){
			
			Efecto efecto = (Efecto)input.readObject();

			efectos.put(efecto.identificador, efecto);
		}

		input.close();
	}
}
