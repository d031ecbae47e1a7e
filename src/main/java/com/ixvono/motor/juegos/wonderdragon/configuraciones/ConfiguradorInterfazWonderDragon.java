/*
 * Builds the game's HUD and runs its pause menu. configurarInterfaz registers the life bar, gem
 * counter, lives row and fire button once, and each of these reads the player's Dragon on its own
 * update. actualizar opens or closes the menu: crearMenu adds its frames under fixed keys and
 * borrarMenu removes them by the same keys. The sound and music buttons come in on/off pairs that
 * replace each other under one key, and the fire button reaches the rest of the game only by
 * writing the FUEGO entry of Entrada's key array.
 */
package com.ixvono.motor.juegos.wonderdragon.configuraciones;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.camara.InterfazJuego;
import com.ixvono.motor.camara.marcos.Boton;
import com.ixvono.motor.camara.marcos.Marco;
import com.ixvono.motor.configuraciones.ConfiguradorInterfaz;
import com.ixvono.motor.juegos.wonderdragon.DataBaseWonderDragon;
import com.ixvono.motor.juegos.wonderdragon.camara.marcos.BarraProgreso;
import com.ixvono.motor.juegos.wonderdragon.pantallas.PantallaInicio;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Dragon;
import com.ixvono.motor.recursos.Entrada;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.recursos.Sonidos;
import com.ixvono.motor.renderizables.Jugador;

/**
 * Pause menu toggled by the VOLVER key, plus the in-game HUD: life bar, gem count, lives and fire button.
 * CONGELAR_FISICA is also the flag for whether the menu is open.
 */
public class ConfiguradorInterfazWonderDragon implements ConfiguradorInterfaz {
	
	
	
	
	/**
	 * Scales the four volume icons: 0.07 by 0.1 times 1.5 gives 0.105 by 0.15.
	 */
	private float sizeIcon=1.5f;
	/**
	 * Shown while music is on. A press mutes it, registers musicOff under the same "music" key at
	 * the same position, and stores the new volume.
	 */
	private Boton musicOn=new Boton("note.png",0.55f,0.5f,(0.07f)*sizeIcon,(0.1f)*sizeIcon) {
		@Override
		public void accionUp() {
			Sonidos.getInstancia().volumenMusicaOff();
			InterfazJuego.getInstancia().addMarco(4, "music", musicOff);
			DataBaseWonderDragon.getInstancia().guardarVolumenMusica();
		}
	};
	/**
	 * Mirror of musicOn: restores the music, swaps musicOn back in and stores the setting.
	 */
	private Boton musicOff=new Boton("noteOff.png",0.55f,0.5f,(0.07f)*sizeIcon,(0.1f)*sizeIcon) {
		@Override
		public void accionUp() {
			Sonidos.getInstancia().volumenMusicaOn();
			InterfazJuego.getInstancia().addMarco(4, "music", musicOn);
			DataBaseWonderDragon.getInstancia().guardarVolumenMusica();
		}
	};
	
