/*
 * Defines a flying enemy in two set-ups. One is built from a Spawn with all collision flags on.
 * The other is built from a map object with the flags off, custom physics, a random flight line
 * and the AleteoOff and Aleteo abilities. Each frame, actualizarEntrada runs AleteoOff while the
 * bird isn't parado and then Sustentacion with 23. actualizarSalida damps upward motion near the
 * top of the camera view and ends the bird on contact with the player. inicializarAssets
 * synchronously loads one sprite sheet and two sounds into static maps shared by every instance.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.MapObject;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.efectos.Humo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Aleteo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.AleteoOff;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.estrategias.EstrategiaPajarraco;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.Spawn;
import com.ixvono.motor.renderizables.habilidades.Sustentacion;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

public class Pajarraco extends ObjetoSuperior {

	/**
	 * Static maps shared by all instances, keyed by asset type, animation state and sound state;
	 * every inicializarAssets call refills the same entries.
	 */
	private static HashMap<ObjetoRenderizable.TipoAsset, Object> assetsPajarraco = new HashMap<ObjetoRenderizable.TipoAsset, Object>();
	private static HashMap<Estado.Animacion, Animation> animacionesPajarraco = new HashMap<Estado.Animacion, Animation>();
	private static HashMap<Estado.Sonido, Sound> sonidosPajarraco = new HashMap<Estado.Sonido, Sound>();

	/**
	 * No-argument constructor for Externalizable rebuilding; the state comes from readExternal.
	 */
	public Pajarraco() {
	}

	/**
	 * Spawn path: the strategy's flight line is the exact spawn height, and this path learns no
	 * abilities of its own.
	 */
	public Pajarraco(Spawn spawn) {
		super(spawn);

		mirando = Estado.Mirando.izquierda;

		colisionableOtros = true;
		colisionableJugador = true;
		colisionableMundo = true;

		addEstrategia(new EstrategiaPajarraco(posicion.y));
	}

	public Pajarraco(MapObject mapObject, Mundo mundo) {
		super(mapObject, mundo);
		desplazamientoFrame.set(0, 0);
		setRectanguloColision(0.6f, 0.3f);
		// Scales the sprite by 1.35 after the collision box is set to 0.6 by 0.3.
		cambiarSize(1.35f);

		mirando = Estado.Mirando.izquierda;
		colisionableOtros = false;
		colisionableJugador = false;
		colisionableMundo = false;
		estadoAnimacion = Estado.Animacion.volando;

		atributosSuperior.velocidadMaximaAire = 10;
		atributosSuperior.velocidadMaxima = 1;
		atributosFisico.rozamientoAire = 1;
		atributosSuperior.aceleracionAire = 300;
		atributosSuperior.aceleracion = -400;

		// The flight line is picked at random within 2 units of the start height. For posicion.y =
		// 10 and Math.random() = 0.25, it is 10 + 2 − 1 = 11; the range is (8, 12].
		addEstrategia(new EstrategiaPajarraco(posicion.y + 2 - (4 * (float) Math.random())));
		// Both abilities are looked up by key later: AleteoOff by actualizarEntrada each frame,
		// Aleteo through the strategy.
		aprenderHabilidad(new AleteoOff());
		aprenderHabilidad(new Aleteo());

	}

	/**
	 * Queues the sheet and both sounds without waiting; inicializarAssets calls this and then
	 * finishLoading before reading them.
	 */
	public static void cargarAssets() {
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES + "pajarraco.png",
				Texture.class);
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS + "aleteo.ogg",
				Sound.class);
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS + "graznido.ogg",
				Sound.class);
	}

	@Override
	public void actualizarEntrada(float delta) {
		super.actualizarEntrada(delta);

		// AleteoOff receives the current animation state and is skipped while the bird is parado;
		// Sustentacion runs every frame after the inherited input step.
		if (estadoAnimacion != Estado.Animacion.parado) {
			((AleteoOff) getHabilidadesAprendidas().get(Estado.Habilidad.aleteoOff)).ejecutarExclusivo(this,
					estadoAnimacion);
		}
		((Sustentacion) getHabilidadesAprendidas().get(Estado.Habilidad.sustentacion)).ejecutar(23, this);

	}

	@Override
	public void actualizarSalida(float delta) {

		// Near the top edge (within 1 unit of viewportHeight) only upward speed is damped, by a
		// factor of 1 − 4·delta per frame. At delta = 1/60 the factor is about 0.933, so 10
		// becomes about 9.33; downward motion is left alone.
		if (posicion.y >= Camara.getInstancia().getCamara().viewportHeight - 1 && velocidad.y > 0) {
			velocidad.y *= 1f - 4 * delta;
		}

		// A rectangle overlap with the player, independent of the colisionable flags. It calls
		// colision on the player, who must be a Dragon, spawns Humo on the screen named
		// nombreMapa, and destroys the bird.
		if (Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision()
				.overlaps(this.getRectanguloColision())) {
			((Dragon) Jugador.getInstancia().getJugadorEspecifico()).colision();
			Efecto humo = new Humo(this, 1, 2);
			MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().addEfecto(humo);
			destruir();
		}
	}

	@Override
	public void inicializarAssets() {
		cargarAssets();
		MemoryManager.getInstancia().assetManager.finishLoading();

		Texture textura = MemoryManager.getInstancia().assetManager
				.get(Ajustes.ajustesEspecificos.IMAGENES + "pajarraco.png", Texture.class);
		// Cuts 64×64 frames. The flying loop plays frames 2, 0, 1, and the parado animation holds
		// frame 0 alone.
		Sprite[] frames = Graficos.separar(textura, 64, 64, 2);
		Animation animacionVolando = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, frames[2], frames[0], frames[1]);
		Animation animacionParado = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, frames[0]);
		animacionesPajarraco.put(Estado.Animacion.volando, animacionVolando);
		animacionesPajarraco.put(Estado.Animacion.parado, animacionParado);
		assetsPajarraco.put(ObjetoRenderizable.TipoAsset.animaciones, animacionesPajarraco);

		Sound sonido = MemoryManager.getInstancia().assetManager
				.get(Ajustes.ajustesEspecificos.SONIDOS + "aleteo.ogg", Sound.class);
		// aleteo.ogg is stored under activado and graznido.ogg under relax; these keys are how the
		// abilities choose which sound to play.
		sonidosPajarraco.put(Estado.Sonido.activado, sonido);
		sonido = MemoryManager.getInstancia().assetManager
				.get(Ajustes.ajustesEspecificos.SONIDOS + "graznido.ogg", Sound.class);
		sonidosPajarraco.put(Estado.Sonido.relax, sonido);
		assetsPajarraco.put(ObjetoRenderizable.TipoAsset.sonidos, sonidosPajarraco);

		assets = assetsPajarraco;
	}

	/**
	 * The saved form is only the superclass's, including whatever it keeps of the strategy;
	 * readExternal mirrors it.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
	}

	@Override
	public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
		super.readExternal(in);
	}

}
