/*
 * An invisible map object that calls disparar on every update in which the player's collision
 * rectangle overlaps its own; disparar is empty here and public for overriding.
 */
package com.ixvono.motor.renderizables;

import com.badlogic.gdx.maps.MapObject;
import com.ixvono.motor.Mundo;

public class Disparador extends ObjetoRenderizable {
	
	public Disparador() {
		visible = false;
	}

	public Disparador(MapObject mapObject, Mundo mundo) {
		super(mapObject,mundo);
		visible = false;
	}

	@Override
	public void inicializarAssets() {

	}

	@Override
	public void actualizar(float deltaTime) {
		if (Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision())) {
			disparar();
		}

	}
	
	public void disparar() {
		
	}

}
