/*
 * An invisible map object that, on every update in which the player's collision rectangle overlaps
 * its own, sets the player's stored map position to this object's x with y fixed at 7, then logs
 * "checkpoint".
 */
package com.ixvono.motor.renderizables;

import com.badlogic.gdx.maps.MapObject;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.camara.Consola;

public class Checkpoint extends ObjetoRenderizable {
	
	public Checkpoint() {
		super();
		visible = false;
	}
	
	public Checkpoint(MapObject mapObject, Mundo mundo) {
		super(mapObject,mundo);
		visible = false;
	}

	@Override
	public void inicializarAssets() {

	}

	@Override
	public void actualizar(float deltaTime) {
		if (Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision())) {
			Jugador.getInstancia().posicionMapa.set(posicion.x,7);
			Consola.getInstancia().escribirConsola("checkpoint");
		}

	}

}
