package com.ixvono.motor.renderizables.habilidades.estrategias;

import com.ixvono.motor.Mapa;

import java.awt.Point;

/** La ZonaGeografica, no es más que una zona de caminata para facilitar los calculos de la Inteligencia Artificial.
 * Las {@link ZonaGeografica} son zonas de {@link Mapa#mapaMatriz} cuyas casillas se marcan con una misma numeración.
 * Las {@link ZonaGeografica} guardan el punto inicial y final de sus casillas.*/
public class ZonaGeografica {

	
	public int identificador;
	/** Es true si la zona fue creada con {@link #crearZonaGeograficaPlataforma(Mapa, int, int)}.*/
	public boolean esPlataforma;
	/** El punto inicio. */
	public Point limiteIzquierdo = new Point();
	/** El punto final. */
	public Point limiteDerecho = new Point();
	
	
	/**
	 * Tags a contiguous run of cells with a fresh zone id, starting at [fila][columna] and
	 * stepping to the next first index. The reads reach up to [x+1][y+3], so the caller must keep
	 * those indices inside mapaMatriz.
	 */
	public static ZonaGeografica crearZonaGeograficaColision( Mapa mapa, int fila, int columna){
		ZonaGeografica nuevaZona = new ZonaGeografica();		
		Point manecilla = new Point(); manecilla.setLocation ( fila, columna);
		nuevaZona.limiteIzquierdo.setLocation( manecilla);
		boolean finContiguidadHorizontal = false;
		// Incremented before tagging, so every zone created from this map gets a distinct id.
		mapa.contadorIdentificadorZonaGeografica ++;
		do{			
			mapa.mapaMatriz[manecilla.x][manecilla.y].identificadorZonaGeografica = mapa.contadorIdentificadorZonaGeografica;
			
			// marco las contiguidades
			int tipoCasilla = mapa.mapaMatriz[manecilla.x][manecilla.y].tipoCasilla;
			// For types 1 or 2, the next cell is checked diagonally at y+1 and straight across at
			// y+2.
			if( tipoCasilla == 1 || tipoCasilla == 2){
				int tipoDiagonal = mapa.mapaMatriz[manecilla.x + 1][manecilla.y + 1].tipoCasilla;/*Contiguidad bloque diagonal*/
				int tipoDetras = mapa.mapaMatriz[manecilla.x + 1][manecilla.y + 2].tipoCasilla;
				// A type-2 diagonal is followed upward only when [x+1][y+2] and [x+1][y+3] are
				// both type 0. Otherwise the run ends.
				if( tipoDiagonal == 2){
					int tipoMasAtras = mapa.mapaMatriz[manecilla.x + 1][manecilla.y + 3].tipoCasilla;
					/* ¿Los bloques de arriba están vacíos? */
					if( tipoDetras == 0 && tipoMasAtras == 0){
						manecilla.y ++;
						manecilla.x ++;
						mapa.mapaMatriz[manecilla.x][manecilla.y].identificadorZonaGeografica = mapa.contadorIdentificadorZonaGeografica;
					}else finContiguidadHorizontal = true;
				}else if( tipoDiagonal == 0 && tipoDetras == 0){
					manecilla.x ++;
					mapa.mapaMatriz[manecilla.x][manecilla.y].identificadorZonaGeografica = mapa.contadorIdentificadorZonaGeografica;
				}else finContiguidadHorizontal = true;
			}else if( tipoCasilla == 2){
				int tipoDiagonalAbajo = mapa.mapaMatriz[manecilla.x + 1][manecilla.y - 1].tipoCasilla;/*Contiguidad bloque diagonal*/
				if( tipoDiagonalAbajo == 2 || tipoDiagonalAbajo == 1){
					manecilla.y --;
					manecilla.x ++;
					mapa.mapaMatriz[manecilla.x][manecilla.y].identificadorZonaGeografica = mapa.contadorIdentificadorZonaGeografica;
				}else finContiguidadHorizontal = true;				
			}else finContiguidadHorizontal = true;						
		}while(finContiguidadHorizontal == false );
		// The right limit is the last cell tagged, not the first one that failed the checks.
		nuevaZona.limiteDerecho.setLocation( manecilla.x, manecilla.y);
		return nuevaZona;
	}
	
	/** Crea una {@link ZonaGeografica} de plataforma a partir de la casilla indicada.
	 * @param mapa 			{@link Mapa}
	 * @param fila 			La fila de la casilla inicial.
	 * @param columna 		La columna de la casilla inicial. */
	public static ZonaGeografica crearZonaGeograficaPlataforma( Mapa mapa, int fila, int columna){
		ZonaGeografica nuevaZona = new ZonaGeografica();		
		Point manecilla = new Point(); manecilla.setLocation ( fila, columna);
		nuevaZona.limiteIzquierdo.setLocation( manecilla);
		boolean finContiguidadHorizontal = false;
		mapa.contadorIdentificadorZonaGeografica ++;
		// Marks the zone as a platform zone, in contrast to zones built by
		// crearZonaGeograficaColision.
		nuevaZona.esPlataforma = true;
		do{			
			mapa.mapaMatriz[manecilla.x][manecilla.y].identificadorZonaGeografica = mapa.contadorIdentificadorZonaGeografica;
			
			int tipoCasilla = mapa.mapaMatriz[manecilla.x][manecilla.y].tipoCasilla;
			if( tipoCasilla == 4 || tipoCasilla == 8){
				int tipoDiagonal = mapa.mapaMatriz[manecilla.x + 1][manecilla.y + 1].tipoCasilla;
				// Like a collision zone, the run goes on while the cell up and to the right is empty.
				if( tipoDiagonal == 0){
					manecilla.x ++;
				}else finContiguidadHorizontal = true;
			}else finContiguidadHorizontal = true;
		}while(finContiguidadHorizontal == false );
		nuevaZona.limiteDerecho.setLocation( manecilla.x, manecilla.y);
		return nuevaZona;
	}
	public static void  crearArbolGeografico(){
	}
}
