/*
 * Checks Cronometro's timing rules through plain calls with no game running: when each check
 * reports the target, what a restart drops or returns, a disabled timer, and a target drawn from a
 * range.
 */
package com.ixvono.motor.recursos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvono.motor.MemoryManager;
import org.junit.Test;

/** Rules that need no window: the timers every job runs on, and the zone of a map. */
public class CronometroTest {

    @Test
    public void comprobarReiniciandoAvisaUnaVezYEmpiezaDeNuevo() {
        Cronometro crono = new Cronometro(1f);
        // With a target of 1, the first call brings the time to 0.6 and the second to 1.2, which
        // crosses the target but still answers false. The third call answers true and goes back to
        // 0.
        assertFalse(crono.comprobarReiniciando(0.6f));
        assertFalse(crono.comprobarReiniciando(0.6f));
        // Reached on the call after the one that crossed, which restarts and drops its delta.
        assertTrue(crono.comprobarReiniciando(0.6f));
        assertEquals(0f, crono.getTiempoActual(), 0f);
        assertFalse(crono.comprobarReiniciando(0.6f));
    }

    @Test
    public void desactivadoNoAvanza() {
        // The false argument builds the timer inactive, so even a delta of 5 is ignored by both
        // checks.
        Cronometro crono = new Cronometro(1f, false);
        assertFalse(crono.comprobarReiniciando(5f));
        assertFalse(crono.comprobarActualizando(5f));
        crono.activar();
        crono.comprobarActualizando(5f);
        // comprobarActualizando stays true until a restart.
        assertTrue(crono.comprobarActualizando(0f));
        assertTrue(crono.comprobarActualizando(0f));
        crono.reiniciarTiempo();
        assertFalse(crono.comprobarActualizando(0f));
    }

    @Test
    public void devuelveLoQueSePasoDelTiempo() {
        Cronometro crono = new Cronometro(1f);
        // 1.3 overshoots by 0.3 but is reported only on the next call, which returns that 0.3 and
        // drops its own 0.5.
        assertEquals(0f, crono.comprobarReiniciandoDevuelveResto(1.3f), 0f);
        assertEquals(0.3f, crono.comprobarReiniciandoDevuelveResto(0.5f), 1e-6f);
        assertEquals(0f, crono.getTiempoActual(), 0f);
    }

    @Test
    public void unRangoEligeUnObjetivoDentroDeEl() {
        for (int i = 0; i < 50; i++) {
            // The target is drawn each time, hence 50 rounds: 1.99 is short of any target in the
            // range, and a total of 3 reaches even the top.
            Cronometro crono = new Cronometro(2f, 3f);
            assertFalse(crono.comprobarReiniciando(1.99f));
            crono.comprobarReiniciando(1.01f);
            assertTrue(crono.comprobarReiniciando(0f));
        }
    }

    @Test
    public void laZonaSonLasDosCifrasAntesDeLaExtension() {
        assertEquals("07.tmp", MemoryManager.getNombreZona("mapa0_07.tmx"));
        assertEquals("19.tmp", MemoryManager.getNombreZona("mapa0_19.tmx"));
    }
}
