/*
 * Builds a flying enemy from a map object. The constructor sets its collision box, speed limits
 * and air physics, adds an EstrategiaMurcielagoRojo and learns Aleteo. Each frame,
 * actualizarEntrada runs the inherited step and then Sustentacion with 15. actualizarSalida then
 * checks for contact with the player and turns the body to match its horizontal velocity.
 * inicializarAssets must run before the flying animation is needed; it loads the sheet
 * synchronously and fills static maps that every instance shares.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.MapObject;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.efectos.Humo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Aleteo;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Sustentacion;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

public class MurcielagoRojo extends ObjetoSuperior {

	/**
	 * Static, so all instances share these maps: each inicializarAssets call overwrites the same
	 * volando entry and points the instance's assets at this one map.
	 */
	private static HashMap<ObjetoRenderizable.TipoAsset, Object> assetsMurcielago = new HashMap<ObjetoRenderizable.TipoAsset, Object>();
	private static HashMap<Estado.Animacion, Animation> animacionesMurcielago = new HashMap<Estado.Animacion, Animation>();

	/**
	 * Public no-argument constructor required for Externalizable rebuilding; the object's state
	 * then comes from readExternal.
	 */
	public MurcielagoRojo() {
		super();
	}

	public MurcielagoRojo(MapObject mapObject, Mundo mundo) {
		super(mapObject, mundo);

		mirando = Estado.Mirando.izquierda;
		desplazamientoFrame.set(0, -0.2f);
		// Sizes the collision box that actualizarSalida tests against the player's rectangle.
		setRectanguloColision(0.7f, 0.6f);

		// The engine collision flags are off for others and the player, so contact with the player
		// is detected only by the manual overlap test in actualizarSalida.
		colisionableOtros = false;
		colisionableJugador = false;
		colisionableMundo = true;

		atributosSuperior.velocidadMaximaAire = 10;
		atributosSuperior.velocidadMaxima = 10;
		atributosFisico.rozamientoAire = 1;
		atributosSuperior.aceleracionAire = 70;
		atributosSuperior.aceleracion = 50;

		addEstrategia(new EstrategiaMurcielagoRojo(5, this));
		aprenderHabilidad(new Aleteo());

	}

	public static void cargarAssets() {
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES + "murcielagoRojo.png",
				Texture.class);
	}

	@Override
	public void actualizarSalida(float delta) {

		// The test uses only the two rectangles, so it works whatever the colisionable flags say.
		// The cast requires the player's specific object to be a Dragon. After the hit, a Humo
		// effect is added to the physics of the screen named nombreMapa and the bat destroys
		// itself.
		if (Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision()
				.overlaps(this.getRectanguloColision())) {
			((Dragon) Jugador.getInstancia().getJugadorEspecifico()).colision();
			Efecto humo = new Humo(this, 1, 2);
			MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().addEfecto(humo);
			destruir();
		}

		// This still runs after destruir in the same call. A velocity of exactly 0 counts as left:
		// velocidad.x = 0 gives izquierda and rotacion -15, while 3 gives derecha and 15.
		if (velocidad.x > 0) {
			mirando = Estado.Mirando.derecha;
			rotacion = 15;
		} else {
			mirando = Estado.Mirando.izquierda;
			rotacion = -15;
		}

	}

	@Override
	public void actualizarEntrada(float delta) {
		super.actualizarEntrada(delta);
		((Sustentacion) getHabilidadesAprendidas().get(Estado.Habilidad.sustentacion)).ejecutar(15f, this);
	}

	@Override
	public void inicializarAssets() {
		cargarAssets();
		estadoAnimacion = Estado.Animacion.volando;
		// finishLoading blocks until the queued texture is loaded, so the assetManager.get below
		// finds it; without it, get would fail on a first call.
		MemoryManager.getInstancia().assetManager.finishLoading();

		Texture textura = MemoryManager.getInstancia().assetManager
				.get(Ajustes.ajustesEspecificos.IMAGENES + "murcielagoRojo.png", Texture.class);
		// Cuts the texture into 32×32 frames; the animation uses frames 2, 1, 0 in that reverse
		// order, so the cut must yield at least three.
		Sprite[] frames = Graficos.separar(textura, 32, 32, 2);
		Animation animacionVolando = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, frames[2], frames[1], frames[0]);
		animacionesMurcielago.put(Estado.Animacion.volando, animacionVolando);
		assetsMurcielago.put(ObjetoRenderizable.TipoAsset.animaciones, animacionesMurcielago);
		assets = assetsMurcielago;
	}

	/**
	 * Adds no fields of its own, so the saved form is exactly the superclass's; readExternal must
	 * stay symmetric with this.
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
