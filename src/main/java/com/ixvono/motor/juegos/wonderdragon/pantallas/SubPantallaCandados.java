/*
 * Builds the zone-selection screen for one world: five zone buttons, a padlock or gem score drawn
 * over each, and a Back button. A zone counts as unlocked when the saved candados count reaches
 * mundo*5 plus the zone's index. crearInterfaz loads the button sound, adds a background and an
 * opening fade, and botonesActivados only turns true once that fade's antesDeMorir runs. A press
 * on an unlocked zone clears the flag, plays the sound and starts a fade whose antesDeMorir stops
 * the music, sets the start map, calls MemoryManager.inicializar and records the level index; Back
 * instead fades to a new PantallaCandados.
 */
package com.ixvono.motor.juegos.wonderdragon.pantallas;

import com.badlogic.gdx.audio.Sound;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.camara.marcos.Boton;
import com.ixvono.motor.camara.marcos.Marco;
import com.ixvono.motor.camara.marcos.MarcoFade;
import com.ixvono.motor.juegos.wonderdragon.DataBaseWonderDragon;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Dragon;
import com.ixvono.motor.pantallas.Pantalla;
import com.ixvono.motor.recursos.Sonidos;
import com.ixvono.motor.renderizables.Jugador;

public class SubPantallaCandados extends Pantalla{
	

	/**
	 * World index, expected 0 to 3: it picks the title and every map name through switches and is
	 * used directly as the first index into pantallasPuntuacion.
	 */
	int mundo;
	
	/**
	 * Gate shared by every button's accionUp: false until the opening fade ends, then cleared
	 * again on the first accepted press so that later taps during the outgoing fade return early
	 * and start no second transition.
	 */
	public boolean botonesActivados = false;
	
	String titulo;
	
