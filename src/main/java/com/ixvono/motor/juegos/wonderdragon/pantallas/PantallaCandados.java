/*
 * World-selection screen that shows four world buttons, each unlocked by the candados count, with
 * either a lock image or the world's gem total beside it, plus a Back button. Input is ignored
 * until the opening fade ends and sets botonesActivados. Each accepted press clears the flag,
 * plays the gem sound and adds a fade whose end switches screen, so a second tap during the fade
 * does nothing. Worlds 2, 3 and 4 open at 5, 10 and 15 candados, and world 1 is always open.
 */
package com.ixvono.motor.juegos.wonderdragon.pantallas;

import com.badlogic.gdx.audio.Sound;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.camara.marcos.Boton;
import com.ixvono.motor.camara.marcos.Marco;
import com.ixvono.motor.camara.marcos.MarcoFade;
import com.ixvono.motor.juegos.wonderdragon.DataBaseWonderDragon;
import com.ixvono.motor.pantallas.Pantalla;
import com.ixvono.motor.recursos.Sonidos;

public class PantallaCandados extends Pantalla
{
	
	/**
	 * Gate shared by every button's anonymous class; it is false until the opening fade dies and
	 * false again once a press starts a transition.
	 */
	public boolean botonesActivados=false;
	
	@Override
	public void crearInterfaz() 
	{
		// Loaded synchronously, so every accionUp can fetch the sound with get without waiting.
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3",Sound.class);
		MemoryManager.getInstancia().assetManager.finishLoading();
		
		
		interfaz.addMarco("fondoCandados",new Marco(Ajustes.ajustesEspecificos.IMAGENES+"nubes.png",0,0,1,1));
		
		
		// The opening fade's antesDeMorir is what enables the buttons.
		interfaz.addMarco(1,"fade",new MarcoFade(true,false)
		{
			public void antesDeMorir() 
			{
				botonesActivados=true;
			}
		});
		
		
		//0.2   0.65		
		interfaz.addMarco(8,"world1",new Boton(Ajustes.ajustesEspecificos.IMAGENES+"world1.png",0.2f,0.65f,0.25f,0.25f,"Tundra World")
		{
			{
				zoomPulsacion=0.01f;
				setDesplazamientoTexto(0.02f,0.27f);
				setEscala(1.2f);
			}
			public void accionUp() 
			{
				// World 1 needs no candados, only the gate.
				if(botonesActivados)
				{
					botonesActivados=false;
					Sound sound=MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3",Sound.class);
					sound.play(Sonidos.getInstancia().getVolumenEfectos()*0.4f,2.0f,0);			

				// The screen change waits until this fade's antesDeMorir runs; index 0 picks the
				// first world for SubPantallaCandados.
				interfaz.addMarco(1,"fade",new MarcoFade(false,false,0.5f)
				{
					public void antesDeMorir() 
					{
						Ajustes.ajustesEspecificos.GAME().setScreen(new SubPantallaCandados(0));
					}
				});
				}
			}
		});
		// Sum of the stored scores for world 1's screens; for example, entries 3, 0 and 2 show "5
		// gems".
		int puntos1=0;
		for(int i=0; i<DataBaseWonderDragon.getInstancia().pantallasPuntuacion[0].length; i++)
		{
			puntos1+=DataBaseWonderDragon.getInstancia().pantallasPuntuacion[0][i];
		}
		// Label on layer 7 beside the layer-8 button; world 1 never shows a lock.
		interfaz.addMarco(7,"puntos1",new Marco(0.25f,0.65f,0.25f,0.25f,Ajustes.ajustesEspecificos.FONTS+"gemas.fnt",puntos1+" gems")
		{{setEscala(1.5f);}});
		
		
	// nivel 2	
	interfaz.addMarco(8,"world2",new Boton(Ajustes.ajustesEspecificos.IMAGENES+"world2.png",0.55f,0.65f,0.25f,0.25f,"Desert World")
	{
		{
			zoomPulsacion=0.01f;
			setDesplazamientoTexto(0.02f,0.27f);
			
			if(DataBaseWonderDragon.getInstancia().candados<1)
				alfa=0.5f;
			
			setEscala(1.2f);
		}
		public void accionUp() {
			
			// Both the gate and at least 5 candados are required; with 4, taps are ignored and
			// nothing plays.
			if(botonesActivados && DataBaseWonderDragon.getInstancia().candados>=5)
			{
			Sound sound=MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3",Sound.class);
			sound.play(Sonidos.getInstancia().getVolumenEfectos()*0.4f,2.0f,0);
			
			botonesActivados=false;
			interfaz.addMarco(1,"fade",new MarcoFade(false,false,0.5f)
			{
				public void antesDeMorir() 
				{
					Ajustes.ajustesEspecificos.GAME().setScreen(new SubPantallaCandados(1));
				}
			});
		}
		}
	});
	// World 2's gem total is computed even while the world is locked, but it is only displayed
	// once the world opens.
	int puntos2=0;
	for(int i=0; i<DataBaseWonderDragon.getInstancia().pantallasPuntuacion[1].length; i++)
	{
		puntos2+=DataBaseWonderDragon.getInstancia().pantallasPuntuacion[1][i];
	}
	// Same threshold as the press check: below 5, a lock at alpha 0.6 covers the button; otherwise
	// the gem total for world 2 is shown.
	if(DataBaseWonderDragon.getInstancia().candados<5)
		interfaz.addMarco(7,"candado2",new Marco(Ajustes.ajustesEspecificos.IMAGENES+"candado.png",0.55f,0.65f,0.25f,0.25f){{alfa=0.6f;}});
	else	
		interfaz.addMarco(7,"puntos2",new Marco(0.6f,0.65f,0.25f,0.25f,Ajustes.ajustesEspecificos.FONTS+"gemas.fnt",puntos2+" gems")
		{{setEscala(1.5f);}});
	// FIN NIVEL 2	

	interfaz.addMarco(8,"world3",new Boton(Ajustes.ajustesEspecificos.IMAGENES+"world3.png",0.2f,0.3f,0.25f,0.25f,"Tropical World")
	{
		{
			zoomPulsacion=0.01f;
			setDesplazamientoTexto(0.02f,0.27f);
			if(DataBaseWonderDragon.getInstancia().candados<1)
				alfa=0.5f;
			setEscala(1.2f);
		}
		public void accionUp() {
			
			// Tropical World opens at 10 candados and passes index 2.
			if(botonesActivados && DataBaseWonderDragon.getInstancia().candados>=10)
			{
			Sound sound=MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3",Sound.class);
			sound.play(Sonidos.getInstancia().getVolumenEfectos()*0.4f,2.0f,0);
			
			botonesActivados=false;
			interfaz.addMarco(1,"fade",new MarcoFade(false,false,0.5f)
			{
				public void antesDeMorir() 
				{
					Ajustes.ajustesEspecificos.GAME().setScreen(new SubPantallaCandados(2));
				}
			});
		}
		}
	});
	
	/////////////NIVEL 3
		int puntos3=0;
		for(int i=0; i<DataBaseWonderDragon.getInstancia().pantallasPuntuacion[2].length; i++)
		{
			puntos3+=DataBaseWonderDragon.getInstancia().pantallasPuntuacion[2][i];
		}
		// The lock is shown below 10 candados, matching the press check above.
		if(DataBaseWonderDragon.getInstancia().candados<10)
			interfaz.addMarco(7,"candado3",new Marco(Ajustes.ajustesEspecificos.IMAGENES+"candado.png",0.2f,0.3f,0.25f,0.25f){{alfa=0.6f;}});
		else	
			interfaz.addMarco(7,"puntos3",new Marco(0.25f,0.3f,0.25f,0.25f,Ajustes.ajustesEspecificos.FONTS+"gemas.fnt",puntos3+" gems")
			{{setEscala(1.5f);}});
		//FIN NIVEL 3
		
	
	//////////////NIVEL 4
	interfaz.addMarco(8,"world4",new Boton(Ajustes.ajustesEspecificos.IMAGENES+"world4.png",0.55f,0.3f,0.25f,0.25f,"Volcanic World")
	{
		{
			zoomPulsacion=0.01f;
			setDesplazamientoTexto(0.02f,0.27f);
			if(DataBaseWonderDragon.getInstancia().candados<1)
				alfa=0.5f;
			setEscala(1.2f);
		}
		public void accionUp() {
			
			// Volcanic World opens at 15 candados and passes index 3.
			if(botonesActivados && DataBaseWonderDragon.getInstancia().candados>=15)
			{
			Sound sound=MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3",Sound.class);
			sound.play(Sonidos.getInstancia().getVolumenEfectos()*0.4f,2.0f,0);
			
			botonesActivados=false;
			interfaz.addMarco(1,"fade",new MarcoFade(false,false,0.5f)
			{
				public void antesDeMorir() 
				{
					Ajustes.ajustesEspecificos.GAME().setScreen(new SubPantallaCandados(3));
				}
			});
		}
		}
	});
		int puntos4=0;
		for(int i=0; i<DataBaseWonderDragon.getInstancia().pantallasPuntuacion[3].length; i++)
		{
			puntos4+=DataBaseWonderDragon.getInstancia().pantallasPuntuacion[3][i];
		}
		// At exactly 15, the gem total replaces the lock, since the check is strictly below 15.
		if(DataBaseWonderDragon.getInstancia().candados<15)
			interfaz.addMarco(7,"candado4",new Marco(Ajustes.ajustesEspecificos.IMAGENES+"candado.png",0.55f,0.3f,0.25f,0.25f){{alfa=0.6f;}});
		else	
			interfaz.addMarco(7,"puntos4",new Marco(0.6f,0.3f,0.25f,0.25f,Ajustes.ajustesEspecificos.FONTS+"gemas.fnt",puntos4+" gems")
			{{setEscala(1.5f);}});		
		// FIN NIVEL 4		
		
		//volver
		interfaz.addMarco(8,"volver",new Boton(0.1f,0.1f,0.25f,0.25f,"Back")
		{
			{
				areaAutoajustable=true;
				setEscala(3);
				centradoX=true;
			}
			public void accionUp() 
			{
				// Back is gated only by the flag, then fades out to PantallaInicio.
				if(botonesActivados)
				{
					Sound sound=MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3",Sound.class);
					sound.play(Sonidos.getInstancia().getVolumenEfectos()*0.4f,2.0f,0);			
				
				botonesActivados=false;
				interfaz.addMarco(1,"fade",new MarcoFade(false,false,0.5f)
				{
					public void antesDeMorir()
					{
						Ajustes.ajustesEspecificos.GAME().setScreen(new PantallaInicio());
					}
				});
			}
			}
		});
	}

}
