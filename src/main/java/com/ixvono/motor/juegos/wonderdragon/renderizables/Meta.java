/*
 * Goal trigger built from a map object. When fired it shows a "You Won!" frame with larger text
 * and a duration of 10, registered in the game interface under the key ganaste.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.maps.MapObject;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.camara.InterfazJuego;
import com.ixvono.motor.camara.marcos.Marco;
import com.ixvono.motor.renderizables.Disparador;

public class Meta extends Disparador
{

	public Meta()
	{
	}

	public Meta(MapObject objetoCreador, Mundo mundo)
	{
		super(objetoCreador, mundo);
	}
	
	public void disparar()
	{
		Marco marcoGanador = new Marco(0.1f,0.5f,0.8f,0.1f,"You Won!")
	    {
	    	{
	    		escalaTexto = 1.5f;
	    		setDuracion(10f);
	    		indiceDesplazamiento.set(0.16f,0);
	    	}
	    	
	    };
	    InterfazJuego.getInstancia().addMarco("ganaste",marcoGanador);
	}
	
	

}
