/*
 * Checks flight: a held touch makes the dragon climb, releasing it makes it fall, and reaching the
 * ground costs health while colisionMundo is set.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VueloTest {

    @Test
    public void tocarSubeSoltarCaeYElSueloQuitaVida() throws Exception {
        arrancar();
        jugar();
        enJuego(() -> entrada().touchDown(640, 360, 0, 0));
        // The baseline is read a few frames after the touch.
        esperarFrames(3);
        float abajo = enJuego(() -> dragon().posicion.y);
        esperarFrames(10);
        assertTrue("held touch climbs", enJuego(() -> dragon().posicion.y) > abajo);
        enJuego(() -> entrada().touchUp(640, 360, 0, 0));
        // The top is taken once the speed turns downward, so the fall check starts from the peak.
        esperar(() -> dragon().velocidad.y < 0, 3);
        float arriba = enJuego(() -> dragon().posicion.y);
        esperarFrames(5);
        assertTrue("without taps it falls", enJuego(() -> dragon().posicion.y) < arriba);
        esperar(() -> dragon().posicion.y < 3, 5);
        float vida = enJuego(() -> dragon().atributosSuperior.vida);
        esperar(() -> dragon().atributosSuperior.vida < vida && dragon().colisionMundo, 3);
    }
}
