/*
 * Plays a scrolling credits sequence: a black backdrop plus a chain of text frames that rise on
 * the interface, each inserting the next frame once it climbs past its own trigger height, so the
 * gaps between lines are set by those heights. crearInterfaz places the backdrop and the first
 * frame, and each frame's actualizar drives everything after that. The closing frame halts near
 * mid-screen and starts a timer. When the timer fires, a fade stops the music and switches to
 * PantallaInicio.
 */
package com.ixvono.motor.juegos.wonderdragon.pantallas;

import com.ixvono.motor.Ajustes;
import com.ixvono.motor.camara.marcos.Marco;
import com.ixvono.motor.camara.marcos.MarcoFade;
import com.ixvono.motor.pantallas.Pantalla;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.recursos.Sonidos;

public class PantallaCreditos extends Pantalla{

	/**
	 * velocidadCreditos is read on every update, so changing it alters the scroll live.
	 * aparicionCreditos and distanciaDisparar are read only while the constructor builds the
	 * frames, so later changes leave those frames unaffected.
	 */
	public float 	velocidadCreditos = 0.1f,
					aparicionCreditos = -0.1f,
					distanciaDisparar = 0.2f;

	/**
	 * This default is always replaced in the constructor before the frame that shows it is built.
	 */
	public String nombreProgramadores = "pixelcrew";

	/**
	 * Each field holds one link of the chain. A frame reads the next field only when its trigger
	 * fires, which lets earlier frames refer to fields assigned further down the constructor.
	 */
	Marco wonderDragon;
	Marco programmers;
	Marco nombreProgrammers;
	Marco graphics;
	Marco nombreGraphicsLuis;
	Marco nombreGraphicsOlga;
	Marco music;
	Marco nombreMusic;
	Marco producer;
	Marco nombreProducer;
	Marco acknowledgements;
	Marco tiledMapEditor;
	Marco libgdx;
	Marco ixvono;
	
