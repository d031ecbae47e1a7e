package com.ixvono.motor.camara;

import com.ixvono.motor.Objeto;
import com.ixvono.motor.recursos.Entrada;

/**
 * Camara libre en todas las direcciones pudiendo moverse por el mapa solo existen teclas para moverse a la izquierda, derecha, arriba y abajo
 * no existe posibilidad de correr o volar
 */
public class ObjetoCamaraDios extends ObjetoCamara{

    public ObjetoCamaraDios(Objeto perseguido) {
        super(perseguido, false);
    }

    @Override
    public void actualizarObjetoCamara(float delta) {
        Entrada entrada = Entrada.getInstancia();
        // Fixed speed of 35 units per second on each axis; when both keys of one axis are held,
        // the first one checked wins.
        if(entrada.teclas[Entrada.ARRIBA_CAMARA]){
            velocidad.y = 35;
        }else if(entrada.teclas[Entrada.ABAJO_CAMARA]){
            velocidad.y = -35;
        }
        if(entrada.teclas[Entrada.DERECHA_CAMARA]){
            velocidad.x = 35;
        }else if(entrada.teclas[Entrada.IZQUIERDA_CAMARA]){
            velocidad.x = -35;
        }
        posicion.x += velocidad.x * delta;
        posicion.y += velocidad.y * delta;
        // Reset every frame so the camera stops as soon as the keys are released.
        velocidad.set(0,0);
    }
}
