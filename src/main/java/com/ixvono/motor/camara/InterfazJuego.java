package com.ixvono.motor.camara;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.configuraciones.ConfiguradorInterfaz;
import com.ixvono.motor.debug.ComplementoDebug;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoRenderizable;

import java.lang.reflect.Constructor;

public class InterfazJuego extends Interfaz {
	private static InterfazJuego INSTANCIA;
	private ConfiguradorInterfaz configuradorInterfaz;
	/**
	 * This holds the console that existed when the interface was created. A later Consola.dispose
	 * does not replace it here.
	 */
	private Consola consola = Consola.getInstancia();
	public Vector2 proporcionCamara = new Vector2();
	
	/**Crea la instancia de esta clase, solo sera llamado desde el metodo crearInstancia*/
	private InterfazJuego()
	{
		crearInterfazJuego();
	}
	
	/**Crea el configurador de interfaz indicado en los ajustes y le deja configurar esta interfaz*/
	public void crearInterfazJuego(){
		Class<?> clase;
		Constructor<?> constructor = null;
		// The settings must name a ConfiguradorInterfaz class with a public no-argument
		// constructor. Reflection errors are only printed.
		String nombreClase = Ajustes.ajustesEspecificos.CONFIGURADOR_INTERFAZ;
		try {
			clase = Class.forName(nombreClase);
			constructor = clase.getConstructor();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		try {
			configuradorInterfaz = (ConfiguradorInterfaz) constructor.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}   
		// The configurator receives this interface and adds its marcos to it.
		configuradorInterfaz.configurarInterfaz(this);
	}
	
	/**Crea una instancia y la devuelve*/
	private static InterfazJuego crearInstancia()
	{
		INSTANCIA = new InterfazJuego();
		return INSTANCIA;
	}
	
	/**Devuelve la instancia, si no existe la crea y retorna esa instancia*/
	public static InterfazJuego getInstancia()
	{
		if(INSTANCIA == null)
			return crearInstancia();
		return INSTANCIA;
	}
	
	/**Elimina la instancia; se volvera a crear en la siguiente llamada a getInstancia*/
	public void dispose()
	{
		// Only the singleton is dropped. The marcos and the console are left untouched.
		INSTANCIA = null;
	}
	
	@Override
	/**Dibuja los marcos, la consola de debug y los complementos de debug.*/
	public void dibujar(SpriteBatch spriteBatch) {
		// super opens and closes its own batch with a screen-sized projection, so this second
		// batch draws the console in the same pixel coordinates.
		super.dibujar(spriteBatch);
		spriteBatch.begin();
		if(Ajustes.ajustesEspecificos.CONSOLA_DEBUG)
			consola.dibujarConsola(spriteBatch);
		dibujarComplementosDebug(spriteBatch);
		spriteBatch.end();
		
	}
	
	/**Dibuja los complementos de debug que se tengan*/
	private void dibujarComplementosDebug(SpriteBatch spriteBatch) {
		if(Ajustes.ajustesEspecificos.MODO_DEBUG)
		{
			if(Ajustes.ajustesEspecificos.COMPLEMENTOS_DEBUG)
			{
				// Debug text is drawn for the active physics objects of the world that belongs to
				// the player's current map.
				for(ObjetoRenderizable objeto:MemoryManager.getInstancia().getPantalla(Jugador.getInstancia().getJugadorEspecifico().nombreMapa).getMundo().getFisica().getObjetosActivos().values())
					for(ComplementoDebug complemento:objeto.complementosDebug)
						complemento.dibujarFont(objeto, spriteBatch,proporcionCamara);
			}
		}
		
	}
	
	@Override
	public void actualizar(float delta) {
		super.actualizar(delta);
		consola.actualizarConsola(delta);
		configuradorInterfaz.actualizar(delta);
	}
	
	@Override
	public void cambiarEscala(float width,float height){
		super.cambiarEscala(width,height);
		// This gives screen pixels per world unit. For example, a 1280-wide screen over a 640-wide
		// viewport gives 2. The Camara instance must already exist.
		proporcionCamara.set(width/Camara.getInstancia().getCamara().viewportWidth,height/Camara.getInstancia().getCamara().viewportHeight);
		consola.cambiarEscalaFont(width,height);
	}
	
}
