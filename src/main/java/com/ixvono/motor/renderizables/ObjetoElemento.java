/*
 * Base for elements created from an existing renderable. The constructor loads assets first, then
 * copies the reference's map name, position and collision size, builds rectangles and takes a new
 * identifier.
 */
package com.ixvono.motor.renderizables;

import com.ixvono.motor.MemoryManager;

public abstract class ObjetoElemento extends ObjetoFisico{

	public ObjetoElemento(ObjetoRenderizable referenciaElemento) {
		super();
		this.inicializarAssets();
		nombreMapa = referenciaElemento.nombreMapa;
		posicion.set((referenciaElemento.posicion));
		anchoColision = referenciaElemento.anchoColision;
		altoColision = referenciaElemento.altoColision;
		inicializarRectangulos();
		colisionableMundo = true;
		this.identificador = MemoryManager.getInstancia().crearIdentificador();
		estadoAnimacion = Estado.Animacion.animacion;
	}

}
