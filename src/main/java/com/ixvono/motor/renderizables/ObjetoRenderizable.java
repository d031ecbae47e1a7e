package com.ixvono.motor.renderizables;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.Objeto;
import com.ixvono.motor.debug.ComplementoDebug;
import com.ixvono.motor.recursos.Actualizable;
import com.ixvono.motor.recursos.Renderizable;
import com.ixvono.motor.renderizables.habilidades.Habilidad;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.LinkedList;

public abstract class ObjetoRenderizable extends Objeto implements Renderizable, Actualizable {
    protected static Sprite bordeColision, bordeFrame;
    /**
     * Static scratch vector returned by getPosicionCentralAbajo.
     */
    private static Vector2 posicionCentralAbajo = new Vector2();
    public HashMap<TipoAsset, Object> assets;
    public Rectangle rectanguloFrame;
    public Estado.Mirando mirando;
    //flag para hacer los cálculos de los elementos de midgard
    public boolean spawneado;
    public float duracion;
    //flag para indicar si es el primer acción que realiza
    public boolean primeraAccion;
    //desplazamiento para cambiar el tamaño del sprite
    public Vector2 desplazamientoFrame;
    private Rectangle rectanguloColision;
    private Circle circuloColision;
    private Vector2 posicionCentral;
    private Circle circuloActivacion;
    private float radioActivacion;
    //component / complemento para el debug
    public LinkedList<ComplementoDebug> complementosDebug;
    protected boolean visible;
    //estado para el sprite
    public float estadoSprite;
    /**
     * Base tint that resetColor restores after each draw.
     */
    private float r, g, b;
    //color para cualquier cosa que quiera el usuario
    public Color color;
    //objeto luminoso, no se ve afectado por la oscuridad
    public boolean luminoso;
    public float rotacion;
    /**
     * Collision box size. posicion is its bottom-left corner.
     */
    protected float anchoColision, altoColision;
    public long identificador;
    public Estado.Animacion estadoAnimacion;

