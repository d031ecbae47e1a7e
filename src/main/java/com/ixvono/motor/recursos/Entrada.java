/*
 * Singleton libGDX input processor. It turns key events into flags indexed by fixed action
 * constants, and tracks each touch pointer in a Puntero slot. On touch events it walks the current
 * screen's buttons by priority level and stops at the first button under the pointer, setting that
 * button's pressed and focus state. The screens call actualizar once per frame, after their
 * updates, to copy current keys and pointers into the previous-state arrays. Callers find press
 * and release edges by comparing the two arrays. desactivar blocks all events and clears all state
 * until activar is called.
 */
package com.ixvono.motor.recursos;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.Fisica;
import com.ixvono.motor.camara.InterfazJuego;
import com.ixvono.motor.camara.marcos.Boton;
import com.ixvono.motor.camara.marcos.Marco;
import com.ixvono.motor.pantallas.Pantalla;
import com.ixvono.motor.pantallas.PantallaJuego;

import java.util.Collection;

public class Entrada implements InputProcessor {

    // Singleton
    private static Entrada INSTANCIA;

    // Constantes para identificar las teclas
    public static final int ARRIBA = 0;
    /**
     * Each constant is an index into teclas and teclasAnterior, so TECLAS_MAXIMAS_ENTRADA must
     * exceed the largest one, 15.
     */
    public static final int ABAJO = 1;
    public static final int DERECHA = 2;
    public static final int IZQUIERDA = 3;
    public static final int FUEGO = 4;
    public static final int SALTO = 5;
    public static final int VOLVER = 6;
    public static final int DEBUG = 7;
    public static final int CONGELAR = 8;
    public static final int CAMARA = 9;
    public static final int ARRIBA_CAMARA = 10;
    public static final int ABAJO_CAMARA = 11;
    public static final int DERECHA_CAMARA = 12;
    public static final int IZQUIERDA_CAMARA = 13;
    public static final int SUBIR_VELOCIDAD = 14;
    public static final int BAJAR_VELOCIDAD = 15;

    // Vector con las teclas
    public boolean[] teclas = new boolean[Ajustes.ajustesEspecificos.TECLAS_MAXIMAS_ENTRADA];
    /**
     * State copied at the last actualizar. A key held there but false in teclas has just been
     * released.
     */
    public boolean[] teclasAnterior = new boolean[Ajustes.ajustesEspecificos.TECLAS_MAXIMAS_ENTRADA];


    /**
     * While false, down, dragar, up and pulsaTecla ignore their events entirely.
     */
    private boolean entradaActivada = true;

    /**
     * Indexed by libGDX pointer id. The touch handlers drop any id at or above this length.
     */
    public Puntero[] punteros = new Puntero[Ajustes.ajustesEspecificos.POINTERS_MAXIMOS_ENTRADA];
    public Puntero[] punterosAnteriores = new Puntero[Ajustes.ajustesEspecificos.POINTERS_MAXIMOS_ENTRADA];

    // Constructor privado
    private Entrada() {
        // Makes the Android back key arrive as a key event, which pulsaTecla maps to VOLVER,
        // instead of the system handling it.
        Gdx.input.setCatchBackKey(true); // Esto es para los movil con la tecla back
        // Inicializaremos todos los punteros
        for (int i = 0; i < punteros.length; i++) {
            punteros[i] = new Puntero();
        }
        for (int i = 0; i < punterosAnteriores.length; i++) {
            punterosAnteriores[i] = new Puntero();
        }
    }
    /**
     * Coordinates are raw touch pixels, with y measured from the top. -1 means no position.
     * pulsando is true for a touch that is not on a button. enBoton is true when the last down or
     * drag landed on a button.
     */
    public class Puntero {
        public float x = -1, y = -1;
        public boolean pulsando = false;
        public boolean enBoton = false; // Para determinar que se está pulsando en un boton

        public void reset(){
            x = -1;
            y = -1;
            pulsando = false;
            enBoton = false;
        }
    }

    // Método para crear la instancia
    private static Entrada crearInstancia() {
        INSTANCIA = new Entrada();
        return INSTANCIA;
    }
    /**
     * Creates the instance on first use. After dispose, the next call builds a fresh one with
     * empty state.
     */
    public static Entrada getInstancia(){
        if (INSTANCIA==null){
            INSTANCIA = crearInstancia();
        }
        return INSTANCIA;
    }

