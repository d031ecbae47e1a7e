package com.ixvono.motor.camara;

import com.ixvono.motor.Objeto;

/**
 * Camara para los niveles de scroll
 */
public class ObjetoCamaraScroll extends ObjetoCamara{
    /**
     * Desplazamiento en ambas direcciones de la cámara respecto al objeto perseguido
     */
    private float desplazamientoX, desplazamientoY;

    /**
     * Cámara con desplazamiento horizontal y vertical respecto al objeto perseguido
     * @param perseguido objeto al que debe seguir la cámara
     * @param desplazamientoX offset de la camara respecto al jugador
     * @param desplazamientoY offset de la cámara respecto al jugador
     * @param posicionEstatica no se necesita
     */
    public ObjetoCamaraScroll(Objeto perseguido, float desplazamientoX, float desplazamientoY, float posicionEstatica) {
        // posicionEstatica is ignored.
        super(perseguido, false);
        this.desplazamientoX = desplazamientoX;
        this.desplazamientoY = desplazamientoY;
    }

    /**
     * Cámara con desplazamiento solo horizontal respecto al objeto perseguido, no colisionable
     * @param perseguido objeto al que debe seguir la cámara
     * @param desplazamiento offset de la camara respecto al jugador
     * @param posicionEstatica no se necesita
     */
    public ObjetoCamaraScroll(Objeto perseguido, float desplazamiento, float posicionEstatica) {
        super(perseguido, false);
        desplazamientoX = desplazamiento;
        desplazamientoY = 0;
        // Only this constructor sets the camera as not collidable explicitly.
        super.camaraColisionable = false;
    }

    @Override
    public void actualizarObjetoCamara(float delta) {
        // The position is set directly every frame with no easing, so delta is unused.
        posicion.x = perseguido.posicion.x + desplazamientoX;
        posicion.y = perseguido.posicion.y + desplazamientoY;
    }
}