    /**
     * Externalizable needs this public no-arg constructor. readExternal then fills in only the
     * serialized fields, so the others keep these defaults.
     */
    public ObjetoRenderizable() {
        //orden de inicialización importante
        if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.Plataformas)
            MemoryManager.getInstancia().assetManager.load("bordeColision.png", Texture.class);
        else if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.RPG)
            MemoryManager.getInstancia().assetManager.load("bordeColisionCircular.png", Texture.class);

        // Only Plataformas and RPG load a collision border. For any other TIPO_JUEGO,
        // bordeColision keeps its previous value, which is null before the first object.
        MemoryManager.getInstancia().assetManager.load("bordeFrame.png", Texture.class);

        //without this, it won't work
        MemoryManager.getInstancia().assetManager.finishLoading();
        //put the call above to load so then it is available all over the code
        if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.Plataformas)
            bordeColision = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeColision.png", Texture.class));
        else if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.RPG)
            bordeColision = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeColisionCircular.png", Texture.class));

        bordeFrame = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeFrame.png", Texture.class));
        rectanguloFrame = new Rectangle();
        mirando = Estado.Mirando.derecha;
        spawneado = false;
        // Float.MAX_VALUE makes the lifetime effectively unlimited unless a subclass shortens it.
        duracion = Float.MAX_VALUE;
        primeraAccion = true;
        desplazamientoFrame = new Vector2();
        rectanguloColision = new Rectangle();
        circuloColision = new Circle();
        posicionCentral = new Vector2();
        circuloActivacion = new Circle();
        radioActivacion = 1f;
        complementosDebug = new LinkedList<>();
        visible = true;
        // Random start time in [0, 1000) puts objects that share an animation out of phase.
        estadoSprite = (float) (Math.random() * 1000f);
        r = g = b = 1f;
        color = new Color(r, g, b, 1f);
        luminoso = false;
        rotacion = 0f;
        // Called from the constructor, so the subclass override runs before the subclass's own
        // field initializers.
        inicializarAssets();
    }

    public ObjetoRenderizable(MapObject propiedadesGlobales, Mundo mundo) {
        super(propiedadesGlobales,mundo);
        //orden de inicialización importante
        if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.Plataformas)
            MemoryManager.getInstancia().assetManager.load("bordeColision.png", Texture.class);
        else if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.RPG)
            MemoryManager.getInstancia().assetManager.load("bordeColisionCircular.png", Texture.class);
        MemoryManager.getInstancia().assetManager.load("bordeFrame.png", Texture.class);

        //without this, it won't work
        MemoryManager.getInstancia().assetManager.finishLoading();
        //put the call above to load so then it is available all over the code
        if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.Plataformas)
            bordeColision = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeColision.png", Texture.class));
        else if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.RPG)
            bordeColision = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeColisionCircular.png", Texture.class));

        bordeFrame = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeFrame.png", Texture.class));
        rectanguloFrame = new Rectangle();
        mirando = Estado.Mirando.derecha;
        spawneado = false;
        duracion = Float.MAX_VALUE;
        primeraAccion = true;
        desplazamientoFrame = new Vector2();
        rectanguloColision = new Rectangle();
        circuloColision = new Circle();
        posicionCentral = new Vector2();
        circuloActivacion = new Circle();
        radioActivacion = 1f;
        complementosDebug = new LinkedList<ComplementoDebug>();
        visible = true;
        estadoSprite = (float) (Math.random() * 1000f);
        r = g = b = 1f;
        color = new Color(r, g, b, 1f);
        luminoso = false;
        rotacion = 0f;
        inicializarAssets();

        anchoColision = mundo.getMapa().getAncho(propiedadesGlobales);
        altoColision = mundo.getMapa().getAlto(propiedadesGlobales);

        // Activation radius is the mean of the two sides. A 32x16 object gets 24.
        setRadioActivacion((anchoColision + altoColision) / 2f);
        identificador = MemoryManager.getInstancia().crearIdentificador();
        inicializarRectangulos();
    }

    /**
     * This constructor calls neither inicializarAssets nor inicializarRectangulos and leaves
     * identificador at 0, so assets and the collision size must be set elsewhere before drawing.
     */
    public ObjetoRenderizable(Vector2 posicion, Vector2 velocidad, Vector2 aceleracion) {
        super(posicion, velocidad, aceleracion);
        //orden de inicialización importante
        if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.Plataformas)
            MemoryManager.getInstancia().assetManager.load("bordeColision.png", Texture.class);
        else if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.RPG)
            MemoryManager.getInstancia().assetManager.load("bordeColisionCircular.png", Texture.class);

        MemoryManager.getInstancia().assetManager.load("bordeFrame.png", Texture.class);

        //without this, it won't work
        MemoryManager.getInstancia().assetManager.finishLoading();
        //put the call above to load so then it is available all over the code
        if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.Plataformas)
            bordeColision = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeColision.png", Texture.class));
        else if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.RPG)
            bordeColision = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeColisionCircular.png", Texture.class));

        bordeFrame = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeFrame.png", Texture.class));
        rectanguloFrame = new Rectangle();
        mirando = Estado.Mirando.derecha;
        spawneado = false;
        duracion = Float.MAX_VALUE;
        primeraAccion = true;
        desplazamientoFrame = new Vector2();
        rectanguloColision = new Rectangle();
        circuloColision = new Circle();
        posicionCentral = new Vector2();
        circuloActivacion = new Circle();
        radioActivacion = 1f;
        complementosDebug = new LinkedList<>();
        visible = true;
        estadoSprite = (float) (Math.random() * 1000f);
        r = g = b = 1f;
        color = new Color(r, g, b, 1f);
        luminoso = false;
        rotacion = 0f;
    }

    /**
     * No explicit super call, so Objeto's no-arg constructor runs.
     */
    public ObjetoRenderizable(ObjetoRenderizable creador, float size) {
        //orden de inicialización importante
        if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.Plataformas)
            MemoryManager.getInstancia().assetManager.load("bordeColision.png", Texture.class);
        else if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.RPG)
            MemoryManager.getInstancia().assetManager.load("bordeColisionCircular.png", Texture.class);
        MemoryManager.getInstancia().assetManager.load("bordeFrame.png", Texture.class);

        //without this, it won't work
        MemoryManager.getInstancia().assetManager.finishLoading();
        //put the call above to load so then it is available all over the code
        if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.Plataformas)
            bordeColision = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeColision.png", Texture.class));
        else if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.RPG)
            bordeColision = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeColisionCircular.png", Texture.class));

        bordeFrame = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeFrame.png", Texture.class));
        rectanguloFrame = new Rectangle();
        mirando = Estado.Mirando.derecha;
        spawneado = false;
        duracion = Float.MAX_VALUE;
        primeraAccion = true;
        desplazamientoFrame = new Vector2();
        rectanguloColision = new Rectangle();
        circuloColision = new Circle();
        posicionCentral = new Vector2();
        circuloActivacion = new Circle();
        radioActivacion = 1f;
        complementosDebug = new LinkedList<>();
        visible = true;
        estadoSprite = (float) (Math.random() * 1000f);
        r = g = b = 1f;
        color = new Color(r, g, b, 1f);
        luminoso = false;
        rotacion = 0f;
        inicializarAssets();

        estadoAnimacion = Estado.Animacion.animacion;
        nombreMapa = creador.nombreMapa;
        anchoColision = creador.getRectanguloColision().width;
        altoColision = creador.getRectanguloColision().height;

        setRadioActivacion((anchoColision + altoColision) / 2f);

        //spawnea con el centro de masas en la misma posicion que el creador
        posicion.set(creador.posicion);
        identificador = MemoryManager.getInstancia().crearIdentificador();

        // Scales about the centre. A 20x20 creator at (0,0) with size 2 gives a 40x40 box at
        // (-10,-10), which keeps the centre at (10,10).
        cambiarSize(size);
        // Must run after cambiarSize. It resets the frame to the already scaled collision size,
        // since the frame was still 0x0 when cambiarSize scaled it.
        inicializarRectangulos();
    }

    public ObjetoRenderizable(Spawn spawn) {
        super(spawn);
        //orden de inicialización importante
        if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.Plataformas)
            MemoryManager.getInstancia().assetManager.load("bordeColision.png", Texture.class);
        else if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.RPG)
            MemoryManager.getInstancia().assetManager.load("bordeColisionCircular.png", Texture.class);
        MemoryManager.getInstancia().assetManager.load("bordeFrame.png", Texture.class);

        //without this, it won't work
        MemoryManager.getInstancia().assetManager.finishLoading();
        //put the call above to load so then it is available all over the code
        if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.Plataformas)
            bordeColision = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeColision.png", Texture.class));
        else if (Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.RPG)
            bordeColision = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeColisionCircular.png", Texture.class));

        bordeFrame = new Sprite(MemoryManager.getInstancia().assetManager.get("bordeFrame.png", Texture.class));
        rectanguloFrame = new Rectangle();
        mirando = Estado.Mirando.derecha;
        spawneado = false;
        duracion = Float.MAX_VALUE;
        primeraAccion = true;
        desplazamientoFrame = new Vector2();
        rectanguloColision = new Rectangle();
        circuloColision = new Circle();
        posicionCentral = new Vector2();
        circuloActivacion = new Circle();
        radioActivacion = 1f;
        complementosDebug = new LinkedList<>();
        visible = true;
        estadoSprite = (float) (Math.random() * 1000f);
        r = g = b = 1f;
        color = new Color(r, g, b, 1f);
        luminoso = false;
        rotacion = 0f;
        inicializarAssets();

        //booleano para saber si lo ha creado midgard
        this.spawneado = true;
        // The collision size comes from the Spawn, not from the map object.
        anchoColision = spawn.anchoColision;
        altoColision = spawn.altoColision;
        setRadioActivacion((anchoColision + altoColision) / 2f);
        this.identificador = MemoryManager.getInstancia().crearIdentificador();
        inicializarRectangulos();
    }

    @Override
    public void actualizar(float delta) {
        // The flag is cleared before the hook runs, so primeraAccion runs at most once even if it
        // calls actualizar again.
        if (primeraAccion) {
            primeraAccion = false;
            primeraAccion();
        }
        estadoSprite += delta;
        actualizarSprite(delta);
        // actualizarSprite may move estadoSprite backwards. The clamp keeps the animation time at
        // zero or above.
        if (estadoSprite < 0f)
            estadoSprite = 0f;
        duracion -= delta;
        // destruir runs on every actualizar for as long as duracion stays below zero and the
        // object keeps being updated.
        if (duracion < 0f)
            destruir();
        if (Ajustes.ajustesEspecificos.MODO_DEBUG && Ajustes.ajustesEspecificos.COMPLEMENTOS_DEBUG) {
            // se recorre una copia por si los complementos modifican la lista
            LinkedList<ComplementoDebug> copiaComplementosDebug = (LinkedList<ComplementoDebug>) complementosDebug.clone();
            for (ComplementoDebug complementoDebug : copiaComplementosDebug) {
                complementoDebug.actualizar(this, delta);
            }
        }
    }

    public void actualizarSprite(float delta) {
    }

    public void primeraAccion() {
    }

    public void antesDeDestruir() {
    }

    @Override
    public void dibujar(SpriteBatch spriteBatch) {
        if (visible) {
            Sprite sprite = ((Sprite) getAnimacion(estadoAnimacion).getKeyFrame(estadoSprite));
            // Facing left flips the sprite with a negative width anchored at the right edge, and
            // the frame offset changes sign. With posicion.x 100, frame x 0, width 32 and offset
            // 4, facing right covers 104 to 136 and facing left covers 96 to 128.
            if (mirando == Estado.Mirando.derecha)
                sprite.setBounds(posicion.x + rectanguloFrame.x + desplazamientoFrame.x, posicion.y + rectanguloFrame.y + desplazamientoFrame.y, rectanguloFrame.width, rectanguloFrame.height);
            else
                sprite.setBounds(posicion.x + rectanguloFrame.x - desplazamientoFrame.x + rectanguloFrame.width, posicion.y + rectanguloFrame.y + desplazamientoFrame.y, -rectanguloFrame.width, rectanguloFrame.height);
            // The origin is half of the signed size, so rotation stays around the frame centre in
            // both facings.
            sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
            sprite.setRotation(rotacion);

            //color
            //Dependiendo de la luminosidad
            float luminosidad=MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().parameters.luminosidad;
            // Non-luminous objects have color replaced by the world luminosity on every draw, so a
            // value set in color only shows on luminous ones.
            if(!luminoso)
                this.color.set(luminosidad,luminosidad,luminosidad,1f);

            sprite.setColor(color);

            sprite.draw(spriteBatch);

            // Restores color to the base r, g, b (white), so a tint set in color does not outlast
            // this draw.
            resetColor();
        }

        // Debug
        if (Ajustes.ajustesEspecificos.MODO_DEBUG) {
            if (Ajustes.ajustesEspecificos.COLISION_DEBUG) {
                //rectangulo de colision
                spriteBatch.draw(bordeColision, getRectanguloColision().x, getRectanguloColision().y, getRectanguloColision().width, getRectanguloColision().height);
                //frame del sprite
                spriteBatch.draw(bordeFrame, posicion.x + rectanguloFrame.x, posicion.y + rectanguloFrame.y, rectanguloFrame.width, rectanguloFrame.height);
                //frame de la habilidad
                if (this instanceof ObjetoSuperior) {
                    for (Habilidad habilidad : ((ObjetoSuperior) this).getHabilidadesEjecucion().values()) {
                        // Only abilities whose action rectangle has positive height get an
                        // outline.
                        if (habilidad.getRectanguloAccion(((ObjetoSuperior) this)).height > 0f) {
                            Rectangle rectanguloHabilidad = habilidad.getRectanguloAccion(((ObjetoSuperior) this));
                            spriteBatch.draw(bordeColision, rectanguloHabilidad.x, rectanguloHabilidad.y, rectanguloHabilidad.width, rectanguloHabilidad.height);
                        }
                    }

                }
            }

        }

    }

    /**
     * The subclass hook runs first, then desactivar. Removal is only queued by identificador in
     * the world's physics, not done here.
     */
    public void destruir() {
        antesDeDestruir();
        desactivar();
        MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().objetosActivosEliminados.add(identificador);
    }

    public void activar() {

    }

    public void desactivar() {

    }

    public void resetColor() {
        color.set(r, g, b, 1f);
    }

    protected abstract void inicializarAssets();

    /**
     * Factor 1 leaves the size and posicion unchanged and only recentres the frame. Here the frame
     * matches the collision box, so both offsets end up 0.
     */
    protected void inicializarRectangulos() {
        setRectanguloColision(1, 1);

        //por defecto el rectanguloFrame tiene el mismo tamaño que el de rectanguloColision, puede que a veces quiera hacerlo mas grande
        rectanguloFrame.width = anchoColision;
        rectanguloFrame.height = altoColision;

        // Frame offsets are relative to posicion and centre the frame on the collision box. A
        // 32-wide box with a 48-wide frame gives x = -8.
        rectanguloFrame.x = (getRectanguloColision().width - rectanguloFrame.width) / 2f;
        rectanguloFrame.y = (getRectanguloColision().height - rectanguloFrame.height) / 2f;
    }

    // FUNCIONES COMUNES PARA INICIALIZAR LOS RECTANGULOS
    // Cambiar el alto y ancho del rectangulo del sprite
    protected void setRectanguloFrame(float size) {
        // Scales the current frame size by the factor, so a 0x0 frame stays 0x0.
        rectanguloFrame.width *= size;
        rectanguloFrame.height *= size;

        rectanguloFrame.x = (getRectanguloColision().width - rectanguloFrame.width) / 2f;
        rectanguloFrame.y = (getRectanguloColision().height - rectanguloFrame.height) / 2f;
    }

    // Cambiar el alto y ancho del rectangulo de colision
    protected void setRectanguloColision(float sizeWidth, float sizeHeight) {
        // Keeps the horizontal centre and the bottom edge. Width 32 scaled by 0.5 becomes 16 and
        // posicion.x moves 8 to the right.
        float anchoAntiguo = anchoColision;

        //cambiar rectanguloColision
        anchoColision *= sizeWidth;
        altoColision *= sizeHeight;

        //como el spawn pone el rectangulo de colision como su relleno
        // al cambiar el tamaño no sabe donde tiene que poner el nuevo tamaño de colision, por eso hay que centrarlo a mano
        posicion.x += (anchoAntiguo - anchoColision) / 2f;

        //re-cambiar el rectanguloFrame para que se calcule bien la posicion del rectanguloFrame segun el nuevo rectanguloColision
        rectanguloFrame.x = (getRectanguloColision().width - rectanguloFrame.width) / 2f;
        rectanguloFrame.y = (getRectanguloColision().height - rectanguloFrame.height) / 2f;
    }

    /**
     * Moves posicion so the collision box's bottom-left sits one radius below and left of the
     * circle centre. The radius is not stored and the size is unchanged, so getCirculoColision
     * only returns this circle when anchoColision and altoColision both equal twice the radius.
     */
    public void setCirculoColision(Circle circuloColision) {
        posicion.x = circuloColision.x - circuloColision.radius;
        posicion.y = circuloColision.y - circuloColision.radius;
    }

    public void setRadioActivacion(float radioActivacion) {
        this.radioActivacion = radioActivacion;
    }

    /**
     * Keeps the horizontal centre and the bottom edge, so the object stays on the floor. The frame
     * and its offset scale by the same factor.
     */
    public void cambiarSizeSuelo(float size) {

        //cambiar rectanguloColision
        float x = anchoColision;
        anchoColision *= size;
        altoColision *= size;

        // ancho antes con el ancho ahora, evitar que se salga del suelo el cada vez más pequeño spawn.
        posicion.x -= (anchoColision - x) / 2f;

        this.desplazamientoFrame.scl(size);

        setRectanguloFrame(size);
    }

    /**
     * Keeps the horizontal centre and the top edge. Height 20 scaled by 0.5 becomes 10 and
     * posicion.y rises by 10.
     */
    public void cambiarSizeTecho(float size) {
        float x = anchoColision;
        float y = altoColision;

        //cambiar rectanguloColision
        anchoColision *= size;
        altoColision *= size;

        //como el spawn pone el rectangulo de colision como su relleno
        // al cambiar el tamaño no sabe donde tiene que poner el nuevo tamaño de colision, por eso hay que centrarlo a mano
        posicion.x -= (anchoColision - x) / 2f;
        // mantener la parte de arriba pegada al techo
        posicion.y += y - altoColision;

        this.desplazamientoFrame.scl(size);

        //re-cambiar el rectanguloFrame para que se calcule bien la posicion del rectanguloFrame segun el nuevo rectanguloColision
        setRectanguloFrame(size);

    }

    /**
     * Keeps the centre on both axes. A 20x20 box at (0,0) with size 2 ends at (-10,-10).
     */
    public void cambiarSize(float size) {
        float x = anchoColision;
        float y = altoColision;

        //cambiar rectanguloColision
        anchoColision *= size;
        altoColision *= size;

        // ancho antes con el ancho ahora, evitar que se aproxime al suelo
        posicion.x -= (anchoColision - x) / 2f;
        // alto antes con el alto ahora, evitar que se aproxime al techo
        posicion.y -= (altoColision - y) / 2f;

        this.desplazamientoFrame.scl(size);

        //re-cambiar el rectanguloFrame para que se calcule bien la posicion del rectanguloFrame segun el nuevo rectanguloColision
        setRectanguloFrame(size);
    }

    public void addComplementoDebug(ComplementoDebug complementoDebug) {
        complementosDebug.add(complementoDebug);
    }

    public Rectangle getRectanguloColision() {
        // Returns the same Rectangle instance on every call, refilled from posicion and the
        // collision size, so a caller that keeps the reference sees it change on the next call
        // from anywhere. posicion is its bottom-left corner.
        return rectanguloColision.set(posicion.x, posicion.y, anchoColision, altoColision);
    }

    public Circle getCirculoColision() {
        // Refills one shared Circle per object. It is centred on the collision box and its radius
        // is half the width only, so a 32x16 box gives radius 16.
        circuloColision.set(posicion.x + anchoColision / 2f, posicion.y + altoColision / 2f, anchoColision / 2f);
        return circuloColision;
    }

    public Vector2 getPosicionCentral() {
        float x = posicion.x + anchoColision / 2f;
        float y = posicion.y + altoColision / 2f;
        // Shared per object, overwritten on every call like the collision rectangle.
        return posicionCentral.set(x, y);
    }

    public Circle getCirculoActivacion() {
        Vector2 posicionCentral = getPosicionCentral();
        circuloActivacion.set(posicionCentral.x, posicionCentral.y, radioActivacion);
        return circuloActivacion;
    }

    /**
     * The vector is static and shared by every instance, so each call overwrites what earlier
     * callers received.
     */
    public static Vector2 getPosicionCentralAbajo(Rectangle rectangulo) {
        float x = rectangulo.x + rectangulo.width / 2f;
        float y = rectangulo.y;
        return posicionCentralAbajo.set(x, y);
    }

    /**
     * frameDuration times posicion picks frame number posicion, as mapped by the animation's play
     * mode.
     */
    public static Sprite getSpriteFromAnimation(Animation animation, int posicion) {
        return ((Sprite) animation.getKeyFrame(animation.frameDuration * posicion));
    }

    /**
     * assets must map animaciones to a HashMap keyed by Estado.Animacion. Otherwise the unchecked
     * cast fails here or where the value is used.
     */
    public Animation getAnimacion(Estado.Animacion animacion) {
        return ((HashMap<Estado.Animacion, Animation>) assets.get(TipoAsset.animaciones)).get(animacion);
    }

    public Sound getSonido(Estado.Sonido sonido) {
        return ((HashMap<Estado.Sonido, Sound>) assets.get(TipoAsset.sonidos)).get(sonido);
    }

    /**
     * The default sound is the one stored under Estado.Sonido.activado.
     */
    public Sound getSonido() {
        return ((HashMap<Estado.Sonido, Sound>) assets.get(TipoAsset.sonidos)).get(Estado.Sonido.activado);
    }


    /**
     * The write order must match readExternal exactly. assets, color, rotacion, duracion and
     * desplazamientoFrame are not written.
     */
    @Override
    public void writeExternal(ObjectOutput salida) throws IOException {
        super.writeExternal(salida);
        salida.writeObject(rectanguloFrame);
        salida.writeObject(mirando);
        salida.writeFloat(anchoColision);
        salida.writeFloat(altoColision);
        salida.writeBoolean(visible);
        salida.writeBoolean(spawneado);
        salida.writeLong(identificador);
        salida.writeObject(estadoAnimacion);
    }

    /**
     * Reads fields in the same order writeExternal writes them.
     */
    @Override
    public void readExternal(ObjectInput entrada) throws ClassNotFoundException, IOException {
        super.readExternal(entrada);
        rectanguloFrame = (Rectangle) entrada.readObject();
        mirando = (Estado.Mirando) entrada.readObject();
        anchoColision = entrada.readFloat();
        altoColision = entrada.readFloat();
        visible = entrada.readBoolean();
        spawneado = entrada.readBoolean();
        identificador = entrada.readLong();
        estadoAnimacion = (Estado.Animacion) entrada.readObject();
    }

    public enum TipoAsset {
        animaciones,
        sonidos
    }
}
