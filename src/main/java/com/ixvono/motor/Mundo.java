/*
 * Holds one map's game world: the Mapa, its Fisica simulation and the Renderizado that draws it,
 * built together in inicializar. If it is not built beforehand, actualizar builds it on the first
 * call. Saving a world means saving only its physics state.
 */
package com.ixvono.motor;

import java.io.IOException;

public class Mundo {
    private Fisica fisica;
    private Mapa mapa;
    private Renderizado renderizado;

    private boolean inicializado = false;

    public Parameters parameters = new Parameters();

    /**
     * Per-world settings with defaults. inicializar hands them to the Mapa before the renderer is
     * built from them.
     */
    public class Parameters {

        public String mapaTMX = "";

        public String font = "font.fnt";

        public String parallax2D;
        public float velocidad2DVertical = 0.08f;
        public float velocidad2DHorizontal = 0.08f;
        public float indiceSize2DAlto = 1.0f;
        public float indiceSize2DAncho = 1.0f;

        public String parallaxLineal;
        public float velocidadLinealVertical = 0.8f;
        public float velocidadLinealHorizontal = 0.16f;
        public float indiceSizeLinealAlto = 1.0f;
        public float indiceSizeLinealAncho = 2.0f;
        public float desplazamientoLinealVertical = 0.f;

        public String musicaAmbiente;

        public float luminosidad = 1f;
    }

    public Mundo(String mapaTMX) {
        this.parameters.mapaTMX = mapaTMX;
    }

    public void inicializar() {
        this.inicializar(null);
    }

    /**
     * The map is built before the physics because Fisica receives this world, and objects built
     * from map objects read their position through getMapa. A null save comes from the no-argument
     * overload.
     */
    public void inicializar(byte[] save) {
        inicializado = true;
        mapa = new Mapa(parameters.mapaTMX);

        mapa.getParameters(parameters);
        fisica = new Fisica(save, this);
        renderizado = new Renderizado(fisica.getObjetosActivos(), fisica.getEfectos(), parameters);
    }

    public void actualizar(float delta) {
        if (!inicializado) {
            this.inicializar();
        }
        // With CONGELAR_FISICA set, the simulation stops while rendering still updates.
        if(!Ajustes.ajustesEspecificos.CONGELAR_FISICA)
            fisica.actualizar(delta);
        renderizado.actualizar(mapa, delta);
    }

    public Fisica getFisica() {
        return fisica;
    }

    public Mapa getMapa() {
        return mapa;
    }

    public Renderizado getRenderizado() {
        return renderizado;
    }

    public byte[] guardar() throws IOException {
        return fisica.guardar();
    }
}
