package com.ixvono.motor.recursos;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class Herramientas{

	/**
	 * Returns true only when the file is found; platforms other than Android and Desktop, iOS
	 * included, always get false.
	 */
	public static boolean existeFichero(String nombreFichero){
		
		if(Gdx.app.getType() == Application.ApplicationType.Android){
			// An exception from the lookup counts as not found.
			try {
				if(Gdx.files.internal(nombreFichero).exists()){
					return true;
				}
			} catch (Exception e) {
			}
		}
		else if(Gdx.app.getType() == Application.ApplicationType.Desktop){
			// En escritorio los recursos se leen desde la carpeta de assets del proyecto Android
			if(Gdx.files.internal("../motorLS-android/assets/"+nombreFichero).exists()){
				return true;
			}
		}
		else if(Gdx.app.getType() == Application.ApplicationType.iOS){
			
		}
	
		return false;
	}
}
