/*
 * The player's dragon: it loads its textures and sounds into shared static maps, builds a
 * scrolling camera, and each frame turns touch and key input into flap and fire abilities. It then
 * applies forward motion, wall damage, pain timing and the death sequence. inicializarAssets fills
 * the static maps once and points the inherited assets field at them. The constructor creates the
 * camera singleton, and readExternal creates it again when the object is restored. Damage always
 * goes through colision, which sets cronoDolor and muerte; actualizarSalida reads those flags to
 * pick animations or start the failure overlay chain.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.camara.Consola;
import com.ixvono.motor.camara.InterfazJuego;
import com.ixvono.motor.camara.ObjetoCamaraScroll;
import com.ixvono.motor.camara.marcos.Marco;
import com.ixvono.motor.camara.marcos.MarcoFade;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.DataBaseWonderDragon;
import com.ixvono.motor.juegos.wonderdragon.efectos.Sangre;
import com.ixvono.motor.juegos.wonderdragon.efectos.SangreMuerte;
import com.ixvono.motor.juegos.wonderdragon.pantallas.PantallaInicio;
import com.ixvono.motor.juegos.wonderdragon.renderizables.complementos.InmuneColision;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Aleteo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.AleteoOff;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.LanzarFuego;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.estrategias.EstrategiaInicioJugador;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.recursos.Entrada;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.recursos.Sonidos;
import com.ixvono.motor.renderizables.EsUnJugador;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Mover;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

public class Dragon extends ObjetoSuperior implements EsUnJugador {

    /**
     * Static, so every Dragon instance shares one set of animations and sounds; assetsJugador
     * holds the other two maps under TipoAsset keys.
     */
    private static HashMap<TipoAsset, Object> assetsJugador = new HashMap<TipoAsset, Object>();
    private static HashMap<Estado.Animacion, Animation> animacionesJugador = new HashMap<Estado.Animacion, Animation>();
    private static HashMap<Estado.Sonido, Sound> sonidosJugador = new HashMap<Estado.Sonido, Sound>();

    /**
     * Only queues the files on the asset manager; nothing can be fetched until finishLoading has
     * run.
     */
    public static void cargarAssets() {
        MemoryManager.getInstancia().assetManagerSingletons.load(Ajustes.ajustesEspecificos.IMAGENES + "dragon.png", Texture.class);
        MemoryManager.getInstancia().assetManagerSingletons.load(Ajustes.ajustesEspecificos.IMAGENES + "dragonBoca.png", Texture.class);
        MemoryManager.getInstancia().assetManagerSingletons.load(Ajustes.ajustesEspecificos.IMAGENES + "dragonDolor.png", Texture.class);

        MemoryManager.getInstancia().assetManagerSingletons.load(Ajustes.ajustesEspecificos.SONIDOS + "aleteo.ogg", Sound.class);
        MemoryManager.getInstancia().assetManagerSingletons.load(Ajustes.ajustesEspecificos.SONIDOS + "rugido.ogg", Sound.class);
        MemoryManager.getInstancia().assetManagerSingletons.load(Ajustes.ajustesEspecificos.SONIDOS + "fuego.mp3", Sound.class);
    }

    @Override
    public void inicializarAssets() {

        cargarAssets();
        // Blocks until the queued files are loaded, so that the get calls below find them ready.
        MemoryManager.getInstancia().assetManagerSingletons.finishLoading();

        // Each sheet is cut into 112x112 frames, and indices 0 to 2 are used below, so every sheet
        // must yield at least three frames.
        Sprite[] dragon = Graficos.separar(MemoryManager.getInstancia().assetManagerSingletons.get(Ajustes.ajustesEspecificos.IMAGENES + "dragon.png", Texture.class), 112, 112, 2);
        Sprite[] dragonBoca = Graficos.separar(MemoryManager.getInstancia().assetManagerSingletons.get(Ajustes.ajustesEspecificos.IMAGENES + "dragonBoca.png", Texture.class), 112, 112, 2);
        Sprite[] dragonDolor = Graficos.separar(MemoryManager.getInstancia().assetManagerSingletons.get(Ajustes.ajustesEspecificos.IMAGENES + "dragonDolor.png", Texture.class), 112, 112, 2);

        // Ping-pong plays the three frames as 0,1,2,1,0,... for flight, while the standing
        // animation holds only the middle frame.
        Animation volando = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, dragon[0], dragon[1], dragon[2]);
        volando.setPlayMode(Animation.LOOP_PINGPONG);
        Animation parado = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, dragon[1]);

        // The dragonBoca set is swapped in while fire is running, and the dragonDolor set while
        // the pain timer runs (see actualizarSalida).
        Animation volandoAlternativo = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, dragonBoca[0], dragonBoca[1], dragonBoca[2]);
        volandoAlternativo.setPlayMode(Animation.LOOP_PINGPONG);
        Animation paradoAlternativo = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, dragonBoca[1]);

        Animation volandoDolorido = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, dragonDolor[0], dragonDolor[1], dragonDolor[2]);
        volandoDolorido.setPlayMode(Animation.LOOP_PINGPONG);
        Animation paradoDolorido = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, dragonDolor[1]);

        animacionesJugador.put(Estado.Animacion.volando, volando);
        animacionesJugador.put(Estado.Animacion.parado, parado);
        animacionesJugador.put(Estado.Animacion.volandoAlternativo, volandoAlternativo);
        animacionesJugador.put(Estado.Animacion.paradoAlternativo, paradoAlternativo);
        animacionesJugador.put(Estado.Animacion.volandoDolorido, volandoDolorido);
        animacionesJugador.put(Estado.Animacion.paradoDolorido, paradoDolorido);
        assetsJugador.put(TipoAsset.animaciones, animacionesJugador);

        Sound activado = MemoryManager.getInstancia().assetManagerSingletons.get(Ajustes.ajustesEspecificos.SONIDOS + "aleteo.ogg", Sound.class);
        sonidosJugador.put(Estado.Sonido.activado, activado);

        Sound dolor = MemoryManager.getInstancia().assetManagerSingletons.get(Ajustes.ajustesEspecificos.SONIDOS + "rugido.ogg", Sound.class);
        sonidosJugador.put(Estado.Sonido.dolor, dolor);

        Sound lanzado = MemoryManager.getInstancia().assetManagerSingletons.get(Ajustes.ajustesEspecificos.SONIDOS + "fuego.mp3", Sound.class);
        sonidosJugador.put(Estado.Sonido.lanzado, lanzado);

        assetsJugador.put(TipoAsset.sonidos, sonidosJugador);
        // The inherited field now refers to the shared static map, so loading again overwrites the
        // entries for every instance.
        assets = assetsJugador;
    }

    // VARIABLES
    private long megasRecicladas;
    /**
     * memoriaJava is the last heap reading, megasRecicladas the sum of heap drops, and
     * deltaAcumulado the elapsed time; only actualizarMPS uses them.
     */
    private long memoriaJava;
    private float deltaAcumulado;
    private Entrada entrada = Entrada.getInstancia();
    /**
     * Set by colision when life reaches zero and cleared by reset; while true, actualizarSalida
     * runs the falling and failure branch.
     */
    private boolean muerte = false;
    public boolean inmuneColision = false;
    /**
     * Horizontal speed at or below which Mover pushes the dragon forward each frame.
     */
    public float velocidadCrucero = 8;
    /**
     * Makes sure the failure overlays, the music stop and the related setup happen only once per
     * death.
     */
    public boolean moribundo = false;
    /**
     * Pain timer that colision starts; while it is active, fire is blocked and dolorido animations
     * are shown.
     */
    public Cronometro cronoDolor = new Cronometro(0.15f, false);
    /**
     * Energy gains one per gem in puntos and is capped at energiaFuegoTotal; fire fires only when
     * it is full, and firing sets it back to zero.
     */
    public float energiaFuegoTotal = 5;
    public float energiaFuego = 0;
    /**
     * Lives left; colision takes one per death, and a count of zero or less leads to game over
     * instead of a respawn.
     */
    public int vidas = 6;
    public int gemas = 0;
    public int gemasTotales = 0;
    /**
     * inmune makes colision ignore all damage, while inmuneColision only blocks the wall-hit path
     * in actualizarSalida.
     */
    public boolean inmune = false;
    public boolean alientoActivo = false;
    /**
     * Taken from the database's candados value when the dragon is built.
     */
    public int mundoActual = 0;

    // CONSTRUCTOR
    public Dragon() {

        ObjetoCamaraScroll camaraScroll = new ObjetoCamaraScroll(this, 8, 6);

        camaraScroll.camaraColisionable = true;

        Camara.crearInstancia(46, 28, camaraScroll);

        // Definir tamaño colisión física
        anchoColision = Ajustes.ajustesEspecificos.ANCHO_JUGADOR;
        altoColision = Ajustes.ajustesEspecificos.ALTO_JUGADOR;

        // Must run after the collision width and height are set and before the size and collision
        // rectangle are adjusted below.
        inicializarRectangulos();

        cambiarSize(0.85f);

        estadoAnimacion = Estado.Animacion.volando;

        desplazamientoFrame.set(-0.5f, -0.2f);

        setRectanguloColision(0.75f, 0.4f);

        aceleracion.set(0, 0);
        rotacion = 17f;

        colisionableOtros = true;
        colisionableMundo = true;

        // Same starting speed that reset applies, so a new dragon and a reset one start alike.
        velocidad.x = 8;
        velocidad.y = 18f;

        atributosSuperior.vidaTotal = 10f;
        atributosSuperior.vida = atributosSuperior.vidaTotal;

        atributosSuperior.aceleracion = 90f;
        // GRAVEDAD is folded into the air acceleration, so changing gravity changes this value
        // too.
        atributosSuperior.aceleracionAire = 570f + Ajustes.ajustesEspecificos.GRAVEDAD;
        atributosSuperior.velocidadMaximaAire = 15f;
        atributosFisico.rozamiento = 40f;
        atributosFisico.rozamientoAire = 4f;

        // Abilities are later fetched by their Estado.Habilidad key and cast to these classes, so
        // the types must match.
        aprenderHabilidad(new Aleteo());
        aprenderHabilidad(new AleteoOff());
        aprenderHabilidad(new LanzarFuego());

        mundoActual = DataBaseWonderDragon.getInstancia().candados;
    }

    // METODOS
    @Override
    public void primeraAccion() {
        // Reads the screen through nombreMapa, so the dragon must already be placed on a map when
        // this runs.
        Sonidos.getInstancia().playMusic(Ajustes.ajustesEspecificos.MUSICA + MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().parameters.musicaAmbiente);
        addEstrategia(new EstrategiaInicioJugador());

        colisionableCamara = true;

        // reset runs first so the round starts clean, then the gem total is counted from the map's
        // objects.
        reset();
        recuentoGemasTotales();

        InterfazJuego.getInstancia().getMarco("botonAlitoFuego").reset();
        Consola.getInstancia().escribirConsola("candados: " + DataBaseWonderDragon.getInstancia().candados);
        Consola.getInstancia().escribirConsola("mundoActual: " + mundoActual);
    }

    @Override
    public void actualizarEntrada(float delta) {

        // Samples the heap every frame so the MPS figure stays current.
        actualizarMPS(delta);

        // Each pressed pointer that is not on a button tries a flap, so two fingers make two
        // attempts in one frame. With velocidadMaximaAire 15, the impulse vector is (7.5, about
        // 13.04). The pitch is set only when the flap actually started.
        for (Entrada.Puntero puntero : entrada.punteros) {
            if (puntero.pulsando && !puntero.enBoton) {
                Aleteo aleteo = (Aleteo) getHabilidadesAprendidas().get(Estado.Habilidad.aleteo);
                boolean activado = aleteo.ejecutar(new Vector2(atributosSuperior.velocidadMaximaAire / 2, atributosSuperior.velocidadMaximaAire / 1.15f), this, Estado.Animacion.volando, Estado.Sonido.activado, 0, 0.075f);
                if (activado) {
                    aleteo.pitch = 0.4f;
                }
            }
        }

        // Controles - aletear
        if (entrada.teclas[Entrada.IZQUIERDA]) {
            Aleteo aleteo = (Aleteo) getHabilidadesAprendidas().get(Estado.Habilidad.aleteo);
            boolean activado = aleteo.ejecutar(new Vector2(atributosSuperior.velocidadMaximaAire / 2, atributosSuperior.velocidadMaximaAire / 1.15f), this, Estado.Animacion.volando, Estado.Sonido.activado, 0, 0.075f);
            if (activado) {
                aleteo.pitch = 0.4f;
            }
        }

        // Controles - lanzar fuego con la energía llena
        if (entrada.teclas[Entrada.FUEGO] && !cronoDolor.isActivado() && energiaFuego >= energiaFuegoTotal) {
            energiaFuego = 0;
            LanzarFuego lanzarFuego = (LanzarFuego) getHabilidadesAprendidas().get(Estado.Habilidad.lanzarFuego);
            lanzarFuego.ejecutar(this, Estado.Sonido.lanzado);
        }

        // In any flying animation with no flap running, AleteoOff is run with the current
        // animation so flight stops.
        if (estadoAnimacion == Estado.Animacion.volando ||
                estadoAnimacion == Estado.Animacion.volandoAlternativo ||
                estadoAnimacion == Estado.Animacion.volandoDolorido) {

            // Sin aleteo en curso se deja de aletear
            if (!existeHabilidad(Estado.Habilidad.aleteo)) {
                AleteoOff aleteoOff = (AleteoOff) getHabilidadesAprendidas().get(Estado.Habilidad.aleteoOff);
                aleteoOff.ejecutar(this, estadoAnimacion);
            }
        }
    }

    @Override
    public void actualizarSalida(float delta) {

        // On death, horizontal motion stops and vertical speed drops by 2 each frame, so the
        // dragon falls; camera collision is turned off.
        if (muerte) {
            colisionableCamara = false;
            aceleracion.x = 0;
            velocidad.y -= 2;
            velocidad.x = 0;
            // The overlays are built only on the first frame of death; reset clears moribundo for
            // the next round.
            if (!moribundo) {
                moribundo = true;

                Sonidos.getInstancia().stopMusic();

                // Shows "You Failed!" for 2.7 seconds; when it ends, it either chains game over or
                // fades and respawns.
                InterfazJuego.getInstancia().addMarco("fracasado", new Marco(0.1f, 0.5f, 0.8f, 0.1f, "You Failed!") {
                    {
                        escalaTexto = 1.2f;
                        setDuracion(2.7f);
                        indiceDesplazamiento.set(0.15f, 0);
                    }

                    @Override
                    public void antesDeMorir() {
                        // vidas was already reduced in colision, so reaching zero here means the
                        // last life was just lost.
                        if (Dragon.this.vidas <= 0) {
                            InterfazJuego.getInstancia().addMarco("gameOver", new Marco(0.1f, 0.5f, 0.8f, 0.1f, "Game Over") {
                                {
                                    escalaTexto = 1.2f;
                                    setDuracion(2.7f);
                                    indiceDesplazamiento.set(0.15f, 0);
                                }

                                @Override
                                public void antesDeMorir() {

                                    InterfazJuego.getInstancia().addMarco(1, "fade", new MarcoFade(false, true, 0.2f, 0, 0.2f) {
                                        @Override
                                        public void antesDeMorir() {
                                            // After the game over message and fade, control
                                            // returns to the start screen.
                                            Ajustes.ajustesEspecificos.GAME().setScreen(new PantallaInicio());
                                        }
                                    });

                                }
                            });
                        } else {
                            InterfazJuego.getInstancia().addMarco(1, "fade", new MarcoFade(false, true, 0.2f, 0, 0.2f) {
                                @Override
                                public void antesDeMorir() {
                                    // Sends the player back to the same map at the start position,
                                    // then re-initializes that world for a fresh attempt.
                                    Jugador.getInstancia().cambiarPantalla(Dragon.this.nombreMapa, Ajustes.ajustesEspecificos.POSICION_INICIO);
                                    MemoryManager.getInstancia().getPantalla(Dragon.this.nombreMapa).getMundo().inicializar();
                                }
                            });
                        }
                    }
                });
            }

        } else {

            // At exactly velocidadCrucero the push still applies, because the test is at or below.
            if (velocidad.x <= velocidadCrucero) {
                Mover mover = (Mover) getHabilidadesAprendidas().get(Estado.Habilidad.mover);
                mover.ejecutar(atributosSuperior.aceleracion, 0, this);
            }

            // Si ha habido colisión con el mundo
            if (colisionMundo && !inmuneColision) {
                addComplemento(new InmuneColision(this));
                colision();
            }

            // These four checks map base animations to their fire versions while fire runs, and
            // back again once it stops. The switch to the fire version is checked before the
            // switch back.
            if (getHabilidadesEjecucion().containsKey(Estado.Habilidad.lanzarFuego) && estadoAnimacion == Estado.Animacion.volando) {
                estadoAnimacion = Estado.Animacion.volandoAlternativo;
            }

            if (getHabilidadesEjecucion().containsKey(Estado.Habilidad.lanzarFuego) && estadoAnimacion == Estado.Animacion.parado) {
                estadoAnimacion = Estado.Animacion.paradoAlternativo;
            }

            if (estadoAnimacion == Estado.Animacion.volandoAlternativo && !getHabilidadesEjecucion().containsKey(Estado.Habilidad.lanzarFuego)) {
                estadoAnimacion = Estado.Animacion.volando;
            }

            if (estadoAnimacion == Estado.Animacion.paradoAlternativo && !getHabilidadesEjecucion().containsKey(Estado.Habilidad.lanzarFuego)) {
                estadoAnimacion = Estado.Animacion.parado;
            }

            // Mientras dura el dolor no hay fuego y se muestra la animación dolorida
            if (cronoDolor.isActivado()) {

                if (getHabilidadesEjecucion().containsKey(Estado.Habilidad.lanzarFuego)) {
                    getHabilidadesEjecucion().remove(Estado.Habilidad.lanzarFuego);
                }

                // When the timer runs out, it is turned off and the dolorido animations go back to
                // their base versions.
                if (cronoDolor.comprobarReiniciando(delta)) {
                    cronoDolor.desactivar();

                    if (estadoAnimacion == Estado.Animacion.volandoDolorido) {
                        estadoAnimacion = Estado.Animacion.volando;
                    }

                    if (estadoAnimacion == Estado.Animacion.paradoDolorido) {
                        estadoAnimacion = Estado.Animacion.parado;
                    }

                } else {
                    if (estadoAnimacion == Estado.Animacion.volando) {
                        estadoAnimacion = Estado.Animacion.volandoDolorido;
                    }

                    if (estadoAnimacion == Estado.Animacion.parado) {
                        estadoAnimacion = Estado.Animacion.paradoDolorido;
                    }
                }
            }
        }
    }

    @Override
    public void comprobarColisionCamara(float delta) {

        Rectangle rectanguloColision = getRectanguloColision();

        // Projects the rectangle one step ahead on Y; for example, a speed of 18 over a delta of
        // 0.016 moves it up 0.288.
        Rectangle rectanguloFuturoY = new Rectangle(rectanguloColision.x, rectanguloColision.y + velocidad.y * delta, rectanguloColision.width, rectanguloColision.height);

        // Si está pasando de vertical por arriba del mapa
        if (rectanguloFuturoY.y + rectanguloFuturoY.height >= MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getMapa().getAltoMapa()) {
            // Clamps the dragon so the top of its collision rectangle sits at the map height, and
            // stops vertical motion.
            posicion.y = MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getMapa().getAltoMapa() - getRectanguloColision().height;
            velocidad.y = 0;
        }

        // Si está pasando de vertical por debajo del mapa
        if (rectanguloFuturoY.y < 0) {
            // Clamps the dragon to the map floor at y = 0 and stops vertical motion.
            posicion.y = 0;
            velocidad.y = 0;
        }

    }

    /**
     * Restores the per-attempt state, but keeps vidas, gemasTotales and mundoActual; it also
     * removes the "vidaFenix" overlay.
     */
    public void reset() {
        gemas = 0;
        muerte = false;
        inmuneColision = false;
        inmune = false;
        atributosSuperior.vida = atributosSuperior.vidaTotal;
        energiaFuego = 0;
        alientoActivo = false;
        estadoAnimacion = Estado.Animacion.volando;
        aceleracion.set(0, 0);
        velocidad.set(8f, 18f);
        moribundo = false;
        cronoDolor.desactivar();
        cronoDolor.reiniciarTiempo();
        InterfazJuego.getInstancia().removeMarco("vidaFenix");
        resetHabilidades();
        resetComplementos();
    }

    /**
     * Prints the heap drop rate in millions of bytes per second, and only on frames where the heap
     * shrank. Example: the heap falls from 50e6 to 40e6 with 2 seconds accumulated, so 10e6 / 2 /
     * 1e6 prints "MPS 5". The first call never prints, because memoriaJava starts at zero.
     */
    public void actualizarMPS(float delta) {
        deltaAcumulado += delta;
        if (Gdx.app.getJavaHeap() < memoriaJava) {
            megasRecicladas += (memoriaJava - Gdx.app.getJavaHeap());
            Consola.getInstancia().escribirConsola("MPS " + ((megasRecicladas / deltaAcumulado) / 1000000));
        }
        memoriaJava = Gdx.app.getJavaHeap();
    }

    /**
     * Default damage is one life point.
     */
    public void colision() {
        colision(1);
    }

    /**
     * Each hit restarts the pain timer. Blood appears only for hits that are not wall hits. The
     * !muerte guard takes a life only once per death; for example, vida 1 hit for 1 gives 0, vidas
     * goes from 6 to 5, and muerte is set.
     */
    public void colision(float cantidadVida) {
        if (!inmune) {
            atributosSuperior.vida -= cantidadVida;

            cronoDolor.activar();
            cronoDolor.reiniciarTiempo();

            if (!colisionMundo) {
                Efecto sangre = new Sangre(this, 0.5f, 0.5f);
                MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().addEfecto(sangre);
            }

            if (atributosSuperior.vida <= 0 && !muerte) {
                atributosSuperior.vida = 0;
                vidas--;
                Efecto sangreMuerte = new SangreMuerte(this, 0.5f, 1f);
                MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().addEfecto(sangreMuerte);
                muerte = true;
                // The roar plays at half the effects volume with pitch 1.1.
                getSonido(Estado.Sonido.dolor).play(Sonidos.getInstancia().getVolumenEfectos()*0.5f, 1.1f, 0);
            }
        }
    }

    /**
     * Each gem adds one energy, capped at the total; at 5 out of 5, the energy stays at 5.
     */
    public void puntos() {
        gemas++;
        energiaFuego++;
        if (energiaFuego > energiaFuegoTotal) {
            energiaFuego = energiaFuegoTotal;
        }
    }

    /**
     * Counts GemaAzul objects in the active, inactive and out-of-range collections, so gems in
     * every state are included.
     */
    public void recuentoGemasTotales() {
        gemasTotales = 0;

        for (ObjetoRenderizable objeto : MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().getObjetosActivos().values()) {

            if (objeto instanceof GemaAzul) {
                gemasTotales++;
            }
        }

        for (ObjetoRenderizable objeto : MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().getObjetosInactivos().values()) {

            if (objeto instanceof GemaAzul) {
                gemasTotales++;
            }
        }

        for (ObjetoRenderizable objeto : MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().getObjetosFueraRango().values()) {

            if (objeto instanceof GemaAzul) {
                gemasTotales++;
            }
        }
    }

    /**
     * Heals 5, capped at vidaTotal; for example, 7 becomes 12 and is clamped to 10. A dead dragon
     * is not healed.
     */
    public void darVida() {
        if (!muerte) {
            atributosSuperior.vida += 5;
            if (atributosSuperior.vida > atributosSuperior.vidaTotal) {
                atributosSuperior.vida = atributosSuperior.vidaTotal;
            }
        }
    }

    /**
     * Asks the map directly with the current collision rectangle, separately from the
     * colisionMundo field used in actualizarSalida.
     */
    public boolean getColisionMundo() {
        return MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getMapa().getColisionSinCuestas(getRectanguloColision());
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Only energiaFuego is written beyond the superclass data, and readExternal must read the
        // fields in this same order.
        super.writeExternal(out);
        out.writeFloat(energiaFuego);
    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        super.readExternal(in);
        energiaFuego = in.readFloat();

        // The input singleton is a field that is not serialized, so it is fetched again after
        // reading.
        entrada = Entrada.getInstancia();

        // The camera singleton is recreated when this object is read back, as the constructor
        // builds it.
        ObjetoCamaraScroll camaraScroll = new ObjetoCamaraScroll(this, 8, 6);
        camaraScroll.camaraColisionable = true;
        Camara.crearInstancia(46, 28, camaraScroll);
    }
}
