/*
 * Drives a frog enemy from three timers: a randomised jump timer, a croak timer and a shard timer.
 * When the jump timer fires on the ground, the frog starts trembling and sets preparandoSalto. On
 * a later frame, once the tremble ability is no longer active, it jumps. While airborne it is
 * pushed left and periodically drops gravity-bound shards; on the ground it croaks with a slightly
 * varied pitch. Only the jump timer is persisted.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Lanzar;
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

class EstrategiaRanaFuego extends Estrategia {

    /**
     * The second argument is drawn from [1.5, 3), so each frog gets its own jump rhythm.
     */
    public Cronometro cronoSaltar = new Cronometro(0, (float) Math.random() * 1.5f + 1.5f);
    public Cronometro cronoCroar = new Cronometro(0.5f, 3.5f);
    public Cronometro cronoEsquirla = new Cronometro(0.4f, 0.5f);
    private boolean preparandoSalto;

    public EstrategiaRanaFuego() {
    }

    @Override
    public void actualizarEstrategia(ObjetoSuperior ejecutor, float delta) {
        if (cronoSaltar.comprobarReiniciando(delta)) {
            if (ejecutor.estadoFisica == Estado.Fisica.suelo) {
                preparandoSalto = true;
                // A tremble is started only if one is not already running, so repeated timer hits
                // don't stack it.
                if(!ejecutor.existeHabilidad(ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.temblequeo))){
                    ((Temblequeo) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.temblequeo)).ejecutar(ejecutor, 0.1f, 0, 8, Ajustes.ajustesEspecificos.FPS_MAXIMOS);
                }
            }
        }
        if(preparandoSalto){
            // The flag carries the jump over frames until the tremble ends. The argument 46 -
            // posicion.y shrinks as the frog sits higher, e.g. y = 40 gives 6.
            if(!ejecutor.existeHabilidad(ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.temblequeo))){
                ((Saltar)ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.saltar)).ejecutarExclusivo(46 - ejecutor.posicion.y, ejecutor, Estado.Animacion.saltando);
                preparandoSalto = false;
            }

        }

        // A -8 horizontal move is applied on every airborne frame, not once per jump.
        if (ejecutor.estadoFisica == Estado.Fisica.aire) {
            ((Mover) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.mover)).ejecutar(-8f, 0, ejecutor);
        }
        if (cronoCroar.comprobarReiniciando(delta)) {
            if(ejecutor.estadoFisica==Estado.Fisica.suelo){
                // The new pitch is set after the call returns, so it is in place for the next
                // croak, and only when this one played.
                if(((Sonido)ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.sonido)).ejecutar(ejecutor, Estado.Sonido.relax)){
                    ((Sonido)ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.sonido)).pitch = 0.95f + 0.05f * (float) Math.random();
                }
            }
        }
        // Because of short-circuit evaluation, cronoEsquirla is only advanced while airborne, so
        // its timing pauses on the ground.
        if (ejecutor.estadoFisica == Estado.Fisica.aire && cronoEsquirla.comprobarReiniciando(delta)) {
            // Each shard is enlarged to size 3, falls under gravity and is launched with zero
            // velocity.
            EsquirlaFenix esquirla = new EsquirlaFenix(ejecutor);
            esquirla.afectaGravedad = true;
            esquirla.cambiarSize(3f);
            ((Lanzar) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.lanzar)).ejecutar(new Vector2(0, 0), ejecutor, esquirla, 0);
        }
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        super.writeExternal(output);
        // The croak and shard timers are not written, so after reading they keep their
        // field-initializer values.
        output.writeObject(cronoSaltar);
    }

    @Override
    public void readExternal(ObjectInput input) throws ClassNotFoundException, IOException {
        super.readExternal(input);
        cronoSaltar = (Cronometro) input.readObject();
    }
}
