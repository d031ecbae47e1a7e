/*
 * Keeps a large bird near a set height. On each rapidezMental tick it flaps up and to the left if
 * its position is below lineaDeVuelo, and cronoGraznido periodically plays its relaxed call. While
 * its animation is not parado, the AleteoOff skill runs exclusively with the current animation.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.estrategias;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Aleteo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.AleteoOff;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Sonido;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.estrategias.Estrategia;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class EstrategiaPajarraco extends Estrategia {

    public float deltaAcumulado, lineaDeVuelo;

    public Cronometro cronoMinimoAleteo, rapidezMental, cronoGraznido;

    /**
     * @param lineaDeVuelo será la altura a la que se intentará mantener el pajarraco
     */
    public EstrategiaPajarraco(float lineaDeVuelo) {
        this.lineaDeVuelo = lineaDeVuelo;
        rapidezMental = new Cronometro(0.04f, 0.13f);
        cronoGraznido = new Cronometro(0.5f, 5f);
    }

    @Override
    public void actualizarEstrategia(ObjetoSuperior ejecutor, float delta) {

        if (rapidezMental.comprobarReiniciando(delta)) {
            // Compares posicion.y, not the centre, with lineaDeVuelo. The flap pushes a quarter of
            // the maximum air speed to the left and the full maximum upward, and nothing happens
            // at or above the line.
            if (ejecutor.posicion.y < lineaDeVuelo)
                ((Aleteo) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.aleteo))
                        .ejecutar(new Vector2(-ejecutor.atributosSuperior.velocidadMaximaAire / 4,
                                        ejecutor.atributosSuperior.velocidadMaximaAire), ejecutor, Estado.Animacion.volando,
                                Estado.Sonido.activado, 0, 0.1f);
        }

        if (cronoGraznido.comprobarReiniciando(delta)) {
            ((Sonido) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.sonido)).ejecutar(ejecutor, Estado.Sonido.relax);
        }

        // This runs on every update, independent of both timers.
        if (ejecutor.estadoAnimacion != Estado.Animacion.parado)
            ((AleteoOff) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.aleteoOff)).ejecutarExclusivo(ejecutor, ejecutor.estadoAnimacion);

    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Stores lineaDeVuelo, cronoMinimoAleteo, rapidezMental and deltaAcumulado after the
        // superclass data; readExternal must read them back in this order.
        out.writeFloat(lineaDeVuelo);
        out.writeObject(cronoMinimoAleteo);
        out.writeObject(rapidezMental);
        out.writeFloat(deltaAcumulado);
    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        super.readExternal(in);
        lineaDeVuelo = in.readFloat();
        cronoMinimoAleteo = (Cronometro) in.readObject();
        rapidezMental = (Cronometro) in.readObject();
        deltaAcumulado = in.readFloat();
    }
}