	/**
	 * Same swap pattern as the music pair, applied to the general volume under the "sound" key and
	 * placed left of the music icon.
	 */
	private Boton soundOn=new Boton("sound.png",0.35f,0.5f,(0.07f)*sizeIcon,(0.1f)*sizeIcon) {
		@Override
		public void accionUp() {
			Sonidos.getInstancia().volumenGeneralOff();
			InterfazJuego.getInstancia().addMarco(4, "sound", soundOff);
			DataBaseWonderDragon.getInstancia().guardarVolumenGeneral();
		}
	};
	private Boton soundOff=new Boton("soundOff.png",0.35f,0.5f,(0.07f)*sizeIcon,(0.1f)*sizeIcon) {
		@Override
		public void accionUp() {
			Sonidos.getInstancia().volumenGeneralOn();
			InterfazJuego.getInstancia().addMarco(4, "sound", soundOn);
			DataBaseWonderDragon.getInstancia().guardarVolumenGeneral();
		}
	};
	/**
	 * Fetches gema.mp3 without loading it, so it relies on crearMenu having loaded it. The freeze
	 * flag is cleared before switching to PantallaInicio so the global flag is not left set when
	 * the start screen takes over.
	 */
	private Boton exit=new Boton(0.55f, 0.35f, 0.07f, 0.1f,Ajustes.ajustesEspecificos.FONTS+"menu.fnt","Exit") {
		{
			areaAutoajustable=true;
			setEscala(1.8f);
		}

		@Override
		public void accionUp() {
			Sound sound = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3", Sound.class);
			// Plays at 0.4 of the effects volume, with pitch 2 and centred pan.
			sound.play(0.4f*Sonidos.getInstancia().getVolumenEfectos(),2,0);//recordatorio: play() devuelve un long en caso de quer "pararlo"
			Sonidos.getInstancia().stopMusic();
			borrarMenu();
			Ajustes.ajustesEspecificos.CONGELAR_FISICA=false;
			Ajustes.ajustesEspecificos.GAME().setScreen(new PantallaInicio());
		}
	};
	/**
	 * Closes the menu and unfreezes physics without leaving the screen, the same result as
	 * releasing VOLVER while the menu is open, plus the click sound.
	 */
	private Boton resume=new Boton(0.35f, 0.35f, 0.07f, 0.1f,Ajustes.ajustesEspecificos.FONTS+"menu.fnt","Resume") {
		{
			areaAutoajustable=true;
			setEscala(1.8f);
		}
		@Override
		public void accionUp() {
			Sound sound = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3", Sound.class);
			sound.play(0.4f*Sonidos.getInstancia().getVolumenEfectos(),2,0);//recordatorio: play() devuelve un long en caso de quer "pararlo"
			borrarMenu();
			Ajustes.ajustesEspecificos.CONGELAR_FISICA=false;
		}
	};
	
	/**
	 * Loads the click sound synchronously first, because the exit and resume buttons fetch it
	 * straight from the asset manager.
	 */
	public void crearMenu(){
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3", Sound.class);
		MemoryManager.getInstancia().assetManager.finishLoading();
		
		// A half-opaque white Boton spanning the whole interface (0,0 to 1,1), with press zoom set
		// to 0. It sits behind the centred panel of fondoMenu, which covers 0.3 to 0.7 on both
		// axes.
		InterfazJuego.getInstancia().addMarco(6, "marcoEscudo", new Boton("blanco.png", 0, 0, 1, 1){
			{
				 alfa=0.5f;
				 zoomPulsacion=0;
				 colorPulsacion=1f;
			 }
		 });
		InterfazJuego.getInstancia().addMarco(5, "fondoMenu", new Marco("blanco.png", 0.3f, 0.3f, 0.4f, 0.4f){
			{
				 alfa=0.5f;
			 }
		 });
		
		//Musica
		if(Sonidos.getInstancia().volumenMusica==0){
			InterfazJuego.getInstancia().addMarco(4, "music", musicOff);
		}else{
			InterfazJuego.getInstancia().addMarco(4, "music", musicOn);
		}
		//Sonido
		if(Sonidos.getInstancia().volumenGeneral==0){
			InterfazJuego.getInstancia().addMarco(4, "sound", soundOff);
		}else{
			InterfazJuego.getInstancia().addMarco(4, "sound", soundOn);
		}
		
		InterfazJuego.getInstancia().addMarco(4, "exit", exit);
		InterfazJuego.getInstancia().addMarco(4, "resume", resume);
	}
	
	/**
	 * Removes by key exactly the six frames crearMenu adds, including whichever button of each
	 * on/off pair is current.
	 */
	public void borrarMenu(){
		InterfazJuego.getInstancia().removeMarco("marcoEscudo");
		InterfazJuego.getInstancia().removeMarco("fondoMenu");
		InterfazJuego.getInstancia().removeMarco("music");
		InterfazJuego.getInstancia().removeMarco("sound");
		InterfazJuego.getInstancia().removeMarco("exit");
		InterfazJuego.getInstancia().removeMarco("resume");
	}
	
