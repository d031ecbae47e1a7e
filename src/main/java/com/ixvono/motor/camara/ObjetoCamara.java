package com.ixvono.motor.camara;

import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Objeto;
import com.ixvono.motor.recursos.Actualizable;
import com.ixvono.motor.renderizables.Jugador;

public class ObjetoCamara extends Objeto implements Actualizable{
	
	/**Objeto que debe ser perseguido por la camara*/
	protected Objeto perseguido;
	
	/**Indica si la camara colisiona con los limites del mapa*/
	public boolean camaraColisionable;

	
	/**Relaciona a la camara con el objeto a perseguir. La camara copia los vectores del objeto, por lo que al modificarlos no se modifican los del objeto.
	 * @param perseguido Objeto que debe ser el centro de la pantalla
	 * @param camaraColisionable Si es colisionable y el objeto esta cerca del borde del mapa, el objeto no aparecera en el centro de la camara*/
	public ObjetoCamara(Objeto perseguido,boolean camaraColisionable) {
		// Objeto's constructor copies the followed object's vectors, so the camera moves and is
		// clamped on its own copy.
		super(perseguido.posicion,perseguido.velocidad,perseguido.aceleracion);
		this.perseguido = perseguido;
		this.camaraColisionable = camaraColisionable;
	}
	
	/**Relaciona a la camara con el objeto a perseguir, siendo colisionable.
	 * @param perseguido Objeto que debe ser el centro de la pantalla*/
	public ObjetoCamara(Objeto perseguido) {
		this(perseguido,true);
	}

	/**Actualiza la camara y, si es colisionable, la mantiene dentro de los limites del mapa*/
	@Override
	public void actualizar(float delta) {
		// The subclass hook runs before clamping, so any movement it makes is still kept inside
		// the map.
		actualizarObjetoCamara(delta);
		
		if(camaraColisionable){
			// These are the edges of a viewport centred on the position.
			float startX = posicion.x-(Camara.getInstancia().getCamara().viewportWidth/2);
			float endX = posicion.x+(Camara.getInstancia().getCamara().viewportWidth/2);
			float startY = posicion.y-(Camara.getInstancia().getCamara().viewportHeight/2);
			float endY = posicion.y+(Camara.getInstancia().getCamara().viewportHeight/2);
			int anchoMapa = MemoryManager.getInstancia().getPantalla(Jugador.getInstancia().getJugadorEspecifico().nombreMapa).getMundo().getMapa().getAnchoMapa();
			int altoMapa = MemoryManager.getInstancia().getPantalla(Jugador.getInstancia().getJugadorEspecifico().nombreMapa).getMundo().getMapa().getAltoMapa();
			// For example, with an 800-wide viewport and a 2000-wide map, x is clamped to the
			// range 400..1600. When the map is narrower than the viewport, both checks apply and
			// the right-edge value wins.
			if(startX < 0){
				posicion.x = Camara.getInstancia().getCamara().viewportWidth/2;
			}
			if(endX > anchoMapa){
				posicion.x = anchoMapa - (Camara.getInstancia().getCamara().viewportWidth/2);
			}
			if(startY < 0){
				posicion.y = Camara.getInstancia().getCamara().viewportHeight/2;
			}
			if(endY > altoMapa){
				posicion.y = altoMapa - (Camara.getInstancia().getCamara().viewportHeight/2);
			}
			
			
		}
	}
	
	/**Metodo que es personalizable que recibe la actualizacion del ObjetoCamara*/
	public void actualizarObjetoCamara(float delta){}
}
