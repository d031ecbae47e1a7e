package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixvono.motor.Ajustes;
import com.ixvono.motor.renderizables.Jugador;
import org.junit.Test;

public class JugarTest {

    @Test
    public void playAbreElMapaDeLosCandadosConElDragonEnElInicio() throws Exception {
        arrancar();
        esperarInicio();
        enJuego(() -> DataBaseWonderDragon.getInstancia().candados = 2);
        jugar();
        assertEquals("mapa0_02.tmx", dragon().nombreMapa);
        assertEquals(2, dragon().mundoActual);
        assertNotNull(enJuego(() -> marco("barraDeVida")));
        assertNotNull(enJuego(() -> marco("botonAlitoFuego")));
        assertEquals(Ajustes.ajustesEspecificos.POSICION_INICIO, Jugador.getInstancia().posicionMapa);
        // Read on the level's first frames: the dragon flies on (and up) from there.
        assertEquals(Ajustes.ajustesEspecificos.POSICION_INICIO.x, dragon().posicion.x, 1f);
        assertEquals(Ajustes.ajustesEspecificos.POSICION_INICIO.y, dragon().posicion.y, 2f);
    }
}
