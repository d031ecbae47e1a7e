/*
 * Debug label that shows an Abejorro's group state at 0.8 scale with no offset from its collision
 * rectangle, drawn in cyan when the state is lider and in red otherwise.
 */
package com.ixvono.motor.debug;

import com.ixvono.motor.juegos.wonderdragon.renderizables.Abejorro;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoRenderizable;

public class DebugEstadoGrupal extends ComplementoDebug {

    public DebugEstadoGrupal() {
        escala = 0.8f;
        color.set(1.0f, 0.0f, 0.0f, 1.0f);
        rectanguloDesplazamiento.y = 0.0f;
        rectanguloDesplazamiento.x = 0.0f;
    }

    @Override
    public void actualizarTexto(ObjetoRenderizable renderizable) {
        // Any other renderizable type keeps its previous text ("A" from the base constructor) and
        // its current colour.
        if (renderizable instanceof Abejorro) {
            texto = ((Abejorro) renderizable).estadoGrupal.toString();
            if (((Abejorro) renderizable).estadoGrupal == Estado.Grupal.lider) {
                color.set(0.0f, 1.0f, 1.0f, 1.0f);
            } else {
                color.set(1.0f, 0.0f, 0.0f, 1.0f);
            }
        }
    }

}
