/*
 * Opens the last level, mapa0_19, by setting candados to 19, and defeats the Fenix with fire. Each
 * burst collects the next trail of five blue gems and holds SPACE until the dragon starts throwing
 * fire. It then keeps the phoenix 3 ahead of and 2 below the dragon until the fire ends. After the
 * win frame the credits follow, sped up, and the game returns to the title screen.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Input;
import com.ixvono.motor.juegos.wonderdragon.pantallas.PantallaCreditos;
import com.ixvono.motor.juegos.wonderdragon.pantallas.PantallaInicio;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Fenix;
import com.ixvono.motor.juegos.wonderdragon.renderizables.GemaAzul;
import com.ixvono.motor.renderizables.Estado;
import org.junit.Test;

public class JefeTest {

    /** Moves the dragon through the next trail, then breathes fire with the phoenix held in front. */
    static void quemar(Fenix fenix) throws Exception {
        // rastro is read once on the render thread; the five gems are then collected in order,
        // each one waited on.
        for (GemaAzul gema : enJuego(() -> rastro()))
            recoger(gema);
        enJuego(() -> entrada().keyDown(Input.Keys.SPACE));
        esperar(() -> dragon().existeHabilidad(Estado.Habilidad.lanzarFuego), 2);
        enJuego(() -> entrada().keyUp(Input.Keys.SPACE));
        esperar(() -> {
            // Repositioned every frame until the fire ability ends, so the phoenix stays in the
            // flames.
            fenix.posicion.set(dragon().posicion.x + 3, dragon().posicion.y - 2);
            return !dragon().existeHabilidad(Estado.Habilidad.lanzarFuego);
        }, 5);
    }

    @Test
    public void elFuegoVenceAlFenixYSiguenLosCreditos() throws Exception {
        arrancar();
        enJuego(() -> DataBaseWonderDragon.getInstancia().candados = 19);
        jugar();
        assertEquals("mapa0_19.tmx", dragon().nombreMapa);
        Fenix fenix = enJuego(() -> objetos(Fenix.class).get(0));
        // Its claws and shards would cut the fire short, and the floor would end the dragon while
        // the victory plays.
        enJuego(() -> dragon().inmune = true);
        // At most six bursts. The phoenix's presence is checked before each one, so the loop stops
        // as soon as it is gone; a phoenix still alive after six bursts makes the wait for the win
        // frame time out.
        for (int rafaga = 0; rafaga < 6 && enJuego(() -> presente(fenix)); rafaga++)
            quemar(fenix);
        esperar(() -> marco("win") != null, 5);
        esperar(() -> pantalla() instanceof PantallaCreditos, 15);
        enJuego(() -> ((PantallaCreditos) pantalla()).velocidadCreditos = 3);
        esperar(() -> pantalla() instanceof PantallaInicio, 30);
    }
}
