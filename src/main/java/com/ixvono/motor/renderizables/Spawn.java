/*
 * An invisible map point that creates objects of the class in molde. On each update, while
 * creations remain, it builds one object reflectively, passing itself to its constructor. It then
 * registers the object among the active objects of its map's world.
 */
package com.ixvono.motor.renderizables;

import com.badlogic.gdx.maps.MapObject;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Mundo;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Constructor;

public class Spawn extends ObjetoRenderizable
{
    public Class<ObjetoRenderizable> molde;
    /**
     * Each update creates one object and decrements, so the default of 1 yields a single object; a
     * negative value never reaches 0, and creation repeats every tick.
     */
    public int creacionesMaximas = 1;

    public Spawn()
    {
    	visible = false;
        creacionesMaximas = 1;
    }
    
    public Spawn(MapObject propiedades, Mundo mundo, Class<ObjetoRenderizable> molde)
    {
        super(propiedades, mundo);
        this.molde=molde;
        visible = false;
        creacionesMaximas = 1;
    }

    @Override
    public void actualizar(float delta)
    {
        if(creacionesMaximas!=0)
        {
            invocarDescendiente();
            // The count drops even when creation fails, since invocarDescendiente catches the
            // exception.
            creacionesMaximas--;
        }
    }

    @Override
    public void inicializarAssets() {}

    private void invocarDescendiente()
    {
        try
        {
			// molde needs a public constructor taking a Spawn, because getConstructor finds only
			// public constructors.
			Constructor<?> constructor = molde.getConstructor(Spawn.class);
			ObjetoRenderizable objetoRenderizable = (ObjetoRenderizable) constructor.newInstance(this);
            MemoryManager.getInstancia().getPantalla(nombreMapa).getMundo().getFisica().getObjetosActivos().put(objetoRenderizable.identificador, objetoRenderizable);
        }
        catch(Exception e)
        {
        	e.printStackTrace();
            System.out.println("Error al inicializar un objeto del spawn: " + molde.getName());
        }
    }
    
    @Override
  	public void writeExternal(ObjectOutput output) throws IOException {
  		super.writeExternal(output);
  		// creacionesMaximas is not written, so a spawn that is read back keeps the 1 set by the
  		// no-arg constructor.
  		output.writeObject(molde);
  	}

    @Override
  	public void readExternal(ObjectInput input) throws ClassNotFoundException, IOException {
  		super.readExternal(input);
  		molde = (Class<ObjetoRenderizable>) input.readObject();
  	}
}
