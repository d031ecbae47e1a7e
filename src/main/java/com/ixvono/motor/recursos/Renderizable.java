/*
 * Contract for objects that draw themselves into a SpriteBatch supplied by the caller.
 */
package com.ixvono.motor.recursos;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface Renderizable {
	
	 public void dibujar(SpriteBatch sb);
}
