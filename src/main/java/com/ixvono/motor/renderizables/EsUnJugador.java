/*
 * Marker interface with no methods, so implementing it adds no behaviour.
 */
package com.ixvono.motor.renderizables;

public interface EsUnJugador {

}
