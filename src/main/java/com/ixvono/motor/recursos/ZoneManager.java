/*
 * Keeps saved worlds in memory as byte arrays keyed by map name, and moves that map to and from a
 * local file, a byte array or a map of game screens. Both serialized forms share one layout: an
 * int count, then for each entry the key as a serialized String, an int length and that many
 * single bytes. Readers open the stream with abrirEntrada, which refuses to resolve any class, so
 * only String keys and primitives can be read back. Loading replaces the whole buffer, while
 * guardarMundo adds or overwrites one entry.
 */
package com.ixvono.motor.recursos;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.pantallas.PantallaJuego;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;

public class ZoneManager{
	
	/**
	 * Maps a map name to its serialized world bytes; each load replaces it with a new map.
	 */
	private HashMap<String, byte[]> buffer;
	
	public ZoneManager(){
		buffer = new HashMap<String, byte[]>();
	}
	
	public ZoneManager(String archivoTemporalZona){
		buffer = new HashMap<String, byte[]>();
		
		cargarArchivo(archivoTemporalZona);
	}
	
	/**
	 * Any object other than a String, proxies included, fails with InvalidClassException, which
	 * callers catch as an IOException.
	 */
	private static ObjectInputStream abrirEntrada(InputStream in) throws IOException {
		// Las claves se guardan como String, que se leen sin resolver ninguna clase
		return new ObjectInputStream(in){
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				throw new InvalidClassException(desc.getName(), "Clase no permitida");
			}
			
			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				throw new InvalidClassException("Proxy", "Clase no permitida");
			}
		};
	}
	
	public byte[] cargarMundo(String nombreMapa){
		return buffer.get(nombreMapa);
	}
	
	public void guardarMundo(Mundo mundo){
		try {
			// The key is the world's map file name, so saving a world for the same map overwrites
			// the previous entry.
			buffer.put(mundo.parameters.mapaTMX, mundo.guardar());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void guardarArchivo(String archivoTemporalZona){ //Que guarde el buffer en un archivo
		FileHandle file = Gdx.files.local(archivoTemporalZona);
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ObjectOutputStream output = new ObjectOutputStream(out);
			
			int numeroMundos = buffer.size();
			
			output.writeInt(numeroMundos);
			
			for (String key : buffer.keySet())
			{
				output.writeObject(key);
				
				byte[] byteArray = buffer.get(key);
				output.writeInt(byteArray.length);
				for(byte b:byteArray) {
					output.writeByte(b);
				}
			}
			
			// Flushing before toByteArray is needed because ObjectOutputStream buffers block data;
			// without it the file could be cut short.
			output.flush();
			
			// Passing false replaces any existing file content instead of appending to it.
			file.writeBytes(out.toByteArray(), false);
			
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("El archivo "+archivoTemporalZona+" esta corrupto.");
		}
	}
	
	public boolean cargarArchivo(String archivoTemporalZona){ //Que cargue el archivo en el buffer
		FileHandle file = Gdx.files.local(archivoTemporalZona);
		
		// Returns false when the file is absent or its header can't be read; later read errors are
		// printed and still return true.
		if(! file.file().exists()) return false;
		
		ByteArrayInputStream in = new ByteArrayInputStream(file.readBytes());
		
		ObjectInputStream input = null;
		try {
			
			input = abrirEntrada(in);
			
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("El archivo "+archivoTemporalZona+" esta corrupto.");
			return false;
		}
		try{
			// The old buffer is dropped before reading, so a failure partway leaves only the
			// entries read so far.
			buffer = new HashMap<String, byte[]>();
			
			int numeroMundos = input.readInt();
			// Example: a count of 2 reads two key, length and byte groups, and a length of 3 reads
			// three bytes into a 3-element array.
			for(int i=0;i<numeroMundos;i++){
				String key = (String)input.readObject();
				int numeroBytes = input.readInt();
				byte[] byteArray = new byte[numeroBytes];
				for(int j=0;j<numeroBytes;j++) {
					byteArray[j] = input.readByte();
				}
				buffer.put(key, byteArray);
			}
			
			input.close();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	public byte[] getBuffer(){ //Obtener el buffer actual en forma de byte[]
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ObjectOutputStream output = new ObjectOutputStream(out);
			
			int numeroMundos = buffer.size();
			
			output.writeInt(numeroMundos);
			
			for (String key : buffer.keySet())
			{
				output.writeObject(key);
				
				byte[] byteArray = buffer.get(key);
				output.writeInt(byteArray.length);
				for(byte b:byteArray) {
					output.writeByte(b);
				}
			}
			
			output.flush();
			
			// Closing flushes the remaining data, so toByteArray after close returns the full
			// stream.
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}
	
	public void setBuffer(byte[] nuevoBuffer){ //Poner el buffer con un byte[] nuevo (cargar)
		ByteArrayInputStream in = new ByteArrayInputStream(nuevoBuffer);
		ObjectInputStream input;
		try{
			input = abrirEntrada(in);
			
			buffer = new HashMap<String, byte[]>();
			
			int numeroMundos = input.readInt();
			for(int i=0;i<numeroMundos;i++){
				String key = (String)input.readObject();
				int numeroBytes = input.readInt();
				byte[] byteArray = new byte[numeroBytes];
				for(int j=0;j<numeroBytes;j++) {
					byteArray[j] = input.readByte();
				}
				buffer.put(key, byteArray);
			}
			
			input.close();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void bufferToPantallas(HashMap<String, Screen> hashmapPantallas){
		// Clears the target map, then builds one initialized PantallaJuego per stored map name and
		// feeds its world the saved bytes; an entry whose screen fails is printed and left out of
		// the map.
		hashmapPantallas.clear();
		for(String key : buffer.keySet()){
			try{
				PantallaJuego pantallaTemporal = new PantallaJuego(key);
				pantallaTemporal.inicializar();
				pantallaTemporal.getMundo().inicializar(buffer.get(key));
				
				hashmapPantallas.put(key, pantallaTemporal);
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
