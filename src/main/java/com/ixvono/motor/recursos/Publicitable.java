/*
 * Hooks a platform provides to load, show and hide banner and interstitial ads.
 */
package com.ixvono.motor.recursos;

public interface Publicitable{

	public void cargarBanner();
	public void cargarIntersticial();
	public void mostrarBanner();
	public void mostrarIntersticial();
	public void ocultarBanner();
	
}
