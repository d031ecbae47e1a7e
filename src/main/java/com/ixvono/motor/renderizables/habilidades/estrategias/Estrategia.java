package com.ixvono.motor.renderizables.habilidades.estrategias;

import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.renderizables.ObjetoSuperior;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Base AI strategy. Subclasses override the empty hooks. Externalizable needs a public no-argument
 * constructor, so every subclass must keep one.
 */
public class Estrategia implements Externalizable{
	public Cronometro rapidezMental = new Cronometro( 0.5f);
	
	/* #########################################
	 * ########## CRUCIAL PARA EL JUEGO ########
	 * ######################################### */
	public void actualizar( ObjetoSuperior ejecutor, float delta){
		// Runs on every update. The slower thinking step only runs when rapidezMental reports a
		// restart.
		actualizarEstrategia( ejecutor, delta);
		if( this.rapidezMental.comprobarReiniciando( delta) )// cuando el cronometro se reinicia
			actualizarPensamiento( ejecutor);		
	}
	
	public void actualizarEstrategia( ObjetoSuperior ejecutor, float delta){
		return;
	}
	
	/** Es llamado cuando {@link #rapidezMental} se reinicia.*/
	public void actualizarPensamiento( ObjetoSuperior ejecutor){
		return;			
	}
	
	public void eliminarEstrategia(ObjetoSuperior ejecutor){
		// Only the simple class name is recorded, so all strategies of the same class match the
		// same entry.
		ejecutor.estrategiasEliminadas.add( this.getClass().getSimpleName() );
	}
	/* ##################################
	 * ########## EXTERNALIZABLE ########
	 * ################################## */
    /* EXTERNALIZABLE: aquí no se guarda ni se asigna ningún dato, las subclases
     * 		deben colocar la lógica para guardarlos o asignarlos.
     */
	@Override public void writeExternal(ObjectOutput out) throws IOException {}
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {}

}
