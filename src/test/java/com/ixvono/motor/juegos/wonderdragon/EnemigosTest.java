package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;

import com.ixvono.motor.Ajustes;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Flor;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class EnemigosTest {

    static final Set<String> ENEMIGOS = Set.of("Abejorro", "Aguila", "Avion", "Estalactita", "EstalactitaFuego",
            "Flor", "Mosquito", "Murcielago", "MurcielagoRojo", "Pajarraco", "PajarracoFuego", "Paloma", "Rana", "RanaFuego");

    @Test
    public void cadaEnemigoDeLosMapasHiereAlDragon() throws Exception {
        arrancar();
        // Difficulty 1 keeps every object of the map.
        enJuego(() -> DataBaseWonderDragon.getInstancia().modoDificultad = 1);
        jugar();
        Set<String> vistos = new HashSet<>();
        for (int mapa = 0; mapa < 7; mapa++) {
            String nombre = String.format("mapa0_%02d.tmx", mapa);
            if (mapa > 0) {
                enJuego(() -> Jugador.getInstancia().cambiarPantalla(nombre, Ajustes.ajustesEspecificos.POSICION_INICIO));
                esperar(() -> nombre.equals(dragon().nombreMapa) && !dragon().primeraAccion, 20);
            }
            List<ObjetoSuperior> enemigos = enJuego(() -> objetos(ObjetoSuperior.class));
            enemigos.removeIf(enemigo -> !ENEMIGOS.contains(enemigo.getClass().getSimpleName()));
            for (ObjetoSuperior enemigo : enemigos) {
                vistos.add(enemigo.getClass().getSimpleName());
                enJuego(() -> {
                    dragon().atributosSuperior.vida = dragon().atributosSuperior.vidaTotal;
                    dragon().posicion.set(enemigo.posicion.x - 8, enemigo.posicion.y);
                });
                esperarFrames(3);
                llevarDragonA(enemigo);
                // The flower stays and hurts through the seeds it throws; the rest go on contact.
                esperar(enemigo.getClass().getSimpleName(), () -> dragon().atributosSuperior.vida < dragon().atributosSuperior.vidaTotal
                        && (enemigo instanceof Flor || !presente(enemigo)), 5);
            }
        }
        assertEquals(ENEMIGOS, vistos);
    }
}
