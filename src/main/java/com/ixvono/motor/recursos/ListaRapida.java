/*
 * Growable list backed by a plain Object array. add appends at index size and, when the array is
 * full, doubles the capacity and copies the old slots across. clear only resets the count, so
 * later adds overwrite the old slots.
 */
package com.ixvono.motor.recursos;

public class ListaRapida<E> {
	
	private Object[] lista;
	private Object[] copia;
	private int size = 0;
	private int maximoSize;
	
	public ListaRapida(){
		this.maximoSize = 1000;
		lista = new Object[maximoSize];
	}
	
	public ListaRapida(int size){
		this.maximoSize = size;
		lista = new Object[size];
	}
	
	public void add(E e){
		// Example: with the default capacity of 1000, the 1001st add copies 1000 slots into a new
		// 2000-slot array.
		if(size == maximoSize){
			copia = lista;
			maximoSize = maximoSize*2;
			lista = new Object[maximoSize];
			
			for(int i=0;i<maximoSize/2;i++){
				lista[i] = copia[i];
			}
		}
		
		lista[size++] = e;
	}
	
	@SuppressWarnings("unchecked")
	public E get(int indice){
		return (E) lista[indice];
	}
	
	public void clear(){
		size = 0;
	}
	
	public boolean addAll(ListaRapida<? extends E> otraLista){
		if(otraLista.length() != 0){
			for(int i=0;i<otraLista.length();i++){
				add(otraLista.get(i));
			}
			return true;
		}
		else
			return false;
	}
	
	public int length(){
		return size;
	}
	
	public boolean isEmpty(){
		return size == 0;
	}
}
