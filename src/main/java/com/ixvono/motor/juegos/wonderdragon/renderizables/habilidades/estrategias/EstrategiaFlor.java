/*
 * Makes an enemy throw seeds at the player. Each time cronoSemillas fires, it aims from the
 * enemy's centre toward the player's centre, leads the aim using the player's speed, normalizes
 * the result and scales it to a random launch speed. It then hands that vector to the executor's
 * Lanzar skill, and when the throw starts it sets the thrown element to a new Semilla and a lower
 * pitch.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.estrategias;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.juegos.wonderdragon.renderizables.Semilla;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Lanzar;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.estrategias.Estrategia;

public class EstrategiaFlor extends Estrategia {

    private Vector2 direccionDisparo = new Vector2();

    private Cronometro cronoSemillas = new Cronometro(0.2f, 3f);

    private float incrementoCalculoPosicionFutura = 0.75f, velocidadBaseLanzamiento = 30f, velocidadAñadidaRandom = 20f, randomDireccionLanzamiento = 1f;

    @Override
    public void actualizarEstrategia(ObjetoSuperior ejecutor, float delta) {

        if (cronoSemillas.comprobarReiniciando(delta)) {

            direccionDisparo.set(Jugador.getInstancia().getJugadorEspecifico().getPosicionCentral()
                    .sub(ejecutor.getPosicionCentral()));

            // Both axes are offset by the player's x velocity, each times its own random factor in
            // [0.75, 1.75); a player moving at 4 shifts the aim by 3 to 7 units on each axis.
            direccionDisparo.add(Jugador.getInstancia().getJugadorEspecifico().velocidad.x *
                            (incrementoCalculoPosicionFutura + randomDireccionLanzamiento * (float) Math.random()),
                    Jugador.getInstancia().getJugadorEspecifico().velocidad.x *
                            (incrementoCalculoPosicionFutura + randomDireccionLanzamiento * (float) Math.random()));

            direccionDisparo.div(direccionDisparo.len());

            // The unit direction is scaled in place to a length of 30 plus up to 20, so in [30,
            // 50).
            if (((Lanzar) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.lanzar))
                    .ejecutar(direccionDisparo.scl(velocidadBaseLanzamiento + velocidadAñadidaRandom * (float) Math.random()),
                            ejecutor, null, Estado.Animacion.parado, Estado.Sonido.activado, 0)) {
                ((Lanzar) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.lanzar)).elementoLanzado = new Semilla(ejecutor);
                ((Lanzar) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.lanzar)).pitch = 0.7f;
            }

        }

    }

}
