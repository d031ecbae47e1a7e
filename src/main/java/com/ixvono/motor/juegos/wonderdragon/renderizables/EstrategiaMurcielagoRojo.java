package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Aleteo;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.estrategias.Estrategia;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

class EstrategiaMurcielagoRojo extends Estrategia {

    public float radioDeVuelo;

    public Vector2 puntoCentral = new Vector2();
    public Vector2 destino = new Vector2();

    public float deltaAcumulado;

    public EstrategiaMurcielagoRojo(float radioDeVuelo, ObjetoSuperior ejecutor) {
        this.radioDeVuelo = radioDeVuelo;
        puntoCentral.set(ejecutor.getPosicionCentral());
        // The first target is offset by [0, radioDeVuelo) on each axis, so it always starts up and
        // to the right of the centre.
        destino.set(puntoCentral.x + (float) Math.random() * radioDeVuelo, puntoCentral.y + (float) Math.random() * radioDeVuelo);
    }

    @Override
    public void actualizarEstrategia(ObjetoSuperior ejecutor, float delta) {
        float diferenciaDistanciaY = ejecutor.getPosicionCentral().y - destino.y;
        float velocidadAleteo = 0.1f;
        float ajusteDistanciaAleteo;
        if (diferenciaDistanciaY < 0) {
            // Below the target (negative difference), the factor falls from 1 to at most 0.75
            // less; for a difference of -2 it is 1 - 0.4 = 0.6, giving 0.06.
            ajusteDistanciaAleteo = 1 - Math.min(Math.abs(0.2f * diferenciaDistanciaY), 0.75f);
        } else {
            // Above the target, the factor rises to at most 2; for a difference of 4 it is 1 + 0.7
            // = 1.7, giving 0.17.
            ajusteDistanciaAleteo = 1 + Math.min(Math.abs(0.175f * diferenciaDistanciaY), 1);
        }
        velocidadAleteo =  velocidadAleteo * ajusteDistanciaAleteo;
        // The horizontal push scales with the distance relative to the radius; with radius 5 and
        // the target 5 units left, it is -0.1 of velocidadMaximaAire. The vertical push is fixed
        // at a 4.5th of that maximum.
        float distanciaX = Math.abs(destino.x - ejecutor.getPosicionCentral().x);
        float signoDistanciaX = Math.signum(destino.x - ejecutor.getPosicionCentral().x);
        ((Aleteo) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.aleteo)).ejecutar(
                new Vector2( distanciaX/radioDeVuelo * signoDistanciaX/10f * ejecutor.atributosSuperior.velocidadMaximaAire,
                        ejecutor.atributosSuperior.velocidadMaximaAire/4.5f), ejecutor, Estado.Animacion.volando, null,  0, velocidadAleteo);
        // The cast requires the player's specific object to be a Dragon.
        Dragon dragon = ((Dragon)Jugador.getInstancia().getJugadorEspecifico());
        if(dragon.getPosicionCentral().x - 2  < ejecutor.getPosicionCentral().x){
            destino.set(dragon.getPosicionCentral().x + 10, dragon.getPosicionCentral().y);
        }else{
            // Each axis gets centre ± radius, with the factor in [-1, 1).
            destino.set(puntoCentral.x + radioDeVuelo * (-1 + (float) Math.random() * 2), puntoCentral.y + radioDeVuelo * (-1 + (float) Math.random() * 2));
        }
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        // The read order in readExternal must match this write order.
        super.writeExternal(output);
        output.writeFloat(radioDeVuelo);
        output.writeFloat(deltaAcumulado);
    }

    @Override
    public void readExternal(ObjectInput input) throws ClassNotFoundException, IOException {
        super.readExternal(input);
        radioDeVuelo = input.readFloat();
        deltaAcumulado = input.readFloat();
    }
}