    /**
     * Records the touch and then tests every button, level by level from 0 upward. The first hit
     * is marked pressed and given this pointer as its focus. The pointer is marked enBoton and its
     * pulsando is cleared, so the touch is not also treated as a plain screen press. The labeled
     * break leaves both loops.
     */
    public void down(float x, float y, int pointer){
        if (entradaActivada) {

            // Para que se pueda ir teletransportando, actualizaremos los valores una unica vez y pasar al finalizar la ultima
            // actualizacion a igualar a los anteriores
            punteros[pointer].x = x;
            punteros[pointer].y = y;
            punteros[pointer].pulsando = true;

            // A screen that is not a PantallaJuego is cast to Pantalla, so the active screen must
            // be one of these two types.
            Screen pantalla = Ajustes.ajustesEspecificos.GAME().getScreen();

            boleanoEncontrado:
            for (int i = 0; i < Ajustes.ajustesEspecificos.NIVELES_PRIORIDAD_MARCOS; i++) {

                Collection<Marco> marcosPrioridad;
                if (pantalla instanceof PantallaJuego){
                    marcosPrioridad = InterfazJuego.getInstancia().getMarcos(i);
                }
                else{
                    marcosPrioridad = ((Pantalla) pantalla).interfaz.getMarcos(i);
                }
                for (Marco marco : marcosPrioridad) {
                    if (marco instanceof Boton) {
                        // Creamos la hitbox en esas coordenadas para realizar las comprobación
                        Vector2 posicionPuntero = new Vector2(x, Graficos.getY(1)-y);
                        if (Fisica.comprobarPuntoColision(marco.areaMarco, posicionPuntero)) {
                            ((Boton) marco).pulsando = true; // Cambiar el estado de pulsado
                            ((Boton) marco).foco = pointer; // Pondremos el foco al boton del pointer
                            punteros[pointer].enBoton = true;
                            punteros[pointer].pulsando = false;
                            break boleanoEncontrado;
                        }
                    }
                }
            }
        }
    }

