/*
 * Settings for the WonderDragon game, set as public fields by the constructor. Every asset path,
 * the interface configurator class name, the renderizables package and the Game class are built
 * from NOMBRE_JUEGO. So the lowercase name must match the package, and the name itself must match
 * the class. GAME() finds the game by reflection through a static getter named "get" plus the game
 * name; any exception is printed and null is returned.
 */
package com.ixvono.motor.juegos.wonderdragon;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.AjustesEspecificos;

public class AjustesWonderDragon extends AjustesEspecificos {

    public String NOMBRE_JUEGO;
    public String NOMBRE_JUGADOR_ESPECIFICO;
    public String NOMBRE_PANTALLA_INICIO;

    public Ajustes.TipoJuego TIPO_JUEGO;

    public String ASSETS;
    public String MAPAS;
    public String IMAGENES;
    public String SONIDOS;
    public String MUSICA;
    public String FONTS;
    public String FONT;
    public String SQL;

    public String CONFIGURADOR_INTERFAZ;

    public String RENDERIZABLES;

    public float TIEMPO_ANIMACION_TILES_ANIMADOS;
    public float VOLUMEN_MUSICA;
    public float VOLUMEN_EFECTOS;
    public float VOLUMEN_GENERAL;

    public float ANCHO_JUGADOR;
    public float ALTO_JUGADOR;

    public boolean MODO_DEBUG;
    public boolean COLISION_DEBUG;
    public boolean COMPLEMENTOS_DEBUG;
    public boolean CONSOLA_DEBUG;
    public boolean FPS_DEBUG;

    public float GRAVEDAD;
    public float VELOCIDAD_MINIMA;
    public float VELOCIDAD_MAXIMA;
    public float COMPROBACION_MINIMA_COLISION;

    public int MARGEN_ACTIVAR_OBJETOS_INACTIVOS;
    public int MARGEN_ACTIVAR_OBJETOS_FUERA_DE_RANGO;
    public float MARGEN_ACTIVAR_ANIMACIONES;

    public Vector2 POSICION_INICIO;

    public int NIVELES_PRIORIDAD_MARCOS;
    public int POINTERS_MAXIMOS_ENTRADA;
    public int TECLAS_MAXIMAS_ENTRADA;

    public float FPS_MAXIMOS;

    public float ROZAMIENTO;
    public float ROZAMIENTO_AIRE;

    public AjustesWonderDragon() {
        NOMBRE_JUEGO = "WonderDragon";
        NOMBRE_JUGADOR_ESPECIFICO = "Dragon";
        NOMBRE_PANTALLA_INICIO = "mapa0_00.tmx";
        TIPO_JUEGO = Ajustes.TipoJuego.Plataformas;

        // With NOMBRE_JUEGO "WonderDragon" these give "WonderDragon/", "WonderDragon/mapas/" and
        // so on, and FONT becomes "WonderDragon/fonts/inicioMarron.fnt".
        ASSETS = NOMBRE_JUEGO + "/";
        MAPAS = ASSETS + "mapas/";
        IMAGENES = ASSETS + "imagenes/";
        SONIDOS = ASSETS + "sonidos/";
        MUSICA = ASSETS + "musica/";
        FONTS = ASSETS + "fonts/";
        FONT = FONTS + "inicioMarron.fnt";
        SQL = ASSETS + "database/wonderDragon.sql";

        // Gives
        // "com.ixvono.motor.juegos.wonderdragon.configuraciones.ConfiguradorInterfazWonderDragon".
        // Renaming the game or the package breaks this lookup.
        CONFIGURADOR_INTERFAZ = "com.ixvono.motor.juegos." + NOMBRE_JUEGO.toLowerCase()
                + ".configuraciones.ConfiguradorInterfaz" + NOMBRE_JUEGO;

        // Ends in a dot because it is a package prefix,
        // "com.ixvono.motor.juegos.wonderdragon.renderizables.", to which a class name is
        // appended.
        RENDERIZABLES = "com.ixvono.motor.juegos." + NOMBRE_JUEGO.toLowerCase() + ".renderizables.";

        TIEMPO_ANIMACION_TILES_ANIMADOS = 0.5f;
        VOLUMEN_MUSICA = 0.6f;
        VOLUMEN_EFECTOS = 0.7f;
        VOLUMEN_GENERAL = 1.0f;

        ANCHO_JUGADOR = 6;
        ALTO_JUGADOR = 6;

        MODO_DEBUG = true;
        COLISION_DEBUG = false;
        COMPLEMENTOS_DEBUG = true;
        CONSOLA_DEBUG = false;
        FPS_DEBUG = false;

        GRAVEDAD = 35.0f;
        VELOCIDAD_MINIMA = 0.0001f;
        VELOCIDAD_MAXIMA = 100.0f;
        COMPROBACION_MINIMA_COLISION = 0.05f;

        MARGEN_ACTIVAR_OBJETOS_INACTIVOS = 20;
        MARGEN_ACTIVAR_OBJETOS_FUERA_DE_RANGO = 2;
        MARGEN_ACTIVAR_ANIMACIONES = 1.3f;

        POSICION_INICIO = new Vector2(3, 15);

        NIVELES_PRIORIDAD_MARCOS = 10;
        POINTERS_MAXIMOS_ENTRADA = 2;
        TECLAS_MAXIMAS_ENTRADA = 16;

        // Stored as a frame time in seconds, not a count: 1/30 is about 0.0333 s per frame.
        FPS_MAXIMOS = 1.0f / 30.0f;

        ROZAMIENTO = 0.9f;
        ROZAMIENTO_AIRE = 0.999f;
    }

    @Override
    public Game GAME() {
        Game game = null;
        try {
            // Resolves "com.ixvono.motor.juegos.wonderdragon.WonderDragon" and invokes
            // getWonderDragon with a null receiver, which works only because that method is
            // static; it yields null until WonderDragon.create has run.
            game = (Game) Class.forName("com.ixvono.motor.juegos." + NOMBRE_JUEGO.toLowerCase() + "." + NOMBRE_JUEGO)
                    .getMethod("get" + NOMBRE_JUEGO).invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return game;
    }

}
