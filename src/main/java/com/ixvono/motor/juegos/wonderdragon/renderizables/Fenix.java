/*
 * Boss phoenix that flies above the player, loads its sprite sheet and flap sound into static maps
 * shared by every instance, and switches the camera to a confrontation view on its first action.
 * Each frame it flaps unless parado, damps vertical speed near the top and bottom of the view, and
 * hurts a non-immune dragon that overlaps the lower half of its collision box. A health bar is
 * registered while it is active. destruir counts hits down from 250, and only the last one
 * triggers real destruction. That last hit shows a growing "Victory!!" banner, then a fade that
 * opens the credits screen.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Rectangle;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.camara.InterfazJuego;
import com.ixvono.motor.camara.ObjetoCamaraConfrontacion;
import com.ixvono.motor.camara.marcos.Marco;
import com.ixvono.motor.camara.marcos.MarcoFade;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.camara.marcos.BarraProgreso;
import com.ixvono.motor.juegos.wonderdragon.efectos.Humo;
import com.ixvono.motor.juegos.wonderdragon.pantallas.PantallaCreditos;
import com.ixvono.motor.juegos.wonderdragon.renderizables.complementos.Inmune;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Aleteo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.AleteoOff;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Lanzar;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.ObjetoSuperior;

import java.util.HashMap;

public class Fenix extends ObjetoSuperior {

    /**
     * These static maps are refilled by inicializarAssets, and assets points at assetsFenix
     * itself, so all phoenixes share one set.
     */
    private static HashMap<ObjetoRenderizable.TipoAsset, Object> assetsFenix = new HashMap<>();
    private static HashMap<Estado.Animacion, Animation> animacionesFenix = new HashMap<>();
    private static HashMap<Estado.Sonido, Sound> sonidosFenix = new HashMap<>();
    public Marco marcoVida;
    /**
     * This rectangle is reused every frame as the claw hit area instead of allocating a new one.
     */
    private Rectangle garras = new Rectangle();

    public Fenix() {
    }

    public Fenix(MapObject mapObject, Mundo mundo){
        super(mapObject, mundo);
        // Activates when within twice the viewport width.
        setRadioActivacion(2 * Camara.getInstancia().getCamara().viewportWidth);
        mirando = Estado.Mirando.izquierda;
        anchoColision = 8;
        altoColision = 8;
        inicializarRectangulos();
        estadoAnimacion = Estado.Animacion.volando;
        setRectanguloColision(0.35f, 0.35f);
        desplazamientoFrame.set(-1.25f, 0.75f);
        // garras copies the small 0.35 rectangle before the box is enlarged to 1.65.
        // actualizarSalida later overwrites it from the enlarged box.
        garras.set(getRectanguloColision());
        setRectanguloColision(1.65f, 1.65f);
        desplazamientoFrame.set(-1f, 0f);
        aceleracion.set(0, 0);
        rotacion = -20;
        colisionableOtros = false;
        colisionableMundo = false;
        velocidad.x = 8;
        velocidad.y = 18;
        atributosSuperior.vidaTotal = 250;
        atributosSuperior.vida = atributosSuperior.vidaTotal;
        atributosSuperior.aceleracion = 90;
        // Air acceleration adds the configured gravity on top of 570.
        atributosSuperior.aceleracionAire = 570 + Ajustes.ajustesEspecificos.GRAVEDAD;
        atributosSuperior.velocidadMaximaAire = 15;
        atributosFisico.rozamiento = 40;
        atributosFisico.rozamientoAire = 4;
        // The bar is built here but only shown between activar and desactivar.
        marcoVida = new BarraProgreso(this,new Color(0,0,1,1), new Color(1,0,0,1),0.52f, 0.93f, 0.28f, 0.038f);

        aprenderHabilidad(new Aleteo());
        aprenderHabilidad(new AleteoOff());
        aprenderHabilidad(new Lanzar());

        addEstrategia(new EstrategiaFenix());
    }

    public static void cargarAssets(){
        MemoryManager.getInstancia().assetManagerSingletons.load(Ajustes.ajustesEspecificos.IMAGENES + "fenix.png", Texture.class);
        MemoryManager.getInstancia().assetManagerSingletons.load(Ajustes.ajustesEspecificos.SONIDOS + "aleteo.ogg", Sound.class);
    }

    @Override
    public void inicializarAssets() {
        //Animaciones
        cargarAssets();
        MemoryManager.getInstancia().assetManagerSingletons.finishLoading();
        Sprite[] spritesCargados = Graficos.separar(MemoryManager.getInstancia().assetManagerSingletons.get(Ajustes.ajustesEspecificos.IMAGENES + "fenix.png", Texture.class), 96, 96, 2);
        // Frames run 2, 1, 0 and, with LOOP_PINGPONG, back through 1 to 2, so the middle frame is
        // shared.
        Animation animacion = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, spritesCargados[2], spritesCargados[1], spritesCargados[0]);
        animacion.setPlayMode(Animation.LOOP_PINGPONG);
        // Parado reuses only the middle frame of the sheet.
        Animation animacionParado = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, spritesCargados[1]);
        animacionesFenix.put(Estado.Animacion.volando, animacion);
        animacionesFenix.put(Estado.Animacion.parado, animacionParado);
        assetsFenix.put(ObjetoRenderizable.TipoAsset.animaciones, animacionesFenix);
        //Sonidos
        Sound sonidoActivado = MemoryManager.getInstancia().assetManagerSingletons.get(Ajustes.ajustesEspecificos.SONIDOS + "aleteo.ogg", Sound.class);
        sonidosFenix.put(Estado.Sonido.activado, sonidoActivado);
        assetsFenix.put(ObjetoRenderizable.TipoAsset.sonidos, sonidosFenix);
        assets = assetsFenix;
    }

    @Override
    public void primeraAccion() {
        // Hands the camera a confrontation object built from the player and this phoenix, so both
        // are framed together.
        ObjetoCamaraConfrontacion camaraConfrontacion = new ObjetoCamaraConfrontacion(Jugador.getInstancia().getJugadorEspecifico(), this);
        Camara.getInstancia().cambiarCamara(camaraConfrontacion);
    }

    @Override
    public void actualizarEntrada(float delta) {
        // Flapping runs every frame except while parado.
        if (estadoAnimacion != Estado.Animacion.parado) {
            ((AleteoOff) getHabilidadesAprendidas().get(Estado.Habilidad.aleteoOff)).ejecutarExclusivo(this, estadoAnimacion);
        }
    }

    @Override
    public void actualizarSalida(float delta) {
        // Rising within 4 units of the viewport top multiplies vertical speed by (1 - 4·delta); at
        // delta 1/60 that is about 0.933 per frame.
        if(posicion.y >= Camara.getInstancia().getCamara().viewportHeight - 4 && velocidad.y > 0){
            velocidad.y *= (1 - 4 * delta);
        }
        // The same damping applies when falling at or below y = 3.
        if(posicion.y <= 3 && velocidad.y < 0){
            velocidad.y *= (1 - 4 * delta);
        }
        garras.set(getRectanguloColision());
        // libGDX rectangles grow up from their bottom-left corner, so halving the height leaves
        // the lower half as the claw area.
        garras.height = garras.height/2;
        // A hit calls the dragon's colision, spawns smoke at the phoenix and adds an Inmune
        // complement to the player right after.
        if(Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(garras) && !((Dragon)Jugador.getInstancia().jugadorEspecifico).inmune){
            ((Dragon)Jugador.getInstancia().getJugadorEspecifico()).colision();
            Efecto humo = new Humo(this, 1,2);
            MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().addEfecto(humo);
            Jugador.getInstancia().getJugadorEspecifico().addComplemento(new Inmune(Jugador.getInstancia().getJugadorEspecifico()));
        }
    }

    @Override
    public void activar() {
        // The "vidaFenix" key must match the one removed in desactivar.
        InterfazJuego.getInstancia().addMarco("vidaFenix", marcoVida);
    }

    @Override
    public void desactivar() {
        InterfazJuego.getInstancia().removeMarco("vidaFenix");
    }

    @Override
    public void destruir() {
        // Each call costs one life point. With vidaTotal 250, the 250th call is the one that
        // reaches super.destruir.
        atributosSuperior.vida = atributosSuperior.vida - 1;
        if(atributosSuperior.vida <= 0){
            super.destruir();
        }
    }

    @Override
    public void antesDeDestruir() {
        // Banner with its own timers: grow, stop growing, and final fade at 6 seconds.
        Marco win = new Marco(0.1f, 0.5f, 0.8f, 0.1f, "Victory!!") {

            private Cronometro cronoAgrandar;
            private Cronometro cronoStopAgrandar;

            private Cronometro cronoFadeFinal;
            private float escalaAgrandar;
            private float agrandar;

            {
                escalaTexto = 1;
                setDuracion(10);
                centradoX = true;
                centradoY = true;
                cronoAgrandar = new Cronometro(1);
                cronoStopAgrandar = new Cronometro(5.5f);
                cronoFadeFinal = new Cronometro(6);
                escalaAgrandar = escalaTexto;
                agrandar = 0.002f;
            }

            @Override
            public void actualizar(float delta) {
                super.actualizar(delta);
                // When the fade timer fires, growth is halted and a fade frame is pushed on layer
                // 1. Its antesDeMorir switches to the credits screen.
                if(cronoFadeFinal.comprobarReiniciando(delta)){
                    cronoAgrandar.desactivar();
                    cronoAgrandar.reiniciarTiempo();
                    InterfazJuego.getInstancia().addMarco(1, "fade",new MarcoFade(false, true, 1.8f, 0, 0.5f){
                        @Override
                        public void antesDeMorir() {
                            Ajustes.ajustesEspecificos.GAME().setScreen(new PantallaCreditos());
                        }
                    });
                }
                // Growth is cut off once this 5.5-second timer reports true.
                if(cronoStopAgrandar.comprobarActualizando(delta)){
                    cronoAgrandar.desactivar();
                    cronoAgrandar.reiniciarTiempo();
                }
                if (cronoAgrandar.comprobarActualizando(delta)) {
                    // The scale is multiplied by (1 + agrandar), and agrandar itself grows by
                    // agrandar·delta, so growth accelerates. The first step is ×1.002; at delta
                    // 0.016 the next rate is about 0.002032.
                    escalaAgrandar = escalaAgrandar * (1 + agrandar);
                    setEscala(escalaAgrandar);
                    agrandar = agrandar + (agrandar * delta);
                }
            }
        };
        // The banner goes on layer 2 under the key "win".
        InterfazJuego.getInstancia().addMarco(2,"win",win);
    }
}
