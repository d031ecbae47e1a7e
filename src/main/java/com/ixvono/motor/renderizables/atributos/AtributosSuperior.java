/*
 * Mutable character statistics with fixed defaults: propulsion and movement limits, vision and
 * perception ranges, health, energy and mana pools, primary attributes, combat rates and
 * per-element resistances, plus two shared timing constants. It holds data only and enforces no
 * ranges.
 */
package com.ixvono.motor.renderizables.atributos;

public class AtributosSuperior {
    
    public static final float TIEMPO_CHEQUEO_ESTRATEGIA = 5;
    public static final float TIEMPO_MINIMO_CHEQUEAR_ESTRATEGIA = 1.5f;
    
    public float potenciaPropulsion = 20;
    public float aceleracionAire = 500f;
    public float velocidadMaximaAire = 2.5f;
    public float aceleracion = 1;
    public float velocidadMaxima = 131;
    public float cooldownGlobalInicial = 1.5f;
    public float traccion = 1;

    public int vision = 30;
    public int percepcion = 20;
    
    public float vidaTotal = 1;
    /**
     * Field initializers run in declaration order, so vida starts at vidaTotal (1). Changing
     * vidaTotal later leaves vida as it was, and energia and mana behave the same way.
     */
    public float vida = vidaTotal;
    public float energiaTotal = 100;
    public float energia = energiaTotal;
    public float manaTotal = 100;
    public float mana = manaTotal;
    
    public float fuerza = 30;
    public float agilidad = 30;
    public float inteligencia = 30;
    public float sabiduria = 30;
    public float carisma = 30;
    public float constitucion = 30;
    
    public float velocidadAtaque = 30;
    public float celeridadMagica = 30;
    public float armadura = 30;
    public float indiceRegeneracionVida = 30;
    public float iniciativaEstrategica = 30;
    
    public float resistenciaFisica = 30;
    public float resistenciaMagica = 30;
    public float resistenciaAgua = 30;
    public float resistenciaFuego = 30;
    public float resistenciaTierra = 30;
    public float resistenciaAire = 30;
    public float resistenciaSombra = 30;
    public float resistenciaLuz = 30;
    public float penetracionMagica = 30;
    
}
