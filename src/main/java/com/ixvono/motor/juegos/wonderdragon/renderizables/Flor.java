/*
 * Stationary flower enemy that queues its sprite sheet and seed-launch sound on the main asset
 * manager, waits for them to load, and builds a three-frame idle animation. The map constructor
 * makes it collide only with the world, sets its movement attributes, attaches EstrategiaFlor and
 * learns Lanzar. Assets live in static maps shared by all flowers.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.MapObject;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Lanzar;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.estrategias.EstrategiaFlor;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.ObjetoSuperior;

import java.util.HashMap;

public class Flor extends ObjetoSuperior {

    private static HashMap<ObjetoRenderizable.TipoAsset, Object> assetsFlor = new HashMap<>();
    private static HashMap<Estado.Animacion, Animation> animacionesFlor = new HashMap<>();
    private static HashMap<Estado.Sonido, Sound> sonidosFlor = new HashMap<>();

    public static void cargarAssets(){
        // These use assetManager, not assetManagerSingletons, so they go through the other asset
        // manager.
        MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES + "flor.png", Texture.class);
        MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS + "lanzarSemilla.mp3", Sound.class);
    }

    @Override
    public void inicializarAssets() {
        //Animaciones
        cargarAssets();
        // finishLoading blocks until every queued asset is loaded, so the get calls below find
        // them.
        MemoryManager.getInstancia().assetManager.finishLoading();
        // The sheet is cut into 40×40 frames.
        Sprite[] spritesCargados = Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES + "flor.png", Texture.class), 40, 40, 2);
        // The idle cycle plays frames 2, 0, 1 at 0.6 seconds each.
        Animation animacionParado = Graficos.cargarAnimacion(0.6f, spritesCargados[2], spritesCargados[0], spritesCargados[1]);
        animacionesFlor.put(Estado.Animacion.parado, animacionParado);
        assetsFlor.put(ObjetoRenderizable.TipoAsset.animaciones, animacionesFlor);
        Sound sonidoActivado = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS + "lanzarSemilla.mp3", Sound.class);
        sonidosFlor.put(Estado.Sonido.activado, sonidoActivado);
        assetsFlor.put(ObjetoRenderizable.TipoAsset.sonidos, sonidosFlor);
        // assets points at the shared static map, not at a per-instance copy.
        assets = assetsFlor;
    }

    /**
     * Builds an instance with none of the attributes the map constructor sets.
     */
    public Flor() {

    }

    public Flor(MapObject mapObject, Mundo mundo){
        super(mapObject, mundo);
        mirando = Estado.Mirando.izquierda;
        colisionableOtros = false;
        colisionableJugador = false;
        // Only world collision is enabled; other objects and the player pass through it.
        colisionableMundo = true;
        // cambiarSizeSuelo is applied before the animation state and physics attributes are set.
        cambiarSizeSuelo(1.2f);
        estadoAnimacion = Estado.Animacion.parado;
        atributosSuperior.velocidadMaximaAire = 5;
        atributosSuperior.velocidadMaxima = 1;
        atributosFisico.rozamientoAire = 0.99f;
        atributosSuperior.aceleracionAire = 130;
        atributosSuperior.aceleracion = -200;


        // The behaviour comes from EstrategiaFlor, and the flower can launch because it learns
        // Lanzar.
        addEstrategia(new EstrategiaFlor());

        aprenderHabilidad(new Lanzar());
    }
}
