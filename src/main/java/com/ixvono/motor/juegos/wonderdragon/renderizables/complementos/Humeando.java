/*
 * A visible smoke complement that loads its four-frame sheet synchronously. Rather than play the
 * animation at its own speed, it maps the complement's elapsed lifetime onto the frames, so the
 * full animation fits that lifetime.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.complementos;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.complementos.Complemento;

public class Humeando extends Complemento {
	public float duracionTotal;
	public float duracionFrame;
	public float duracionFrameReal;
	
	public Humeando() {
		super(0.5f);
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES + "humo.png", Texture.class);
		MemoryManager.getInstancia().assetManager.finishLoading();
		Sprite[] sprites = Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES + "humo.png", Texture.class), 64, 64, 1);
		animacion = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, sprites[0], sprites[1], sprites[2], sprites[3]);
		visible = true;
		// Read after super(0.5f) sets duracion, so it holds the starting lifetime.
		duracionTotal = duracion;
		// For example, four frames give framesTotales 4.
		int framesTotales = (int) (animacion.animationDuration / animacion.frameDuration);
		duracionFrame = (duracionTotal / framesTotales);
		duracionFrameReal = animacion.frameDuration;
		
		rectanguloDesplazamiento.set(4, -0.7f, -0.75f, -0.5F);
	}
	
	@Override
	public void actualizar(ObjetoSuperior portador, float delta) {
		super.actualizar(portador, delta);
		// With 0.5 total and 4 frames, duracionFrame is 0.125; after 0.25 has elapsed, 2 times
		// frameDuration selects the third frame.
		estadoSprite = ((duracionTotal - duracion) / duracionFrame) * duracionFrameReal;
	}

}
