/*
 * Builds a flying object from a 40-pixel spritesheet and a flapping sound, created either from a
 * spawn or from a Tiled map object. The loaded assets go into static maps that every instance
 * shares. Each input step applies lift with strength 23, and each output step slows upward motion
 * near the top of the camera view. When the object's collision rectangle overlaps the player's, it
 * calls the player's colision, adds a smoke effect to its map's physics and destroys itself.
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
import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.efectos.Humo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Aleteo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.estrategias.EstrategiaPaloma;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.Spawn;
import com.ixvono.motor.renderizables.habilidades.Sustentacion;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

public class Paloma extends ObjetoSuperior {

    /**
     * Static maps shared by all instances: inicializarAssets refills them and points the inherited
     * assets field at assetsPaloma, so every instance reads the same animations and sounds.
     */
    private static HashMap<ObjetoRenderizable.TipoAsset, Object> assetsPaloma= new HashMap<>();
    private static HashMap<Estado.Animacion, Animation> animacionesPaloma= new HashMap<>();
    private static HashMap<Estado.Sonido, Sound> sonidosPaloma = new HashMap<>();

    /**
     * Only queues the two files on the asset manager, and callers must finish loading before
     * calling get.
     */
    public static void cargarAssets() {
        MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"palomaAire.png", Texture.class);
        MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS+"aleteo.ogg", Sound.class);
    }

    @Override
    public void inicializarAssets() {
        cargarAssets();
        // Blocks until the queued files are loaded, because the get calls below need the assets to
        // be in memory.
        MemoryManager.getInstancia().assetManager.finishLoading();

        // Indices 0 to 2 are used below, so the split must yield at least three sprites.
        Sprite[] sprites= Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES+"palomaAire.png", Texture.class), 40, 40, 2);

        Animation volando= Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, sprites[0], sprites[1], sprites[2]);
        // Ping-pong looping plays frames 0,1,2,1,0,... so the wing motion reverses instead of
        // jumping from the last frame back to the first.
        volando.setPlayMode(Animation.LOOP_PINGPONG);
        Animation parado= Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, sprites[2]);
        animacionesPaloma.put(Estado.Animacion.volando, volando);
        animacionesPaloma.put(Estado.Animacion.parado, parado);

        Sound activado= MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"aleteo.ogg", Sound.class);
        sonidosPaloma.put(Estado.Sonido.activado, activado);
        assetsPaloma.put(ObjetoRenderizable.TipoAsset.sonidos, sonidosPaloma);
        assetsPaloma.put(ObjetoRenderizable.TipoAsset.animaciones, animacionesPaloma);
        // Every instance's assets refer to the same static map, so calling this on one instance
        // also rewrites what the others use.
        assets= assetsPaloma;
    }
    /**
     * A public no-argument constructor is what readExternal-based deserialization needs to create
     * the instance before restoring its state.
     */
    public Paloma(){}

    /**
     * Spawn-built instances collide with the world, the player and other objects, and keep the
     * inherited hitbox and frame offset.
     */
    public Paloma(Spawn spawn){
        super(spawn);
        mirando= Estado.Mirando.derecha;
        colisionableOtros= true;
        colisionableJugador= true;
        colisionableMundo= true;
        addEstrategia(new EstrategiaPaloma());

        aprenderHabilidad(new Aleteo());
    }

    /**
     * Map-built instances collide only with the world, use a 0.72 by 0.48 hitbox and start in the
     * flying animation.
     */
    public Paloma(MapObject objetoTiled, Mundo mundo){
        super(objetoTiled, mundo);
        desplazamientoFrame.set(0, 0);
        setRectanguloColision(0.72f, 0.48f);
        mirando= Estado.Mirando.derecha;
        colisionableOtros= false;
        colisionableJugador= false;
        colisionableMundo= true;
        estadoAnimacion = Estado.Animacion.volando;

        // Math.random() is in [0,1), so the air speed cap lies in [9,11): a roll of 0.5 gives 10.
        atributosSuperior.velocidadMaximaAire = 9f + (float) Math.random()*2f;
        atributosSuperior.velocidadMaxima= 1;
        atributosFisico.rozamientoAire= 1;
        atributosSuperior.aceleracionAire= 130;
        atributosSuperior.aceleracion= 250;

        addEstrategia(new EstrategiaPaloma());
        aprenderHabilidad(new Aleteo());
    }

    @Override
    public void actualizarEntrada(float delta){
        super.actualizarEntrada(delta);
        ((Sustentacion)getHabilidadesAprendidas().get(Estado.Habilidad.sustentacion)).ejecutar(23f, this);
    }

    @Override
    public void actualizarSalida(float delta) {
        // Frena la subida al acercarse al borde superior de la camara
        if(posicion.y >= Camara.getInstancia().getCamara().viewportHeight-2 && velocidad.y > 0){
            // With delta 0.016 the factor is 0.936, so each frame spent at the top removes about
            // 6% of the upward speed.
            velocidad.y*= 1- (delta*4f);
        }

        // The player's specific object is cast to Dragon, so this only works while the player is a
        // Dragon.
        if(Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision())) {
            ((Dragon)Jugador.getInstancia().getJugadorEspecifico()).colision();
            // The smoke is built from this object before destruir, and it is added to the physics
            // of the map named by nombreMapa.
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
