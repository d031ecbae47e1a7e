/*
 * Builds a ground creature from a 32-pixel spritesheet and a sound, keeping them in static maps
 * shared by all instances. It learns jumping and trembling abilities and is steered by its
 * strategy. While airborne it applies lift with strength 11 and picks a rising or falling frame
 * from its vertical speed. On the ground it returns to the idle frame once no ability is running.
 * Like the other hostile objects, overlapping the player calls the player's colision, adds smoke
 * and destroys it.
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
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.efectos.Humo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Saltar;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.estrategias.EstrategiaRana;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Sustentacion;
import com.ixvono.motor.renderizables.habilidades.Temblequeo;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

public class Rana extends ObjetoSuperior {

    /**
     * Static maps shared by every instance, so inicializarAssets on any instance rewrites the
     * assets that all of them read.
     */
    private static HashMap<ObjetoRenderizable.TipoAsset, Object> assetsRana= new HashMap<>();
    private static HashMap<Estado.Animacion, Animation> animacionesRana= new HashMap<>();
    private static HashMap<Estado.Sonido, Sound> sonidosRana= new HashMap<>();

    public static void cargarAssets() {
        MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"rana.png", Texture.class);
        MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS+"rana.ogg", Sound.class);
    }

    @Override
    public void inicializarAssets() {
        cargarAssets();
        // cargarAssets only queues the files; this call blocks until they are loaded so the get
        // calls below can find them.
        MemoryManager.getInstancia().assetManager.finishLoading();

        // Indices 0 to 2 are read below, so the split must produce at least three sprites.
        Sprite[] sprites= Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES+"rana.png", Texture.class), 32, 32, 2);

        // Frame 0 is reused as the idle frame, and frames 1 and 2 also serve as the single-frame
        // rising and falling animations.
        Animation saltando= Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, sprites[0], sprites[1], sprites[2]);
        Animation parado= Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, sprites[0]);
        Animation subiendo= Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, sprites[1]);
        Animation bajando= Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, sprites[2]);
        animacionesRana.put(Estado.Animacion.saltando, saltando);
        animacionesRana.put(Estado.Animacion.parado, parado);
        animacionesRana.put(Estado.Animacion.subiendo, subiendo);
        animacionesRana.put(Estado.Animacion.bajando, bajando);
        assetsRana.put(ObjetoRenderizable.TipoAsset.animaciones, animacionesRana);

        // The only sound is stored under the relax key.
        Sound relax= MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"rana.ogg", Sound.class);
        sonidosRana.put(Estado.Sonido.relax, relax);
        assetsRana.put(ObjetoRenderizable.TipoAsset.sonidos, sonidosRana);
        assets= assetsRana;
    }

    /**
     * Public no-argument constructor needed to create the instance before readExternal restores
     * its state.
     */
    public Rana(){}

    public Rana(MapObject objetoTiled, Mundo mundo){
        super(objetoTiled, mundo);
        mirando= Estado.Mirando.izquierda;
        estadoAnimacion= Estado.Animacion.moviendo;
        desplazamientoFrame.set(0, 0);
        // The hitbox is 0.9 by 0.7; colisionableOtros is not set here and keeps its inherited
        // value.
        setRectanguloColision(1 * 0.9f, 1 * 0.7f);
        cambiarSizeSuelo(1.625f);
        colisionableMundo= true;
        colisionableJugador= false;

        // Ground friction of 20 against air friction of 3 makes it stop quickly after landing
        // while keeping most of its speed mid-jump.
        atributosFisico.rozamiento= 20;

        atributosFisico.rozamientoAire= 3;
        addEstrategia(new EstrategiaRana());
        aprenderHabilidad(new Saltar());
        aprenderHabilidad(new Temblequeo());
    }

    @Override
    public void actualizarEntrada(float delta){
        super.actualizarEntrada(delta);

        // The sustentacion lookup must return a Sustentacion, otherwise the cast or the call
        // fails.
        if(estadoFisica== Estado.Fisica.aire){
            ((Sustentacion)getHabilidadesAprendidas().get(Estado.Habilidad.sustentacion)).ejecutar(11f, this);
            // The -5 threshold keeps the rising frame through the slow part of the arc:
            // velocidad.y of -3 still shows subiendo, and -6 shows bajando.
            if(velocidad.y < -5){
                estadoAnimacion = Estado.Animacion.bajando;
            } else{
                estadoAnimacion= Estado.Animacion.subiendo;
            }
        } else if(getHabilidadesEjecucion().isEmpty() && estadoFisica== Estado.Fisica.suelo){
            estadoAnimacion= Estado.Animacion.parado;
        }
    }

    @Override
    public void actualizarSalida(float delta) {
        // Casts the player's specific object to Dragon, so this works only while the player is a
        // Dragon.
        if(Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision())) {
            ((Dragon)Jugador.getInstancia().getJugadorEspecifico()).colision();
            // The smoke is created from this object before destruir and added to the physics of
            // the map named by nombreMapa.
            Efecto humo= new Humo(this, 1, 2);
            MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().addEfecto(humo);
            destruir();
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException { super.writeExternal(out); }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException { super.readExternal(in); }
}
