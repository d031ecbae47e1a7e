/*
 * Draws an RPG character as a layered sprite stack: abilities, a shadow, a sword and shield, the
 * body frame, eyelids that blink at random, then the items and abilities again. The constructor
 * queues textures on the two asset managers of MemoryManager, blocks until they load, and stores
 * the sprites in static fields that every instance shares and every new instance replaces. dibujar
 * calls pintarEspada and pintarEscudo once before the body and once after it. Each call picks
 * per-direction numbers and passes them to dibujarItem, which draws an item in only one of the two
 * passes.
 */
package com.ixvono.motor.renderizables;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.renderizables.habilidades.Habilidad;

public class ObjetoRPG extends ObjetoSuperior {

	private static Sprite sombra;
	private static Sprite escudo;
	private static Sprite espada;
	private static Sprite[] parpadosAbajo;
	private static Sprite[] parpadosArriba;
	private static Sprite[] parpadosIzquierda;
	private static Sprite[] parpadosDerecha;

	/**
	 * Blink countdown shared by all instances, so every object drawn while it is nonzero shows
	 * eyelids and also consumes a step of it.
	 */
	private static int contadorParpadeo = 0;

	public ObjetoRPG() {
		super();
		MemoryManager.getInstancia().assetManagerSingletons.load("sombra.png",
				Texture.class);

		MemoryManager.getInstancia().assetManager.load("escudo.png",
				Texture.class);
		MemoryManager.getInstancia().assetManager.load("espada.png",
				Texture.class);
		MemoryManager.getInstancia().assetManager.load("espadaFuego.png",
				Texture.class);
		MemoryManager.getInstancia().assetManager.load("parpados.png",
				Texture.class);

		// finishLoading blocks until every queued texture is loaded, so the get calls below can
		// read them.
		MemoryManager.getInstancia().assetManager.finishLoading();
		MemoryManager.getInstancia().assetManagerSingletons.finishLoading();

		sombra = new Sprite(MemoryManager.getInstancia().assetManagerSingletons
				.get("sombra.png", Texture.class));

		escudo = new Sprite(MemoryManager.getInstancia().assetManager.get(
				"escudo.png", Texture.class));
		espada = new Sprite(MemoryManager.getInstancia().assetManager.get(
				"espada.png", Texture.class));

		// Cuts the eyelid sheet into 32x32 cells. Rows 0 to 3 feed the down, left, right and up
		// arrays in that order. split gives every row the same length, so row 0's length bounds
		// all four loops.
		TextureRegion[][] textureRegion = TextureRegion.split(
				MemoryManager.getInstancia().assetManager.get("parpados.png",
						Texture.class), 32, 32);

		parpadosAbajo = new Sprite[textureRegion[0].length];
		parpadosIzquierda = new Sprite[textureRegion[1].length];
		parpadosDerecha = new Sprite[textureRegion[2].length];
		parpadosArriba = new Sprite[textureRegion[3].length];

		for (int i = 0; i < textureRegion[0].length; i++) {
			parpadosAbajo[i] = new Sprite(textureRegion[0][i]);
		}
		for (int i = 0; i < textureRegion[0].length; i++) {
			parpadosIzquierda[i] = new Sprite(textureRegion[1][i]);
		}
		for (int i = 0; i < textureRegion[0].length; i++) {
			parpadosDerecha[i] = new Sprite(textureRegion[2][i]);
		}
		for (int i = 0; i < textureRegion[0].length; i++) {
			parpadosArriba[i] = new Sprite(textureRegion[3][i]);
		}

	}

	/**
	 * Textures are loaded in the constructor, so this hook is left empty.
	 */
	@Override
	protected void inicializarAssets() {

	}

