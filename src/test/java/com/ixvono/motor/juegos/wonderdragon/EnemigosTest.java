/*
 * Checks that every enemy class placed on maps 0 to 6 harms the dragon. For each map the test
 * waits with physics frozen. Then, for each enemy, it restores the dragon's health, places the
 * dragon on the enemy at rest, unfreezes physics until the enemy has hurt it, and freezes again.
 * At the end the names met are compared with ENEMIGOS. A listed class that is absent from those
 * maps fails that comparison, and one that never hurts makes its wait time out.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;

import com.ixvono.motor.Ajustes;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Flor;
import com.ixvono.motor.pantallas.PantallaJuego;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class EnemigosTest {

    /**
     * Enemies are matched by simple class name, so a subclass with another name is not counted.
     */
    static final Set<String> ENEMIGOS = Set.of("Abejorro", "Aguila", "Avion", "Estalactita", "EstalactitaFuego",
            "Flor", "Mosquito", "Murcielago", "MurcielagoRojo", "Pajarraco", "PajarracoFuego", "Paloma", "Rana", "RanaFuego");

    @Test
    public void cadaEnemigoDeLosMapasHiereAlDragon() throws Exception {
        arrancar();
        // Difficulty 1 keeps every object of the map.
        enJuego(() -> DataBaseWonderDragon.getInstancia().modoDificultad = 1);
        esperarInicio();
        pulsar("play");
        Set<String> vistos = new HashSet<>();
        for (int mapa = 0; mapa < 7; mapa++) {
            // For example, mapa 3 gives mapa0_03.tmx.
            String nombre = String.format("mapa0_%02d.tmx", mapa);
            // Map 0 comes from Play. Later maps are loaded in place at POSICION_INICIO, after
            // releasing the freeze left by the previous map's last enemy.
            if (mapa > 0)
                enJuego(() -> {
                    Ajustes.ajustesEspecificos.CONGELAR_FISICA = false;
                    Jugador.getInstancia().cambiarPantalla(nombre, Ajustes.ajustesEspecificos.POSICION_INICIO);
                });
            // The world waits, frozen as F1 does, so that no enemy meets the dragon on its own.
            esperar(() -> pantalla() instanceof PantallaJuego && nombre.equals(dragon().nombreMapa) && !dragon().primeraAccion
                    && (Ajustes.ajustesEspecificos.CONGELAR_FISICA = true), 20);
            List<ObjetoSuperior> enemigos = enJuego(() -> objetos(ObjetoSuperior.class));
            // objetos returns a new list, so filtering it leaves the level untouched.
            enemigos.removeIf(enemigo -> !ENEMIGOS.contains(enemigo.getClass().getSimpleName()));
            for (ObjetoSuperior enemigo : enemigos) {
                vistos.add(enemigo.getClass().getSimpleName());
                enJuego(() -> {
                    // Full health each time; otherwise a loss left by an earlier enemy would end
                    // the next wait at once.
                    dragon().atributosSuperior.vida = dragon().atributosSuperior.vidaTotal;
                    dragon().posicion.set(enemigo.posicion);
                    dragon().velocidad.set(0, 0);
                    Ajustes.ajustesEspecificos.CONGELAR_FISICA = false;
                });
                // The flower stays and hurts through the seeds it throws; the rest go on contact.
                esperar(enemigo.getClass().getSimpleName(), () -> dragon().atributosSuperior.vida < dragon().atributosSuperior.vidaTotal
                        && (enemigo instanceof Flor || !presente(enemigo)), 5);
                enJuego(() -> Ajustes.ajustesEspecificos.CONGELAR_FISICA = true);
            }
        }
        assertEquals(ENEMIGOS, vistos);
    }
}