	public SubPantallaCandados(int mundo) {
		
		super();
		this.mundo = mundo;
	}
	@Override
	public void crearInterfaz() {
		// finishLoading blocks until the queued sound is loaded, so the assetManager.get calls in
		// the button handlers find it already in memory.
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3",Sound.class);
		MemoryManager.getInstancia().assetManager.finishLoading();
		
		// A mundo outside 0 to 3 matches no case, and titulo stays null.
		switch (mundo) {
		case 0:
			titulo = "TUNDRA WORLD";
			break;
		case 1:
			titulo = "DESERT WORLD";
			break;
		case 2:
			titulo = "TROPICAL WORLD";
			break;
		case 3:
			titulo = "VOLCANIC WORLD";
			break;
		}
		
		
		interfaz.addMarco("fondoCandados",new Marco(Ajustes.ajustesEspecificos.IMAGENES+"ocaso.png",0,0,1,1));
	
		// Buttons stay inert until this fade finishes; its antesDeMorir is the only place in this
		// screen where botonesActivados becomes true.
		interfaz.addMarco(1,"fade",new MarcoFade(true,false){
			public void antesDeMorir(){
				
				
				botonesActivados = true;
				
			}
			
		});
		
		Marco marcoTitulo = new Marco(0.20f,0.89f,0.55f,0.15f,titulo);
		marcoTitulo.escalaTexto = 2.0f;
		marcoTitulo.centradoX = true;
		interfaz.addMarco(8,"titulo", marcoTitulo);
		
		
		// All five zone buttons share the same world image, numbered mundo+1 (mundo 2 loads
		// world3.png), and differ only in position, label and zone index k from 0 to 4.
		interfaz.addMarco(8,"world1", new Boton(Ajustes.ajustesEspecificos.IMAGENES+"world"+(mundo+1)+".png",0.2f,0.59f,0.25f,0.25f,"Zone 1"){
			{
				this.zoomPulsacion = 0.01f;
				setDesplazamientoTexto(0.08f, 0.1f);
				this.setEscala(1.2f);
				
			}
			
			public void accionUp(){
				
				if(!botonesActivados) return;	
				
				// Unlock rule: zone k needs candados >= mundo*5+k; with k=0 here, mundo 1 needs 5,
				// and world 0's first zone opens for any candados of 0 or more.
				if(DataBaseWonderDragon.getInstancia().candados>=mundo*5+0){
									
						botonesActivados = false;
						Sound sound = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3",Sound.class);
						// Volume is 0.4 times the effects volume; pitch 2 is the top of libGDX's
						// pitch range, and pan 0 keeps the sound centred.
						sound.play(0.4f*Sonidos.getInstancia().getVolumenEfectos(),2,0);
						interfaz.addMarco(1,"fade",new MarcoFade(false,false,0.5f){
							public void antesDeMorir(){
								
								Sonidos.getInstancia().stopMusic();
								// Each map name carries the level number mundo*5+k as two digits;
								// with k=0 here, mundo 2 gives mapa0_10.tmx.
								switch (mundo) {
								case 0:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_00.tmx";
									break;
								case 1:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_05.tmx";
									break;
								case 2:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_10.tmx";
									break;
								case 3:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_15.tmx";
									break;
								}
								
								
								// The start map is assigned before inicializar runs, and
								// mundoActual is written after it, holding the same mundo*5+k that
								// the unlock check used.
								MemoryManager.getInstancia().inicializar();	
								((Dragon) Jugador.getInstancia().getJugadorEspecifico()).mundoActual = mundo*5+0;
							
							}
					
						});
				}
				
			}
			
		});
	
		
		// Each zone's score is read from row mundo, column k, even when the zone is locked, but it
		// is only shown once the zone is unlocked.
		int puntos = DataBaseWonderDragon.getInstancia().pantallasPuntuacion[mundo][0];
		
		// A locked zone gets a translucent padlock over the button's exact rectangle; an unlocked
		// one gets its gem count placed slightly right of and above the button's corner (0.25,0.65
		// against 0.2,0.59).
		if(DataBaseWonderDragon.getInstancia().candados<mundo*5+0){
			interfaz.addMarco(7,"candado1", new Marco(Ajustes.ajustesEspecificos.IMAGENES+"candado.png",0.2f,0.59f,0.25f,0.25f){
				{
					this.alfa=0.6f;
				}
			});
		}else{
			interfaz.addMarco(7,"puntos1", new Marco(0.25f,0.65f,0.25f,0.25f,Ajustes.ajustesEspecificos.FONTS+"gemas.fnt",puntos+" gems"){
				{						
					this.setEscala(1.5f);
				}
			});
		}
		
		interfaz.addMarco(8,"world2", new Boton(Ajustes.ajustesEspecificos.IMAGENES+"world"+(mundo+1)+".png",0.55f,0.59f,0.25f,0.25f,"Zone 2"){
			{
				this.zoomPulsacion = 0.01f;
				setDesplazamientoTexto(0.08f, 0.1f);
				// Locked buttons are drawn at half alpha; the inner braces form a plain block, so
				// this is only a conditional assignment inside the initializer.
				if(DataBaseWonderDragon.getInstancia().candados<mundo*5+1){
					
						{
							this.alfa=0.5f;
						}
					
				}
				this.setEscala(1.2f);
				
			}
			
			public void accionUp(){
				
				if(!botonesActivados) return;				
				
				// Threshold mundo*5+1; for mundo 2 that is 11 padlocks.
				if(DataBaseWonderDragon.getInstancia().candados>=mundo*5+1){					
						Sound sound = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3",Sound.class);
						sound.play(0.4f*Sonidos.getInstancia().getVolumenEfectos(),2,0);
						botonesActivados = false;
					
						interfaz.addMarco(1,"fade",new MarcoFade(false,false,0.5f){
							public void antesDeMorir(){
								
								Sonidos.getInstancia().stopMusic();
								
								// k=1 here: mundo 0 maps to mapa0_01.tmx and mundo 3 to
								// mapa0_16.tmx.
								switch (mundo) {
								case 0:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_01.tmx";
									break;
								case 1:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_06.tmx";
									break;
								case 2:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_11.tmx";
									break;
								case 3:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_16.tmx";
									break;
								}
								
								MemoryManager.getInstancia().inicializar();
								((Dragon) Jugador.getInstancia().getJugadorEspecifico()).mundoActual = mundo*5+1;
								
							}
					
						});
		
				}
				
			}
			
		});
		
		int puntos2 = DataBaseWonderDragon.getInstancia().pantallasPuntuacion[mundo][1];
		
		// Uses the same mundo*5+1 comparison as the button above, so the padlock and the dimmed,
		// unresponsive button always agree.
		if(DataBaseWonderDragon.getInstancia().candados<mundo*5+1){
			interfaz.addMarco(7,"candado2", new Marco(Ajustes.ajustesEspecificos.IMAGENES+"candado.png",0.55f,0.59f,0.25f,0.25f){
				{
					this.alfa=0.6f;
				}
			});
		}else{
			interfaz.addMarco(7,"puntos2", new Marco(0.6f,0.65f,0.25f,0.25f,Ajustes.ajustesEspecificos.FONTS+"gemas.fnt",puntos2+" gems"){
				{
					this.setEscala(1.5f);
				}
			});
		}
		
		interfaz.addMarco(8,"world3", new Boton(Ajustes.ajustesEspecificos.IMAGENES+"world"+(mundo+1)+".png",0.2f,0.3f,0.25f,0.25f,"Zone3"){
			{
				this.zoomPulsacion = 0.01f;
				setDesplazamientoTexto(0.08f, 0.1f);
				if(DataBaseWonderDragon.getInstancia().candados<mundo*5+2){
					
						{
							this.alfa=0.5f;
						}
					
				}
				this.setEscala(1.2f);
				
			}
			
			public void accionUp(){
				
				if(!botonesActivados) return;				
				
				// Threshold mundo*5+2; for mundo 0 that is 2.
				if(DataBaseWonderDragon.getInstancia().candados>=mundo*5+2){
					
						Sound sound = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3",Sound.class);
						sound.play(0.4f*Sonidos.getInstancia().getVolumenEfectos(),2,0);
						botonesActivados = false;
					
						interfaz.addMarco(1,"fade",new MarcoFade(false,false,0.5f){
							public void antesDeMorir(){
								
								Sonidos.getInstancia().stopMusic();
								
								// k=2 here: mundo 1 maps to mapa0_07.tmx.
								switch (mundo) {
								case 0:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_02.tmx";
									break;
								case 1:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_07.tmx";
									break;
								case 2:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_12.tmx";
									break;
								case 3:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_17.tmx";
									break;
								}
								MemoryManager.getInstancia().inicializar();
								((Dragon) Jugador.getInstancia().getJugadorEspecifico()).mundoActual = mundo*5+2;
								
							}
					
						});
		
				}
				
			}
			
		});
		
		int puntos3 = DataBaseWonderDragon.getInstancia().pantallasPuntuacion[mundo][2];
		
		// Padlock and score for the third zone share the button's rectangle at 0.2,0.3, with the
		// score nudged to 0.25,0.36.
		if(DataBaseWonderDragon.getInstancia().candados<mundo*5+2){
			interfaz.addMarco(7,"candado3", new Marco(Ajustes.ajustesEspecificos.IMAGENES+"candado.png",0.2f,0.3f,0.25f,0.25f){
				{
					this.alfa=0.6f;
				}
			});
		}else{
			interfaz.addMarco(7,"puntos3", new Marco(0.25f,0.36f,0.25f,0.25f,Ajustes.ajustesEspecificos.FONTS+"gemas.fnt",puntos3+" gems"){
				{   
					this.setEscala(1.5f);
				}
			});
		}
		

		interfaz.addMarco(8,"world4", new Boton(Ajustes.ajustesEspecificos.IMAGENES+"world"+(mundo+1)+".png",0.55f,0.3f,0.25f,0.25f,"Zone 4"){
			{
				this.zoomPulsacion = 0.01f;
				setDesplazamientoTexto(0.08f, 0.1f);
				if(DataBaseWonderDragon.getInstancia().candados<mundo*5+3){
					
						{
							this.alfa=0.5f;
						}
					
				}
				this.setEscala(1.2f);
				
			}
			
			public void accionUp(){
				
				if(!botonesActivados) return;				
				
				// Threshold mundo*5+3; for mundo 3 that is 18.
				if(DataBaseWonderDragon.getInstancia().candados>=mundo*5+3){
								
						Sound sound = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3",Sound.class);
						sound.play(0.4f*Sonidos.getInstancia().getVolumenEfectos(),2,0);
						botonesActivados = false;
						
						
						interfaz.addMarco(1,"fade",new MarcoFade(false,false,0.5f){
							public void antesDeMorir(){
								
								Sonidos.getInstancia().stopMusic();
								
								// k=3 here: mundo 2 maps to mapa0_13.tmx.
								switch (mundo) {
								case 0:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_03.tmx";
									break;
								case 1:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_08.tmx";
									break;
								case 2:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_13.tmx";
									break;
								case 3:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_18.tmx";
									break;
								}
								MemoryManager.getInstancia().inicializar();
								((Dragon) Jugador.getInstancia().getJugadorEspecifico()).mundoActual = mundo*5+3;
							
							}
					
						});
		
				}
				
			}
			
		});
		
		int puntos4 = DataBaseWonderDragon.getInstancia().pantallasPuntuacion[mundo][3];
		
		// Padlock and score for the fourth zone follow the same rule and offsets as the others,
		// against the button at 0.55,0.3.
		if(DataBaseWonderDragon.getInstancia().candados<mundo*5+3){
			interfaz.addMarco(7,"candado4", new Marco(Ajustes.ajustesEspecificos.IMAGENES+"candado.png",0.55f,0.3f,0.25f,0.25f){
				{
					this.alfa=0.6f;
				}
			});
		}else{
			interfaz.addMarco(7,"puntos4", new Marco(0.6f,0.36f,0.25f,0.25f,Ajustes.ajustesEspecificos.FONTS+"gemas.fnt",puntos4+" gems"){
				{
					this.setEscala(1.5f);
				}
			});
		}
		
		
// Zone 5 sits centred and lower, with a wider 0.3 box, so its label offset (0.11) and score
// position (0.43,0.08) differ from the other four.
interfaz.addMarco(8,"world5", new Boton(Ajustes.ajustesEspecificos.IMAGENES+"world"+(mundo+1)+".png",0.35f,0.02f,0.3f,0.25f,"Zone 5"){
			
			{
				this.zoomPulsacion = 0.01f;
				setDesplazamientoTexto(0.11f, 0.1f);
				if(DataBaseWonderDragon.getInstancia().candados<mundo*5+4){
					
						{
							this.alfa=0.5f;
						}
					
				}
				this.setEscala(1.2f);
				
			}
			
			public void accionUp(){
				
				if(!botonesActivados) return;				
				
				// Threshold mundo*5+4, the highest of this world; for mundo 3 that is 19.
				if(DataBaseWonderDragon.getInstancia().candados>=mundo*5+4){
					
						Sound sound = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3",Sound.class);
						sound.play(0.4f*Sonidos.getInstancia().getVolumenEfectos(),2,0);
						botonesActivados = false;
						
						interfaz.addMarco(1,"fade",new MarcoFade(false,false,0.5f){
							public void antesDeMorir(){
								
								Sonidos.getInstancia().stopMusic();
								
								
								// k=4 here: mundo 0 maps to mapa0_04.tmx and mundo 3 to
								// mapa0_19.tmx, the last level number this screen can start.
								switch (mundo) {
								case 0:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_04.tmx";
									break;
								case 1:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_09.tmx";
									break;
								case 2:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_14.tmx";
									break;
								case 3:
									Ajustes.ajustesEspecificos.NOMBRE_PANTALLA_INICIO="mapa0_19.tmx";
									break;
								}
								MemoryManager.getInstancia().inicializar();
								((Dragon) Jugador.getInstancia().getJugadorEspecifico()).mundoActual = mundo*5+4;
							
							}
					
						});
		
				}
				
			}
			
		});
		
		int puntos5 = DataBaseWonderDragon.getInstancia().pantallasPuntuacion[mundo][4];
		
		// The last padlock check uses mundo*5+4, matching the fifth button's threshold.
		if(DataBaseWonderDragon.getInstancia().candados<mundo*5+4){
			interfaz.addMarco(7,"candado5", new Marco(Ajustes.ajustesEspecificos.IMAGENES+"candado.png",0.35f,0.02f,0.3f,0.25f){
				{
					this.alfa=0.6f;
				}
			});
		}else{
			interfaz.addMarco(7,"puntos5", new Marco(0.43f,0.08f,0.3f,0.25f,Ajustes.ajustesEspecificos.FONTS+"gemas.fnt",puntos5+" gems"){
				{							
					this.setEscala(1.5f);
				}
			});
		}
		
		//Botón para volver
		
		interfaz.addMarco(8,"volver",new Boton(0.1f,0.1f,0.25f,0.25f,"Back"){
			{
				this.areaAutoajustable = true;
				this.setEscala(3);
			}
			
			public void accionUp(){
				
				// Back obeys the same gate as the zone buttons, so it is ignored during either
				// fade.
				if(!botonesActivados) return;
				
				Sound sound = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3",Sound.class);
				sound.play(0.4f*Sonidos.getInstancia().getVolumenEfectos(),2,0);
					botonesActivados = false;
					// Unlike a zone press, this fade keeps the music playing, leaves the start map
					// unchanged and skips inicializar; its antesDeMorir only swaps the game screen
					// to a new PantallaCandados.
					interfaz.addMarco(1,"fade",new MarcoFade(false,false,0.5f){
						public void antesDeMorir(){
							
							Ajustes.ajustesEspecificos.GAME().setScreen(new PantallaCandados());
							
						
						}
					
						});

			}
			
		});
		
		
		
	}
	

	
	


}
