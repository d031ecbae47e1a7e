/*
 * Lazily created singleton that plays looping music loaded through the shared asset manager and
 * keeps three volume levels. The effective music and effect volumes are each multiplied by the
 * general level. The on/off methods reset a level either to its configured default or to zero and
 * push the new music volume to the current track. dispose only drops the static instance, so the
 * next getInstancia call builds a fresh one with default volumes.
 */
package com.ixvono.motor.recursos;

import com.badlogic.gdx.audio.Music;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;

public class Sonidos {

	private static Sonidos INSTANCIA;
	
	private Music music;
	public float volumenEfectos = Ajustes.ajustesEspecificos.VOLUMEN_EFECTOS;
	public float volumenMusica = Ajustes.ajustesEspecificos.VOLUMEN_MUSICA;
	public float volumenGeneral = Ajustes.ajustesEspecificos.VOLUMEN_GENERAL;
	
	private static Sonidos crearInstancia(){
		INSTANCIA = new Sonidos();
		return INSTANCIA;
	}

	public static Sonidos getInstancia(){
		return INSTANCIA == null ? crearInstancia() : INSTANCIA;
	}
	
	public void dispose(){
		INSTANCIA = null;
	}
	
	/**
	 * Reproduce una música.
	 * @param archivoMusica
	 */
	public void playMusic(String archivoMusica){
		// A new track is loaded and started only when none is playing, so a call made while music
		// plays is ignored even if it names a different file.
		if(music == null || !music.isPlaying()){
			MemoryManager.getInstancia().assetManagerSingletons.load(archivoMusica,Music.class);
			// finishLoading blocks until the asset is ready, which the get call below needs in
			// order to return it.
			MemoryManager.getInstancia().assetManagerSingletons.finishLoading();
			
			music = MemoryManager.getInstancia().assetManagerSingletons.get(archivoMusica, Music.class);
			
			music.setLooping(true);
			
			music.setVolume(getVolumenMusica());
			
			music.play();
		}
	}
	
	/**
	 * Este método sirve para continuar la música una vez ya cargada.
	 */
	public void playMusic(){
		if(music != null){
			music.setVolume(getVolumenMusica());
			
			music.play();
		}
	}
	
	public void stopMusic(){
		if(music != null)
			music.stop();
	}
	
	public Music getMusic(){
		return music;
	}
	
	public void volumenMusicaOn(){
		volumenMusica = Ajustes.ajustesEspecificos.VOLUMEN_MUSICA;
		getMusic().setVolume(volumenMusica*volumenGeneral);
	}
	public void volumenMusicaOff(){
		volumenMusica = 0;
		getMusic().setVolume(volumenMusica);
	}
	
	public void volumenEfectosOn(){
		volumenEfectos = Ajustes.ajustesEspecificos.VOLUMEN_EFECTOS;
	}
	
	public void volumenEfectosOff(){
		volumenEfectos = 0;
	}
	
	public void volumenGeneralOn(){
		volumenGeneral = Ajustes.ajustesEspecificos.VOLUMEN_GENERAL;
		getMusic().setVolume(volumenMusica*volumenGeneral);
	}
	
	public void volumenGeneralOff(){
		volumenGeneral = 0;
		getMusic().setVolume(volumenMusica*volumenGeneral);
	}
	
	public float getVolumenMusica(){
		return volumenMusica*volumenGeneral;
	}
	
	public float getVolumenEfectos(){
		return volumenEfectos*volumenGeneral;
	}
}
