/*
 * Runs a queue of stages on each update: it acts on the first stage, removes that stage once its
 * destination is reached, then records this class's name in the executor's tacticasEliminadas when
 * no stages remain. The list must not be empty when actualizar is called, since getFirst throws on
 * an empty LinkedList.
 */
package com.ixvono.motor.renderizables.habilidades.tactica;

import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Habilidad;

import java.util.LinkedList;

public class Tactica {
	
	private LinkedList<Etapa> etapas;
	
	public Tactica(LinkedList<Etapa> lista) {
		this.etapas = lista;
	}
	
	public void actualizar( ObjetoSuperior ejecutor, float delta){
		actualizarEtapa( ejecutor, delta);
		chequearDestino( ejecutor, delta);
		chequearFinal( ejecutor);
	}

	public void actualizarEtapa( ObjetoSuperior ejecutor, float delta){
		// Passes a clone of the stage's skill rather than the stored one.
		ejecutor.existeHabilidad( (Habilidad) etapas.getFirst().habilidad.clone());
	}
	
	public void chequearDestino( ObjetoSuperior ejecutor, float delta){
		switch(etapas.getFirst().tipoDestino){
			case instantaneo:
				etapas.remove();
				break;
			case altura:
				// Removes the stage when the destination lies strictly between the rectangle's y
				// and y+height, e.g. y=10, height=5, destino=12 passes both tests.
				if( ejecutor.getRectanguloColision().y < (Float)etapas.getFirst().destino){ 
					float y = ejecutor.getRectanguloColision().y; y+= ejecutor.getRectanguloColision().height;
					if(y > (Float)etapas.getFirst().destino){
						etapas.remove();
					}
				}
				break;
			case distancia:
				if( ejecutor.getRectanguloColision().x < (Float)etapas.getFirst().destino){ 
					float x = ejecutor.getRectanguloColision().x; x+= ejecutor.getRectanguloColision().width;
					if(x > (Float)etapas.getFirst().destino){
						etapas.remove();
					}
				}
				break;
			case cooldown:
				break;
			case tiempo:
				break;
		}
	}
	
	public void chequearFinal(ObjetoSuperior ejecutor){
		if( etapas.isEmpty())		ejecutor.tacticasEliminadas.add( this.getClass().getSimpleName());
	}	

}
