/*
 * Keeps the camera between two objects: x follows the midpoint of their x positions and y follows
 * the first object. A jump of the midpoint is replaced by a player-based position. x is then
 * clamped to a window around the player. y is clamped to the map's height. The shared Camara,
 * Jugador and MemoryManager singletons supply the viewport, the player and the map.
 */
package com.ixvono.motor.camara;

import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Objeto;
import com.ixvono.motor.renderizables.Jugador;

public class ObjetoCamaraConfrontacion extends ObjetoCamara{

    private Objeto objeto1, objeto2;
    private float posicionAnterior;
    /**
     * Camera-to-player x offset taken once in the constructor; each snap reuses it and widens it
     * by 1%.
     */
    private float distanciaJugador;

    public ObjetoCamaraConfrontacion(Objeto objeto1, Objeto objeto2) {
        super(objeto1, false);
        this.objeto1 = objeto1;
        this.objeto2 = objeto2;
        posicionAnterior = Camara.getInstancia().getPosicion().x;
        distanciaJugador = (posicionAnterior - Jugador.getInstancia().getJugadorEspecifico().posicion.x);
    }

    @Override
    public void actualizarObjetoCamara(float delta) {
        posicionAnterior = posicion.x;
        posicion.x = (objeto1.posicion.x + objeto2.posicion.x)/2;
        posicion.y = perseguido.posicion.y;
        float bordeInferiorCamara = posicion.y - Camara.getInstancia().getCamara().viewportHeight / 2;
        float bordeSuperiorCamara = posicion.y + Camara.getInstancia().getCamara().viewportHeight / 2;
        int altoMapa = MemoryManager.getInstancia().getPantalla(Jugador.getInstancia().getJugadorEspecifico().nombreMapa).getMundo().getMapa().getAltoMapa();
        // With a previous x of 100, a midpoint above 110 counts as a jump.
        if(posicion.x > 1.1 * posicionAnterior){
            posicion.x = Jugador.getInstancia().getJugadorEspecifico().posicion.x + distanciaJugador;
            distanciaJugador*= 1.01f;
        }
        // With viewportWidth 20 and player x 100, x is kept between 93 and 108.5.
        if(posicion.x < Jugador.getInstancia().getJugadorEspecifico().posicion.x - (Camara.getInstancia().getCamara().viewportWidth/2)*0.7f){
            posicion.x = Jugador.getInstancia().getJugadorEspecifico().posicion.x - (Camara.getInstancia().getCamara().viewportWidth/2)*0.7f;
        }
        if(posicion.x > Jugador.getInstancia().getJugadorEspecifico().posicion.x + (Camara.getInstancia().getCamara().viewportWidth/2)*0.85f){
            posicion.x = Jugador.getInstancia().getJugadorEspecifico().posicion.x + (Camara.getInstancia().getCamara().viewportWidth/2)*0.85f;
        }
        if(bordeInferiorCamara < 0){
            posicion.y = Camara.getInstancia().getCamara().viewportHeight / 2;
        }
        // This check runs after the lower one, so when the map is shorter than the viewport the
        // top alignment wins.
        if(bordeSuperiorCamara>altoMapa){
            posicion.y = altoMapa - Camara.getInstancia().getCamara().viewportHeight / 2;
        }
    }
}
