/*
 * Loads the logo texture synchronously and shows it as a button; pressing it calls cargar on the
 * Jugador singleton.
 */
package com.ixvono.motor.juegos.wonderdragon.pantallas;

import com.badlogic.gdx.graphics.Texture;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.camara.marcos.Boton;
import com.ixvono.motor.pantallas.Pantalla;
import com.ixvono.motor.renderizables.Jugador;

public class PantallaTransicion extends Pantalla {

	@Override
	public void crearInterfaz() {
			
			MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"logo.png", Texture.class);
	    	MemoryManager.getInstancia().assetManager.finishLoading();
	    	
	    	interfaz.addMarco("logo",new Boton(Ajustes.ajustesEspecificos.IMAGENES + "logo.png",0.25f,0.25f,0.5f,0.5f)
			{
				@Override
				public void accionDown()
				{
					// Runs when the button is pressed, not released, because only accionDown is
					// overridden.
					Jugador.getInstancia().cargar();
				}
			});
		}

}
