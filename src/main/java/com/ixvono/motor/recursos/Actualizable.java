package com.ixvono.motor.recursos;

/**
 * Contract for objects advanced each frame by the elapsed time delta.
 */
public interface Actualizable {

    // Declaración de la función actualizar(float delta) como parte del contrato de la interfaz
    void actualizar(float delta);

}
