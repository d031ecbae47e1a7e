package com.ixvono.motor;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.math.Vector2;

public abstract class AjustesEspecificos {
  
    public String NOMBRE_JUEGO = "WonderDragon";
    
    public String NOMBRE_JUGADOR_ESPECIFICO = "Dragon";
    
    public String NOMBRE_PANTALLA_INICIO = "mapa0_03.tmx";
    
    public Ajustes.TipoJuego TIPO_JUEGO = Ajustes.TipoJuego.Plataformas;
    
    /**
     * Field initializers run in declaration order, so every derived path below uses the
     * NOMBRE_JUEGO value seen at construction. Reassigning NOMBRE_JUEGO later, even in a subclass
     * constructor, does not update ASSETS, MAPAS, CONFIGURADOR_INTERFAZ or RENDERIZABLES.
     */
    public String ASSETS = NOMBRE_JUEGO+"/";

    public String MAPAS = ASSETS + "mapas/";

    public String IMAGENES = ASSETS + "imagenes/";

    public String SONIDOS = ASSETS + "sonidos/";

    public String MUSICA = ASSETS + "musica/";

    public String FONTS = ASSETS + "fonts/";
    
    public String FONT = "font.fnt";

    public String SQL = null;
    
    /**
     * For "WonderDragon" this gives
     * com.ixvono.motor.juegos.wonderdragon.configuraciones.ConfiguradorInterfazWonderDragon.
     */
    public String CONFIGURADOR_INTERFAZ = "com.ixvono.motor.juegos."+ NOMBRE_JUEGO.toLowerCase() +".configuraciones.ConfiguradorInterfaz"+NOMBRE_JUEGO;
    
    /**
     * The trailing dot lets Fisica append a bare class name from the map.
     */
    public String RENDERIZABLES = "com.ixvono.motor.juegos."+ NOMBRE_JUEGO.toLowerCase() +".renderizables.";
    
    public float TIEMPO_ANIMACION_TILES_ANIMADOS = 0.5f;
    
    public float VOLUMEN_MUSICA = 0.6f;
    public float VOLUMEN_EFECTOS = 0.6f;
    public float VOLUMEN_GENERAL = 1f;
    
    public float ANCHO_JUGADOR = 2f;
    public float ALTO_JUGADOR = 2f;
    
    /** Si el juego esta parado. */
    public boolean CONGELAR_FISICA = false;
    public boolean CAMARA_MODO_DIOS = false;
    
    //#####################################
    // AJUSTES DE DEBUG

    /** Esto pinta el borde de las figuras y un punto en su origen en los objetos activos. */
    public boolean MODO_DEBUG = true;

    /** Esto pinta las capas de colision y los cuadros blancos. */
    public boolean COLISION_DEBUG = true;

    /** Esto pinta la interfaz en modo debug. */
    public boolean COMPLEMENTOS_DEBUG = false;

    public boolean CONSOLA_DEBUG = true;

    /** Pone en pantalla los fps, la posicion del jugador y su velocidad y el numero de objetos activos. */
    public boolean FPS_DEBUG = false;
    
    // #####################################
    // AJUSTES  
    
    public float GRAVEDAD = -5;
    
    public float VELOCIDAD_MINIMA = 0.0001f;
    public float VELOCIDAD_MAXIMA = 40f;
    
    public float COMPROBACION_MINIMA_COLISION = 0.05f;
    
    /** Numero de unidades que se le adicionan al rango de vision
     * de la camara para activar especificamente los objetosInactivos del mapa. */
    public int MARGEN_ACTIVAR_OBJETOS_INACTIVOS = 20;
    /** Numero de unidades que se le adicionan al rango de vision
     * de la camara para activar especificamente los objetos fuera de rango. */
    public int MARGEN_ACTIVAR_OBJETOS_FUERA_DE_RANGO = 2;
    
    /** Margen extra del rango de vision que utilizaran las animaciones para ser
     * activadas. */
    public float MARGEN_ACTIVAR_ANIMACIONES = 1.3f;

    /** Vector por defecto de la posicion de inicio en el mapa, la posicion (0,0) sera la esquina
     * inferior izquierda. */
    public Vector2 POSICION_INICIO = new Vector2(3, 7);

    public int NIVELES_PRIORIDAD_MARCOS = 10;

    public int POINTERS_MAXIMOS_ENTRADA = 2;
    public int TECLAS_MAXIMAS_ENTRADA = 6;


    /** Esto limita los fps que se calculan que es el valor del metodo render y el tiempo conseguido con el timer
     * Corresponde a 30 fps.
     */
    public float FPS_MAXIMOS = (1 / 30.0f);

    public float ROZAMIENTO = 0.8f;
    public float ROZAMIENTO_AIRE = 0.9f;
    public float ROZAMIENTO_ESCALERA = 0.5f;
    
    
    /** Devuelve la instancia del juego especifico que se esta ejecutando. */
    public Game GAME() {
    	Game game =  null;
    	try {
			// Loads juegos.<lowercase name>.<name> and calls its static no-argument get<name>();
			// invoke(null) only works for a static method.
			game = (Game) Class.forName("com.ixvono.motor.juegos."+ NOMBRE_JUEGO.toLowerCase() +"."+ NOMBRE_JUEGO).getMethod("get"+NOMBRE_JUEGO).invoke(null);
		} catch (Exception e) {
			// Any reflection failure is only printed, so GAME() returns null and callers must
			// allow for it.
			e.printStackTrace();
		} 
		return game;
    }
    

}
