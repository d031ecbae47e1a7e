/*
 * Debug label that prints an Abejorro's lider value in red at 0.8 scale, offset −0.5 on y;
 * non-Abejorro objects keep the default text.
 */
package com.ixvono.motor.debug;

import com.ixvono.motor.juegos.wonderdragon.renderizables.Abejorro;
import com.ixvono.motor.renderizables.ObjetoRenderizable;

public class DebugLider extends ComplementoDebug {

    public DebugLider() {
        escala = 0.8f;
        color.set(1.0f, 0.0f, 0.0f, 1.0f);
        rectanguloDesplazamiento.y = -0.5f;
        rectanguloDesplazamiento.x = 0.0f;
    }

    @Override
    public void actualizarTexto(ObjetoRenderizable renderizable) {
        if (renderizable instanceof Abejorro) {
            texto = Long.toString(((Abejorro) renderizable).lider);
        }
    }

}
