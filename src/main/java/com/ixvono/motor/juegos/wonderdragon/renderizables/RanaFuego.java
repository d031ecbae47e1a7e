/*
 * A fire frog enemy. The map constructor sets its facing, collision box, size, friction and
 * lighting, then adds its strategy and three abilities. Each frame, actualizarEntrada picks an
 * animation from the physics state and runs the lift ability while airborne. actualizarSalida
 * tests overlap with the player, notifies the Dragon, adds smoke and destroys the frog. Assets are
 * loaded synchronously into static maps that every instance shares, and serialization goes
 * entirely to the parent.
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
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.efectos.Humo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Lanzar;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Saltar;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Sustentacion;
import com.ixvono.motor.renderizables.habilidades.Temblequeo;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

public class RanaFuego extends ObjetoSuperior {
	/**
	 * Static, so every frog shares these maps; each call to inicializarAssets refills them and
	 * points the instance's assets at the same map.
	 */
	private static HashMap<ObjetoRenderizable.TipoAsset, Object> assetsRana = new HashMap<ObjetoRenderizable.TipoAsset, Object>();
	private static HashMap<Estado.Animacion, Animation> animacionesRana = new HashMap<Estado.Animacion, Animation>();
	private static HashMap<Estado.Sonido, Sound> sonidosRana = new HashMap<Estado.Sonido, Sound>();

	public RanaFuego(MapObject mapObject, Mundo mundo) {
		super(mapObject, mundo);
		mirando = Estado.Mirando.izquierda;
		estadoAnimacion = Estado.Animacion.moviendo;
		desplazamientoFrame.set(0, 0);
		setRectanguloColision(0.9f, 0.7f);
		cambiarSizeSuelo(1.74f);
		colisionableMundo = true;
		// Player contact is not left to the generic collision; actualizarSalida tests the overlap
		// by hand instead.
		colisionableJugador = false;
		luminoso = true;
		atributosFisico.rozamiento = 20;
		atributosFisico.rozamientoAire = 3;
		
		addEstrategia(new EstrategiaRanaFuego());
		aprenderHabilidad(new Saltar());
		aprenderHabilidad(new Temblequeo());
		aprenderHabilidad(new Lanzar());
	}
	

	@Override
	public void actualizarEntrada(float delta) {
		super.actualizarEntrada(delta);
		
		// While airborne, the learned sustentacion ability runs every frame with 11; the cast
		// assumes that ability is present in the learned map.
		if (estadoFisica == Estado.Fisica.aire) {
			//flotar
			((Sustentacion) getHabilidadesAprendidas().get(Estado.Habilidad.sustentacion)).ejecutar(11, this);
			
			// Only a descent faster than 5 shows bajando; for example velocidad.y of -3 still
			// shows subiendo, as does any upward speed.
			if (velocidad.y < -5)
				estadoAnimacion = Estado.Animacion.bajando;
			else 
				estadoAnimacion = Estado.Animacion.subiendo;
		} else {
			// On the ground with no ability running, the frog falls back to parado; while an
			// ability runs, the animation is left as it is.
			if (getHabilidadesEjecucion().isEmpty() && estadoFisica == Estado.Fisica.suelo) {
				estadoAnimacion = Estado.Animacion.parado;
			}
		}
	}

	@Override
	public void actualizarSalida(float delta) {
		// The cast to Dragon assumes the player's specific object is a Dragon.
		if (Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision())) {
			((Dragon) Jugador.getInstancia().getJugadorEspecifico()).colision();
			Efecto humeo = new Humo(this, 1, 2);
			// The smoke goes into the physics of the world that belongs to this frog's map, found
			// through nombreMapa.
			MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().addEfecto(humeo);
		
			// Destroying the frog right after contact means one frog can hit the player only once.
			destruir();
		}
		
	}
	/**
	 * Only queues the files; nothing is ready until the asset manager finishes loading.
	 */
	public static void cargarAssets() {
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES + "ranaFuego.png", Texture.class);
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS + "rana.ogg", Sound.class);
	}
	
	@Override
	public void inicializarAssets() {
		cargarAssets();
		// Blocks until everything queued is loaded, so the get calls below find the texture and
		// sound.
		MemoryManager.getInstancia().assetManager.finishLoading();
		// Cuts the sheet into 32 by 32 frames; indices 0 to 2 are used, so the sheet must yield at
		// least three.
		Sprite[] spritesAnimacionNormal = Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES + "ranaFuego.png", Texture.class), 32, 32, 2);
		
		// Saltando cycles all three frames; parado, subiendo and bajando each hold one frame.
		Animation animacionSaltando = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, spritesAnimacionNormal[0], spritesAnimacionNormal[1], spritesAnimacionNormal[2]);
		Animation animacionParado = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, spritesAnimacionNormal[0]);
		Animation animacionSubiendo = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, spritesAnimacionNormal[1]);
		Animation animacionBajando = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, spritesAnimacionNormal[2]);
		
		animacionesRana.put(Estado.Animacion.saltando, animacionSaltando);
		animacionesRana.put(Estado.Animacion.parado, animacionParado);
		animacionesRana.put(Estado.Animacion.subiendo, animacionSubiendo);
		animacionesRana.put(Estado.Animacion.bajando, animacionBajando);
		assetsRana.put(ObjetoRenderizable.TipoAsset.animaciones, animacionesRana);
		
		Sound sonidoRelax = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS + "rana.ogg", Sound.class);
		sonidosRana.put(Estado.Sonido.relax, sonidoRelax);
		assetsRana.put(ObjetoRenderizable.TipoAsset.sonidos, sonidosRana);
		
		this.assets = assetsRana;
		
	}
	
	/**
	 * Runs none of the setup done by the map constructor.
	 */
	public RanaFuego() {
	}

	/**
	 * Adds no state of its own to the stream; writing and reading both go only to the parent.
	 */
	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		super.writeExternal(output);
	}

	@Override
	public void readExternal(ObjectInput input) throws ClassNotFoundException,
			IOException {
		super.readExternal(input);
	}
}
