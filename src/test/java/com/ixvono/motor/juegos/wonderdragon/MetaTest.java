/*
 * Opens the last level with candados 19 and difficulty 1, places the dragon on the goal and waits
 * up to 3 s for the ganaste frame.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;

import com.ixvono.motor.juegos.wonderdragon.renderizables.Meta;
import org.junit.Test;

public class MetaTest {

    @Test
    public void alcanzarLaMetaMuestraLaVictoria() throws Exception {
        arrancar();
        enJuego(() -> {
            DataBaseWonderDragon.getInstancia().candados = 19;
            // Keeps every object of the map, the goal among them.
            DataBaseWonderDragon.getInstancia().modoDificultad = 1;
        });
        jugar();
        Meta meta = enJuego(() -> objetos(Meta.class).get(0));
        llevarDragonA(meta);
        esperar(() -> marco("ganaste") != null, 3);
    }
}
