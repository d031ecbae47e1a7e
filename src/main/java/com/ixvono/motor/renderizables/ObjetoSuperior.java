/*
 * Drives the per-tick behaviour of an object that can learn and run abilities.
 * actualizarModificadores updates complements, the global cooldown, strategies, tactics, running
 * abilities and cooldown timers in a fixed order, then limits acceleration by maximum speed and
 * adds friction. Abilities are learned once per type; ejecutarHabilidad only queues a type, and
 * flushing the queue makes the learned instance run. Each collection is walked in a loop, and its
 * removals wait in a matching queue that is applied right after that loop. Serialization adds
 * running abilities and complements after the parent's data.
 */
package com.ixvono.motor.renderizables;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.juegos.wonderdragon.renderizables.habilidades.Sonido;
import com.ixvono.motor.recursos.Cronometro;
import com.ixvono.motor.recursos.ListaRapida;
import com.ixvono.motor.renderizables.atributos.AtributosSuperior;
import com.ixvono.motor.renderizables.complementos.Complemento;
import com.ixvono.motor.renderizables.habilidades.Habilidad;
import com.ixvono.motor.renderizables.habilidades.Mover;
import com.ixvono.motor.renderizables.habilidades.Propulsar;
import com.ixvono.motor.renderizables.habilidades.Sustentacion;
import com.ixvono.motor.renderizables.habilidades.estrategias.Estrategia;
import com.ixvono.motor.renderizables.habilidades.tactica.Tactica;
import com.ixvono.motor.renderizables.items.Item;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.LinkedList;

