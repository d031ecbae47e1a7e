/*
 * Makes a frog hop leftward on a timer. When cronoSaltar fires while the frog is on the ground, it
 * starts a Temblequeo shake and marks a jump as pending. Once no shake is active, the frog jumps
 * with an exclusive Saltar, and while airborne it is pushed left each update. cronoCroar plays a
 * croak with a random pitch, but only when grounded.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.estrategias;

import com.ixvono.motor.Ajustes;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Saltar;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Sonido;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Mover;
import com.ixvono.motor.renderizables.habilidades.Temblequeo;
import com.ixvono.motor.renderizables.habilidades.estrategias.Estrategia;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class EstrategiaRana extends Estrategia {

    /**
     * The period is a random value between 1.5 and 3 seconds, drawn once per instance.
     */
    public Cronometro cronoSaltar = new Cronometro((float) Math.random() * 1.5f + 1.5f);

    public Cronometro cronoCroar = new Cronometro(0.5f, 3.5f);

    private boolean preparandoSalto;

    @Override
    public void actualizarEstrategia(ObjetoSuperior ejecutor, float delta) {

        // cronoSaltar is checked before the ground test, so it advances on every update, airborne
        // or not.
        if (cronoSaltar.comprobarReiniciando(delta) && ejecutor.estadoFisica == Estado.Fisica.suelo) {
            preparandoSalto = true;
            // A new shake starts only if none is active; an existing one delays the jump below
            // until it ends.
            if (!ejecutor.existeHabilidad(ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.temblequeo)))
                ((Temblequeo) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.temblequeo))
                        .ejecutar(ejecutor, 0.1f, 0, 8, Ajustes.ajustesEspecificos.FPS_MAXIMOS);
        }

        // The jump waits for the shake to finish, then passes 46 minus posicion.y, so a frog at y
        // 10 passes 36.
        if (preparandoSalto && !ejecutor.existeHabilidad(ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.temblequeo))) {
            ((Saltar) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.saltar))
                    .ejecutarExclusivo(46 - ejecutor.posicion.y, ejecutor, Estado.Animacion.saltando);
            preparandoSalto = false;
        }

        if (ejecutor.estadoFisica == Estado.Fisica.aire)
            ((Mover) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.mover))
                    .ejecutar(-8f, 0, ejecutor);

        if (cronoCroar.comprobarReiniciando(delta) && ejecutor.estadoFisica == Estado.Fisica.suelo) {
            // The pitch, between 1.1 and 1.3, is set only when the croak actually starts.
            if (((Sonido) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.sonido)).ejecutar(ejecutor, Estado.Sonido.relax))
                ((Sonido) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.sonido)).pitch = 1.1f + 0.2f * (float) Math.random();
        }

    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeObject(cronoSaltar);
    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        super.readExternal(in);
        cronoSaltar = (Cronometro) in.readObject();
    }
}
