/*
 * Eagle enemy that dives at the player by varying its own lift. Each input step it flaps with
 * AleteoOff unless standing. The steeper the line down to a player on its left, the less lift it
 * gets. Output steps tilt it nose-down while falling and brake vertical speed near the top of the
 * view and below y = 2. On contact with the player it hurts the Dragon, leaves smoke and destroys
 * itself.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.audio.Sound;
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
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Aleteo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.AleteoOff;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.habilidades.Sustentacion;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

public class Aguila extends ObjetoSuperior {
	
	/**
	 * Static maps shared by every eagle; inicializarAssets points each instance's assets at them.
	 */
	private static HashMap<ObjetoRenderizable.TipoAsset, Object> assetsAguila = new HashMap<ObjetoRenderizable.TipoAsset, Object>();

	private static HashMap<Estado.Animacion, Animation> animacionesAguila = new HashMap<Estado.Animacion, Animation>();
	
	private static HashMap<Estado.Sonido, Sound> sonidosAguila = new HashMap<Estado.Sonido, Sound>();
	
	/**
	 * Radians from 0 to π/2, recomputed every input step to set the lift.
	 */
	private float angulo;
	
	public static void cargarAssets(){
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES + "aguila.png", Texture.class);
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS + "aleteo.ogg", Sound.class);
	}
	
	public void inicializarAssets(){
		cargarAssets();
		
		MemoryManager.getInstancia().assetManager.finishLoading();

		Sprite[] sprites = Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES + "aguila.png", Texture.class), 48, 48, 2);

		// The flight animation is given the ANIMACION_PAUSADA frame time and the standing one 1.
		Animation volando = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA, sprites[2], sprites[0], sprites[1]);
		animacionesAguila.put(Estado.Animacion.volando, volando);
		
		Animation parado = Graficos.cargarAnimacion(1.0f, sprites[2], sprites[1]);
		animacionesAguila.put(Estado.Animacion.parado, parado);
		
		assetsAguila.put(ObjetoRenderizable.TipoAsset.animaciones, animacionesAguila);
		
		// The flap sound is filed under Estado.Sonido.activado in the shared sound map.
		Sound activado = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS + "aleteo.ogg", Sound.class);
		sonidosAguila.put(Estado.Sonido.activado, activado);
		
		assetsAguila.put(ObjetoRenderizable.TipoAsset.sonidos, sonidosAguila);
		
		assets = assetsAguila;
		
	}
	
	
	public Aguila(){
		
	}
	
	public Aguila(MapObject mapObject, Mundo mundo){
		super(mapObject, mundo);
		
		desplazamientoFrame.set(0.0f, 0.0f);
		setRectanguloColision(0.6f, 0.3f);
		cambiarSize(1.33f);
		mirando = Estado.Mirando.izquierda;
		colisionableOtros = false;
		colisionableJugador = false;
		// Collides only with the world; contact with the player is checked by hand in
		// actualizarSalida.
		colisionableMundo = true;
		estadoAnimacion = Estado.Animacion.volando;
		atributosSuperior.velocidadMaximaAire = 10f;
		atributosFisico.rozamientoAire = 1.0f;
		atributosSuperior.aceleracionAire = 300.0f;
		
		addEstrategia(new EstrategiaAguila());
		
		aprenderHabilidad(new AleteoOff());
		aprenderHabilidad(new Aleteo());
	}
	
	public void actualizarEntrada(float delta){
		super.actualizarEntrada(delta);
		
		if(estadoAnimacion != Estado.Animacion.parado){
			((AleteoOff) getHabilidadesAprendidas().get(Estado.Habilidad.aleteoOff)).ejecutarExclusivo(this, estadoAnimacion);
		}
		
		float distanciaY = posicion.y - Jugador.getInstancia().getJugadorEspecifico().posicion.y;
		float distanciaX = posicion.x - Jugador.getInstancia().getJugadorEspecifico().posicion.x;
		
		if(posicion.x >= Jugador.getInstancia().getJugadorEspecifico().posicion.x){
			// Applies when the eagle is level with or right of the player. Lift is 23 minus 20 per
			// radian: 4 right and 4 above gives atan(1) ≈ 0.785 and lift ≈ 7.3, and directly above
			// gives π/2 and lift ≈ −8.4.
			angulo = Math.abs((float) Math.atan(distanciaY/distanciaX));
			
			if(angulo > Math.PI/2){
				angulo = (float) (Math.PI/2.0f);
			}
			
			// When the eagle is below the player, the angle is zeroed, which gives full lift of
			// 23.
			if(distanciaY < 0.0f){
				angulo = 0;
			}
		}
		else{
			// When the eagle is left of the player, lift is also the full 23.
			angulo = 0.0f;
		}

		((Sustentacion)getHabilidadesAprendidas().get(Estado.Habilidad.sustentacion)).ejecutar(23.0f - 20.0f*angulo, this);
	}
	
	public void actualizarSalida(float delta){
		if(velocidad.y < 0.0f){
			// Tilts 2 per unit of falling speed, capped at 90: falling at 10 gives 20.
			rotacion = Math.min(90.0f, -2.0f*velocidad.y);
		}
		else{
			rotacion = 0.0f;
		}

		// Near the top of the view while rising, or below y = 2 while falling, vertical speed is
		// multiplied by 1 − 4·delta. At delta 1/60 that is about 0.933 per frame, which softens
		// the motion rather than stopping it.
		if(posicion.y >= Camara.getInstancia().getCamara().viewportHeight - 1.0f && velocidad.y > 0.0f){
			velocidad.y *= (1.0f - 4.0f*delta);
		}
		if(posicion.y <= 2.0f && velocidad.y < 0.0f){
			velocidad.y *= (1.0f - 4.0f*delta);
		}
		
		// Calls colision() with no amount, unlike the bee's 0.25.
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
