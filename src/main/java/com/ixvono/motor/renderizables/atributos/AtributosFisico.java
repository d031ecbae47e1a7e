/*
 * Mutable physics settings for one object: an elasticity flag and coefficient, a weight index, and
 * three friction values read from the shared settings at construction.
 */
package com.ixvono.motor.renderizables.atributos;

import com.ixvono.motor.Ajustes;

public class AtributosFisico {
    
    public boolean elastico;
    public float coeficienteElasticidad = 0.8f;
    
    public float indicePeso = 1;
    public float rozamientoAire = Ajustes.ajustesEspecificos.ROZAMIENTO_AIRE;
    public float rozamientoEscalera = Ajustes.ajustesEspecificos.ROZAMIENTO_ESCALERA;
    public float rozamiento = Ajustes.ajustesEspecificos.ROZAMIENTO;
    
}
