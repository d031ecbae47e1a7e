/*
 * Abstract base for objects with a position, a velocity, an acceleration and the map they belong
 * to. They can be built from raw numbers, from vectors, from a Spawn, or from a map object in a
 * world. The constructors copy values into the object's own vectors, so caller vectors are not
 * shared. Externalizable serialization writes the four fields in a fixed order that readExternal
 * reads back.
 */
package com.ixvono.motor;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.renderizables.Spawn;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class Objeto implements Externalizable {
  public Vector2 posicion = new Vector2(0, 0);
  public Vector2 velocidad = new Vector2(0, 0);
  public Vector2 aceleracion = new Vector2(0, 0);
  public String nombreMapa;

  /**
   * Externalizable needs a public no-argument constructor to rebuild objects before readExternal.
   */
  public Objeto(){
    
  }

  public Objeto(float x, float y, float xv, float yv, float xa, float ya) {
    posicion.set(x, y);
    velocidad.set(xv, yv);
    aceleracion.set(xa, ya);
  }

  /**
   * Only this constructor sets nombreMapa, taken from the world's map file name; the other
   * constructors leave it null.
   */
  public Objeto(MapObject mapObject, Mundo mundo) {
    nombreMapa = mundo.parameters.mapaTMX;
    posicion.set(mundo.getMapa().getPosicion(mapObject));
  }

  public Objeto(Vector2 posicion, Vector2 velocidad, Vector2 aceleracion) {
    this.posicion.set(posicion);
    this.velocidad.set(velocidad);
    this.aceleracion.set(aceleracion);
  }

  public Objeto(Spawn spawn) {
    this.posicion.set(spawn.posicion);
    this.velocidad.set(spawn.velocidad);
    this.aceleracion.set(spawn.aceleracion);
  }


  @Override
  public void writeExternal(ObjectOutput sObjectOutput) throws IOException {
    sObjectOutput.writeObject(posicion);
    sObjectOutput.writeObject(velocidad);
    sObjectOutput.writeObject(aceleracion);
    sObjectOutput.writeObject(nombreMapa);
  }

  @Override
  public void readExternal(ObjectInput sObjectInput) throws ClassNotFoundException, IOException {
    // Reading replaces the vector instances instead of copying into them, and must follow
    // writeExternal's order.
    posicion = (Vector2) sObjectInput.readObject();
    velocidad = (Vector2) sObjectInput.readObject();
    aceleracion = (Vector2) sObjectInput.readObject();
    nombreMapa = (String) sObjectInput.readObject();
  }
}
