/*
 * Presses the title screen's sound, music and difficulty toggles. After each press it checks the
 * live value in Sonidos or DataBaseWonderDragon, the value stored in the JUGADOR table and the
 * frame shown. The game starts once for the whole class, so all three tests work on the same title
 * screen and each pairs its presses.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.ixvono.motor.camara.marcos.Marco;
import com.ixvono.motor.recursos.Sonidos;
import org.junit.BeforeClass;
import org.junit.Test;

/** The toggles of the title screen; each test leaves the option as it found it. */
public class OpcionesInicioTest {

    @BeforeClass
    public static void iniciar() throws Exception {
        arrancar();
        esperarInicio();
    }

    @Test
    public void sonidoApagaYRestauraElVolumenGeneral() throws Exception {
        // The frame is kept so its identity can be checked after each press.
        Marco encendido = enJuego(() -> marco("sound"));
        pulsar("sound");
        assertEquals(0f, Sonidos.getInstancia().volumenGeneral, 0f);
        assertEquals(0f, consultar("SELECT VOLUMENGENERAL FROM JUGADOR"), 0f);
        // Sound off puts a different frame under the same name; sound on brings back this very
        // object.
        assertNotSame(encendido, enJuego(() -> marco("sound")));
        pulsar("sound");
        assertEquals(1f, Sonidos.getInstancia().volumenGeneral, 0f);
        assertEquals(1f, consultar("SELECT VOLUMENGENERAL FROM JUGADOR"), 0f);
        assertSame(encendido, enJuego(() -> marco("sound")));
    }

    @Test
    public void musicaApagaYRestauraElVolumenDeLaMusica() throws Exception {
        pulsar("music");
        assertEquals(0f, Sonidos.getInstancia().volumenMusica, 0f);
        assertEquals(0f, consultar("SELECT VOLUMENMUSICA FROM JUGADOR"), 0f);
        pulsar("music");
        // Music comes back to 0.6, not 1, with a small tolerance for the stored float.
        assertEquals(0.6f, Sonidos.getInstancia().volumenMusica, 1e-6f);
        assertEquals(0.6f, consultar("SELECT VOLUMENMUSICA FROM JUGADOR"), 1e-6f);
    }

    @Test
    public void dificultadSeGuardaYCambiaLaEtiqueta() throws Exception {
        assertEquals("Normal Mode", enJuego(() -> marco("modoDificultad").getTexto()));
        pulsar("modoDificultad");
        // One press moves difficulty from 0 to 1.
        assertEquals(1, DataBaseWonderDragon.getInstancia().modoDificultad);
        assertEquals(1f, consultar("SELECT DIFICULTAD FROM JUGADOR"), 0f);
        assertEquals("Hard Mode", enJuego(() -> marco("modoDificultad").getTexto()));
        pulsar("modoDificultad");
        assertEquals(0f, consultar("SELECT DIFICULTAD FROM JUGADOR"), 0f);
        assertEquals("Normal Mode", enJuego(() -> marco("modoDificultad").getTexto()));
    }
}
