package com.ixvono.motor.camara;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.recursos.Graficos;

import java.util.LinkedList;

public class Consola implements Disposable{
	private static Consola INSTANCIA;
	
	private Vector2 escalaFont = new Vector2(1,1); 
	
	private String nombreFont = "font.fnt";
	
	/**
	 * The font is loaded when the instance is created, so the first getInstancia call must come
	 * after libGDX files are available.
	 */
	private BitmapFont font = new BitmapFont(Gdx.files.internal(nombreFont), false);
	
	private LinkedList<Linea> consolaTexto = new LinkedList<Linea>();
	
	/**
	 * A line stays at full opacity for DURACION_LINEA seconds and then fades for DURACION_FADE
	 * seconds before it is removed.
	 */
	private static final float DURACION_LINEA = 8.0f;
	
	private static final float DURACION_FADE = 1.0f;
	/**Para determinar la escala de la fuente se va a hacer una proporcion entre lo
	 * que mide la resolucion base del juego y la resolucion en la que se esta ejecutando
	 * dicha proporcion se aplicara directamente a la fuente.*/
	private static final float FONT_SCALE_WIDTH = 1200.0f;
	/**
	 * The scale is the screen size over this base size. For example, 1920x1080 gives a scale of
	 * 1.6 x 1.5.
	 */
	private static final float FONT_SCALE_HEIGHT = 720.0f;
	
	
	/**Clase interna que posee datos para la consola*/
	class Linea{
		/**Texto que se escribira en pantalla*/
		String texto;
		
		/**Cronometro que determina cuando se debe eliminar el objeto*/
		private Cronometro cronoBorrarTexto = new Cronometro(DURACION_LINEA);
		
		/**Cronometro que se usara para determinar el tiempo del fade*/
		private Cronometro cronoAlphaTexto = new Cronometro(DURACION_FADE);
		
		private float alphaTexto=1;
	}
	
	/**Hace privado el constructor*/
	private Consola(){}
	
	/**Crea la instancia de esta clase, solo sera llamado desde el metodo getInstancia*/
	private static Consola crearInstancia(){
		INSTANCIA = new Consola();
		return INSTANCIA;
	}
	
	/**Devuelve la instancia, si no existe la crea y retorna esa instancia*/
	public static Consola getInstancia(){
		if(INSTANCIA == null)
			return crearInstancia();
		return INSTANCIA;
	}

	@Override
	/**Metodo de la interfaz Disposable que se encarga de liberar los recursos*/
	public void dispose() {
		// The next getInstancia call creates a new console with a fresh font. Existing lines are
		// lost.
		INSTANCIA = null;
		font.dispose();
	}

	/**Cambia la escala del font dependiendo de la resolucion de la pantalla*/
	public void cambiarEscalaFont(float width,float height){
		escalaFont.set(width/FONT_SCALE_WIDTH, height/FONT_SCALE_HEIGHT);
	}
	
	/**Inserta una nueva linea en la consola. El String insertado será
	 * una breve descripcion de la tarea realizada*/
	public void escribirConsola(String tarea){
		Linea linea = new Linea();
		linea.texto = tarea;
		// The newest line goes first, so it is drawn on the lowest row.
		consolaTexto.addFirst(linea);
	}
	
	/**Actualiza toda la consola, si alguna linea necesita ser borrada, lo hace*/
	public void actualizarConsola(float delta){
		if(consolaTexto.isEmpty() != true){
			// The loop runs over a copy because lines are removed while iterating.
			LinkedList<Linea> copiaConsolaTexto = (LinkedList<Linea>)consolaTexto.clone();
			for(Linea linea : copiaConsolaTexto){
				// Once cronoBorrarTexto reports true, alpha shrinks by 3% per call, not per
				// second. At 60 calls per second this leaves about 0.16 after one second.
				// cronoAlphaTexto only advances from this point on.
				if(linea.cronoBorrarTexto.comprobarActualizando(delta) == true){
					 linea.alphaTexto = linea.alphaTexto*0.97f;
					 if(linea.cronoAlphaTexto.comprobarActualizando(delta))
						 consolaTexto.remove(linea);
				}
			}
		}
	}
	
	/**Dibuja todos los string necesarios en la consola*/
	public void dibujarConsola(SpriteBatch spriteBatch){
		float posicion;
		font.setScale(escalaFont.x, escalaFont.y);
		if(Ajustes.ajustesEspecificos.FPS_DEBUG){
			font.setColor(0,1,1,1);
			// The FPS counter is drawn near the top-right corner, shifted left by 12 space widths
			// so the text fits on screen.
			font.draw(spriteBatch, "fps: "+Gdx.graphics.getFramesPerSecond(),Graficos.getX(0.98f)-(font.getSpaceWidth()*12),Graficos.getY(0.98f));
		}
		for(int i=0;i<consolaTexto.size();i++){
			font.setColor(1,1,1,consolaTexto.get(i).alphaTexto);
			// Line i sits i cap heights above the row at 5% of the screen height.
			posicion = Graficos.getY(0.05f)+font.getCapHeight()*i;
			font.draw(spriteBatch, consolaTexto.get(i).texto,Graficos.getX(0.02f),posicion);
		}
	}

	public BitmapFont getFont() {
		return font;
	}
}
