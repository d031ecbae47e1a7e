/*
 * Global debug controls, active only while MODO_DEBUG is set and driven by key releases. Each
 * check compares a key's previous and current state in Entrada, so an action fires once, on the
 * frame the key is let go. The camera key swaps the camera's object list between one shared free
 * camera and a new scroll camera that follows the player. The other keys toggle collision drawing,
 * toggle frozen physics, or step velocidadFisica.
 */
package com.ixvono.motor.debug;

import com.ixvono.motor.Ajustes;
import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.camara.ObjetoCamara;
import com.ixvono.motor.camara.ObjetoCamaraDios;
import com.ixvono.motor.camara.ObjetoCamaraScroll;
import com.ixvono.motor.recursos.Entrada;
import com.ixvono.motor.renderizables.Jugador;

public class Debug {

    /**
     * Built when the class loads, so the player from Jugador must already exist the first time
     * Debug is touched.
     */
    public static ObjetoCamara camaraModoDios = new ObjetoCamaraDios(Jugador.getInstancia().jugadorEspecifico);
    /**
     * Changed by ±0.1 per key release with no bound: ten releases of the lower key take it from
     * 1.0 to about zero, and more make it negative.
     */
    public static float velocidadFisica = 1.0f;

    public static void actualizar(float delta) {

        // Comprobar si modo dios de la camara
        if (Ajustes.ajustesEspecificos.MODO_DEBUG) {
            if (Entrada.getInstancia().teclasAnterior[Entrada.CAMARA] && !Entrada.getInstancia().teclas[Entrada.CAMARA]) {
                Ajustes.ajustesEspecificos.CAMARA_MODO_DIOS = !Ajustes.ajustesEspecificos.CAMARA_MODO_DIOS;
                if (Ajustes.ajustesEspecificos.CAMARA_MODO_DIOS) {
                    // Clearing before addFirst leaves the chosen camera as the only entry in the
                    // list.
                    Camara.getInstancia().getObjetosCamara().clear();
                    Camara.getInstancia().getObjetosCamara().addFirst(camaraModoDios);
                } else {
                    Camara.getInstancia().getObjetosCamara().clear();
                    // A new scroll camera with collision enabled is built on each return from god
                    // mode, so no earlier scroll state carries over.
                    ObjetoCamaraScroll camaraNormal = new ObjetoCamaraScroll(Jugador.getInstancia().jugadorEspecifico,
                            8.0f, 6.0f);
                    camaraNormal.camaraColisionable = true;
                    Camara.getInstancia().getObjetosCamara().addFirst(camaraNormal);
                }
            }

            // The free camera is advanced here only while the mode is on.
            if (Ajustes.ajustesEspecificos.CAMARA_MODO_DIOS) {
                camaraModoDios.actualizar(delta);
            }

            if (Entrada.getInstancia().teclasAnterior[Entrada.DEBUG] && !Entrada.getInstancia().teclas[Entrada.DEBUG]) {
                Ajustes.ajustesEspecificos.COLISION_DEBUG = !Ajustes.ajustesEspecificos.COLISION_DEBUG;
            }

            if (Entrada.getInstancia().teclasAnterior[Entrada.CONGELAR] && !Entrada.getInstancia().teclas[Entrada.CONGELAR]) {
                Ajustes.ajustesEspecificos.CONGELAR_FISICA = !Ajustes.ajustesEspecificos.CONGELAR_FISICA;
            }

            if (Entrada.getInstancia().teclasAnterior[Entrada.SUBIR_VELOCIDAD] && !Entrada.getInstancia().teclas[Entrada.SUBIR_VELOCIDAD]) {
                velocidadFisica += 0.1f;
            }

            if (Entrada.getInstancia().teclasAnterior[Entrada.BAJAR_VELOCIDAD] && !Entrada.getInstancia().teclas[Entrada.BAJAR_VELOCIDAD]) {
                velocidadFisica -= 0.1f;
            }
        }
    }

}