	@Override
	public void dibujar(SpriteBatch spriteBatch) {

		if (visible) {

			for (Habilidad habilidad : getHabilidadesEjecucion().values()) {
				habilidad.dibujar(spriteBatch);
			}

			// The shadow is centred under the frame and squashed. With a frame 1 wide and 1 tall
			// it is 0.70 wide, starts 0.15 in from the left, is 0.5 tall and sits 0.1 below the
			// frame's bottom edge.
			sombra.setBounds(posicion.x + rectanguloFrame.x
					+ desplazamientoFrame.x + rectanguloFrame.width * 0.15f,
					posicion.y + rectanguloFrame.y + desplazamientoFrame.y
							- rectanguloFrame.height * 0.1f,
					rectanguloFrame.width * 0.70f,
					rectanguloFrame.height * 0.50f);

			sombra.draw(spriteBatch);

			// First pass: items placed behind the body for the current direction are drawn here,
			// before the sprite.
			pintarEspada(spriteBatch, true);
			pintarEscudo(spriteBatch, true);

			Sprite sprite = (Sprite) getAnimacion(estadoAnimacion).getKeyFrame(
					estadoSprite);

			if (mirando == Estado.Mirando.derecha) {
				sprite.setBounds(posicion.x + rectanguloFrame.x
						+ desplazamientoFrame.x, posicion.y
						+ rectanguloFrame.y + desplazamientoFrame.y,
						rectanguloFrame.width, rectanguloFrame.height);
			} else {
				// Facing left mirrors the frame by starting at its right edge with a negative
				// width. For the same reason the horizontal offset is subtracted instead of added.
				sprite.setBounds(posicion.x + rectanguloFrame.x
						- desplazamientoFrame.x + rectanguloFrame.width,
						posicion.y + rectanguloFrame.y + desplazamientoFrame.y,
						-rectanguloFrame.width, rectanguloFrame.height);
			}
			// Centres the origin so the rotation turns the sprite about its middle.
			sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
			sprite.setRotation(rotacion);
			sprite.setColor(color);

			sprite.draw(spriteBatch);

			resetColor();

			// Parpadeo aleatorio que dura varios frames
			if (Math.random() > 0.993f || contadorParpadeo != 0) {
				if (contadorParpadeo == 0) {
					contadorParpadeo = 10;
				}
				contadorParpadeo--;

				Sprite spriteParpados = null;

				// The eyelid cell is chosen by the body's current keyframe index, so the lids
				// follow the animation. The direction's row needs at least as many cells as the
				// animation has frames.
				if (estadoAbajo()) {
					spriteParpados = parpadosAbajo[getAnimacion(
							estadoAnimacion).getKeyFrameIndex(estadoSprite)];
				} else if (estadoIzquierda()) {
					spriteParpados = parpadosIzquierda[getAnimacion(
							estadoAnimacion).getKeyFrameIndex(estadoSprite)];
				} else if (estadoDerecha()) {
					spriteParpados = parpadosDerecha[getAnimacion(
							estadoAnimacion).getKeyFrameIndex(estadoSprite)];
				} else if (estadoArriba()) {
					spriteParpados = parpadosArriba[getAnimacion(
							estadoAnimacion).getKeyFrameIndex(estadoSprite)];
				}

				if (spriteParpados != null) {
					// Eyelids always use the unmirrored bounds, even when the body is flipped to
					// face left.
					spriteParpados.setBounds(posicion.x + rectanguloFrame.x
							+ desplazamientoFrame.x, posicion.y + rectanguloFrame.y
							+ desplazamientoFrame.y, rectanguloFrame.width,
							rectanguloFrame.height);
					spriteParpados.setOrigin(sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					spriteParpados.setRotation(rotacion);
					spriteParpados.setColor(color);

					spriteParpados.draw(spriteBatch);
				}
			}

			// Second pass: items that belong in front of the body for the current direction are
			// drawn over it.
			pintarEspada(spriteBatch, false);
			pintarEscudo(spriteBatch, false);

			for (Habilidad habilidad : getHabilidadesEjecucion().values()) {
				habilidad.dibujar(spriteBatch);
			}
		}
		// DEBUG
		if (Ajustes.ajustesEspecificos.COLISION_DEBUG) {
			spriteBatch.draw(bordeColision, getRectanguloColision().x,
					getRectanguloColision().y, getRectanguloColision().width,
					getRectanguloColision().height);
			spriteBatch.draw(bordeFrame, posicion.x + rectanguloFrame.x,
					posicion.y + rectanguloFrame.y, rectanguloFrame.width,
					rectanguloFrame.height);

			if (this instanceof ObjetoSuperior) {
				for (Habilidad habilidad : getHabilidadesEjecucion().values()) {
					if (habilidad.getRectanguloAccion(this).height > 0) {
						Rectangle rectanguloAccion = habilidad
								.getRectanguloAccion(this);

						spriteBatch.draw(bordeColision, rectanguloAccion.x,
								rectanguloAccion.y, rectanguloAccion.width,
								rectanguloAccion.height);
					}
				}
			}
		}

	}

	/**
	 * Only moving and standing states have a sword case, so no sword is drawn during melee
	 * animations. The boolean is negated for up and left, which decides which pass draws the sword
	 * for each direction.
	 */
	public void pintarEspada(SpriteBatch spriteBatch,
			boolean partirDelObjetoRPG) {
		switch (estadoAnimacion) {
		case moviendoArriba:
		case paradoArriba:
			dibujarItem(spriteBatch, Estado.Animacion.moviendoArriba, espada,
					!partirDelObjetoRPG, 10, true, 2.5f, 3, -25, 1, 0, -3, -1,
					0, -1);
			break;
		case moviendoIzquierda:
		case paradoIzquierda:
			dibujarItem(spriteBatch, Estado.Animacion.moviendoIzquierda,
					espada, !partirDelObjetoRPG, 0, false, 4f, -20, -25, 3, 0,
					-3, -1, 0, -1);
			break;
		case moviendoDerecha:
		case paradoDerecha:
			dibujarItem(spriteBatch, Estado.Animacion.moviendoDerecha, espada,
					partirDelObjetoRPG, 0, true, 4f, -19, -25, 4, 2, 0, -1, 0,
					-1);
			break;
		case moviendoAbajo:
		case paradoAbajo:
			dibujarItem(spriteBatch, Estado.Animacion.moviendoAbajo, espada,
					partirDelObjetoRPG, -10, false, 2.5f, -12, -25, -1, 0, 3,
					-1, 0, -1);
			break;
		default:
			break;

		}
	}

	/**
	 * The shield also covers the melee states. Its pass is inverted compared with the sword for
	 * every direction, so when the sword is drawn behind the body the shield is drawn in front,
	 * and the reverse.
	 */
	public void pintarEscudo(SpriteBatch spriteBatch,
			boolean partirDelObjetoRPG) {
		switch (estadoAnimacion) {
		case moviendoArriba:
		case paradoArriba:
		case meleeArriba:
			dibujarItem(spriteBatch, Estado.Animacion.moviendoArriba, escudo,
					!partirDelObjetoRPG, 15, true, 4f, -26, -22, 3, 2, 3, 2, 1,
					-1);
			break;
		case moviendoIzquierda:
		case paradoIzquierda:
		case meleeIzquierda:
			dibujarItem(spriteBatch, Estado.Animacion.moviendoIzquierda,
					escudo, partirDelObjetoRPG, 0, true, 4f, -17, -25, -2, 0, 2,
					0, 0, -1);
			break;
		case moviendoDerecha:
		case paradoDerecha:
		case meleeDerecha:
			dibujarItem(spriteBatch, Estado.Animacion.moviendoDerecha, escudo,
					!partirDelObjetoRPG, 0, false, 4f, -12, -20, -2, 0, 2, 0,
					0, -1);
			break;
		case moviendoAbajo:
		case paradoAbajo:
		case meleeAbajo:
			dibujarItem(spriteBatch, Estado.Animacion.moviendoAbajo, escudo,
					partirDelObjetoRPG, -15, false, 4f, -8, -25, -1, 0, 1, -1,
					0, -1);
			break;
		default:
			break;

		}
	}

	/**
	 * Places an item relative to posicion. finoX and finoY are base pixel offsets. x1..x3 and
	 * y1..y3 are extra pixel offsets for the first three frames of estadoAnimacionConComponente.
	 * All of them are divided by the map's tileSize to give world units. For example, with
	 * tileSize 32 a finoX of -20 becomes -0.625. The width is ancho and the height is always 4.
	 */
	public void dibujarItem(SpriteBatch spriteBatch,
			Estado.Animacion estadoAnimacionConComponente, Sprite item,
			boolean dibujarEnFrente, int rotacion, boolean flipX, float ancho,
			float finoX, float finoY, int x1, int x2, int x3, int y1, int y2,
			int y3) {

		float tileSize = MemoryManager.getInstancia().getPantalla(nombreMapa)
				.getMundo().getMapa().tileSize;
		float despX = 0.0f;
		float despY = 0.0f;

		float ajusteFinoX = finoX / tileSize;
		float ajusteFinoY = finoY / tileSize;

		int hash = getAnimacion(estadoAnimacion).getKeyFrame(estadoSprite)
				.hashCode();

		// Draws only when dibujarEnFrente is false. Callers flip this flag between the two passes
		// to choose whether the item appears behind or in front of the body.
		if (!dibujarEnFrente) {

			// Finds which frame is showing by comparing hash codes with the component animation's
			// keyframes at times 0, frameDuration and 2×frameDuration, that is frames 0, 1 and 2.
			// If none matches, the extra offset stays 0.
			if (hash == getAnimacion(estadoAnimacionConComponente)
					.getKeyFrame(0).hashCode()) {
				despX = x1 / tileSize;
				despY = y1 / tileSize;
			} else if (hash == getAnimacion(estadoAnimacionConComponente)
					.getKeyFrame(
							getAnimacion(estadoAnimacionConComponente).frameDuration)
					.hashCode()) {
				despX = x2 / tileSize;
				despY = y2 / tileSize;
			} else if (hash == getAnimacion(estadoAnimacionConComponente)
					.getKeyFrame(
							getAnimacion(estadoAnimacionConComponente).frameDuration * 2)
					.hashCode()) {
				despX = x3 / tileSize;
				despY = y3 / tileSize;
			}

			// Sprite.flip toggles its state, and the item sprites are shared statics, so the
			// current flip is checked before toggling to make it match flipX.
			if (flipX) {
				if (!item.isFlipX())
					item.flip(true, false);
			} else {
				if (item.isFlipX())
					item.flip(true, false);
			}
			item.setOrigin(item.getWidth() / 2, item.getHeight() / 2);
			item.setRotation(rotacion);
			item.setBounds(posicion.x + ajusteFinoX + despX, posicion.y
					+ ajusteFinoY + despY, ancho, 4f);
			item.draw(spriteBatch);
			// Puts the rotation back to 0, because the same static sprite is reused by other calls
			// and instances.
			item.setRotation(0);
		}
	}

	/**
	 * True for any of the four melee states.
	 */
	public boolean estadoMelee() {
		return estadoAnimacion == Estado.Animacion.meleeAbajo
				|| estadoAnimacion == Estado.Animacion.meleeIzquierda
				|| estadoAnimacion == Estado.Animacion.meleeDerecha
				|| estadoAnimacion == Estado.Animacion.meleeArriba;
	}

	public boolean estadoMoviendo() {
		return estadoAnimacion == Estado.Animacion.moviendoAbajo
				|| estadoAnimacion == Estado.Animacion.moviendoIzquierda
				|| estadoAnimacion == Estado.Animacion.moviendoDerecha
				|| estadoAnimacion == Estado.Animacion.moviendoArriba;
	}

	public boolean estadoParado() {
		return estadoAnimacion == Estado.Animacion.paradoAbajo
				|| estadoAnimacion == Estado.Animacion.paradoIzquierda
				|| estadoAnimacion == Estado.Animacion.paradoDerecha
				|| estadoAnimacion == Estado.Animacion.paradoArriba;
	}

	/**
	 * Direction checks group the moving, melee and standing states that face the same way. dibujar
	 * uses them to pick the eyelid row.
	 */
	public boolean estadoArriba() {
		return estadoAnimacion == Estado.Animacion.moviendoArriba
				|| estadoAnimacion == Estado.Animacion.meleeArriba
				|| estadoAnimacion == Estado.Animacion.paradoArriba;
	}

	public boolean estadoIzquierda() {
		return estadoAnimacion == Estado.Animacion.moviendoIzquierda
				|| estadoAnimacion == Estado.Animacion.meleeIzquierda
				|| estadoAnimacion == Estado.Animacion.paradoIzquierda;
	}

	public boolean estadoDerecha() {
		return estadoAnimacion == Estado.Animacion.moviendoDerecha
				|| estadoAnimacion == Estado.Animacion.meleeDerecha
				|| estadoAnimacion == Estado.Animacion.paradoDerecha;
	}

	public boolean estadoAbajo() {
		return estadoAnimacion == Estado.Animacion.moviendoAbajo
				|| estadoAnimacion == Estado.Animacion.meleeAbajo
				|| estadoAnimacion == Estado.Animacion.paradoAbajo;
	}

}
