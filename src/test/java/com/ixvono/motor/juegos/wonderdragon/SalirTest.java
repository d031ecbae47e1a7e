package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SalirTest {

    @Test
    public void quitTerminaElPrograma() throws Exception {
        arrancar();
        esperarInicio();
        pulsar("quit");
        long limite = System.currentTimeMillis() + 10000;
        while (!terminado() && System.currentTimeMillis() < limite)
            Thread.sleep(50);
        assertTrue(terminado());
    }
}
