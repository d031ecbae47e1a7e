/*
 * Makes a pigeon fly along positive x with a flap on every update. While piensa is CRUCERO, the
 * last flap argument, velocidadAleteo, is re-chosen on each rapidezMental tick: 0.08 when flying
 * and the map reports a distant wall collision, 0.13 otherwise, and 0.13 or 0.15 near the top of
 * the viewport.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.estrategias;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Aleteo;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.estrategias.Estrategia;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class EstrategiaPaloma extends Estrategia {

    public float deltaAcumulado;

    public enum Pensamiento {CRUCERO, BUSCANDOPOSAR;}

    public Pensamiento piensa = Pensamiento.CRUCERO;

    public float velocidadAleteo = 0.13f;

    public Cronometro cronoComportamiento = new Cronometro(1f, 10f), rapidezMental = new Cronometro(0.06f, 0.14f);

    @Override
    public void actualizarEstrategia(ObjetoSuperior ejecutor, float delta) {

        if (rapidezMental.comprobarReiniciando(delta)) {
            if (piensa == Pensamiento.CRUCERO) {
                // The collision rectangle is tested against the map of the pigeon's own screen,
                // looked up through nombreMapa.
                if (ejecutor.estadoAnimacion == Estado.Animacion.volando &&
                        MemoryManager.getInstancia().getPantalla(ejecutor.nombreMapa).getMundo().getMapa()
                                .colisionParedDistante(ejecutor.getRectanguloColision(), true, 28, 5, 3))
                    velocidadAleteo = 0.08f;
                else
                    velocidadAleteo = 0.13f;

                // These checks run after the wall check and override it, the nearer one last: with
                // viewportHeight 20, y 17.5 gives 0.13 and y 18.5 gives 0.15.
                if (ejecutor.posicion.y >= Camara.getInstancia().getCamara().viewportHeight - 3)
                    velocidadAleteo = 0.13f;

                if (ejecutor.posicion.y >= Camara.getInstancia().getCamara().viewportHeight - 2)
                    velocidadAleteo = 0.15f;
            }
        }

        ((Aleteo) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.aleteo))
                .ejecutar(new Vector2(ejecutor.atributosSuperior.velocidadMaximaAire,
                                ejecutor.atributosSuperior.velocidadMaximaAire / 4.5f), ejecutor, Estado.Animacion.volando,
                        Estado.Sonido.activado, 0, velocidadAleteo);

    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Only deltaAcumulado is saved after the superclass data, so piensa, velocidadAleteo and
        // both timers keep their field initial values after readExternal.
        out.writeFloat(deltaAcumulado);
    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        super.readExternal(in);
        deltaAcumulado = in.readFloat();
    }

}
