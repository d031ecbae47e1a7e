/*
 * Defines a small fire projectile that hurts the player when it touches them. The constructor
 * places it a fifth of its creator's collision height above the inherited position, shrinks it,
 * and turns off gravity. inicializarAssets loads the fire image and builds a looping three-frame
 * animation into static maps that every instance shares. After each movement step,
 * actualizarSalida tests it against the player's collision rectangle. On a hit it calls colision
 * on the Dragon, adds a smoke effect to the map's physics, and destroys itself.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.efectos.Humo;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoElemento;
import com.ixvono.motor.renderizables.ObjetoRenderizable;

import java.util.HashMap;

public class EsquirlaFenix extends ObjetoElemento {
	
	/**
	 * Static, so every instance fills and points at the same map, and each later inicializarAssets
	 * call overwrites the single entry.
	 */
	private static HashMap<ObjetoRenderizable.TipoAsset, Object> assetsFuego = new HashMap<>();
	private static HashMap<Estado.Animacion, Animation> animacionesFuego = new HashMap<>();
	
	
	public Cronometro cronoFuego = new Cronometro(0.2f, 0.25f);
	public Cronometro cronoCrecer = new Cronometro(0.03f);
	public Cronometro cronoTickQuemar = new Cronometro(0.07f);
	
	public static void cargarAssets() {
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"fuego.png", Texture.class);
	}

	@Override
	public void inicializarAssets() {
		cargarAssets();
		// finishLoading blocks until the queued texture is loaded, so the get on the next line can
		// find it.
		MemoryManager.getInstancia().assetManager.finishLoading();
		Sprite[] sprites = Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES+"fuego.png", Texture.class), 32, 32, 1);
		// Three frames at 0.1 s each give a 0.3 s fire cycle.
		Animation animacion = Graficos.cargarAnimacion(0.1f, sprites[0], sprites[1], sprites[2]);
		animacionesFuego.put(Estado.Animacion.animacion, animacion);
		assetsFuego.put(ObjetoRenderizable.TipoAsset.animaciones, animacionesFuego);
		assets = assetsFuego;
	}
	
	public EsquirlaFenix(ObjetoRenderizable creador) {
		super(creador);
		
		// The lifetime is 100 frame times: with FPS_MAXIMOS at 1/30 s that is about 3.3 s.
		this.duracion = 100;
		this.duracion *= Ajustes.ajustesEspecificos.FPS_MAXIMOS;
		
		// The shard starts 20% of the creator's collision height higher, so a 10-unit-tall creator
		// lifts it by 2 units.
		posicion.y += creador.getRectanguloColision().height * 0.2f;
		cambiarSize(0.25f);
		setRectanguloColision(0.7f, 1f);
		desplazamientoFrame.set(0, 0);
		// Without gravity the shard keeps the velocity it is launched with.
		afectaGravedad = false;
		atributosFisico.rozamientoAire = 1f;
		atributosFisico.rozamiento = 1f;
		
		luminoso = true;
	}

	@Override
	public void actualizarEntrada(float delta) {

	}

	@Override
	public void actualizarSalida(float delta) {
		// The cast on the next line assumes the player's specific object is a Dragon, and any
		// other type throws ClassCastException.
		if(Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision())) {	
			((Dragon)Jugador.getInstancia().getJugadorEspecifico()).colision();
			Efecto humo = new Humo(this, 1f, 2f);
			MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().addEfecto(humo);
			destruir();
		}
	}

}
