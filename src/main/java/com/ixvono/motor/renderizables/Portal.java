/*
 * An invisible map trigger that sends the player to the map named nombreDestino. Each tick it
 * tests the player's collision rectangle against its own. With no latency it changes screen at
 * once to the configured start position. Otherwise it hands the destination and delay to a
 * PortalLatente complement on the player.
 */
package com.ixvono.motor.renderizables;

import com.badlogic.gdx.maps.MapObject;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.Mapa;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.renderizables.complementos.Complemento;
import com.ixvono.motor.renderizables.complementos.PortalLatente;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Portal extends ObjetoRenderizable
{
	
    
    protected String nombreDestino;
    /**
     * 0 means an immediate jump; a positive value defers it through PortalLatente.
     */
    protected float latencia = 0f;

    public Portal(){
    	visible = false;
    }
    
    public Portal(MapObject objeto, Mundo mundo)
    {
        super(objeto, mundo);
        visible = false;
        nombreDestino = Mapa.getAtributo(objeto, "nombreDestino");
        // A missing latencia attribute keeps 0; a value that is not a valid float makes parseFloat
        // throw.
        if(Mapa.getAtributo(objeto, "latencia")!=null)latencia = Float.parseFloat(Mapa.getAtributo(objeto, "latencia"));
        
        

    }

    @Override
    public void actualizar(float delta)
    {
    	// This runs on every tick of overlap, so the search for an existing PortalLatente keeps
    	// the player from gaining one per tick. An existing one is kept even if it carries another
    	// destination.
    	if(Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(this.getRectanguloColision()))
        {
            if(latencia > 0)
            {
                boolean jugadorConComplementoPortalLatente = false;
                for(Complemento complemento : Jugador.getInstancia().jugadorEspecifico.getComplementos())
                {
                    if(complemento instanceof PortalLatente)
                    {
                        jugadorConComplementoPortalLatente=true;
                    }
                }
                if(!jugadorConComplementoPortalLatente)
                {
                    Jugador.getInstancia().jugadorEspecifico.addComplemento(new PortalLatente(latencia, nombreDestino));
                }
            } else {
                Jugador.getInstancia().cambiarPantalla(nombreDestino, Ajustes.ajustesEspecificos.POSICION_INICIO);
            }
        }
    	
    }

    @Override
    public void inicializarAssets()
    {
    }
    
    /**
     * Only nombreDestino and latencia are added after the parent's data. Reads must follow the same order.
     */
    @Override
  	public void writeExternal(ObjectOutput output) throws IOException {
  		super.writeExternal(output);
  		output.writeObject(nombreDestino);
  		output.writeFloat(latencia);
  	}

    @Override
  	public void readExternal(ObjectInput input) throws ClassNotFoundException, IOException {
  		super.readExternal(input);
  		nombreDestino = (String) input.readObject();
  		latencia = input.readFloat();
  	}
    
}
