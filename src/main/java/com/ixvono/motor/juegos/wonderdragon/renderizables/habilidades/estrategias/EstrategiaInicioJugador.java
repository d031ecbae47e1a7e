/*
 * Runs the opening sequence of a level for the player's dragon. The constructor shows a Ready!
 * frame, a zone frame and a fade, and turns input off. Each update counts down a 4.45 s lifetime;
 * after 2 s it swaps Ready! for GO! and turns input back on, and a pointer press outside a button
 * cuts the sequence short. Meanwhile actualizarPensamiento keeps the dragon flapping up and
 * forward.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.estrategias;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.camara.InterfazJuego;
import com.ixvono.motor.camara.marcos.Marco;
import com.ixvono.motor.camara.marcos.MarcoFade;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Dragon;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Aleteo;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.recursos.Entrada;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.estrategias.Estrategia;

public class EstrategiaInicioJugador extends Estrategia {

    private float duracion = 4.45f;

    private Cronometro inicioGo = new Cronometro(2.0f);

    private Marco ready = new Marco(0.1f, 0.5f, 0.8f, 0.1f, "Ready!") {
        {
            escalaTexto = 1.0f;
            centradoX = true;
        }
    },
            go = new Marco(0.1f, 0.5f, 0.8f, 0.1f, "GO!") {
                {
                    setDuracion(2.0f);
                    escalaTexto = 1.2f;
                    centradoX = true;
                }
            },
            numeroMapa = new Marco(0.1f, 0.35f, 0.8f, 0.1f, "Zone " + (((Dragon) Jugador.getInstancia().getJugadorEspecifico()).mundoActual % 5 + 1) + "/5") {
                {
                    setDuracion(4.0f);
                    escalaTexto = 0.6f;
                    centradoX = true;
                }
            };

    public EstrategiaInicioJugador() {
        rapidezMental.setTiempoFinal(0.7165f);
        InterfazJuego.getInstancia().addMarco("ready", ready);
        InterfazJuego.getInstancia().addMarco("zone", numeroMapa);
        Entrada.getInstancia().desactivar();
        InterfazJuego.getInstancia().addMarco(1, "fade", new MarcoFade(true, true, 0.8f));
    }

    @Override
    public void actualizarEstrategia(ObjetoSuperior ejecutor, float delta) {

        duracion -= delta;

        // Execution continues after eliminarEstrategia, so the GO and pointer checks below still
        // run in the same update.
        if (duracion <= 0) {
            eliminarEstrategia(ejecutor);
        }

        if (inicioGo.comprobarReiniciando(delta)) {
            // Deactivating the timer keeps the Ready!-to-GO! switch from happening again.
            inicioGo.desactivar();
            InterfazJuego.getInstancia().removeMarco("ready");
            InterfazJuego.getInstancia().addMarco("go", go);
            Entrada.getInstancia().activar();
        }

        for (Entrada.Puntero puntero : Entrada.getInstancia().punteros) {

            if (puntero.pulsando && !puntero.enBoton) {
                // Setting duracion to 0 only takes effect on the next update, where the check
                // above removes the strategy.
                duracion = 0;
            }

        }

    }

    @Override
    public void actualizarPensamiento(ObjetoSuperior ejecutor) {

        Aleteo aleteo = (Aleteo) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.aleteo);

        // The flap uses half the maximum air speed horizontally and about 87% of it vertically;
        // the low pitch is set only when the flap actually starts.
        if (aleteo.ejecutar(new Vector2(ejecutor.atributosSuperior.velocidadMaximaAire / 2, ejecutor.atributosSuperior.velocidadMaximaAire / 1.15f),
                ejecutor, Estado.Animacion.volando, Estado.Sonido.activado, 0, 0.075f))
            aleteo.pitch = 0.4f;

    }

}