	@Override
	public void actualizar(float delta) {
		Entrada entrada = Entrada.getInstancia();
		// Acts on the release of VOLVER: down last frame, up now.
		if(!entrada.teclas[Entrada.VOLVER] && entrada.teclasAnterior[Entrada.VOLVER]){
			if(Ajustes.ajustesEspecificos.CONGELAR_FISICA){
				borrarMenu();
				Ajustes.ajustesEspecificos.CONGELAR_FISICA=false;
			}else{
				// Each opening reloads the sound and re-adds the same Boton instances for sound,
				// music, exit and resume.
				crearMenu();
				Ajustes.ajustesEspecificos.CONGELAR_FISICA=true;
			}
		}
	}
	
	@Override
	public void configurarInterfaz(InterfazJuego interfaz) {
		// Loaded synchronously so the fire button's texture is already in the singleton manager
		// when that button is built below.
		MemoryManager.getInstancia().assetManagerSingletons.load(Ajustes.ajustesEspecificos.IMAGENES+"botonFuego.png",Texture.class);
		MemoryManager.getInstancia().assetManagerSingletons.finishLoading();
		// Green progress over a red inner sprite. This subclass feeds the bar straight from the
		// player's Dragon on each update instead of the physics lookup, and because atributoTotal
		// starts at -1, only the frame shows before the first update.
		interfaz.addMarco("barraDeVida", new BarraProgreso(new Color(0, 0.7f, 0, 1),new Color(0.7f, 0, 0, 1), 0.02f, 0.93f, 0.28f, 0.038f){	
				@Override
				public void actualizar(float delta) {
					atributoTotal=((Dragon)Jugador.getInstancia().getJugadorEspecifico()).atributosSuperior.vidaTotal;
					atributo=((Dragon)Jugador.getInstancia().getJugadorEspecifico()).atributosSuperior.vida;
				}
			});
		
		// The text starts as "0" and is replaced on each update with the Dragon's gem count. The
		// icon is the first element Graficos.separar returns for gemaAzul.png at 32 by 64.
		interfaz.addMarco("puntuacion", new Marco(0.88f, 0.88f, 0.0325f, 0.117f, Ajustes.ajustesEspecificos.FONTS+"puntosHobo.fnt","0"){
			{
				MemoryManager.getInstancia().assetManagerSingletons.load(Ajustes.ajustesEspecificos.IMAGENES+"gemaAzul.png",Texture.class);
				MemoryManager.getInstancia().assetManagerSingletons.finishLoading();
				sprite=Graficos.separar(MemoryManager.getInstancia().assetManagerSingletons.get(Ajustes.ajustesEspecificos.IMAGENES+"gemaAzul.png",Texture.class), 32, 64)[0];
				setSprite(sprite);
				indiceDesplazamiento.set(0.038f, 0.04f);
				escalaTexto=1.3f;
			}
			
			@Override
			public void actualizar(float delta) {
				setTexto(Integer.toString(((Dragon)Jugador.getInstancia().getJugadorEspecifico()).gemas));
			}
		});
		
		interfaz.addMarco("jamones", new Marco(Ajustes.ajustesEspecificos.IMAGENES+"jamon.png",0.03f, 0.02f,0.04f,0.065f){
			@Override
			public void dibujar(SpriteBatch spriteBatch) {
				// Draws one icon per life beyond the current one: with vidas 3 the loop runs for i
				// 0 and 1, and with vidas 1 or less nothing is drawn. Each copy steps right by 5%
				// of the screen width in pixels and is rotated -70 degrees about its centre.
				for(int i=0;i<((Dragon)Jugador.getInstancia().getJugadorEspecifico()).vidas-1;i++){
					color.set(r, g, b, alfa);
					if(tieneSprite){
						sprite.setColor(color);
						sprite.setOrigin(areaMarco.width/2f, areaMarco.height/2f);
						sprite.setRotation(-70f);
						sprite.setBounds(areaMarco.x+Gdx.graphics.getWidth()*i*0.05f, areaMarco.y, areaMarco.width, areaMarco.height);
						sprite.draw(spriteBatch);
					}
					
					if(Ajustes.ajustesEspecificos.MODO_DEBUG && Ajustes.ajustesEspecificos.COLISION_DEBUG){
						spriteBatch.draw(bordeFrame, i*2+areaMarco.x, areaMarco.y, areaMarco.width, areaMarco.height);
					}
				}
			}
		});
		
		// Starts dim at 0.25 and only reacts to presses once the Dragon's fire energy reaches its
		// total. A press then sets FUEGO for a single update and drops the button back to dim.
		interfaz.addMarco("botonAlitoFuego", new Boton(Ajustes.ajustesEspecificos.IMAGENES+"botonFuego.png",0.85f, 0.03f, 0.15f, 0.24f){
			public float alfaApagado;
			public boolean activo,flasheando,menguando,sonidoEjecutado,desactivarBoton;
			public Sound sonido;
			{
				alfa=0.25f;
				alfaApagado=0.25f;
				canalizador=true;//necesario pulsar para usar-->Se enciende/apaga
				
				MemoryManager.getInstancia().assetManagerSingletons.load(Ajustes.ajustesEspecificos.SONIDOS+"botonFuego.mp3", Sound.class);
				MemoryManager.getInstancia().assetManagerSingletons.finishLoading();
				
				activo=false;
				flasheando=false;
				menguando=false;
				desactivarBoton=false;
				sonidoEjecutado=false;
				sonido=MemoryManager.getInstancia().assetManagerSingletons.get(Ajustes.ajustesEspecificos.SONIDOS+"botonFuego.mp3", Sound.class);
			}
			
			@Override
			public void actualizar(float delta) {
				// The trigger is exact equality with the total. sonidoEjecutado makes the sound
				// play once per charge. While energy stays full and a fade has finished,
				// flasheando is set again, so alpha keeps cycling between 0.6 and 1.
				if(((Dragon)Jugador.getInstancia().getJugadorEspecifico()).energiaFuego==((Dragon)Jugador.getInstancia().getJugadorEspecifico()).energiaFuegoTotal && !menguando){
					flasheando=true;
					if(!sonidoEjecutado){
						sonido.play(1f*Sonidos.getInstancia().getVolumenEfectos(),1,0);
						sonidoEjecutado=true;
						activo=true;
					}
				}
				
				// Alpha changes at 1 per second, so the first rise from 0.25 to 1 takes 0.75 s and
				// each fade from 1 to 0.6 takes 0.4 s.
				if(flasheando){
					alfa+=1*delta;//la brillantez sube mientras el boton flashea
					if(alfa>=1){
						flasheando=false;
						alfa=1;//brillo maximo
						menguando=true;//empezar a menguar
					}
				}
				if(menguando){//baja el brillo hasta 0.6
					alfa-=1*delta;//la brillantez baja
					if(alfa<=0.6f){
						alfa=0.6f;
						menguando=false;
					}
				}
				// FUEGO, set by accionDown, is cleared on the next update, so one press fires
				// once.
				if(desactivarBoton){
					Entrada.getInstancia().teclas[Entrada.FUEGO]=false;
					desactivarBoton=false;
				}
				// Press handling runs only while the button is charged, and pulsandoAnterior is
				// only tracked then.
				if(activo){
					if(canalizador){
						// canalizador is set true in the initializer, so a release edge (pressed
						// last update, not now) calls accionUp.
						if(!pulsando && pulsandoAnterior){//condicion para habilitar u deshabilitar
							accionUp();
						}
					}else{
						if(enfocado){
							
							enfocado=false;
							accionUp();
						}
					}
					// accionDown clears activo, so a held press fires only once per charge.
					if(pulsando){
						accionDown();
					}
					pulsandoAnterior = pulsando;
				}	
			}
			
			@Override
			public void reset() {
				alfa=alfaApagado;
				activo=false;
				flasheando=false;
				menguando=false;
				desactivarBoton=false;
				sonidoEjecutado=false;
			}
			
			@Override
			public void accionDown() {
				// Arms desactivarBoton so the next update clears FUEGO. Clearing sonidoEjecutado
				// lets the next full charge play the sound again.
				Entrada.getInstancia().teclas[Entrada.FUEGO]=true;
				activo=false;
				sonidoEjecutado=false;
				alfa=alfaApagado;
				desactivarBoton=true;
				flasheando=false;
				menguando=false;
			}
			
			@Override
			public void accionUp() {
				Entrada.getInstancia().teclas[Entrada.FUEGO]=false;
			}
		});
	}
	
	
}
