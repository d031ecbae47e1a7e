/*
 * Declares no fields or methods beyond those every class inherits.
 */
package com.ixvono.motor.recursos;

public class Reciclar {
}