public abstract class ObjetoSuperior extends ObjetoFisico
	{
	
	/**
	 * Pending removals and additions, applied by the limpiar and crear methods at fixed points of
	 * actualizarModificadores, so no map or list changes while its own loop walks it. Tactic and
	 * strategy entries must be the keys made by getKey.
	 */
	public ListaRapida<Estado.Habilidad> habilidadesEjecucionEliminadas = new ListaRapida<Estado.Habilidad>();
	public ListaRapida<Estado.Habilidad> habilidadesEjecucionNuevas = new ListaRapida<Estado.Habilidad>();
	public ListaRapida<Estado.Habilidad> cooldownsEliminados = new ListaRapida<Estado.Habilidad>();
	public ListaRapida<String> tacticasEliminadas = new ListaRapida<String>();
	public ListaRapida<String> estrategiasEliminadas = new ListaRapida<String>();
	public ListaRapida<Complemento> complementosEliminados = new ListaRapida<Complemento>();
	
	/**
	 * One instance per ability type; running entries point at these same instances, so state held
	 * in a Habilidad carries over between runs.
	 */
	private HashMap<Estado.Habilidad, Habilidad> habilidadesAprendidas = new HashMap<Estado.Habilidad, Habilidad>();
	private HashMap<Estado.Habilidad, Habilidad> habilidadesEjecucion = new HashMap<Estado.Habilidad, Habilidad>();
	/**
	 * A key is removed once its timer reports it has finished, so a present key means that type is
	 * still cooling down.
	 */
	public HashMap<Estado.Habilidad, Cronometro> cooldowns = new HashMap<Estado.Habilidad, Cronometro>();
	/**
	 * Keyed by simple class name through getKey, so there is at most one tactic per class, and
	 * adding another of the same class replaces the earlier one; estrategias works the same way.
	 */
	public HashMap<String, Tactica> tacticas = new HashMap<String, Tactica>();
	private HashMap<String, Estrategia> estrategias = new HashMap<String, Estrategia>();
	
	protected LinkedList<Complemento> complementos = new LinkedList<Complemento>();
	
	protected LinkedList<Item> items = new LinkedList<Item>();
	
	public AtributosSuperior atributosSuperior = new AtributosSuperior();
	
	protected Cronometro cooldownGlobal = new Cronometro();
	
	/**
	 * Every constructor learns the same four default abilities; aprenderHabilidad keeps the first
	 * instance per type, so a subclass cannot swap in another instance of one of these types
	 * afterwards.
	 */
	public ObjetoSuperior()
		{
		aprenderHabilidad(new Mover());
		aprenderHabilidad(new Propulsar());
		aprenderHabilidad(new Sonido());
		aprenderHabilidad(new Sustentacion());
		}
	
	public ObjetoSuperior(MapObject propiedades, Mundo mundo)
		{
		super(propiedades, mundo);
		aprenderHabilidad(new Mover());
		aprenderHabilidad(new Propulsar());
		aprenderHabilidad(new Sonido());
		aprenderHabilidad(new Sustentacion());
		}
	
	public ObjetoSuperior(Spawn spawn)
		{
		super(spawn);
		aprenderHabilidad(new Mover());
		aprenderHabilidad(new Propulsar());
		aprenderHabilidad(new Sonido());
		aprenderHabilidad(new Sustentacion());
		}
	
	/**
	 * Final, so the order stays fixed: a type queued by ejecutarHabilidad before the flush updates
	 * in this same tick, while one queued during the ability pass waits until the next tick. The
	 * acceleration limit runs last, so it applies to whatever acceleration the earlier steps left.
	 */
	@Override
	public final void actualizarModificadores(float delta){
		
		for(Complemento complemento : complementos){
			complemento.actualizar(this, delta);
		}
		
		limpiarComplementosEliminados();

		cooldownGlobal.actualizarTiempo(delta);
		
		for(Estrategia estrategia : estrategias.values())
			{
			estrategia.actualizar(this, delta);
			}
		limpiarEstrategiasEliminadas();
		
		for(Tactica tactica : tacticas.values())
			{
			tactica.actualizar(this, delta);
			}
		limpiarTacticasEliminadas();
		
		crearHabilidadesEjecucionNuevas();
		
		for(Habilidad habilidad : habilidadesEjecucion.values())
			{
			habilidad.actualizar(this, delta);
			}
		limpiarHabilidadesEjecucionEliminadas();

        // A true result from each timer queues its type for removal. The removal happens after the
        // loop because removing from cooldowns while walking its key set would break the
        // iteration.
        for(Estado.Habilidad tipoHabilidad : cooldowns.keySet())
        {
        	boolean terminado = getCooldown(tipoHabilidad).comprobarActualizando(delta);
                
            if(terminado)
            {
            	cooldownsEliminados.add(tipoHabilidad);
            }
        }
        
        limpiarCooldownsEliminados();
        
        ajustarAceleracionPorVelocidadMaxima(delta);

	}
	
	@Override
	public void dibujar(SpriteBatch lote){
		super.dibujar(lote);
		// Complements are drawn after the parent in the same batch, so they appear on top of it.
		for (Complemento complemento : complementos) {
			complemento.dibujar(this, lote);
		}
		
	}
	

    /**
     * The getters return the live collections, so a caller that changes them changes this object's
     * state directly.
     */
    public LinkedList<Complemento> getComplementos()
    {
    	return complementos;
    }
    
    public HashMap<Estado.Habilidad, Habilidad> getHabilidadesEjecucion()
	{
		return habilidadesEjecucion;
	}
    
    public HashMap<Estado.Habilidad, Habilidad> getHabilidadesAprendidas()
	{
		return habilidadesAprendidas;
	}

    public HashMap<Estado.Habilidad, Cronometro> getCooldowns()
	{
		return cooldowns;
	}
	
    /**
     * A later instance whose type is already learned is ignored, not swapped in.
     */
    public void aprenderHabilidad(Habilidad habilidad)
    {
    	if(!habilidadesAprendidas.containsKey(habilidad.getTipoHabilidad())){
    		habilidadesAprendidas.put(habilidad.getTipoHabilidad(), habilidad);
    	}
    }
    
    /**
     * True when the type is cooling down, running or still queued; queued entries are compared
     * with ==, by identity.
     */
    public boolean existeHabilidad(Habilidad habilidad)
    {
    	if(cooldowns.containsKey(habilidad.getTipoHabilidad())) return true;
    	if(habilidadesEjecucion.containsKey(habilidad.getTipoHabilidad())) return true;
    	for(int i = 0; i < habilidadesEjecucionNuevas.length(); i++)
		{
		    if(habilidad.getTipoHabilidad()==habilidadesEjecucionNuevas.get(i))return true;
		}
    	    	
    	return false;
    }
    
    public boolean existeHabilidad(Estado.Habilidad estadoHabilidad)
    {
    	if(cooldowns.containsKey(estadoHabilidad)) return true;
    	if(habilidadesEjecucion.containsKey(estadoHabilidad)) return true;
    	for(int i = 0; i < habilidadesEjecucionNuevas.length(); i++)
    	{
    		if(estadoHabilidad==habilidadesEjecucionNuevas.get(i))return true;
    	}
    	
    	return false;
    }
    
    /**
     * Only the cooldown check is per type. Any running or queued ability of any type makes this
     * true.
     */
    public boolean existeAlgunaHabilidad(Habilidad habilidad)
    {
    	if(cooldowns.containsKey(habilidad.getTipoHabilidad())) return true;
    	if(!habilidadesEjecucion.isEmpty()) return true;
    	if(!habilidadesEjecucionNuevas.isEmpty()) return true;
    	
    	return false;
    }
    
    
	/**
	 * Queuing the same type twice still yields one running entry, because the running map is keyed
	 * by type.
	 */
	public void ejecutarHabilidad(Habilidad habilidad)
	{
		habilidadesEjecucionNuevas.add(habilidad.getTipoHabilidad());
	}
	
	public void addTactica(Tactica tactica)
	{
		tacticas.put(ObjetoSuperior.getKey(tactica), tactica);
	}
	
	public void addEstrategia(Estrategia estrategia)
	{
		estrategias.put(getKey(estrategia), estrategia);
	}
	
    public void addComplemento(Complemento complemento)
	{
		complementos.add(complemento);
	}
	
	public Cronometro getCooldown(Estado.Habilidad tipoHabilidad)
	{
		return cooldowns.get(tipoHabilidad);
	}
	
	/**
	 * Two classes with the same simple name in different packages share one key.
	 */
	public static String getKey(Object object)
	{
		return (object.getClass().getSimpleName());
	}
	
	/**
	 * Clears only running abilities; queued types, cooldowns and learned abilities stay, so a
	 * queued type still starts at the next flush.
	 */
	public void resetHabilidades()
	{
		getHabilidadesEjecucion().clear();
	}
	
	public void resetComplementos()
	{
		getComplementos().clear();
	}
	
	/**
	 * Rewrites aceleracion so that one step of delta cannot carry velocity past the limit on
	 * either axis. If any acceleration was requested, it then adds the current friction value
	 * along a direction chosen per axis.
	 */
	private void ajustarAceleracionPorVelocidadMaxima(float delta)
	{
	    
		float velocidadFuturaX = velocidad.x + aceleracion.x*delta, velocidadFuturaY = velocidad.y + aceleracion.y*delta;
	    
	    float vMaxActual = atributosSuperior.velocidadMaxima;
	    
	    // Decided before clamping, so an acceleration later cut to zero still gets the friction
	    // step.
	    boolean contrarrestarRozamiento = false;
	    if(aceleracion.x!=0 || aceleracion.y!=0)
	    {
	    	contrarrestarRozamiento = true;
	    }
	    
        // A state that is neither ground nor air keeps velocidadMaxima.
        if(estadoFisica == Estado.Fisica.suelo)
	    {
        	vMaxActual = atributosSuperior.velocidadMaxima;
	    }
	    else if(estadoFisica == Estado.Fisica.aire)
	    {
	    	vMaxActual = atributosSuperior.velocidadMaximaAire;
	    }
	    
	    
	    // Both limits stay 0 when the game type is neither RPG nor Plataformas.
	    Vector2 velocidadMaxima = new Vector2();
	    
	    if(Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.RPG)
	    {
		    // RPG splits velocidadMaxima along the direction of acceleration and ignores the air
		    // limit. With a = (3, 4), cosine is 0.6 and sine is 0.8, so a maximum of 10 gives
		    // limits of 6 and 8. When a.x is 0 the ratio is infinite and the angle is pi/2, so
		    // almost all of the limit goes to y.
		    float angulo = (float) Math.atan(Math.abs(aceleracion.y/aceleracion.x));
		    
		    velocidadMaxima.x = (float) (atributosSuperior.velocidadMaxima*Math.cos(angulo));
		    velocidadMaxima.y = (float) (atributosSuperior.velocidadMaxima*Math.sin(angulo));
	    }
	    else if(Ajustes.ajustesEspecificos.TIPO_JUEGO == Ajustes.TipoJuego.Plataformas)
	    {
	    	velocidadMaxima.x = vMaxActual;
	    	velocidadMaxima.y = vMaxActual;
	    }
	    
	    // Past the limit, acceleration is set so that velocity lands exactly on it: v.x = 8, a.x =
	    // 10 and delta = 0.5 predict 13 against a limit of 10, so a.x becomes (10 - 8) / 0.5 = 4.
	    // At v.x = 12 the result would be -4, which is floored to 0, so this never pushes back
	    // against existing speed.
	    if(aceleracion.x>0)
	    {
	    	if(velocidadFuturaX > velocidadMaxima.x)
		    {
		    	aceleracion.x = (velocidadMaxima.x-velocidad.x)/delta;
		    	if(aceleracion.x < 0)
		    	{
		    		aceleracion.x = 0;
		    	}
		    }
		}
	    else if(aceleracion.x<0)
	    {
	    	if(velocidadFuturaX < -velocidadMaxima.x)
		    {
		    	aceleracion.x = (-velocidadMaxima.x-velocidad.x)/delta;
		    	if(aceleracion.x > 0)
		    	{
		    		aceleracion.x = 0;
		    	}
		    }
	    }
	    
	    // The same clamping is applied to the y axis.
	    if(aceleracion.y>0)
	    {
	    	if(velocidadFuturaY > velocidadMaxima.y)
		    {
		    	
		    	aceleracion.y = (velocidadMaxima.y-velocidad.y)/delta;
		    	if(aceleracion.y < 0)
		    	{		    		
		    		aceleracion.y = 0;
		    	}
		    }
		}
	    else if(aceleracion.y<0)
	    {
	    	if(velocidadFuturaY < -velocidadMaxima.y)
		    {
		    	aceleracion.y = (-velocidadMaxima.y-velocidad.y)/delta;
		    	if(aceleracion.y > 0)
		    	{
		    		aceleracion.y = 0;
		    	}
		    }
	    }
	    
	    
	    // Friction comes from the ground or air value. On each axis it is added along the
	    // acceleration when both share a sign or velocity is 0. It is added along the velocity
	    // when that axis's acceleration is 0 but the object moves. An acceleration opposing the
	    // velocity gets nothing.
	    if(contrarrestarRozamiento)
	    {
	    	float rozamientoActual = atributosFisico.rozamiento;
	    	if(estadoFisica == Estado.Fisica.aire)
	        {
	        	rozamientoActual = atributosFisico.rozamientoAire;
	        }
	        else if(estadoFisica == Estado.Fisica.suelo)
	        {
	        	rozamientoActual = atributosFisico.rozamiento;
	        }
	    	
		    
		    if((Math.signum(aceleracion.x)==Math.signum(velocidad.x)) || (velocidad.x == 0))
		    {
		    	aceleracion.add(Math.signum(aceleracion.x)*rozamientoActual, 0);
		    }
		    else
		    {
		    	if(aceleracion.x == 0)
		    	{
		    		aceleracion.add(Math.signum(velocidad.x)*rozamientoActual, 0);
		    	}
		    }
		    

		    if((Math.signum(aceleracion.y)==Math.signum(velocidad.y)) || (velocidad.y == 0))
		    {
		    	aceleracion.add(0, Math.signum(aceleracion.y)*rozamientoActual);
		    }
		    else
		    {
		    	if(aceleracion.y == 0)
		    	{
		    		aceleracion.add(0, Math.signum(velocidad.y)*rozamientoActual);
		    	}
		    }
	    }
	    
	}
	
	
	/**
	 * A queued type that was never learned is dropped.
	 */
	public void crearHabilidadesEjecucionNuevas()
	{
		for(int i=0; i<habilidadesEjecucionNuevas.length(); i++)
		{
			if(habilidadesAprendidas.containsKey(habilidadesEjecucionNuevas.get(i)))
				habilidadesEjecucion.put(habilidadesEjecucionNuevas.get(i), habilidadesAprendidas.get(habilidadesEjecucionNuevas.get(i)));
		}
		habilidadesEjecucionNuevas.clear();
	}

	/**
	 * Each limpiar method removes its queued keys and then empties the queue; a key that is not
	 * present is skipped.
	 */
	public void limpiarHabilidadesEjecucionEliminadas()
	{
		for(int i=0; i<habilidadesEjecucionEliminadas.length(); i++)
		{
			habilidadesEjecucion.remove(habilidadesEjecucionEliminadas.get(i));
		}
		habilidadesEjecucionEliminadas.clear();
	}
	
	public void limpiarCooldownsEliminados()
	{
		for(int i=0; i<cooldownsEliminados.length(); i++)
		{
			cooldowns.remove(cooldownsEliminados.get(i));
		}
		cooldownsEliminados.clear();
	}
	
	public void limpiarEstrategiasEliminadas()
	{
		for(int i=0; i<estrategiasEliminadas.length(); i++)
		{
			estrategias.remove(estrategiasEliminadas.get(i));
		}
		estrategiasEliminadas.clear();
	}
	
	public void limpiarTacticasEliminadas()
	{
		for(int i=0; i<tacticasEliminadas.length(); i++)
		{
			tacticas.remove(tacticasEliminadas.get(i));
		}
		tacticasEliminadas.clear();
	}
	
	public void limpiarComplementosEliminados()
	{
		// LinkedList.remove drops only the first equal complement, so a complement added twice
		// needs two queue entries.
		for(int i=0; i<complementosEliminados.length(); i++)
		{
			complementos.remove(complementosEliminados.get(i));
		}
		complementosEliminados.clear();
	}
	
	@Override
	public void writeExternal(ObjectOutput salida) throws IOException
	{
		super.writeExternal(salida);
		
		int numeroHabilidades = habilidadesEjecucion.size();
		salida.writeInt(numeroHabilidades);
		
			for(Estado.Habilidad tipoHabilidad: habilidadesEjecucion.keySet())
			{
				salida.writeObject(tipoHabilidad);				
				salida.writeObject(habilidadesEjecucion.get(tipoHabilidad));
				
			}
			
		
		
		int numeroComplementos = complementos.size();
		salida.writeInt(numeroComplementos);
		
			for (Complemento complemento : complementos) 
				{
				salida.writeObject(complemento);
				}

	}
	
	@Override
	public void readExternal(ObjectInput entrada) throws ClassNotFoundException, IOException
	{
		// Must read in the exact order writeExternal wrote. Each ability is re-keyed by its own
		// getTipoHabilidad, and entries are added to the existing collections without clearing
		// them.
		super.readExternal(entrada);
		
		int numeroHabilidades = entrada.readInt();
		Habilidad habilidad;

			for(int i=0; i<numeroHabilidades; i++)
				{
					// Se descarta la clave escrita antes de cada habilidad
					entrada.readObject();
					habilidad = (Habilidad) entrada.readObject();
					habilidadesEjecucion.put(habilidad.getTipoHabilidad(), habilidad);
				}
		
		
		int numeroComplementos = entrada.readInt();
			
			for(int i=0; i<numeroComplementos; i++)
				{
				complementos.add((Complemento) entrada.readObject());
				}

	}
	
	
	
	}
