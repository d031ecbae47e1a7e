/*
 * Defines a glowing variant of the flying bird that also throws projectiles at the player. The
 * nested EstrategiaPajarracoFuego runs three timers. One flaps the bird back up whenever it drops
 * below its flight line. One plays a squawk. One aims an EsquirlaFenix a little above the Dragon's
 * center and launches it through the Lanzar ability. The outer class mirrors the bird above: its
 * constructors set physics and abilities, actualizarEntrada and actualizarSalida drive flapping,
 * top-edge damping and player contact, and inicializarAssets fills static maps shared by all
 * instances. The strategy saves and restores its timers itself, in a fixed order.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.efectos.Humo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Aleteo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.AleteoOff;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Lanzar;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Sonido;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.Spawn;
import com.ixvono.motor.renderizables.habilidades.Sustentacion;
import com.ixvono.motor.renderizables.habilidades.estrategias.Estrategia;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

public class PajarracoFuego extends ObjetoSuperior {

	/**
	 * Separate from the plain bird's static maps, but likewise shared by every instance of this
	 * class and refilled by each inicializarAssets call.
	 */
	private static HashMap<ObjetoRenderizable.TipoAsset, Object> assetsPajarraco = new HashMap<ObjetoRenderizable.TipoAsset, Object>();
	private static HashMap<Estado.Animacion, Animation> animacionesPajarraco = new HashMap<Estado.Animacion, Animation>();
	private static HashMap<Estado.Sonido, Sound> sonidosPajarraco = new HashMap<Estado.Sonido, Sound>();

	/**
	 * A static nested class with a public no-argument constructor, so that a saved one can be
	 * rebuilt.
	 */
	public static class EstrategiaPajarracoFuego extends Estrategia {

		/**
		 * The height the strategy keeps the bird above: below it, each rapidezMental tick triggers
		 * a flap.
		 */
		public float lineaDeVuelo;
		public Cronometro cronoMinimoAleteo;
		public Cronometro rapidezMental;
		public Cronometro cronoGraznido;
		public float deltaAcumulado;
		/**
		 * Set here rather than in a constructor, so it exists even after the no-argument
		 * constructor; readExternal then replaces it.
		 */
		public Cronometro cronoDisparo = new Cronometro(0.5f, 2);
		/**
		 * Scratch vectors reused on every shot; they are not saved. velocidadProyectil isn't saved
		 * either and stays 40 after reloading.
		 */
		private Vector2 objetivo = new Vector2();
		private Vector2 direccionObjetivo = new Vector2();
		private float velocidadProyectil = 40;

		/**
		 * Leaves rapidezMental and cronoGraznido null; actualizarEstrategia needs them, so
		 * readExternal must run before the first update.
		 */
		public EstrategiaPajarracoFuego() {
		}

		public EstrategiaPajarracoFuego(float lineaDeVuelo) {
			this.lineaDeVuelo = lineaDeVuelo;
			rapidezMental = new Cronometro(0.04f, 0.13f);
			cronoGraznido = new Cronometro(0.5f, 5);
		}

		@Override
		public void actualizarEstrategia(ObjetoSuperior ejecutor, float delta) {

			// A flap is requested only on a rapidezMental tick and only while below lineaDeVuelo.
			// With velocidadMaximaAire = 10 the push is (−2.5, 10): a quarter of the maximum
			// backwards and the full maximum upward.
			if (rapidezMental.comprobarReiniciando(delta)) {
				if (ejecutor.posicion.y < lineaDeVuelo) {
					((Aleteo) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.aleteo)).ejecutar(
							new Vector2(-ejecutor.atributosSuperior.velocidadMaximaAire / 4,
									ejecutor.atributosSuperior.velocidadMaximaAire),
							ejecutor, Estado.Animacion.volando, Estado.Sonido.activado, 0, 0.1f);
				}
			}

			// The pitch is assigned only after ejecutar returns, so the first squawk plays with
			// whatever pitch the Sonido already held.
			if (cronoGraznido.comprobarReiniciando(delta)) {
				((Sonido) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.sonido)).ejecutar(ejecutor,
						Estado.Sonido.relax);
				((Sonido) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.sonido)).pitch = 0.8f;
			}

			if (ejecutor.estadoAnimacion != Estado.Animacion.parado) {
				((AleteoOff) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.aleteoOff)).ejecutarExclusivo(
						ejecutor, ejecutor.estadoAnimacion);
			}

			// The timer is deactivated as soon as it fires. Direction: dx = dragon x − bird x, and
			// dy = k·dragon y − bird y with k in [1.2, 1.4). For a dragon at (20, 5), a bird at
			// (30, 10) and k = 1.3, this gives (−10, −3.5). Normalized, that is about (−0.943,
			// −0.330); times 40 + velocidad.x = 38, it is about (−35.8, −12.5).
			if (cronoDisparo.comprobarReiniciando(delta)) {
				cronoDisparo.desactivar();
				Dragon dragon = (Dragon) Jugador.getInstancia().getJugadorEspecifico();
				objetivo.set(dragon.getPosicionCentral().x, dragon.getPosicionCentral().y);
				direccionObjetivo.set(objetivo.x - ejecutor.getPosicionCentral().x,
						(1.2f + ((float) Math.random() * 0.2f)) * objetivo.y - ejecutor.getPosicionCentral().y);
				direccionObjetivo.div(direccionObjetivo.len()); // Normalizar
				// The shard is built from the bird and then modified before launch: gravity on,
				// size 5, shifted 1 unit in x, ground friction 40.
				EsquirlaFenix esquirla = new EsquirlaFenix(ejecutor);
				esquirla.afectaGravedad = true;
				esquirla.cambiarSize(5);
				esquirla.posicion.x += 1;
				esquirla.posicion.y -= 0;
				esquirla.atributosFisico.rozamiento = 40;
				((Lanzar) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.lanzar)).ejecutar(
						direccionObjetivo.scl(velocidadProyectil + ejecutor.velocidad.x), ejecutor, esquirla, 0);
			}
		}

		/**
		 * The write order (line, four timers and deltaAcumulado interleaved) must match
		 * readExternal exactly, because the fields are read back by position.
		 */
		@Override
		public void writeExternal(ObjectOutput out) throws IOException {
			super.writeExternal(out);
			out.writeFloat(lineaDeVuelo);
			out.writeObject(cronoMinimoAleteo);
			out.writeObject(rapidezMental);
			out.writeFloat(deltaAcumulado);
			out.writeObject(cronoGraznido);
			out.writeObject(cronoDisparo);
		}

		@Override
		public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
			super.readExternal(in);
			lineaDeVuelo = in.readFloat();
			cronoMinimoAleteo = (Cronometro) in.readObject();
			rapidezMental = (Cronometro) in.readObject();
			deltaAcumulado = in.readFloat();
			cronoGraznido = (Cronometro) in.readObject();
			cronoDisparo = (Cronometro) in.readObject();
		}

	}

	public PajarracoFuego() {
	}

	/**
	 * Spawn path: the flight line is the exact spawn height, the collision flags are on, and the
	 * three abilities the strategy looks up are learned here.
	 */
	public PajarracoFuego(Spawn spawn) {
		super(spawn);

		mirando = Estado.Mirando.izquierda;

		colisionableOtros = true;
		colisionableJugador = true;
		colisionableMundo = true;

		addEstrategia(new EstrategiaPajarracoFuego(posicion.y));
		aprenderHabilidad(new AleteoOff());
		aprenderHabilidad(new Aleteo());
		aprenderHabilidad(new Lanzar());
	}

	public PajarracoFuego(MapObject mapObject, Mundo mundo) {
		super(mapObject, mundo);
		desplazamientoFrame.set(0, 0);
		setRectanguloColision(0.6f, 0.3f);

		mirando = Estado.Mirando.izquierda;
		// Uses cambiarSizeSuelo, unlike the plain bird's cambiarSize; the 0.6 by 0.3 box is set
		// first.
		cambiarSizeSuelo(1.5525f);
		colisionableOtros = false;
		colisionableJugador = false;
		colisionableMundo = false;
		// The only setting this map-object constructor adds over the plain bird, apart from the
		// Lanzar ability and the strategy class.
		luminoso = true;

		estadoAnimacion = Estado.Animacion.volando;

		atributosSuperior.velocidadMaximaAire = 10;
		atributosSuperior.velocidadMaxima = 1;
		atributosFisico.rozamientoAire = 1;
		atributosSuperior.aceleracionAire = 300;
		atributosSuperior.aceleracion = -400;

		// The flight line is again random within 2 units of the start height: posicion.y = 10 with
		// Math.random() = 0.75 gives 9.
		addEstrategia(new EstrategiaPajarracoFuego(posicion.y + 2 - (4 * (float) Math.random())));
		aprenderHabilidad(new AleteoOff());
		aprenderHabilidad(new Aleteo());
		aprenderHabilidad(new Lanzar());

	}

	public static void cargarAssets() {
		MemoryManager.getInstancia().assetManager.load(
				Ajustes.ajustesEspecificos.IMAGENES + "pajarracoFuego.png",
				Texture.class);
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS + "aleteo.ogg",
				Sound.class);
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS + "graznido.ogg",
				Sound.class);
	}

	@Override
	public void actualizarEntrada(float delta) {
		super.actualizarEntrada(delta);

		// The strategy also runs AleteoOff under the same parado condition, so a frame can request
		// it both here and from the strategy.
		if (estadoAnimacion != Estado.Animacion.parado) {
			((AleteoOff) getHabilidadesAprendidas().get(Estado.Habilidad.aleteoOff)).ejecutarExclusivo(this,
					estadoAnimacion);
		}
		((Sustentacion) getHabilidadesAprendidas().get(Estado.Habilidad.sustentacion)).ejecutar(23, this);

	}

	@Override
	public void actualizarSalida(float delta) {

		// Damps only upward speed once within 1 unit of the viewport top, by 1 − 4·delta per
		// frame, which is about 0.933 at 60 frames per second.
		if (posicion.y >= Camara.getInstancia().getCamara().viewportHeight - 1 && velocidad.y > 0) {
			velocidad.y *= 1f - 4 * delta;
		}

		// Contact is a plain rectangle overlap with the player, whose specific object must be a
		// Dragon. It leaves a Humo effect and removes this bird.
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
				.get(Ajustes.ajustesEspecificos.IMAGENES + "pajarracoFuego.png",
						Texture.class);
		// Frames are 64×64 from pajarracoFuego.png. The flight loop plays 2, 0, 1 and the idle
		// pose holds frame 0, so the sheet must give at least three frames.
		Sprite[] frames = Graficos.separar(textura, 64, 64, 2);
		Animation animacionVolando = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, frames[2], frames[0], frames[1]);
		Animation animacionParado = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, frames[0]);
		animacionesPajarraco.put(Estado.Animacion.volando, animacionVolando);
		animacionesPajarraco.put(Estado.Animacion.parado, animacionParado);
		assetsPajarraco.put(ObjetoRenderizable.TipoAsset.animaciones, animacionesPajarraco);

		Sound sonido = MemoryManager.getInstancia().assetManager
				.get(Ajustes.ajustesEspecificos.SONIDOS + "aleteo.ogg", Sound.class);
		// These are the same sound files and keys as the plain bird uses: activado for the flap
		// and relax for the squawk the strategy plays.
		sonidosPajarraco.put(Estado.Sonido.activado, sonido);
		sonido = MemoryManager.getInstancia().assetManager
				.get(Ajustes.ajustesEspecificos.SONIDOS + "graznido.ogg", Sound.class);
		sonidosPajarraco.put(Estado.Sonido.relax, sonido);
		assetsPajarraco.put(ObjetoRenderizable.TipoAsset.sonidos, sonidosPajarraco);

		assets = assetsPajarraco;
	}

	/**
	 * Adds nothing beyond the superclass; the strategy's own fields travel through
	 * EstrategiaPajarracoFuego's writeExternal.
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
