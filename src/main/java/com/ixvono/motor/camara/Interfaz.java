package com.ixvono.motor.camara;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.camara.marcos.Marco;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**Clase encargada de gestionar toda la GUI del juego haciendo uso de marcos.*/
public class Interfaz {
	
	/**Lista que contiene todos los marcos de la interfaz. Se encarga de estar ordenada de la mas prioritaria a la menos prioritaria*/
	private ArrayList<HashMap<String,Marco>> marcosPriorizados = new ArrayList<HashMap<String,Marco>>(Ajustes.ajustesEspecificos.NIVELES_PRIORIDAD_MARCOS);
	
	/**HashMap de marcos a actualizar*/
	private HashMap<String,Marco> marcos = new HashMap<String,Marco>();
	
	/**Crea un HashMap de marcos por cada nivel de prioridad*/
	public Interfaz(){
		// There is one map per priority level, and index 0 is the highest priority.
		for(int i=0;i<Ajustes.ajustesEspecificos.NIVELES_PRIORIDAD_MARCOS;i++){
			marcosPriorizados.add(new HashMap<String,Marco>());
		}
	}

	/**Este metodo se encargara de llamar al actualizar de los marcos.*/
	public void actualizar(float delta){
		actualizarMarcos(delta);
	}
	/**Este metodo se encargara de llamar al dibujar de los marcos en caso de que se tengan que dibujar*/
	public void dibujar(SpriteBatch spriteBatch){
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		spriteBatch.begin();
		dibujarMarcos(spriteBatch);
		spriteBatch.end();
	}
	
	/**Añade un marco a la interfaz graficada junto con una prioridad para el dibujado
	 * @param prioridad numero de la lista que determinara en que plano se pintan los marcos.
	 * 	Cuanto mayor sea el numero, menos prioridad tendra pintandose.
	 * 	Si se pretende que sea la prioridad mas alta a pintar, se asignara 0
	 * 	Si se usa una prioridad fuera de las determinadas por "NIVELES_PRIORIDAD_MARCOS" en el config
	 * 	el sistema lo marcara como error y no lo pondra.
	 * @param key string con el nombre del marco.
	 * 	Si se repite una key, el nuevo marco con dicha key substituira al anterior*/
	public void addMarco(int prioridad,String key,Marco marco){
		if(prioridad<Ajustes.ajustesEspecificos.NIVELES_PRIORIDAD_MARCOS){
			// The marco is scaled to the current screen size on insertion, so marcos added after a
			// resize still match it.
			marco.cambiarEscala(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			marcos.put(key, marco);
			//Eliminamos el marco antiguo de las prioridades
			for(HashMap<String,Marco> marcosPrioridad: marcosPriorizados)
				marcosPrioridad.remove(key);
			//Colocamos el marco en su prioridad correspondiente
			marcosPriorizados.get(prioridad).put(key, marco);
		}else{
			System.out.println("Interfaz.class: Se añade un marco con prioridad inexistente: "+prioridad);
		}
	}
	
	/**Añade un marco con la prioridad por defecto, que es la mas baja
	 * @param key string con el nombre del marco.
	 * 	Si se repite una key, el nuevo marco con dicha key substituira al anterior
	 * @param marco instancia del objeto marco que sera añadido a la interfaz grafica*/
	public void addMarco(String key,Marco marco){
		// The lowest priority is the last index. For example, with 3 levels the marco goes to
		// priority 2.
		addMarco(Ajustes.ajustesEspecificos.NIVELES_PRIORIDAD_MARCOS-1,key,marco);
	}
	
	/**Elimina un marco de la interfaz del juego*/
	public void removeMarco(String key){
		marcos.remove(key);
		for(HashMap<String,Marco> marcosPrioridad : marcosPriorizados)
			marcosPrioridad.remove(key);
	}
	
	/**Elimina un marco de la interfaz del juego*/
	public void removeMarco(Marco marco){
		// values().remove drops only one entry per map holding this marco. If the same marco is
		// stored under two keys, one entry remains.
		marcos.values().remove(marco);
		for(HashMap<String,Marco> marcosPrioridad : marcosPriorizados)
			marcosPrioridad.values().remove(marco);
	}
	
	public Marco getMarco(String key){
		return marcos.get(key);
	}
	
	/**Devuelve un listado de todos los marcos existentes*/
	public Collection<Marco> getMarcos(){
		// This is a live view backed by the map, not a copy.
		return marcos.values();
	}
	
	/**Devuelve un listado de los marcos existentes por prioridad en la lista
	 * @param prioridad recibe la prioridad de la que saldran todos los marcos devueltos*/
	public Collection<Marco> getMarcos(int prioridad){
		Collection<Marco> collection;
		// Out-of-range priorities return null, so callers must check the result.
		if(prioridad>=Ajustes.ajustesEspecificos.NIVELES_PRIORIDAD_MARCOS){
			System.out.println("Interfaz.class: Se busca una prioridad inexistente: "+prioridad);
			collection = null;
		}else{
			collection = marcosPriorizados.get(prioridad).values();
		}
		return collection;
	}
	
	/**Actualiza todos los marcos que se encuentren en la lista
	 * @param delta tiempo de actualizacion*/
	private void actualizarMarcos(float delta){
		// The shallow copy lets a marco add or remove marcos during its update.
		HashMap<String,Marco> copiaMarcos = (HashMap<String,Marco>)marcos.clone();
		for(Marco marco : copiaMarcos.values())
			marco.actualizar(delta);
	}
	
	/**Dibuja todos los marcos que se encuentren en la lista de prioridades*/
	private void dibujarMarcos(SpriteBatch spriteBatch){
		// Levels are drawn from last to first, so priority 0 is painted last and ends up on top.
		for(int i=marcosPriorizados.size()-1;i>=0;i--)
			for(Marco marco : marcosPriorizados.get(i).values())
				marco.dibujar(spriteBatch);
	}
	
	/**Cambia la escala de todo los marcos existentes de la interfaz
	 * @param width anchura de la nueva resolucion
	 * @param height altura de la nueva resolucion*/
	public void cambiarEscala(float width,float height){
		// Only marcos present now are rescaled. Marcos added later are scaled by addMarco.
		for(Marco marco : marcos.values())
			marco.cambiarEscala(width,height);
	}
	
}
