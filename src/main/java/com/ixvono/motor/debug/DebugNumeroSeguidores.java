/*
 * Debug label that shows an Abejorro's numeroSeguidores in red at 0.8 scale, offset +0.5 on y,
 * between the group-state label at 0 and the identifier at 1.
 */
package com.ixvono.motor.debug;

import com.ixvono.motor.juegos.wonderdragon.renderizables.Abejorro;
import com.ixvono.motor.renderizables.ObjetoRenderizable;

public class DebugNumeroSeguidores extends ComplementoDebug {

    public DebugNumeroSeguidores() {
        escala = 0.8f;
        color.set(1.0f, 0.0f, 0.0f, 1.0f);
        rectanguloDesplazamiento.y = 0.5f;
    }

    @Override
    public void actualizarTexto(ObjetoRenderizable renderizable) {
        if (renderizable instanceof Abejorro) {
            texto = Integer.toString(((Abejorro) renderizable).numeroSeguidores);
        }
    }

}