	public PantallaCreditos(){
		
		// A coin flip picks which of the two orderings of the programmer names is shown, so the
		// order can differ between runs.
		if(Math.random() < 0.5f){
			nombreProgramadores = "Pablo Ortega  &  Marcos Herrera";
		}else{
			nombreProgramadores = "Marcos Herrera  &  Pablo Ortega";
		}
		
		// Cada marco sube por la pantalla y, al pasar su altura de disparo, añade el siguiente
		wonderDragon = new Marco(0.2f, aparicionCreditos, 0.1f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"creditos.fnt", "WONDER  DRAGON") {
			
			// Trigger height is 0.2*2.5 = 0.5. If the index starts at aparicionCreditos (-0.1) and
			// rises 0.1 per second, the next frame appears after about (0.5+0.1)/0.1 = 6 seconds.
			private float disparadorY = distanciaDisparar*2.5f;
			// Guards the trigger so the next frame is added exactly once, even though the index
			// stays above the trigger height on every later update.
			private boolean disparado = false;
			
			{setEscala(3);centradoX=true;}

			@Override
			public void actualizar(float delta){
				super.actualizar(delta);
				// Movement is scaled by delta, so the scroll speed is per second and does not
				// depend on frame rate.
				setIndiceY(getIndiceY()+velocidadCreditos*delta);
				if(getIndiceY()>disparadorY&&!disparado){
					disparado=true;
					// All scrolling frames are added with the same first argument 7, unlike the
					// backdrop (8) and the closing fade (1).
					interfaz.addMarco(7, "programmers", programmers);
				}
			}
		};

		programmers = new Marco(0.2417f, aparicionCreditos, 0.1f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"creditos.fnt", "PROGRAMMERS") {
			
			// A small trigger (0.2*0.2 = 0.04) makes the name line follow the heading closely,
			// about 1.4 seconds at the default numbers.
			private float disparadorY = distanciaDisparar*0.20f;
			private boolean disparado = false;
			
			{setEscala(1);centradoX=true;}

			@Override
			public void actualizar(float delta){
				super.actualizar(delta);
				setIndiceY(getIndiceY()+velocidadCreditos*delta);
				if(getIndiceY()>disparadorY&&!disparado){
					disparado=true;
					interfaz.addMarco(7, "nombreProgramadores", nombreProgrammers);
				}
			}
		};
		// The text is taken from nombreProgramadores, which must already hold its randomized value
		// here because the string is passed in at construction.
		nombreProgrammers = new Marco(0.2417f, aparicionCreditos, 0.1f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"creditos.fnt", nombreProgramadores) {
			
			// The full spacing of 0.2 leaves about 3 seconds at default speed before the next
			// heading starts, a wider gap than the one between a heading and its name.
			private float disparadorY = distanciaDisparar;
			private boolean disparado = false;
			
			{setEscala(1.5f);centradoX=true;}

			@Override
			public void actualizar(float delta){
				super.actualizar(delta);
				setIndiceY(getIndiceY()+velocidadCreditos*delta);
				if(getIndiceY()>disparadorY&&!disparado){

					disparado=true;
					
					interfaz.addMarco(7, "graphics", graphics);
				}	
			}
		};
		graphics = new Marco(0.2417f, aparicionCreditos, 0.1f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"creditos.fnt", "GRAPHICS") {
			
			private float disparadorY = distanciaDisparar*0.20f;
			private boolean disparado = false;
			
			{setEscala(1);centradoX=true;}

			@Override
			public void actualizar(float delta){
				super.actualizar(delta);
				setIndiceY(getIndiceY()+velocidadCreditos*delta);
				if(getIndiceY()>disparadorY&&!disparado){
					disparado=true;
					interfaz.addMarco(7, "nombreGraphicsPrimero", nombreGraphicsLuis);
				}
			}
		};
		// Both graphics names use trigger 0.2*0.3 = 0.06, so the second name follows the first
		// after roughly 1.6 seconds.
		nombreGraphicsLuis = new Marco(0.2417f, aparicionCreditos, 0.1f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"creditos.fnt", "Diego Serrano") {
			
			private float disparadorY = distanciaDisparar*0.30f;
			private boolean disparado = false;
			
			{setEscala(1.5f);centradoX=true;}

			@Override
			public void actualizar(float delta){
				super.actualizar(delta);
				setIndiceY(getIndiceY()+velocidadCreditos*delta);
				if(getIndiceY()>disparadorY&&!disparado){
					disparado=true;
					interfaz.addMarco(7, "nombreGraphicsSegundo", nombreGraphicsOlga);
				}
			}
		};
		nombreGraphicsOlga = new Marco(0.2417f, aparicionCreditos, 0.1f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"creditos.fnt", "Irene Molina") {
			
			private float disparadorY = distanciaDisparar*0.30f;
			private boolean disparado = false;
			
			{setEscala(1.5f);centradoX=true;}

			@Override
			public void actualizar(float delta){
				super.actualizar(delta);
				setIndiceY(getIndiceY()+velocidadCreditos*delta);
				if(getIndiceY()>disparadorY&&!disparado){
					disparado=true;
					interfaz.addMarco(7, "music", music);
				}
			}
		};
		music = new Marco(0.2417f, aparicionCreditos, 0.1f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"creditos.fnt", "MUSIC") {
			
			private float disparadorY = distanciaDisparar*0.20f;
			private boolean disparado = false;
			
			{setEscala(1);centradoX=true;}

			@Override
			public void actualizar(float delta){
				super.actualizar(delta);
				setIndiceY(getIndiceY()+velocidadCreditos*delta);
				if(getIndiceY()>disparadorY&&!disparado){
					disparado=true;
					interfaz.addMarco(7, "nombreMusic", nombreMusic);
				}
			}
		};
		nombreMusic = new Marco(0.2417f, aparicionCreditos, 0.1f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"creditos.fnt", "Pablo Ortega") {
			
			private float disparadorY = distanciaDisparar;
			private boolean disparado = false;
			
			{setEscala(1.5f);centradoX=true;}

			@Override
			public void actualizar(float delta){
				super.actualizar(delta);
				setIndiceY(getIndiceY()+velocidadCreditos*delta);
				if(getIndiceY()>disparadorY&&!disparado){

					disparado=true;
					
					interfaz.addMarco(7, "producer", producer);
				}
			}
		};
		producer = new Marco(0.2417f, aparicionCreditos, 0.1f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"creditos.fnt", "PRODUCER") {
			
			private float disparadorY = distanciaDisparar*0.20f;
			private boolean disparado = false;
			
			{setEscala(1);centradoX=true;}

			@Override
			public void actualizar(float delta){
				super.actualizar(delta);
				setIndiceY(getIndiceY()+velocidadCreditos*delta);
				if(getIndiceY()>disparadorY&&!disparado){
					disparado=true;
					interfaz.addMarco(7, "nombreProducer", nombreProducer);
				}
			}
		};
		nombreProducer = new Marco(0.2417f, aparicionCreditos, 0.1f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"creditos.fnt", "Marcos Herrera") {
			
			// A larger trigger (0.2*3 = 0.6) leaves about 7 seconds of scrolling before the
			// acknowledgements heading is added.
			private float disparadorY = distanciaDisparar*3;
			private boolean disparado = false;
			
			{setEscala(1.5f);centradoX=true;}

			@Override
			public void actualizar(float delta){
				super.actualizar(delta);
				setIndiceY(getIndiceY()+velocidadCreditos*delta);
				if(getIndiceY()>disparadorY&&!disparado){
					disparado=true;
					interfaz.addMarco(7, "ack", acknowledgements);
				}
			}
		};
		acknowledgements = new Marco(0.2417f, aparicionCreditos, 0.1f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"creditos.fnt", "SPECIAL  ACKNOWLEDGEMENTS  TO") {
			
			private float disparadorY = distanciaDisparar*0.20f;
			private boolean disparado = false;
			
			{setEscala(0.8f);centradoX=true;}

			@Override
			public void actualizar(float delta){
				super.actualizar(delta);
				setIndiceY(getIndiceY()+velocidadCreditos*delta);
				if(getIndiceY()>disparadorY&&!disparado){
					disparado=true;
					interfaz.addMarco(7, "tiled", tiledMapEditor);
				}
			}
		};
		tiledMapEditor = new Marco(0.2417f, aparicionCreditos, 0.1f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"creditos.fnt", "Tomas Ferrer (Tiled Map Editor)") {
			
			private float disparadorY = distanciaDisparar*0.3f;
			private boolean disparado = false;
			
			{setEscala(1f);centradoX=true;}

			@Override
			public void actualizar(float delta){
				super.actualizar(delta);
				setIndiceY(getIndiceY()+velocidadCreditos*delta);
				if(getIndiceY()>disparadorY&&!disparado){
					disparado=true;
					interfaz.addMarco(7, "libgdx", libgdx);
				}
			}
		};
		libgdx = new Marco(0.2417f, aparicionCreditos, 0.1f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"creditos.fnt", "LibGDX  Developers") {
			
			// Trigger 0.2*5 = 1.0 means about 11 seconds pass before the closing frame is added.
			private float disparadorY = distanciaDisparar*5;
			private boolean disparado = false;
			
			{setEscala(1f);centradoX=true;}

			@Override
			public void actualizar(float delta){
				super.actualizar(delta);
				setIndiceY(getIndiceY()+velocidadCreditos*delta);
				if(getIndiceY()>disparadorY&&!disparado){
					disparado=true;
					interfaz.addMarco(7, "ixvono", ixvono);
				}
			}
		};
		ixvono = new Marco(0.2417f, aparicionCreditos, 0.1f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"creditos.fnt", "EMBERWORKS   STUDIO") {
			
			private float disparadorY = distanciaDisparar*0.3f;
			private boolean disparado = false;
			// The timer is started only once this frame reaches its stopping height, and its
			// expiry triggers the closing fade.
			private Cronometro fadeFinal = new Cronometro(5, false);
			{setEscala(1.9f);centradoX=true;}

			@Override
			public void actualizar(float delta){
				super.actualizar(delta);
				// Se detiene a media pantalla y, pasado el cronómetro, funde a negro y vuelve al inicio
				if(!(getIndiceY()>0.5f)){
					// The frame moves only while its index is at most 0.5. It therefore stops just
					// past 0.5, overshooting by at most one step of velocidadCreditos*delta.
					setIndiceY(getIndiceY()+velocidadCreditos*delta);
				}else{
					// Activating only when the timer is inactive keeps it from being restarted on
					// each update while the frame sits still.
					if(!fadeFinal.isActivado()){
						fadeFinal.activar();
					}
				}
				// The timer is advanced by delta on every update, and a fade is added whenever
				// this call returns true.
				if(fadeFinal.comprobarReiniciando(delta)){
					// When the fade ends, antesDeMorir stops the music and replaces this screen
					// with a new PantallaInicio, which ends the credits.
					interfaz.addMarco(1, "fade", new MarcoFade(false, true, 1.8f, 0, 1.5f){ @Override public void antesDeMorir() {
						Sonidos.getInstancia().stopMusic();Ajustes.ajustesEspecificos.GAME().setScreen(new PantallaInicio());}});
				}
				if(getIndiceY()>disparadorY&&!disparado){
					disparado=true;
				}
			}
		};
	}
	
	@Override
	public void crearInterfaz() {
		// A black image spanning 0 to 1 on both axes gives the text frames a plain backdrop.
		interfaz.addMarco(8, "negro", new Marco("negro.png", 0, 0, 1, 1));
		// Adding only the first frame starts the chain, and every later frame is added by its
		// predecessor's trigger.
		interfaz.addMarco(7, "wonderDragon", wonderDragon);
	}
	
}
