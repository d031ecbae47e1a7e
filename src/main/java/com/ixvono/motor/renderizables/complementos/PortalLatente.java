package com.ixvono.motor.renderizables.complementos;

import com.ixvono.motor.Ajustes;
import com.ixvono.motor.camara.InterfazJuego;
import com.ixvono.motor.camara.marcos.MarcoFade;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoSuperior;

/**
 * Waits for duracion, then adds a fade frame. When that frame ends, it moves the player to
 * nombreDestino at the configured start position.
 */
public class PortalLatente extends Complemento{

    public String nombreDestino;
    
    public PortalLatente(float latencia, String nombreDestino){
        super(latencia);
        this.nombreDestino = nombreDestino;
    }

    @Override
    public void antesDeFinalizar(ObjetoSuperior portador) {
        InterfazJuego.getInstancia().addMarco(1, "fade", new MarcoFade(false, true){
            @Override
            public void antesDeMorir(){
                Jugador.getInstancia().cambiarPantalla(nombreDestino, Ajustes.ajustesEspecificos.POSICION_INICIO);
            }
        });
    }
    
}
