/*
 * Flying enemy that collides with the world, is steered by EstrategiaMurcielago and flaps with the
 * Aleteo skill, while each input update applies lift through Sustentacion. Touching the player is
 * found by rectangle overlap in the output update: the Dragon takes a hit, smoke is queued and the
 * bat is destroyed. That same update turns the bat to face its horizontal velocity and tilts it.
 * Serialization adds nothing beyond the base class.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.MapObject;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.efectos.Efecto;
import com.ixvono.motor.juegos.wonderdragon.efectos.Humo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Aleteo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.estrategias.EstrategiaMurcielago;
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

public class Murcielago extends ObjetoSuperior{
    
    private static HashMap<TipoAsset, Object> assetsMurcielago = new HashMap<ObjetoRenderizable.TipoAsset, Object>();
    
    private static HashMap<Estado.Animacion, Animation> animacionesMurcielago = new HashMap<Estado.Animacion, Animation>();
    

    public static void cargarAssets()
	{
        //Carga los recursos gráficos necesarios antes de funcionar el juego.
		MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.IMAGENES+"murcielago.png", Texture.class);
	}
    
    public void inicializarAssets()
    {
        cargarAssets();
        estadoAnimacion = Estado.Animacion.volando;
        MemoryManager.getInstancia().assetManager.finishLoading();
        // The texture is cut into 32 by 32 frames, and the animation uses the first three in
        // reverse order.
        Sprite[] secuencia = Graficos.separar(MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.IMAGENES+"murcielago.png", Texture.class), 32, 32, 2);

        Animation volando = Graficos.cargarAnimacion(Ajustes.ANIMACION_PAUSADA,secuencia[2], secuencia[1], secuencia[0]);
        animacionesMurcielago.put(Estado.Animacion.volando, volando);
        assetsMurcielago.put(TipoAsset.animaciones, animacionesMurcielago);
        assets = assetsMurcielago;    	
    }
    
    public Murcielago()
    {
        
    }
    
    public Murcielago(MapObject objetoCreador, Mundo mundo)
    {
        super(objetoCreador,mundo);
        mirando = Estado.Mirando.izquierda;
        desplazamientoFrame.set(0,-0.2f);
        setRectanguloColision(0.7f, 0.6f);
        colisionableOtros = false;
        colisionableJugador = false;
        // Only world collision is on; hits on the player come from the overlap test in
        // actualizarSalida, not from physics.
        colisionableMundo = true;
        atributosSuperior.velocidadMaximaAire = 10f;
        atributosSuperior.velocidadMaxima=10f;
        atributosFisico.rozamientoAire=1f;
        atributosSuperior.aceleracionAire = 70f;
        atributosSuperior.aceleracion = 50f;
        // The strategy receives 5f and the bat itself; Aleteo is learned on top of the base
        // skills.
        addEstrategia(new EstrategiaMurcielago(5f,this));
        aprenderHabilidad(new Aleteo());
    }
    
    
    
    public void actualizarSalida(float delta)
    {
        if (Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision()))
        {
            ((Dragon)Jugador.getInstancia().getJugadorEspecifico()).colision();
            Efecto humo = new Humo(this,1f,2f);
            (MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo()).getFisica().addEfecto(humo);
            destruir();
        }
        // Zero horizontal velocity counts as moving left, so a bat with no sideways speed faces
        // left with a tilt of -15.
        if (velocidad.x >0)
        {
            mirando = Estado.Mirando.derecha;
            rotacion = 15;
        }
        else
        {
            mirando = Estado.Mirando.izquierda;
            rotacion = -15;
        }
    }
    
    public void actualizarEntrada(float delta)
    {
        super.actualizarEntrada(delta);
        // Sustentacion is among the skills every ObjetoSuperior learns when it is built.
        Sustentacion sustentacion = (Sustentacion)getHabilidadesAprendidas().get(Estado.Habilidad.sustentacion);
        // Lift of 15 is applied on every input update, after the base update has run.
        sustentacion.ejecutar(15f, this);
    }
    
    /**
     * Delegates fully to the base class, since Murcielago declares no instance fields of its own
     * to write.
     */
    public void writeExternal(ObjectOutput output) throws IOException {
        super.writeExternal(output);
    }
    
    /**
     * Must mirror writeExternal, so it reads only what the base class wrote.
     */
    public void readExternal(ObjectInput input) throws ClassNotFoundException, IOException {
        super.readExternal(input);
    }
    
    
    
}
