/*
 * Plays a sound for the executor. The volume fades linearly with its distance to the player,
 * reaching zero at 38 units, and a player executor instead gets the full volumenMaximo. Set also
 * records a hearing distance of half the camera viewport width.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades;

import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.recursos.Sonidos;
import com.ixvono.motor.renderizables.EsUnJugador;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Habilidad;

public class Sonido extends Habilidad {

    public Estado.Sonido estadoSonido;
    public float distanciaEscucha;
    public float volumenMaximo=1.0f;
    public float pitch = 1.0f;

    public Sonido() {
        this.tipoHabilidad = Estado.Habilidad.sonido;
    }

    protected void set(ObjetoSuperior ejecutor, Estado.Sonido estadoSonido) {
        setHabilidad(ejecutor);
        this.estadoSonido = estadoSonido;
        // Taken from the camera viewport at start time, so it depends on the camera state when the
        // sound begins.
        distanciaEscucha = Camara.getInstancia().getCamara().viewportWidth / 2.0f;
    }

    public boolean ejecutar(ObjetoSuperior ejecutor, Estado.Sonido estadoSonido) {
        boolean ejecutado = false;
        if (!ejecutor.existeHabilidad(this)) {
            set(ejecutor, estadoSonido);
            ejecutor.ejecutarHabilidad(this);
            ejecutado = true;
        }
        return ejecutado;
    }


    @Override
    protected void ejecutarHabilidad(ObjetoSuperior ejecutor, float delta) {
        // The distance is measured from the player's specific object and capped at 38.
        float distancia = Math.abs(Jugador.getInstancia().getJugadorEspecifico().posicion.dst(ejecutor.posicion));
        if (distancia > 38.0f)
            distancia = 38.0f;


        // El volumen baja linealmente con la distancia al jugador
        float volumen=volumenMaximo * (Sonidos.getInstancia().getVolumenEfectos() * 0.8f)
                -volumenMaximo * (Sonidos.getInstancia().getVolumenEfectos() * 0.8f) * (distancia / 38.0f);

        // A player executor gets volumenMaximo unscaled by the effects volume.
        if(ejecutor instanceof EsUnJugador){
            volumen=volumenMaximo;
        }



        ejecutor.getSonido(estadoSonido).play(volumen, pitch, 0);
    }
}
