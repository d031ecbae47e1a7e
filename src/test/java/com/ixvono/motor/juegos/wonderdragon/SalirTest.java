/*
 * Checks that pressing quit on the title screen ends the program.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;

import org.junit.Test;

public class SalirTest {

    @Test
    public void quitTerminaElPrograma() throws Exception {
        arrancar();
        esperarInicio();
        pulsar("quit");
        esperarFin();
    }
}
