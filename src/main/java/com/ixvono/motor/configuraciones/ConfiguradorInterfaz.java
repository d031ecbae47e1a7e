/*
 * Contract for a per-frame updater that also configures a game interface.
 */
package com.ixvono.motor.configuraciones;

import com.ixvono.motor.camara.InterfazJuego;

public interface ConfiguradorInterfaz {

    void actualizar(float delta);

    void configurarInterfaz(InterfazJuego interfaz);

}
