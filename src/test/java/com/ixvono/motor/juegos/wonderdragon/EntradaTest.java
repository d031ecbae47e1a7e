/*
 * Exercises Entrada's touch handling on the title screen's sound and music buttons. A touch that
 * ends on another button acts on neither. With two fingers on one button, only the release of the
 * last finger that pressed it changes the sound. Button state is read from each Boton's pulsando
 * flag, and the result from the Sonidos volumes.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvono.motor.camara.marcos.Boton;
import com.ixvono.motor.recursos.Sonidos;
import org.junit.Test;

/** Touches on the title screen's sound and music buttons, as Entrada reads them. */
public class EntradaTest {

    @Test
    public void pulsarArrastrarYSoltarConDosDedos() throws Exception {
        arrancar();
        esperarInicio();
        // Centres are read once, in top-left screen pixels, and reused for every touch.
        int[] sonido = centro("sound");
        int[] musica = centro("music");
        Boton botonSonido = enJuego(() -> (Boton) marco("sound"));
        Boton botonMusica = enJuego(() -> (Boton) marco("music"));

        // Pressed, dragged onto the other button and released there: neither acts.
        enJuego(() -> entrada().touchDown(sonido[0], sonido[1], 0, 0));
        esperarFrames(2);
        assertTrue(botonSonido.pulsando);
        enJuego(() -> entrada().touchDragged(musica[0], musica[1], 0));
        esperarFrames(2);
        assertFalse(botonSonido.pulsando);
        assertTrue(botonMusica.pulsando);
        enJuego(() -> entrada().touchUp(musica[0], musica[1], 0, 0));
        esperarFrames(3);
        assertFalse(botonMusica.pulsando);
        // Both volumes are still the defaults written on a first start, 1 and 0.6, so neither
        // button acted.
        assertEquals(1f, Sonidos.getInstancia().volumenGeneral, 0f);
        assertEquals(0.6f, Sonidos.getInstancia().volumenMusica, 1e-6f);

        // Two fingers on one button: it acts for the last one that pressed it, when that one lifts.
        enJuego(() -> entrada().touchDown(sonido[0], sonido[1], 0, 0));
        esperarFrames(2);
        // Pointer 1 presses the same button while pointer 0 is still down.
        enJuego(() -> entrada().touchDown(sonido[0], sonido[1], 1, 0));
        esperarFrames(2);
        enJuego(() -> entrada().touchUp(sonido[0], sonido[1], 0, 0));
        esperarFrames(3);
        assertEquals(1f, Sonidos.getInstancia().volumenGeneral, 0f);
        enJuego(() -> entrada().touchUp(sonido[0], sonido[1], 1, 0));
        esperarFrames(3);
        // Lifting pointer 1, the last one to press, is what takes the general volume from 1 to 0.
        assertEquals(0f, Sonidos.getInstancia().volumenGeneral, 0f);
    }
}
