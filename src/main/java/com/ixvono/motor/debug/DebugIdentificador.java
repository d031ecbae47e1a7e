/*
 * Debug label that prints an Abejorro's identificador in black at 0.8 scale, offset +1 on y; other
 * types keep the default text "A".
 */
package com.ixvono.motor.debug;

import com.ixvono.motor.juegos.wonderdragon.renderizables.Abejorro;
import com.ixvono.motor.renderizables.ObjetoRenderizable;

public class DebugIdentificador extends ComplementoDebug {

    public DebugIdentificador() {
        escala = 0.8f;
        color.set(0.0f, 0.0f, 0.0f, 1.0f);
        rectanguloDesplazamiento.y = 1.0f;
    }

    @Override
    public void actualizarTexto(ObjetoRenderizable renderizable) {
        if (renderizable instanceof Abejorro) {
            texto = Long.toString(((Abejorro) renderizable).identificador);
        }
    }

}
