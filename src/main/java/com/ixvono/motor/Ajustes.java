package com.ixvono.motor;

import com.ixvono.motor.juegos.wonderdragon.AjustesWonderDragon;

import java.util.HashMap;

/**
 * Ajustes comunes necesarios y personalizables para el funcionamiento del motor.
 */
public class Ajustes {
	

	public static final float MULTIPLICADOR_PIXEL = 30f;
	
	/**
	 * Largest finite float. Multiplying it by anything above 1 gives Infinity.
	 */
	public static final float INFINITO = Float.MAX_VALUE;
	
	public static final float PIXEL = 0.0001f;
	
	public static final float ANIMACION_PAUSADA = 500;
	
	/**
	 * Layer names are compared as exact strings, so case and spaces must match the map's layer
	 * names.
	 */
	public static final String NOMBRE_CAPA_SUELO = "Suelo";
	public static final String NOMBRE_CAPA_COLISION = "Colision";
	
	/** Capa donde se guardan los borders. */
	public static final String NOMBRE_CAPA_COLISION_CUADROS = "Colision Cuadros";
	
	public static final String NOMBRE_CAPA_PLATAFORMA = "Plataforma";
	public static final String NOMBRE_CAPA_ESCALERA = "Escalera";
	public static final String NOMBRE_CAPA_DETALLES = "Detalles";
	public static final String NOMBRE_CAPA_OBJETOS = "Objetos";
	public static final String NOMBRE_CAPA_BACKGROUND = "Background";
	public static final String NOMBRE_CAPA_FOREGROUND = "Foreground";
	public static final String NOMBRE_CAPA_ALTURA = "Altura";
	public static final String NOMBRE_CAPA_SOMBRAS = "Sombras";
	public static final String NOMBRE_CAPA_FOREGROUND_DETALLES = "Foreground Detalles";
	public static final String NOMBRE_CAPA_BACKGROUND_DETALLES = "Background Detalles";
	
	/** Capa donde se guardan todos los tiles de los patrones de animacion. */
	public static final String NOMBRE_CAPA_BACKGROUND_ANIMADO = "Background Animado";
	
	/** Capa donde se guardan algunos tiles del forefround que tendran una animacion propia. */
	public static final String NOMBRE_CAPA_FOREGROUND_ANIMADO = "Foreground Animado";
	
	/**
	 * Kind of game; AjustesEspecificos.TIPO_JUEGO picks one of these values.
	 */
	public enum TipoJuego{
	
		Plataformas, RPG;
	}	
	
	// ####################################
	// ATRIBUTOS CONTENIDOS NO TOCAR SALVO PRECAUCION:
	
	
	/** HashMap que contiene el nombre de las capas del mapa
	 * y la mascara que les corresponde. */
	public static HashMap<String, Integer>capasMapa = new HashMap<String, Integer>();
	
	/** Cadena de los spawn tiene que empezar por "Spawn_". ¡OJO esto no se puede ajustar!. */
	public static String NOMBRE_SPAWN = "Spawn_"; 
	 
	/** Velocidad X del objetosActivos, esta propiedad es la que se usa para sumar la velocidad. Variable editable por precaucion!!*/
	public static String NOMBRE_ATRIBUTO_VELOCIDADX = "velocidadx";
	

	/** Velocidad Y del objetosActivos, esta propiedad es la que se usa para sumar la velocidad. Variable editable por precaucion!!*/
	public static String NOMBRE_ATRIBUTO_VELOCIDADY = "velocidady";
	
	/** Atributo de un tile de un tileset que indica el intervalo
	 * del patron y la duracion en la ultima ventana */
	public static final String NOMBRE_ATRIBUTO_TILE_ANIMADO = "tileanimado";
	
	/** Atributo para la capa de tilemaps animados que indica el intervalo ( inicio y fin )
	 * del patron y la duracion en la ultima ventana */
	public static final String NOMBRE_ATRIBUTO_INTERVALO = "intervalo";
	
	public static final String NOMBRE_ATRIBUTO_CUESTA = "pendiente";
	
	public static final String NOMBRE_ATRIBUTO_FRAME = "frame";
	
	public static final String NOMBRE_ATRIBUTO_DESPLAZAMIENTO = "desplazamiento";
	
	public static final String NOMBRE_ATRIBUTO_ANIMACION = "d";
	
	public static final String NOMBRE_ATRIBUTO_SEMILLA = "semilla";
	
	
	/** Nombre de las capas que contienen las animaciones, estas capas tendran como mascara
	 * la mascara que se aplicara a las animaciones que hay guardadas en sus imagenes de capa. */ 
	public static final String NOMBRE_PATRONES_ANIMADOS = "animaciones";
	
	// ####################################
	// INICIO DE AJUSTES PUROS EDITABLES:
	
	
	
	// 		DATOS REFERIDOS AL JUGADOR	Y AL INICIO DEL JUEGO 
	public static AjustesWonderDragon ajustesEspecificos = new AjustesWonderDragon();
	
	/**
	 * Fills the static capasMapa on every construction, so it stays empty until an Ajustes is
	 * created. Repeated construction re-puts the same keys and leaves the map unchanged. The masks
	 * 1, 2 and 4 are distinct bits, so they can be OR-ed into one value.
	 */
	public Ajustes() {
		capasMapa.put(NOMBRE_CAPA_COLISION, 1);
		capasMapa.put(NOMBRE_CAPA_PLATAFORMA, 2);
		capasMapa.put(NOMBRE_CAPA_ESCALERA, 4);
	}
	
}