    /**
     * Two passes follow. The first presses the button now under the pointer. The second looks at
     * the button under the previous-frame position and releases it if the pointer left all buttons
     * or moved to a different one. Focus is never changed here, so sliding onto a button presses
     * it visually, but only the button where the touch went down can become enfocado on release.
     */
    public void dragar(float x, float y, int pointer){
        if (entradaActivada) {

            // Para que se pueda ir teletransportando, actualizaremos los valores una unica vez y pasar al finalizar la ultima
            // actualizacion a igualar a los anteriores
            punteros[pointer].x = x;
            punteros[pointer].y = y;
            punteros[pointer].enBoton = false; // Resetearemos enBoton
            punteros[pointer].pulsando = true;
            Boton botonEncontrado = null;
            Screen pantalla = Ajustes.ajustesEspecificos.GAME().getScreen();

            boleanoEncontrado:
            for (int i = 0; i < Ajustes.ajustesEspecificos.NIVELES_PRIORIDAD_MARCOS; i++) {

                Collection<Marco> marcosPrioridad;
                if (pantalla instanceof PantallaJuego){
                    marcosPrioridad = InterfazJuego.getInstancia().getMarcos(i);
                }
                else{
                    marcosPrioridad = ((Pantalla) pantalla).interfaz.getMarcos(i);
                }
                for (Marco marco : marcosPrioridad) {
                    if (marco instanceof Boton) {
                        // Creamos la hitbox en esas coordenadas para realizar las comprobación
                        Vector2 posicionPuntero = new Vector2(x, Graficos.getY(1)-y);
                        if (Fisica.comprobarPuntoColision(marco.areaMarco, posicionPuntero)) {
                            ((Boton) marco).pulsando = true; // Cambiar el estado de pulsado
                            punteros[pointer].enBoton = true;
                            punteros[pointer].pulsando = false;
                            botonEncontrado = (Boton)marco;
                            break boleanoEncontrado;
                        }
                    }
                }
            }
            // This pass uses punterosAnteriores, which are only refreshed by actualizar. Several
            // drag events within one frame all compare against the same older point.
            boleanoEncontrado:
            for (int i = 0; i < Ajustes.ajustesEspecificos.NIVELES_PRIORIDAD_MARCOS; i++) {
                Collection<Marco> marcosPrioridad;
                if (pantalla instanceof PantallaJuego){
                    marcosPrioridad = InterfazJuego.getInstancia().getMarcos(i);
                }
                else{
                    marcosPrioridad = ((Pantalla) pantalla).interfaz.getMarcos(i);
                }
                for (Marco marco : marcosPrioridad) {
                    if (marco instanceof Boton) {
                        // Creamos la hitbox en esas coordenadas para realizar las comprobación
                        Vector2 posicionPuntero = new Vector2(punterosAnteriores[pointer].x, Graficos.getY(1)-punterosAnteriores[pointer].y);
                        if (Fisica.comprobarPuntoColision(marco.areaMarco, posicionPuntero)) {
                            // Si está apuntando a un botón, pero los botones no coinciden, demarcaremos para ese botón pulsar falso ( lo anterior )
                            if (punteros[pointer].enBoton && botonEncontrado!=marco){
                                ((Boton) marco).pulsando = false; // Cambiar el estado de pulsado
                            }
                            // Si no estamos pulsando, pero tenemos uno en anterior, tmb lo pondremos false
                            if (!punteros[pointer].enBoton){
                                ((Boton) marco).pulsando = false;
                            }
                            break boleanoEncontrado;
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the last stored position, since touchUp's coordinates are not passed in. The button
     * under that position is released, and it becomes enfocado only if its focus belongs to this
     * pointer, meaning the touch began on it. Afterwards every button focused by this pointer
     * loses focus, whether or not it was hit.
     */
    public void up(int pointer){
        if (entradaActivada) {

            Screen pantalla = Ajustes.ajustesEspecificos.GAME().getScreen();

            boleanoEncontrado:
            for (int i = 0; i < Ajustes.ajustesEspecificos.NIVELES_PRIORIDAD_MARCOS; i++) {
                Collection<Marco> marcosPrioridad;
                if (pantalla instanceof PantallaJuego){
                    marcosPrioridad = InterfazJuego.getInstancia().getMarcos(i);
                }
                else{
                    marcosPrioridad = ((Pantalla) pantalla).interfaz.getMarcos(i);
                }
                for (Marco marco : marcosPrioridad) {
                    if (marco instanceof Boton) {
                        // Creamos la hitbox en esas coordenadas para realizar las comprobación
                        Vector2 posicionPuntero = new Vector2(punteros[pointer].x, Graficos.getY(1)-punteros[pointer].y);
                        if (Fisica.comprobarPuntoColision(marco.areaMarco, posicionPuntero)) {
                            ((Boton) marco).pulsando = false; // Cambiar el estado de pulsado
                            if (((Boton) marco).foco == pointer) { // Si al realizar el up el foco de ese puntero está en algún boton, se enfocará
                                ((Boton) marco).enfocado = true;
                            }
                            break boleanoEncontrado;
                        }
                    }
                }
            }

            Collection<Marco> marcosTodos;
            if (pantalla instanceof PantallaJuego){
                marcosTodos = InterfazJuego.getInstancia().getMarcos();
            }
            else{
                marcosTodos = ((Pantalla) pantalla).interfaz.getMarcos();
            }
            for (Marco marco : marcosTodos) { // Cambiaremos el foco a todos los botones donde estaba que es -1
                if (marco instanceof Boton) {
                    if (((Boton) marco).foco == pointer) {
                        ((Boton) marco).foco = -1; // Cambiar el estado foco
                    }
                }
            }
            punteros[pointer].reset(); // Resetearemos el puntero al hacer Up (para el dragar)
        }
    }

    /**
     * Maps hardware keys to action slots. Both BACK and F12 set VOLVER. Unmapped keys are ignored.
     * Each keycode matches at most one of the checks.
     */
    public void pulsaTecla(int keycode, boolean pulsada){
        // Pulsando la tecla cambia valor a true

        if (entradaActivada) {

            if (keycode == Input.Keys.F1) {
                teclas[CONGELAR] = pulsada;
            }
            if (keycode == Input.Keys.F2) {
                teclas[CAMARA] = pulsada;
            }
            if (keycode == Input.Keys.F3) {
                teclas[DEBUG] = pulsada;
            }
            if (keycode == Input.Keys.BACK) {
                teclas[VOLVER] = pulsada;
            }// Para volver en los moviles pulsando el boton
            if (keycode == Input.Keys.F12) {
                teclas[VOLVER] = pulsada;
            }// Para volver con botón en el ordenador
            if (keycode == Input.Keys.UP) {
                teclas[ARRIBA] = pulsada;
            }
            if (keycode == Input.Keys.DOWN) {
                teclas[ABAJO] = pulsada;
            }
            if (keycode == Input.Keys.LEFT) {
                teclas[IZQUIERDA] = pulsada;
            }
            if (keycode == Input.Keys.RIGHT) {
                teclas[DERECHA] = pulsada;
            }
            if (keycode == Input.Keys.SPACE) {
                teclas[FUEGO] = pulsada;
            }
            if (keycode == Input.Keys.CONTROL_LEFT) {
                teclas[SALTO] = pulsada;
            }
            if (keycode == Input.Keys.W) {
                teclas[ARRIBA_CAMARA] = pulsada;
            }
            if (keycode == Input.Keys.S) {
                teclas[ABAJO_CAMARA] = pulsada;
            }
            if (keycode == Input.Keys.A) {
                teclas[IZQUIERDA_CAMARA] = pulsada;
            }
            if (keycode == Input.Keys.D) {
                teclas[DERECHA_CAMARA] = pulsada;
            }
            if (keycode == Input.Keys.R) {
                teclas[SUBIR_VELOCIDAD] = pulsada;
            }
            if (keycode == Input.Keys.F) {
                teclas[BAJAR_VELOCIDAD] = pulsada;
            }
        }
    }

    /**
     * The clone gives teclasAnterior its own array. Assigning the same reference would make both
     * arrays always equal, so no edge could ever be seen.
     */
    public void actualizar(){
        teclasAnterior = teclas.clone();
        actualizarPunterosAnteriores();
    }

    /**
     * Stops further events, clears every button press on the current screen, and wipes all key and
     * pointer state. activar only reopens input and restores nothing.
     */
    public void desactivar(){
        entradaActivada = false;
        Screen pantalla = Ajustes.ajustesEspecificos.GAME().getScreen();
        Collection<Marco> marcosTodos;
        if (pantalla instanceof PantallaJuego){
            marcosTodos = InterfazJuego.getInstancia().getMarcos();
        }
        else{
            marcosTodos = ((Pantalla) pantalla).interfaz.getMarcos();
        }
        for (Marco marco : marcosTodos) { // Resetearemos la pulsación de todos los botones
            if (marco instanceof Boton) {
                ((Boton) marco).resetPulsacion();
                }
        }
        reset();
    }

    public void activar(){
        entradaActivada = true;
    }

    /**
     * Replaces the arrays and Puntero objects with new ones, so all keys read false and every
     * pointer is back at -1.
     */
    public void reset(){
        teclas = new boolean[Ajustes.ajustesEspecificos.TECLAS_MAXIMAS_ENTRADA];
        teclasAnterior = new boolean[Ajustes.ajustesEspecificos.TECLAS_MAXIMAS_ENTRADA];

        // Inicializaremos todos los punteros
        for (int i = 0; i < punteros.length; i++) {
            punteros[i] = new Puntero();
        }
        for (int i = 0; i < punterosAnteriores.length; i++) {
            punterosAnteriores[i] = new Puntero();
        }
    }

    public void dispose(){
        INSTANCIA = null;
    }

    /**
     * Copies field by field into the existing objects instead of sharing references. Otherwise
     * later events would change the previous state too.
     */
    private void actualizarPunterosAnteriores(){
        // Actualiza los punteros anteriores con los valores de los punteros actuales
        for (int i = 0; i < Ajustes.ajustesEspecificos.POINTERS_MAXIMOS_ENTRADA; i++) {
            punterosAnteriores[i].x = punteros[i].x;
            punterosAnteriores[i].y = punteros[i].y;
            punterosAnteriores[i].pulsando = punteros[i].pulsando;
            punterosAnteriores[i].enBoton = punteros[i].enBoton;
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        pulsaTecla(keycode, true);
        // Returning false leaves the event unconsumed, as the InputProcessor contract defines.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        pulsaTecla(keycode, false);
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Pointer ids beyond capacity are ignored. The button argument is not used.
        if (pointer < Ajustes.ajustesEspecificos.POINTERS_MAXIMOS_ENTRADA){
            down(screenX, screenY, pointer);
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (pointer < Ajustes.ajustesEspecificos.POINTERS_MAXIMOS_ENTRADA){
            up(pointer);
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (pointer < Ajustes.ajustesEspecificos.POINTERS_MAXIMOS_ENTRADA){
            dragar(screenX, screenY, pointer);
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }



    /**
     * Devuelve la posición en la que está el touch en la pantalla convertido a proporción
     */
    public static Vector2 posicionEnProporcionPantalla(float xPixel, float yPixel){

        // Converts pixels to a 0-to-1 proportion, with y flipped so 0 is the bottom. On an 800x600
        // screen, (200, 150) becomes (0.25, 0.75).
        float pixelesMaximosX = Gdx.graphics.getWidth();
        float pixelesMaximosY = Gdx.graphics.getHeight();

        float proporcionX = xPixel/pixelesMaximosX;
        float proporcionY = (pixelesMaximosY-yPixel)/pixelesMaximosY;
        return new Vector2(proporcionX,proporcionY);

    }


}
