package com.ixvono.motor.renderizables.items;

/**
 * Objeto que puede llevar un ObjetoSuperior.
 */
public class Item {
}
