/*
 * Flies the dragon through a trail of blue gems to fill its fire, then checks the fire. Four gems
 * are not enough; the fifth, with SPACE held, starts a Fuego. The flame animates and then
 * disappears, and afterwards the dragon keeps five gems with no fire energy left. Finally, a bee
 * held in the fire's path must be removed from the level.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Abejorro;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Fuego;
import com.ixvono.motor.juegos.wonderdragon.renderizables.GemaAzul;
import com.ixvono.motor.renderizables.Estado;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class FuegoTest {

    @Test
    public void unRastroLlenaElFuegoYElFuegoDestruyeAlEnemigo() throws Exception {
        arrancar();
        enJuego(() -> DataBaseWonderDragon.getInstancia().modoDificultad = 1);
        jugar();
        GemaAzul gema = enJuego(() -> rastro().get(0));
        // The vertical centre of the first gem's collision box. volar keeps the dragon's centre
        // near it, so the dragon passes through the whole trail.
        float altura = gema.getRectanguloColision().y + gema.getRectanguloColision().height / 2;
        volar(altura, () -> dragon().gemas == 4, 5);
        enJuego(() -> {
            entrada().keyDown(Input.Keys.SPACE);
            // A hit from an enemy would cut the fire short.
            dragon().inmune = true;
        });
        esperarFrames(2);
        // Two frames with SPACE held, and still no flame.
        assertTrue("four gems don't fill the fire", enJuego(() -> objetos(Fuego.class).isEmpty()));
        // The fifth gem of the trail fills it, and the held SPACE breathes fire.
        volar(altura, () -> !objetos(Fuego.class).isEmpty(), 3);
        enJuego(() -> entrada().keyUp(Input.Keys.SPACE));
        // A flame shows its frames in turn while it lasts.
        Fuego llama = enJuego(() -> objetos(Fuego.class).get(0));
        Set<Integer> fotogramas = new HashSet<>();
        esperar(() -> {
            // The index of the key frame at the flame's current sprite time; the set gathers every
            // distinct index seen.
            fotogramas.add(llama.getAnimacion(Estado.Animacion.animacion).getKeyFrameIndex(llama.estadoSprite));
            return !presente(llama);
        }, 3);
        assertTrue(fotogramas.size() > 1);
        assertEquals(5, (int) enJuego(() -> dragon().gemas));
        assertEquals(0f, enJuego(() -> dragon().energiaFuego), 0f);

        Abejorro abejorro = enJuego(() -> objetos(Abejorro.class).get(0));
        // The bee is held in the fire's way, out of the dragon's reach, so only the fire can end it.
        esperar(() -> {
            // Set again every frame, so the bee's own motion cannot carry it away: 6 ahead of the
            // dragon and 1.5 below.
            abejorro.posicion.set(dragon().posicion.x + 6, dragon().posicion.y - 1.5f);
            return !presente(abejorro);
        }, 3);
    }
}
