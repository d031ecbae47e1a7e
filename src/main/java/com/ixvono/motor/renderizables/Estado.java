package com.ixvono.motor.renderizables;

/**
 * Holds only nested state enums and has no fields of its own.
 */
public  class Estado {

	/**
	 * estado de la fisica de la entidad
	 *
	 */
	public enum Fisica{
		/**
		 * estadoFisica is saved with writeObject, which stores enum constants by name, so renaming
		 * a constant breaks loading saved games.
		 */
		suelo,aire,escalera,rapel
	}
	
	/**
	 * estado de animacion de la entidad
	 *
	 */
	public enum Animacion{
	    animacion,saltando,moviendo,parado,escalera,subiendo,bajando,volando,moviendoAbajo,moviendoIzquierda,moviendoDerecha,moviendoArriba, paradoAbajo,paradoIzquierda,paradoDerecha,paradoArriba,meleeAbajo,meleeIzquierda ,meleeDerecha ,meleeArriba,melee,girando,relax,efecto,volandoAlternativo,paradoAlternativo,volandoDolorido,paradoDolorido
	}

	/**
	 * hacia donde mira la entidad
	 *
	 */
	public enum Mirando{
		derecha,izquierda
	}
	
	/**
	 * tipo de sonido que esta realizando la entidad
	 *
	 */
	public enum Sonido{
		/**
		 * Constants are referenced by name elsewhere, so renaming one is a breaking change.
		 */
		activado,lanzado,relax,dolor
	}
	
	/**
	 * habilidad de la entidad
	 *
	 */
	public enum Habilidad{
		mover,propulsar,sustentacion,aleteo,aleteoOff,saltar,croar,lanzar,lanzarFuego,melee,parar,sonido,crecer,temblequeo
	}
			
	/** 
	 * estado permanente de la entidad
	 *
	 */
	public enum Mental{
		agresivo,pasivo,defensivo,evasivo
	}
	
	/**
	 * estado de agrupamiento de la entidad
	 *
	 */
	public enum Grupal{
		lider,seguidor,solitario
	}
	
	/**
	 * estado de agrupamiento y comportamiento de la entidad
	 *
	 */
	public enum Tactica{
		alpha,beta,gamma,wisky,tango,charlie
	}

	
}
