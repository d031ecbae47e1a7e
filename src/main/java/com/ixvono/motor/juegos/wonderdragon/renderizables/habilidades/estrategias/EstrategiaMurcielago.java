/*
 * Keeps a bat hovering around a fixed centre. Each update flaps with a horizontal push that grows
 * with the distance to the current target, and with a strength that is eased or boosted by the
 * height gap. cronoCambioPosicion periodically picks a new target inside a square of half-side
 * radioDeVuelo around the centre, capped at the viewport height. The no-argument constructor
 * leaves the radius at zero and both points at the origin until readExternal fills them.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.estrategias;

import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Aleteo;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.estrategias.Estrategia;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class EstrategiaMurcielago extends Estrategia {

    public float deltaAcumulado;

    public Vector2 puntoCentral = new Vector2();

    public Vector2 destino = new Vector2();

    private Cronometro cronoCambioPosicion = new Cronometro(0.4f, 1f);

    public float radioDeVuelo;

    public EstrategiaMurcielago() {
    }

    public EstrategiaMurcielago(float radioDeVuelo, ObjetoSuperior ejecutor) {
        this.radioDeVuelo = radioDeVuelo;
        puntoCentral.set(ejecutor.getPosicionCentral());
        // The first target only adds offsets in [0, radioDeVuelo), so it lies up and to the right
        // of the centre; with radius 4 and centre (10, 5) it falls in [10, 14) × [5, 9).
        destino.set(puntoCentral.x + (float) Math.random() * radioDeVuelo, puntoCentral.y + (float) Math.random() * radioDeVuelo);
    }

    @Override
    public void actualizarEstrategia(ObjetoSuperior ejecutor, float delta) {

        float diferenciaAltura = ejecutor.getPosicionCentral().y - destino.y;

        float aceleracionAleteo = 0.1f;

        // Below the target the value shrinks by 10% per unit, at most 75% (0.1 becomes 0.05 at 5
        // units below); above it, it grows by 7.5% per unit, at most doubling (0.1 becomes 0.1375
        // at 5 units above).
        if (diferenciaAltura < 0)
            aceleracionAleteo *= 1f - Math.min(Math.abs(0.1f * diferenciaAltura), 0.75f);
        else
            aceleracionAleteo *= 1f + Math.min(Math.abs(0.075f * diferenciaAltura), 1f);

        // At a lateral distance equal to radioDeVuelo the horizontal push is a quarter of the
        // maximum air speed, and signo points it toward the target.
        float lateral = Math.abs(destino.x - ejecutor.getPosicionCentral().x), signo =
                Math.signum(destino.x - ejecutor.getPosicionCentral().x);

        ((Aleteo) ejecutor.getHabilidadesAprendidas().get(Estado.Habilidad.aleteo))
                .ejecutar(new Vector2((lateral / radioDeVuelo) * signo / 4f * ejecutor.atributosSuperior.velocidadMaximaAire,
                        ejecutor.atributosSuperior.velocidadMaximaAire / 4.5f), ejecutor, Estado.Animacion.volando,
                        null, 0, aceleracionAleteo);

        if (cronoCambioPosicion.comprobarReiniciando(delta)) {
            // Later targets use offsets in [-radioDeVuelo, radioDeVuelo) on both axes, so they can
            // fall on any side of the centre.
            destino.set(puntoCentral.x + radioDeVuelo * ((float) Math.random() * 2 - 1), puntoCentral.y + radioDeVuelo * ((float) Math.random() * 2 - 1));
            if (destino.y >= Camara.getInstancia().getCamara().viewportHeight)
                destino.y = Camara.getInstancia().getCamara().viewportHeight;
        }

    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // radioDeVuelo, deltaAcumulado, the centre and the target are stored after the superclass
        // data. readExternal must read them in the same order.
        super.writeExternal(out);
        out.writeFloat(radioDeVuelo);
        out.writeFloat(deltaAcumulado);
        out.writeObject(puntoCentral);
        out.writeObject(destino);
    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        super.readExternal(in);
        radioDeVuelo = in.readFloat();
        deltaAcumulado = in.readFloat();
        puntoCentral = (Vector2) in.readObject();
        destino = (Vector2) in.readObject();
    }

}
