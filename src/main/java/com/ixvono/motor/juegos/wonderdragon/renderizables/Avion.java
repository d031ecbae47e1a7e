/*
 * Plane enemy pushed left by Mover at a constant −30 on every input step, with lift set by its
 * angle to the player. Lift is GRAVEDAD minus 30 per radian: lower when it is above a player on
 * its left, higher when below, and plain GRAVEDAD once it is left of the player. Output steps
 * brake vertical speed near the top of the view and below y = 2. Touching the player hurts the
 * Dragon, leaves smoke and destroys the plane.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.MapObject;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.efectos.Humo;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.Spawn;
import com.ixvono.motor.renderizables.habilidades.Mover;
import com.ixvono.motor.renderizables.habilidades.Sustentacion;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

public class Avion extends ObjetoSuperior {
	
	/**
	 * Static maps shared by every plane; inicializarAssets points each instance's assets at them.
	 */
	private static HashMap<ObjetoRenderizable.TipoAsset, Object> assetsAvion = new HashMap<ObjetoRenderizable.TipoAsset, Object>();

	private static HashMap<Estado.Animacion, Animation> animacionesAvion = new HashMap<Estado.Animacion, Animation>();
	
	private float angulo;
	
	public static void cargarAssets(){
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES + "avion.png", Texture.class);
	}
	
	public void inicializarAssets(){
		cargarAssets();
		
		MemoryManager.getInstancia().assetManager.finishLoading();

		Sprite[] sprites = Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES + "avion.png", Texture.class), 32, 32, 2);

		// Frames 2, 0, 1 play at 0.5 each.
		Animation volando = Graficos.cargarAnimacion(0.5f, sprites[2], sprites[0], sprites[1]);
		animacionesAvion.put(Estado.Animacion.volando, volando);
		assetsAvion.put(ObjetoRenderizable.TipoAsset.animaciones, animacionesAvion);
		
		assets = assetsAvion;
		
	}
	
	
	public Avion(){
		
	}
	
	/**
	 * The Spawn path sets only facing, collision flags and EstrategiaAguila; none of the size,
	 * speed or animation settings of the map constructor are applied.
	 */
	public Avion(Spawn spawn){
		super(spawn);
		
		mirando = Estado.Mirando.izquierda;
		colisionableOtros = true;
		colisionableJugador = true;
		colisionableMundo = true;
		
		addEstrategia(new EstrategiaAguila());
	}
	
	public Avion(MapObject mapObject, Mundo mundo){
		super(mapObject, mundo);
		desplazamientoFrame.set(0.0f, 0.15f);
		setRectanguloColision(0.6f, 0.5f);
		// A fixed tilt of 10; nothing in this class changes rotacion afterwards.
		rotacion = 10.0f;
		mirando = Estado.Mirando.izquierda;
		colisionableOtros = false;
		colisionableJugador = false;
		colisionableMundo = false;
		estadoAnimacion = Estado.Animacion.volando;
		atributosSuperior.velocidadMaximaAire = 20f;
		atributosFisico.rozamientoAire = 1.0f;
		atributosSuperior.aceleracionAire = 300.0f;
	}
	
	public void actualizarEntrada(float delta){
		super.actualizarEntrada(delta);
		
		float distanciaY = posicion.y - Jugador.getInstancia().getJugadorEspecifico().posicion.y;
		float distanciaX = posicion.x - Jugador.getInstancia().getJugadorEspecifico().posicion.x;
		
		if(posicion.x >= Jugador.getInstancia().getJugadorEspecifico().posicion.x){
			angulo = Math.abs((float) Math.atan(distanciaY/distanciaX));
			
			if(angulo > Math.PI/2){
				angulo = (float) (Math.PI/2.0f);
			}
			
			if(distanciaY < 0.0f){
				// Unlike the eagle, the sign is kept. 3 right and 3 above gives 0.785 and lift
				// GRAVEDAD − 23.6; 3 right and 3 below gives −0.785 and lift GRAVEDAD + 23.6.
				angulo *= -1.0f;
			}
		}
		else{
			// Once the plane is left of the player, the angle is 0 and lift is plain GRAVEDAD.
			angulo = 0.0f;
		}
		
		((Sustentacion)getHabilidadesAprendidas().get(Estado.Habilidad.sustentacion)).ejecutar(Ajustes.ajustesEspecificos.GRAVEDAD - 30.0f*angulo, this);
		((Mover)getHabilidadesAprendidas().get(Estado.Habilidad.mover)).ejecutar(-30.0f, 0.0f, this);
	}
	
	public void actualizarSalida(float delta){
		// Same braking as the eagle: vertical speed is multiplied by 1 − 4·delta near the top of
		// the view while rising and below y = 2 while falling.
		if(posicion.y >= Camara.getInstancia().getCamara().viewportHeight - 1.0f && velocidad.y > 0.0f){
			velocidad.y *= (1.0f - 4.0f*delta);
		}
		if(posicion.y <= 2.0f && velocidad.y < 0.0f){
			velocidad.y *= (1.0f - 4.0f*delta);
		}
		
		// Contact with the player calls colision() with no amount, adds a Humo effect and destroys
		// the plane.
		if(Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision())){
			((Dragon) Jugador.getInstancia().getJugadorEspecifico()).colision();
			
			Efecto humo = new Humo(this, 1f, 2f);
			MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().addEfecto(humo);
			destruir();
		}

	}
	
	public void writeExternal(ObjectOutput salida) throws IOException{
		super.writeExternal(salida);
	}
	
	public void readExternal(ObjectInput entrada) throws ClassNotFoundException, IOException{
		super.readExternal(entrada);
	}

}
