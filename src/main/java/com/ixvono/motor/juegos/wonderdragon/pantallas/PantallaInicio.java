/*
 * Builds the title screen: it starts the menu music, loads the background and click sound,
 * disposes any leftover Jugador and InterfazJuego singletons, then adds the background, an opening
 * fade, a version label and the menu buttons. Play, Worlds, Quit and the difficulty toggle react
 * only once botonesActivados is true, which the opening fade sets when it ends. Play, Worlds and
 * Quit clear the flag before their closing fade, so repeated taps are ignored. The sound, music
 * and difficulty buttons come in pairs that swap each other under a shared key and save the new
 * setting through DataBaseWonderDragon.
 */
package com.ixvono.motor.juegos.wonderdragon.pantallas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.camara.InterfazJuego;
import com.ixvono.motor.camara.marcos.Boton;
import com.ixvono.motor.camara.marcos.Marco;
import com.ixvono.motor.camara.marcos.MarcoFade;
import com.ixvono.motor.juegos.wonderdragon.DataBaseWonderDragon;
import com.ixvono.motor.pantallas.Pantalla;
import com.ixvono.motor.recursos.Sonidos;
import com.ixvono.motor.renderizables.Jugador;

public class PantallaInicio extends Pantalla{

	/**
	 * Gate for the menu buttons. It is false until the opening fade ends, and is set false again
	 * when a button that leaves the screen starts its fade.
	 */
	public boolean botonesActivados = false;
	
	/**
	 * Shown while the general volume is on. Tapping mutes it and puts soundOff under the same
	 * "sound" key used in crearInterfaz; soundOff does the reverse, so the image follows the
	 * current state. Neither sound button checks botonesActivados.
	 */
	private Boton soundOn = new Boton("sound.png",0.02f,0.025f,0.07f,0.1f)
	{
		@Override
		public void accionUp()
		{
			Sonidos.getInstancia().volumenGeneralOff();
			interfaz.addMarco(4,"sound",soundOff);
			
			//guardamos el cambio
			DataBaseWonderDragon.getInstancia().guardarVolumenGeneral();
		}
	};
	
	private Boton soundOff = new Boton("soundOff.png",0.02f,0.025f,0.07f,0.1f)
	{
		@Override
		public void accionUp()
		{
			Sonidos.getInstancia().volumenGeneralOn();
			interfaz.addMarco(4,"sound",soundOn);
			//guardamos el cambio
			DataBaseWonderDragon.getInstancia().guardarVolumenGeneral();
		}
	};
	
	/**
	 * Same swap as the sound pair, for the music volume under the "music" key.
	 */
	private Boton musicOn = new Boton("note.png",0.02f,0.125f,0.07f,0.1f)
	{
		@Override
		public void accionUp()
		{
			Sonidos.getInstancia().volumenMusicaOff();
			interfaz.addMarco(4,"music",musicOff);
			//guardamos el cambio
			DataBaseWonderDragon.getInstancia().guardarVolumenMusica();
		}
	};
	
	private Boton musicOff = new Boton("noteOff.png",0.02f,0.125f,0.07f,0.1f)
	{
		@Override
		public void accionUp()
		{
			Sonidos.getInstancia().volumenMusicaOn();
			interfaz.addMarco(4,"music",musicOn);
			//guardamos el cambio
			DataBaseWonderDragon.getInstancia().guardarVolumenMusica();
		}
	};
	
	/**
	 * Shown while modoDificultad is 0. Tapping sets it to 1, saves it and swaps in hardMode, whose
	 * tap does the opposite. It does nothing until botonesActivados is true.
	 */
	private Boton normalMode = new Boton(0.44f,0.24f,0.1f,0.1f,Ajustes.ajustesEspecificos.FONTS+"inicioMarron.fnt","Normal Mode")
	{
		{
			areaAutoajustable=true;
			setEscala(2.5f);
			centradoX=true;
		}
		
		public void accionUp()
		{
			if(botonesActivados)
			{
				Sound sonido = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3", Sound.class);
				// libGDX Sound.play(volume, pitch, pan): the volume is 0.4 scaled by the effects
				// volume, the pitch is 2 and the pan is centred. For example, an effects volume of
				// 0.5 gives 0.2.
				sonido.play(0.4f*Sonidos.getInstancia().getVolumenEfectos(),2,0);
				
				
				
				DataBaseWonderDragon.getInstancia().modoDificultad=1;
				
				DataBaseWonderDragon.getInstancia().guardarModoDificultad();
				
				interfaz.addMarco(4,"modoDificultad",hardMode);
			}
		}
	};
	
	private Boton hardMode = new Boton(0.44f,0.24f,0.1f,0.1f,Ajustes.ajustesEspecificos.FONTS+"inicioMarron.fnt","Hard Mode")
	{
		{
			areaAutoajustable=true;
			setEscala(2.5f);
			centradoX=true;
		}
		
		public void accionUp()
		{
			if(botonesActivados)
			{
				Sound sonido = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3", Sound.class);
				sonido.play(0.4f*Sonidos.getInstancia().getVolumenEfectos(),2,0);
				
				
				
				DataBaseWonderDragon.getInstancia().modoDificultad=0;
				
				DataBaseWonderDragon.getInstancia().guardarModoDificultad();
				
				interfaz.addMarco(4,"modoDificultad",normalMode);
			}
		}
	};
	
