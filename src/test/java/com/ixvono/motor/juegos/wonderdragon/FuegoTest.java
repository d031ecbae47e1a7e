package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Abejorro;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Fuego;
import org.junit.Test;

public class FuegoTest {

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
            abejorro.posicion.set(dragon().posicion.x + 5, dragon().posicion.y - 1);
        });
        enJuego(() -> entrada().keyDown(Input.Keys.SPACE));
        esperar(() -> !objetos(Fuego.class).isEmpty(), 2);
        enJuego(() -> entrada().keyUp(Input.Keys.SPACE));
        assertEquals(0f, enJuego(() -> dragon().energiaFuego), 0f);
        float vida = enJuego(() -> dragon().atributosSuperior.vida);
        esperar(() -> !presente(abejorro), 3);
        // Burnt, not crashed into the dragon.
        assertEquals(vida, enJuego(() -> dragon().atributosSuperior.vida), 0f);
    }
}
