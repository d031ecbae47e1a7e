/*
 * Checks level rules inside one level started for the whole class: the bonus for ending a level
 * with most or all gems, which map objects each difficulty builds, and that a zone saved by
 * ZoneManager loads back whole. terminarNivel fakes a level end on the live dragon, then puts back
 * its lives and total health and resets it, so each call measures only its own change.
 */
package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.MathUtils;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Fenix;
import com.ixvono.motor.juegos.wonderdragon.renderizables.GemaAzul;
import com.ixvono.motor.juegos.wonderdragon.renderizables.GemaRoja;
import com.ixvono.motor.juegos.wonderdragon.renderizables.PortalWonderDragon;
import com.ixvono.motor.pantallas.PantallaJuego;
import com.ixvono.motor.recursos.ZoneManager;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.Portal;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/** Rules the level jobs rest on, read in a running level. */
public class ReglasTest {

    @BeforeClass
    public static void iniciar() throws Exception {
        arrancar();
        jugar();
    }

    /** Touches a portal over the whole map with these gems, ends its "Finish!" banner, undoes the stay. */
    static float[] terminarNivel(int gemas, int dificultad) throws Exception {
        return enJuego(() -> {
            // Difficulty is set first, as it decides the size of the health bonus.
            DataBaseWonderDragon.getInstancia().modoDificultad = dificultad;
            dragon().gemas = gemas;
            // With 20 in all, 19 gems is the 95 % that earns health, and 20 also earns a life.
            dragon().gemasTotales = 20;
            float[] antes = {dragon().vidas, dragon().atributosSuperior.vidaTotal};
            // The portal covers 3200 by 960 units from the origin, so the dragon is inside it
            // wherever it stands.
            RectangleMapObject objeto = new RectangleMapObject(0, 0, 100 * 32, 30 * 32);
            objeto.getProperties().put("x", 0);
            objeto.getProperties().put("y", 0);
            objeto.getProperties().put("nombreDestino", "mapa0_01.tmx");
            // One update with zero elapsed time is enough for the touch, as this test relies on.
            new PortalWonderDragon(objeto, pantallaJuego().getMundo()).actualizar(0);
            marco("finish").antesDeMorir();
            // The change is read only after the banner ends, so it includes the bonus; index 0 is
            // lives and 1 is total health.
            float[] cambio = {dragon().vidas - antes[0], dragon().atributosSuperior.vidaTotal - antes[1]};
            dragon().vidas = (int) antes[0];
            dragon().atributosSuperior.vidaTotal = antes[1];
            dragon().reset();
            return cambio;
        });
    }

    @Test
    public void bonificacionesAlTerminarUnNivel() throws Exception {
        // 95 % of 20 gems is 19: more health, a full point at difficulty 0 and half otherwise.
        assertEquals(0f, terminarNivel(19, 0)[0], 0f);
        assertEquals(1f, terminarNivel(19, 0)[1], 0f);
        assertEquals(0.5f, terminarNivel(19, 1)[1], 0f);
        // All of them: a life as well.
        assertEquals(1f, terminarNivel(20, 1)[0], 0f);
        assertEquals(1f, terminarNivel(20, 1)[1], 0f);
        // Fewer: nothing.
        assertEquals(0f, terminarNivel(18, 0)[0], 0f);
        assertEquals(0f, terminarNivel(18, 0)[1], 0f);
    }

    /**
     * Builds a level screen for a map and initializes the screen and then its world, so its
     * objects exist to be counted.
     */
    static PantallaJuego construir(String mapa) {
        PantallaJuego pantalla = new PantallaJuego(mapa);
        pantalla.inicializar();
        pantalla.getMundo().inicializar();
        return pantalla;
    }

    @Test
    public void dificultadUnoConservaTodoYLaOtraDescartaSoloEnemigos() throws Exception {
        enJuego(() -> {
            DataBaseWonderDragon.getInstancia().modoDificultad = 1;
            for (int i = 0; i < 20; i++) {
                String mapa = String.format("mapa0_%02d.tmx", i);
                PantallaJuego pantalla = construir(mapa);
                // Every object of every map is built and kept.
                assertEquals(mapa, pantalla.getMundo().getMapa().getObjetos("Objetos").getCount(), objetos(pantalla, ObjetoRenderizable.class).size());
            }
            DataBaseWonderDragon.getInstancia().modoDificultad = 0;
            // A fixed seed makes the random choice of enemies repeatable from run to run.
            MathUtils.random.setSeed(7);
            int enemigos = 0;
            for (int i = 0; i < 20; i++) {
                PantallaJuego pantalla = construir("mapa0_19.tmx");
                assertEquals(260, objetos(pantalla, GemaAzul.class).size());
                assertEquals(1, objetos(pantalla, GemaRoja.class).size());
                assertEquals(1, objetos(pantalla, Fenix.class).size());
                // 264 objects are kept every time, 262 of them the gems and phoenix counted above;
                // whatever exceeds 264 counts as an enemy.
                enemigos += objetos(pantalla, ObjetoRenderizable.class).size() - 264;
            }
            // With 40 enemies over the 20 builds, a total below 40 means at least one was dropped.
            assertTrue("some of the 40 enemies are left out", enemigos < 40);
            assertEquals(1, objetos(construir("mapa0_00.tmx"), PortalWonderDragon.class).size());
            return null;
        });
    }

    @Test
    public void unaZonaGuardadaSeCargaConTodosSusObjetosYLaEsperaDelPortal() throws Exception {
        float[] leido = enJuego(() -> {
            DataBaseWonderDragon.getInstancia().modoDificultad = 1;
            PantallaJuego guardada = construir("mapa0_00.tmx");
            ZoneManager zona = new ZoneManager();
            // The world is written into the ZoneManager buffer, then bufferToPantallas rebuilds
            // screens from it, keyed by map name.
            zona.guardarMundo(guardada.getMundo());
            HashMap<String, Screen> pantallas = new HashMap<>();
            zona.bufferToPantallas(pantallas);
            PantallaJuego cargada = (PantallaJuego) pantallas.get("mapa0_00.tmx");
            // latencia is a field declared on Portal itself and is read through reflection.
            Field latencia = Portal.class.getDeclaredField("latencia");
            latencia.setAccessible(true);
            List<PortalWonderDragon> portales = objetos(cargada, PortalWonderDragon.class);
            // With no portal the wait reads as 0, so the check for 7 fails instead of throwing.
            return new float[] {objetos(guardada, ObjetoRenderizable.class).size(), objetos(cargada, ObjetoRenderizable.class).size(),
                    portales.isEmpty() ? 0 : latencia.getFloat(portales.get(0))};
        });
        assertEquals(leido[0], leido[1], 0f);
        assertEquals(7f, leido[2], 0f);
    }
}
