/*
 * A small, bouncy seed thrown by another renderable. It spins in proportion to its horizontal
 * speed. It is destroyed when it touches the player, after notifying the Dragon and playing its
 * sound, or when it sits on the ground almost still. Its antesDeDestruir hook adds a smoke effect.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.efectos.Humo;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.recursos.Sonidos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoElemento;
import com.ixvono.motor.renderizables.ObjetoRenderizable;

import java.util.HashMap;

public class Semilla extends ObjetoElemento {
	/**
	 * Static maps shared by every seed; each instance's assets end up pointing at the same map.
	 */
	private static HashMap<ObjetoRenderizable.TipoAsset, Object> assetsSemilla = new HashMap<ObjetoRenderizable.TipoAsset, Object>();
	private static HashMap<Estado.Animacion, Animation> animacionesSemilla = new HashMap<Estado.Animacion, Animation>();
	private static HashMap<Estado.Sonido, Sound> sonidosSemilla = new HashMap<Estado.Sonido, Sound>();

	public Semilla(ObjetoRenderizable creador) {
		super(creador);
		setRectanguloColision(0.8f, 0.8f);
		cambiarSize(0.5f);
		
		atributosFisico.elastico = true;
		atributosFisico.coeficienteElasticidad = 0.2f;
		
		atributosFisico.rozamiento = 5;
	}

	@Override
	public void actualizarEntrada(float delta) {
		// Spins against the direction of travel at 48 per unit of speed per second; for example
		// velocidad.x 2 with delta 0.5 lowers rotacion by 48.
		rotacion += (48 * delta) * -velocidad.x;
	}

	@Override
	public void actualizarSalida(float delta) {
		if (Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision())) {
			((Dragon) Jugador.getInstancia().getJugadorEspecifico()).colision();
			// Plays at 60% of the effects volume.
			getSonido().play(Sonidos.getInstancia().getVolumenEfectos() * 0.6f);
			destruir();
		} else if (estadoFisica == Estado.Fisica.suelo) {
			// A grounded seed slower than 0.5 is removed; 0.3 removes it, while 0.6 keeps it
			// rolling.
			if (Math.abs(velocidad.x) < 0.5f) {
				destruir();
			} 
		} 
			
	}
	
	public static void cargarAssets() {
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES + "semilla.png", Texture.class);
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS + "semilla.mp3", Sound.class);
	}
	
	@Override
	public void inicializarAssets() {
		cargarAssets();
		MemoryManager.getInstancia().assetManager.finishLoading();
		// Cuts the sheet into 24 by 24 frames, but only the first frame is used.
		Sprite[] spritesAnimacionNormal = Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES + "semilla.png", Texture.class), 24, 24);
		
		Animation animacionMovimiento = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, spritesAnimacionNormal[0]);
		
		animacionesSemilla.put(Estado.Animacion.animacion, animacionMovimiento);
		assetsSemilla.put(ObjetoRenderizable.TipoAsset.animaciones, animacionesSemilla);
		
		Sound sonidoActivado = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS + "semilla.mp3", Sound.class);
		sonidosSemilla.put(Estado.Sonido.activado, sonidoActivado);
		assetsSemilla.put(ObjetoRenderizable.TipoAsset.sonidos, sonidosSemilla);
		
		this.assets = assetsSemilla;
		
	}	
	
	@Override
	public void antesDeDestruir() {
		Efecto humeo = new Humo(this, 1, 2);
		MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().addEfecto(humeo);
	}

}
