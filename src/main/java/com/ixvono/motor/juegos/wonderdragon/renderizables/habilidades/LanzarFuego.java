/*
 * Breathes fire. Set fixes 30 repetitions, an interval taken from FPS_MAXIMOS and a cooldown of 1.
 * Each repetition spawns three Fuego objects into the physics of the executor's map world. The
 * first repetition also plays a sound, and the one where repeticiones is 1 adds a Humeando
 * complement to the executor.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades;

import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Fuego;
import com.ixvono.motor.juegos.wonderdragon.renderizables.complementos.Humeando;
import com.ixvono.motor.recursos.Sonidos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Habilidad;

public class LanzarFuego extends Habilidad {

    /**
     * Holds the starting repetition count so the first call can be told apart from later ones.
     */
    int repeticionesTotales;
    Estado.Sonido sonidoLanzarFuego;

    public LanzarFuego() {
        this.tipoHabilidad = Estado.Habilidad.lanzarFuego;
    }

    protected void set(ObjetoSuperior ejecutor, Estado.Sonido sonidoLanzarFuego) {
        setHabilidad(ejecutor);
        this.sonidoLanzarFuego = sonidoLanzarFuego;
        repeticiones = 30;
        repeticionesTotales = repeticiones;
        tiempoEntreRepeticiones = Ajustes.ajustesEspecificos.FPS_MAXIMOS;
        cooldown = 1;
    }

    public boolean ejecutar(ObjetoSuperior ejecutor, Estado.Sonido sonidoLanzarFuego) {
        boolean ejecutado = false;
        if (!ejecutor.existeHabilidad(this)) {
            set(ejecutor, sonidoLanzarFuego);
            ejecutor.ejecutarHabilidad(this);
            ejecutado = true;
        }
        return ejecutado;
    }

    @Override
    protected void ejecutarHabilidad(ObjetoSuperior ejecutor, float delta) {
        // True only while repeticiones still equals the 30 stored by set, so the sound plays once,
        // at 2.3 times the effects volume and pitch 0.8.
        if (repeticiones == repeticionesTotales) {
            ejecutor.getSonido(sonidoLanzarFuego).play(2.3f * Sonidos.getInstancia().getVolumenEfectos(),
                    0.8f, 0);
        }

        for (int i = 0; i < 3; i++) {

            Fuego fuego = new Fuego(ejecutor);
            // Each flame inherits the executor's velocity plus 19 on x and minus 14 on y.
            fuego.velocidad.set(ejecutor.velocidad.x + 19.0f, ejecutor.velocidad.y - 14.0f);
            // Adelanta cada llama un paso más que la anterior para escalonarlas
            for (int j = 0; j < i; j++) {
                fuego.actualizar(delta);
            }
            MemoryManager.getInstancia().getPantalla(ejecutor.nombreMapa).getMundo().getFisica().addObjeto(fuego);
        }
        // Smoke is attached when repeticiones reaches 1.
        if (repeticiones == 1) {
            ejecutor.addComplemento(new Humeando());
        }
    }
}
