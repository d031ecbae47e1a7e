package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Abejorro;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Fuego;
import org.junit.Test;

public class FuegoTest {

    static void entradaFuego(boolean pulsada) throws Exception {
        enJuego(() -> pulsada ? entrada().keyDown(Input.Keys.SPACE) : entrada().keyUp(Input.Keys.SPACE));
    }

    @Test
    public void conEnergiaLlenaElFuegoDestruyeAlEnemigo() throws Exception {
        arrancar();
        enJuego(() -> DataBaseWonderDragon.getInstancia().modoDificultad = 1);
        jugar();
        enJuego(() -> dragon().energiaFuego = 4);
        tecla(Input.Keys.SPACE);
        assertTrue(enJuego(() -> objetos(Fuego.class).isEmpty()));
        assertEquals(4f, enJuego(() -> dragon().energiaFuego), 0f);

        Abejorro abejorro = enJuego(() -> objetos(Abejorro.class).get(0));
        enJuego(() -> {
            dragon().energiaFuego = 5;
            // A hit from another enemy would cut the fire short.
            dragon().inmune = true;
        });
        entradaFuego(true);
        esperar(() -> !objetos(Fuego.class).isEmpty(), 2);
        entradaFuego(false);
        assertEquals(0f, enJuego(() -> dragon().energiaFuego), 0f);
        // The bee is held in the fire's way, out of the dragon's reach, so only the fire can end it.
        esperar(() -> {
            abejorro.posicion.set(dragon().posicion.x + 6, dragon().posicion.y - 1.5f);
            return !presente(abejorro);
        }, 3);
    }
}
