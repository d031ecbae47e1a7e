/*
 * Plays until the dragon dies and checks what follows: a lethal hit with lives left costs one life
 * and replays the first map, and a lethal hit on the last life shows the game-over frame and
 * returns to the title screen. It then writes broken save files and checks that Play still starts
 * a fresh game.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;

import com.ixvono.motor.juegos.wonderdragon.pantallas.PantallaInicio;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class MuerteTest {

    @Test
    public void sinVidaSeRepiteElMapaYLaUltimaTerminaLaPartida() throws Exception {
        arrancar();
        jugar();
        // Passing the dragon's whole current health to colision is the lethal hit used throughout.
        enJuego(() -> dragon().colision(dragon().atributosSuperior.vida));
        // The life is taken at once, before the fracasado frame shows.
        assertEquals(5, (int) enJuego(() -> dragon().vidas));
        esperar(() -> marco("fracasado") != null, 3);
        // The map starts again from the beginning with full health.
        esperar(() -> dragon().atributosSuperior.vida == dragon().atributosSuperior.vidaTotal
                && dragon().posicion.x < 5, 10);
        assertEquals("mapa0_00.tmx", dragon().nombreMapa);
        assertEquals(5, (int) enJuego(() -> dragon().vidas));
        esperar(() -> marco("go") != null, 10);
        enJuego(() -> {
            // With one life left, the next lethal hit is the last.
            dragon().vidas = 1;
            dragon().colision(dragon().atributosSuperior.vida);
        });
        esperar(() -> marco("gameOver") != null, 5);
        esperar(() -> pantalla() instanceof PantallaInicio, 10);

        // A damaged save, empty or cut short after its header, is left aside: Play starts anew.
        for (byte[] guardado : new byte[][] {{}, {(byte) 0xAC, (byte) 0xED, 0, 5}}) {
            Files.write(Path.of("default.sav"), guardado);
            jugar();
            // Six lives show a fresh game rather than one read from the broken file.
            assertEquals(6, (int) enJuego(() -> dragon().vidas));
            enJuego(() -> {
                dragon().vidas = 1;
                dragon().colision(dragon().atributosSuperior.vida);
            });
            esperar(() -> pantalla() instanceof PantallaInicio, 15);
        }
    }
}
