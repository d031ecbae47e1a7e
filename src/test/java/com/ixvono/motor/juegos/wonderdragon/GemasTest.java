/*
 * Collects gems one at a time and reads the dragon's counters. A blue gem adds one gem and one
 * unit of fire energy, up to 5, and a red gem adds five health.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;

import com.ixvono.motor.juegos.wonderdragon.renderizables.GemaAzul;
import com.ixvono.motor.juegos.wonderdragon.renderizables.GemaRoja;
import org.junit.Test;

public class GemasTest {

    @Test
    public void gemaAzulDaGemaYFuegoYRojaDaVida() throws Exception {
        arrancar();
        jugar();
        // The last gem of a trail, so that no other is within reach.
        GemaAzul primera = enJuego(() -> rastro().get(4));
        // A known energy before the gem, so the single added unit can be read: 3 becomes 4.
        enJuego(() -> dragon().energiaFuego = 3);
        recoger(primera);
        assertEquals(1, (int) enJuego(() -> dragon().gemas));
        assertEquals(4f, enJuego(() -> dragon().energiaFuego), 0f);

        // Taken anew after the first gem has left the level, so index 4 is again the farthest of
        // the next five.
        GemaAzul segunda = enJuego(() -> rastro().get(4));
        enJuego(() -> dragon().energiaFuego = 5);
        recoger(segunda);
        assertEquals(2, (int) enJuego(() -> dragon().gemas));
        // Capped at the full fire energy.
        assertEquals(5f, enJuego(() -> dragon().energiaFuego), 0f);

        GemaRoja roja = enJuego(() -> objetos(GemaRoja.class).get(0));
        enJuego(() -> {
            dragon().atributosSuperior.vida = 3;
            // No other hit may change the health read below.
            dragon().inmune = true;
        });
        recoger(roja);
        // Health 3 plus five from the red gem.
        assertEquals(8f, enJuego(() -> dragon().atributosSuperior.vida), 0f);
    }
}
