/*
 * Stand-in for the ad service (Publicitable): the desktop build shows no ads, so every call does
 * nothing.
 */
package com.ixvono.motor.recursos;

public class SinPublicidad implements Publicitable {

	public void cargarBanner() {
	}

	public void cargarIntersticial() {
	}

	public void mostrarBanner() {
	}

	public void mostrarIntersticial() {
	}

	public void ocultarBanner() {
	}
}