	public void crearInterfaz() {
		Sonidos.getInstancia().playMusic(Ajustes.ajustesEspecificos.MUSICA+"WD2.mp3");
		
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"inicio.png", Texture.class);
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3", Sound.class);
		// finishLoading blocks until both assets are ready, so the button handlers can fetch
		// gema.mp3 with get straight away.
		MemoryManager.getInstancia().assetManager.finishLoading();
		
		
		// Drops the player and game-interface singletons left from an earlier game, if any, before
		// the menu is built.
		if(Jugador.getInstancia()!=null) Jugador.getInstancia().dispose();

		if(InterfazJuego.getInstancia()!=null) InterfazJuego.getInstancia().dispose();
		
		interfaz.addMarco("inicio",new Marco(Ajustes.ajustesEspecificos.IMAGENES + "inicio.png",0.0f,0.0f,1.0f,1.0f));
		
		// Opening fade; when it ends, the gated menu buttons start responding.
		interfaz.addMarco(1,"fade", new MarcoFade(true, false)
		{
			@Override
			public void antesDeMorir()
			{
				PantallaInicio.this.botonesActivados = true;
			}
		});
		interfaz.addMarco(8,"version",new Marco(0.93f,0.04f,0.1f,0.1f,Ajustes.ajustesEspecificos.FONTS+"creditos.fnt","v1.05")
		{
			{
				setEscala(1.2f);
			}
		});
		interfaz.addMarco(8,"play",new Boton(0.44f,0.5f,0.1f,0.1f,"Play")
		{
			{
				areaAutoajustable=true;
				setEscala(3);
				centradoX=true;
			}

			@Override
			public void accionUp()
			{
				if(botonesActivados)
				{
					Sound sonido = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3", Sound.class);
					sonido.play(0.4f*Sonidos.getInstancia().getVolumenEfectos(),2,0);
					
					// Cleared before the fade starts, so further taps on any gated button do
					// nothing while the screen is leaving.
					botonesActivados = false;
					interfaz.addMarco(1,"fade", new MarcoFade(false, false, 0.5f)
					{
						@Override
						public void antesDeMorir()
						{
							Sonidos.getInstancia().stopMusic();
							
							// Pads candados to two digits for the starting map name. For example,
							// 3 becomes "03", giving "mapa0_03.tmx", while 12 stays "12". Values
							// with three or more digits are used unpadded.
							String completarCeros = ""+DataBaseWonderDragon.getInstancia().candados;
							
							if(completarCeros.length()==1) completarCeros = "0"+completarCeros;
							
							Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO = "mapa0_"+completarCeros+".tmx";
							MemoryManager.getInstancia().inicializar();
						}
					});
				}
			}
			
		});
		interfaz.addMarco(7,"worlds",new Boton(0.41f,0.37f,0.1f,0.1f,"Worlds")
		{
			{
				areaAutoajustable=true;
				setEscala(2.5f);
				centradoX=true;
			}
			
			public void accionUp()
			{
				if(botonesActivados)
				{
					botonesActivados = false;
					Sound sonido = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3", Sound.class);
					sonido.play(0.4f*Sonidos.getInstancia().getVolumenEfectos(),2,0);
					
					interfaz.addMarco(1,"fade", new MarcoFade(false, false, 0.5f)
					{
						@Override
						public void antesDeMorir()
						{
							// The screen switches only after the fade has finished.
							Ajustes.ajustesEspecificos.GAME().setScreen(new PantallaCandados());
						}
					});
				}
			}
			
		});
		interfaz.addMarco(7,"quit",new Boton(0.44f,0.11f,0.1f,0.1f,"Quit")
		{
			{
				areaAutoajustable=true;
				setEscala(2.5f);
				centradoX=true;
			}
			
			public void accionUp()
			{
				if(botonesActivados)
				{
					botonesActivados = false;
					Sound sonido = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3", Sound.class);
					sonido.play(0.4f*Sonidos.getInstancia().getVolumenEfectos(),2,0);
					
					interfaz.addMarco(1,"fade", new MarcoFade(false, false, 0.5f)
					{
						@Override
						public void antesDeMorir()
						{
							// Covers the screen with negro.png before asking the application to
							// exit.
							interfaz.addMarco(1,"negro",new Marco("negro.png",0.0f,0.0f,1.0f,1.0f));
							Gdx.app.exit();
						}
					});
				}
			}
			
		});
		
		//ejecutamos los botones relacionados con la musica y sonido
		if(Sonidos.getInstancia().volumenGeneral==0)
		{
			// Picks the toggle that matches the stored volume: 0 shows the off button, and any
			// other value shows the on button.
			interfaz.addMarco(8,"sound",soundOff);
		}
		else
		interfaz.addMarco(8,"sound",soundOn);
		
		if(Sonidos.getInstancia().volumenMusica==0)
		{
			interfaz.addMarco(8,"music",musicOff);
		}
		else
		interfaz.addMarco(8,"music",musicOn);
		
		
		// A modoDificultad of 0 shows normalMode, and any other value shows hardMode.
		if(DataBaseWonderDragon.getInstancia().modoDificultad==0)
		interfaz.addMarco(8,"modoDificultad",normalMode);
		else
		interfaz.addMarco(8,"modoDificultad",hardMode);
	}

}
