package com.ixvono.motor.juegos.wonderdragon.pantallas;

import com.badlogic.gdx.Gdx;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.camara.marcos.Marco;
import com.ixvono.motor.camara.marcos.MarcoFade;
import com.ixvono.motor.pantallas.Pantalla;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.recursos.Entrada;

/**
 * Splash screen. After 2.5 seconds it fades out and opens PantallaInicio.
 */
public class PantallaLogo extends Pantalla {

	public Cronometro crono = new Cronometro(2.5f);
	
	public Cronometro cambiarPantalla = new Cronometro(3.7f);
	
	@Override
	public void render(float delta)
	{
		// Exits when VOLVER is released, meaning it was down on the previous frame and is up on
		// this one. Checked before super.render, whose actualizar copies teclas into teclasAnterior.
		if(!Entrada.getInstancia().teclas[Entrada.VOLVER] && Entrada.getInstancia().teclasAnterior[Entrada.VOLVER])
		{
			Gdx.app.exit();
		}
		
		super.render(delta);
		
		if(crono.comprobarReiniciando(delta))
		{
			interfaz.addMarco(1,"fade",new MarcoFade(false, false, 0.5f,0.0f,1.0f)
				{
					@Override
					public void antesDeMorir()
					{
						Ajustes.ajustesEspecificos.GAME().setScreen(new PantallaInicio());
					}
				});
			// Deactivated so the fade-out is added only once, even though comprobarReiniciando
			// restarts the timer.
			crono.desactivar();
		}
	}
	
	@Override
	public void crearInterfaz() {
		interfaz.addMarco(8,"negro",new Marco("negro.png",0.0f,0.0f,1.0f,1.0f));
		
		interfaz.addMarco(7,"logo",new Marco(Ajustes.ajustesEspecificos.IMAGENES + "logo.png",0.14f,0.14f,0.72f,0.72f));
		
		interfaz.addMarco(1,"fade",new MarcoFade(true, false,1.0f,0.3f,0.0f));
		
	}

}
