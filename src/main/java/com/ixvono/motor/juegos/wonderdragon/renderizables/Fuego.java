/*
 * Fire object spawned beside a creator object. It grows and rises on its own timers, and at a
 * fixed tick it destroys any ObjetoSuperior its collision box overlaps, leaving smoke in its
 * place. Its animation lives in static maps shared by all instances, and inicializarAssets points
 * each instance's assets at them. Input updates drive the growth and the push; output updates do
 * the burning.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.efectos.Humo;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.recursos.Graficos;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.ObjetoElemento;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.ObjetoSuperior;

import java.util.HashMap;

public class Fuego extends ObjetoElemento
{    
    private static HashMap<TipoAsset, Object> assetsFuego = new HashMap<ObjetoRenderizable.TipoAsset, Object>();
    
    private static HashMap<Estado.Animacion, Animation> animacionesFuego = new HashMap<Estado.Animacion, Animation>();
    
    public Cronometro cronoFuego = new Cronometro(0.2f, 0.25f);
    public Cronometro cronoCrecer = new Cronometro(0.03f);
    public Cronometro cronoTickQuemar = new Cronometro(0.07f);
    public int pasosCrecimiento = 0;
    
    public static void cargarAssets()
	{
        //Carga los recursos gráficos necesarios antes de funcionar el juego.
        MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"fuego.png", Texture.class);
	}
    
    public void inicializarAssets()
    {
        cargarAssets();
        // finishLoading blocks until every queued asset is loaded, not only the fire texture, so
        // the get call on the next line can succeed.
        MemoryManager.getInstancia().assetManager.finishLoading();
        Sprite[] secuencia = Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES+"fuego.png", Texture.class), 32, 32, 1);
        Animation anim = Graficos.cargarAnimacion(0.1f,secuencia[0], secuencia[1], secuencia[2]);
        animacionesFuego.put(Estado.Animacion.animacion, anim);        
        assetsFuego.put(TipoAsset.animaciones, animacionesFuego);
        assets = assetsFuego;    	
    }
    
    public Fuego(ObjetoRenderizable creador)
    {
    	super(creador);
        // Lifetime is ten times FPS_MAXIMOS, so it follows the configured frame cap.
        duracion = Ajustes.ajustesEspecificos.FPS_MAXIMOS * 10f;
        // Offsets come from the creator's collision box: a 2 by 1 box moves the fire 1.6 right and
        // 0.37 down.
        posicion.x += creador.getRectanguloColision().width*0.8f;
        posicion.y -= creador.getRectanguloColision().height*0.37f;
        cambiarSize(0.25f);
        setRectanguloColision(0.7f, 1.0f);
        desplazamientoFrame.set(0.0f, -0.075f);
        afectaGravedad = false;
        atributosFisico.rozamientoAire = 1.0f;
        atributosFisico.rozamiento = 1.0f;
        luminoso = true;
    }
    
    public void actualizarEntrada(float delta)
    {
    	float pasosRestantes = cronoCrecer.comprobarReiniciandoDevuelveResto(delta);
        if (pasosRestantes > 0)
        {
            // When the timer returns a positive remainder r, the scale factor is (40r + 1)·0.5 +
            // 1. So r = 0.015 gives 1.8 and r = 0.03 gives 2.1, and any positive r scales by more
            // than 1.5.
            cambiarSizeSuelo((1.2f * pasosRestantes / 0.03f + 1)*0.5f+1);
        }
        pasosRestantes = cronoFuego.comprobarReiniciandoDevuelveResto(delta);
        if (pasosRestantes>0)
        {
        	// Upward push added per firing is (r/0.22 + 1)·60, never below 60; r = 0.11 adds 90.
        	aceleracion.y+=(pasosRestantes/0.22f+1)*60f;
        }
    }
    
    public void actualizarSalida(float delta)
    {
    	if (cronoTickQuemar.comprobarReiniciando(delta))
    	{
    		//Quema los objetos superiores que toca el fuego.
    		for (ObjetoRenderizable objeto : (MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo()).getFisica().getObjetosActivos().values())
    		{
    			// Only ObjetoSuperior instances burn; other renderables that overlap the fire are
    			// left alone.
    			if (objeto instanceof ObjetoSuperior && objeto.getRectanguloColision().overlaps(getRectanguloColision()))
    			{
    				// Smoke is built on the burned object and queued in the same world's physics
    				// before the object is destroyed.
    				Efecto humo = new Humo(objeto,1f,2f);
                    (MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo()).getFisica().addEfecto(humo);
                    objeto.destruir();
    			}
    		}
    	}
    }

}
