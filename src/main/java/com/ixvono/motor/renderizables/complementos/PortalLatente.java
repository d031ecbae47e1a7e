/*
 * Effect whose duration is the latency. When it expires, it adds a fade frame to the game
 * interface, and when that frame's antesDeMorir runs, the player switches to the screen named by
 * nombreDestino at the shared start position. The destination is saved after the base effect's
 * fields.
 */
package com.ixvono.motor.renderizables.complementos;

import com.ixvono.motor.Ajustes;
import com.ixvono.motor.camara.InterfazJuego;
import com.ixvono.motor.camara.marcos.MarcoFade;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoSuperior;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PortalLatente extends Complemento{

    public String nombreDestino;
    
    public PortalLatente(){}
    
    public PortalLatente(float latencia, String nombreDestino){
        super(latencia);
        this.nombreDestino = nombreDestino;
    }

    @Override
    public void antesDeFinalizar(ObjetoSuperior portador) {
        // The anonymous frame reads nombreDestino only when antesDeMorir runs, so the change of
        // screen follows the fade rather than the expiry itself.
        InterfazJuego.getInstancia().addMarco(1, "fade", new MarcoFade(false, true){
            @Override
            public void antesDeMorir(){
                Jugador.getInstancia().cambiarPantalla(nombreDestino, Ajustes.ajustesEspecificos.POSICION_INICIO);
            }
        });
    }
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeObject(nombreDestino);
    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        super.readExternal(in);
        nombreDestino = (String) in.readObject();
    }
    
}
