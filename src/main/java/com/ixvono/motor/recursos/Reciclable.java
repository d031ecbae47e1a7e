/*
 * Contract for objects that release their own resources through liberar.
 */
package com.ixvono.motor.recursos;

public interface Reciclable {
	public void liberar();
}
