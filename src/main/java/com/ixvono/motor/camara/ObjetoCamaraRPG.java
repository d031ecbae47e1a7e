package com.ixvono.motor.camara;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Objeto;

/**
 * Follows an object with an offset and zoom that grow with its speed, eased towards their targets
 * over time.
 */
public class ObjetoCamaraRPG extends ObjetoCamara{

    /**
     * Offset de la cámara respecto al jugador
     */
    private float desplazamientoX, desplazamientoY;
    /**
     * Tiempo en el que la cámara cambia de un estado a otro
     */
    private float tiempo;
    /**
     * Para el efecto de transicion del desplazamiento
     */
    private float factorDesplazamiento;
    private float factorZoom;

    /**
     * @param perseguido objeto al que debe seguir la cámara
     * @param desplazamientoX offset de la camara respecto al jugador
     * @param desplazamientoY offset de la cámara respecto al jugador
     */
    public ObjetoCamaraRPG(Objeto perseguido, float desplazamientoX, float desplazamientoY, float tiempo, float factorDesplazamiento, float factorZoom){
        super(perseguido, false);
        this.desplazamientoX = desplazamientoX;
        this.desplazamientoY = desplazamientoY;
        this.tiempo = tiempo;
        this.factorDesplazamiento = factorDesplazamiento;
        this.factorZoom = factorZoom;
    }

    public ObjetoCamaraRPG(Objeto perseguido, float desplazamientoX, float desplazamientoY){
        // Defaults: easing time 0.5, offset 0.5 times the speed, zoom 1 + 0.025 times the speed.
        this(perseguido, desplazamientoX, desplazamientoY, 0.5f, 0.5f, 0.025f);
    }
    /**
     * Each call covers the fraction delta/(tiempo+delta) of the remaining gap, e.g. tiempo 0.5 and
     * delta 0.5 cover half. The target is scaled by the current zoom.
     */
    public void transicionDesplazamiento(Vector2 desplazamientoDestino, float tiempo, float delta){
        float incrementoX = ((desplazamientoDestino.x * Camara.getInstancia().getCamara().zoom) - desplazamientoX) * delta * (1f/(tiempo + delta));
        float incrementoY = ((desplazamientoDestino.y * Camara.getInstancia().getCamara().zoom) - desplazamientoY) * delta * (1f/(tiempo + delta));
        desplazamientoX += incrementoX;
        desplazamientoY += incrementoY;
    }
    /**
     * Same easing as the offset; tiempo 0 jumps straight to zoomFinal.
     */
    public void efectoZoom(float zoomFinal, float tiempo, float delta){
        float zoom = Camara.getInstancia().getCamara().zoom;
        float incremento = (zoomFinal-zoom)*delta*(1f/(tiempo+delta));
        Camara.getInstancia().getCamara().zoom = zoom + incremento;
    }

    @Override
    public void actualizarObjetoCamara(float delta) {
        float velocidadRadial = (float)Math.hypot(perseguido.velocidad.x, perseguido.velocidad.y);
        // Zoom target rises with speed, e.g. speed 20 with factor 0.025 gives 1.5.
        efectoZoom(1+this.factorZoom*velocidadRadial, tiempo, delta);
        // Runs after the zoom step, so the offset target uses this frame's zoom.
        transicionDesplazamiento(new Vector2(perseguido.velocidad.x, perseguido.velocidad.y).scl(this.factorDesplazamiento), tiempo, delta);
        posicion.x = perseguido.posicion.x + desplazamientoX;
        posicion.y = perseguido.posicion.y + desplazamientoY;
    }
}
