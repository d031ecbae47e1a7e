package com.ixvono.motor.recursos;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.renderizables.EsUnJugador;
import com.ixvono.motor.renderizables.Estado;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoFisico;
import com.ixvono.motor.renderizables.ObjetoRenderizable;

/**
 * The lists and rectangles are static scratch storage shared by every call. Calls must not overlap
 * or nest, and anything read from them is only valid until the next call.
 */
public class FisicaObjetoPlataformas {
    /**
     * Holds ObjetoFisico instances and tile Rectangle instances mixed together. The adjust methods
     * tell them apart with instanceof, so an entry of any other type is never resolved as the
     * nearest obstacle.
     */
    private static ListaRapida<Object> listaObjetosColisionados = new ListaRapida<>(100);
    private static ListaRapida<Rectangle> listaRectangulos = new ListaRapida<>(100);

    private static Rectangle rectanguloFuturoX = new Rectangle();
    private static Rectangle rectanguloFuturoY = new Rectangle();
    /**
     * Comprueba las colisiones entre el objeto y sus colisionables(asignados en "atributosColision") y actualiza las variables "colisionX" de objeto
     * */
    public static boolean comprobarColision(float delta, ObjetoFisico objetoFisico){
        // Calcula el desplazamiento del objeto en el vector velocidad.
        // Dependiendo de cual seleccione el usuario, comprueba las colisiones con otros objetos,con las del mundo, o con el jugador.
        // En el caso de con otros objetos, comprobara si tiene activo el atributo de colisionable de objetos, si lo esta entonces recorrera todos los objetos
        // activos en el mundo y asignara al objetoFisico aquellos con los que colisione.

        listaObjetosColisionados.clear();
        // Reinicia las variables de colision
        objetoFisico.colisionMundo = false;
        objetoFisico.colisionOtros = false;
        objetoFisico.colisionJugador = false;
        objetoFisico.colisionPlataforma = false;
        // Every contact flag is cleared here, including colisionEscalera, which only
        // comprobarColisionEscalera sets again.
        objetoFisico.colisionEscalera = false;

        boolean colisionCuestaAux = objetoFisico.colisionCuesta;
        objetoFisico.colisionCuesta = false;

        // Importante recordar que primero se mueve el objeto en el eje x y posteriormente en el eje y.

        // EJE X

        // Se crea el nuevo rectangulo tras mover el objeto en el eje x
        rectanguloFuturoX.set(objetoFisico.getRectanguloColision().x + objetoFisico.velocidad.x*delta, objetoFisico.getRectanguloColision().y, objetoFisico.getRectanguloColision().width, objetoFisico.getRectanguloColision().height);

        // OBJETOS
        if(objetoFisico.colisionableOtros){
            // A player is tested against objects flagged colisionableJugador; any other object is
            // tested against those flagged colisionableOtros and skips itself.
            if(objetoFisico instanceof EsUnJugador){
                // Si es un jugador comprueba los objetos que tengan activo "colisionableJugador"
                for(ObjetoRenderizable objeto: MemoryManager.getInstancia().getPantalla(objetoFisico.nombreMapa).getMundo().getFisica().getObjetosActivos().values()){
                    if(objeto instanceof ObjetoFisico){
                        if(((ObjetoFisico) objeto).colisionableJugador){
                            if(rectanguloFuturoX.overlaps(objeto.getRectanguloColision())){
                                listaObjetosColisionados.add(objeto);
                                objetoFisico.colisionOtros = true;
                            }
                        }
                    }
                }
            }
            else {
                // En caso de ser cualquier otro objeto fisico se comprueba con los que tengan activo "colisionableOtros"
                for(ObjetoRenderizable objeto: MemoryManager.getInstancia().getPantalla(objetoFisico.nombreMapa).getMundo().getFisica().getObjetosActivos().values()){
                    if(objeto instanceof ObjetoFisico && objeto != objetoFisico){
                        if(((ObjetoFisico) objeto).colisionableOtros){
                            if(rectanguloFuturoX.overlaps(objeto.getRectanguloColision())){
                                listaObjetosColisionados.add(objeto);
                                objetoFisico.colisionOtros = true;
                            }
                        }
                    }
                }
            }
        }

        // Objects flagged colisionableJugador also test the single player instance directly,
        // independent of colisionableOtros.
        if(objetoFisico.colisionableJugador){
            if(rectanguloFuturoX.overlaps(Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision())){
                listaObjetosColisionados.add(Jugador.getInstancia().getJugadorEspecifico());
                objetoFisico.colisionJugador = true;
            }
        }

        // MUNDO
        if(objetoFisico.colisionableMundo){
            // Comprueba si hay algun colisionable con el rectangulo tras el movimiento del objeto fisico
            if(MemoryManager.getInstancia().getPantalla(objetoFisico.nombreMapa).getMundo().getMapa().getTilesColisionX(rectanguloFuturoX, listaRectangulos, objetoFisico.velocidad.x)){
                // Si hay un colisionable se añaden las coordenadas del/los colisionables a objeto
                for(int i = 0; i < listaRectangulos.length(); i++){
                   // Tile rectangles share the list with objects, so the nearest-obstacle pick
                   // compares both kinds together.
                   listaObjetosColisionados.add(listaRectangulos.get(i));
                }
                objetoFisico.colisionMundo = true;
            }
        }

        // OBJETOS Y MUNDO

        // En el caso de que se haya encontrado colisionables solo debe mover el objeto hasta la colision mas cercana, por lo que se organizan las posiciones de la
        // lista para saber cuales es la mas cercana.

        if(!listaObjetosColisionados.isEmpty()){
            // With any collider in the list the full move is never applied: the object ends either
            // snapped to the nearest obstacle or left where it was. With velocidad.x equal to 0
            // the adjust method does nothing.
            ajustarTotalEjeX(listaObjetosColisionados, rectanguloFuturoX, objetoFisico);
        }
        else {
            // No collider, so the whole X move is applied by copying the future rectangle's corner
            // into posicion.
            rectanguloFuturoX.getPosition(objetoFisico.posicion);
        }

        // EJE Y

        if(!colisionCuestaAux || !(objetoFisico.velocidad.y < 0)){
            // Se reinicia la lista de colisionables
            listaObjetosColisionados.clear();

            // Se crea el nuevo rectangulo tras mover el objeto en el eje y
            rectanguloFuturoY.set(objetoFisico.getRectanguloColision().x, objetoFisico.getRectanguloColision().y + objetoFisico.velocidad.y*delta, objetoFisico.getRectanguloColision().width, objetoFisico.getRectanguloColision().height);

            // OBJETOS
            if(objetoFisico.colisionableOtros){
                if(objetoFisico instanceof EsUnJugador){
                    // Si es un jugador comprueba los objetos que tengan activo "colisionableJugador"
                    for(ObjetoRenderizable objeto: MemoryManager.getInstancia().getPantalla(objetoFisico.nombreMapa).getMundo().getFisica().getObjetosActivos().values()){
                        if(objeto instanceof ObjetoFisico){
                            if(((ObjetoFisico) objeto).colisionableJugador){
                                if(rectanguloFuturoY.overlaps(objeto.getRectanguloColision())){
                                    listaObjetosColisionados.add(objeto);
                                    objetoFisico.colisionOtros = true;
                                }
                            }
                        }
                    }
                }
                else {
                    // En caso de ser cualquier otro objeto fisico se comprueba con los que tengan activo "colisionableOtros"
                    for(ObjetoRenderizable objeto: MemoryManager.getInstancia().getPantalla(objetoFisico.nombreMapa).getMundo().getFisica().getObjetosActivos().values()){
                        if(objeto instanceof ObjetoFisico && objeto != objetoFisico){
                            if(((ObjetoFisico) objeto).colisionableOtros){
                                if(rectanguloFuturoY.overlaps(objeto.getRectanguloColision())){
                                    listaObjetosColisionados.add(objeto);
                                    objetoFisico.colisionOtros = true;
                                }
                            }
                        }
                    }
                }
            }

            if(objetoFisico.colisionableJugador){
                if(rectanguloFuturoY.overlaps(Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision())){
                    listaObjetosColisionados.add(Jugador.getInstancia().getJugadorEspecifico());
                    objetoFisico.colisionJugador = true;
                }
            }

            // MUNDO
            if(objetoFisico.colisionableMundo){
                // Comprueba si hay algun colisionable con el rectangulo tras el movimiento del objeto fisico
                if(MemoryManager.getInstancia().getPantalla(objetoFisico.nombreMapa).getMundo().getMapa().getTilesColisionY(rectanguloFuturoY, listaRectangulos, objetoFisico.velocidad.y)){
                    // Si hay un colisionable se añaden las coordenadas del/los colisionables a objeto
                    for (int i = 0; i < listaRectangulos.length(); i++){
                        listaObjetosColisionados.add(listaRectangulos.get(i));
                    }
                    objetoFisico.colisionMundo = true;
                }
            }

            if(objetoFisico.colisionablePlataforma){
                // Platforms are checked only while falling, so they can be passed from below and
                // from the side.
                if(objetoFisico.velocidad.y < 0){
                    if(MemoryManager.getInstancia().getPantalla(objetoFisico.nombreMapa).getMundo().getMapa().getColisionPlataforma(rectanguloFuturoY)){
                        // This query refills listaRectangulos and overwrites the world tiles found
                        // above; those were already copied into listaObjetosColisionados.
                        MemoryManager.getInstancia().getPantalla(objetoFisico.nombreMapa).getMundo().getMapa().getTilesColision(rectanguloFuturoY, listaRectangulos, "Plataforma");
                        // Solo se añaden las plataformas que quedan por debajo del objeto
                        for (int i = 0; i < listaRectangulos.length(); i++){
                            // Keeps only platforms whose top lies strictly below the current
                            // bottom, taken before the move, so a platform the object already
                            // overlaps is not snapped onto. A bottom at 5.2 with a top at 5.0 is
                            // kept; a bottom at 4.8 is ignored.
                            if(objetoFisico.getRectanguloColision().y > listaRectangulos.get(i).y + listaRectangulos.get(i).height){
                                listaObjetosColisionados.add(listaRectangulos.get(i));
                            }
                        }
                        // Set whenever getColisionPlataforma reports contact, even if the filter
                        // above kept no platform.
                        objetoFisico.colisionPlataforma = true;
                    }
                }
            }

            // OBJETOS Y MUNDO

            // En el caso de que se haya encontrado colisionables solo debe mover el objeto hasta la colision mas cercana, por lo que se organizan las posiciones de la
            // lista para saber cuales es la mas cercana.

            if(!listaObjetosColisionados.isEmpty()){
                ajustarTotalEjeY(listaObjetosColisionados, rectanguloFuturoY, objetoFisico);
            }
            else {
                // No collider, so the whole Y move is applied the same way as on X.
                rectanguloFuturoY.getPosition(objetoFisico.posicion);
            }
        }

        // Platform and ladder contacts are not counted, so landing only on a platform returns
        // false.
        return objetoFisico.colisionOtros || objetoFisico.colisionJugador || objetoFisico.colisionMundo;
    }
    /**
     * Tras calcular sus colisiones con el mundo y con otros objetos fisicos, ajusta la posicion con la colision mas cercana y
     * actualiza la velocidad del objeto.
     * */
    public static void ajustarTotalEjeX(ListaRapida<Object> listaObjetosColisionados, Rectangle rectanguloFuturoX, ObjetoFisico objetoFisico){
        // Referencia del objeto con el que ha colisionado.
        // O un Rectangle con los bordes del/los tiles con los que colisiona.
        Object objetoMasCercano = listaObjetosColisionados.get(0);
        // Moving right, the nearest obstacle is the one with the smallest left edge; ties keep the
        // earlier entry. There is no branch for zero speed. Callers must pass a non-empty list
        // because get(0) is read first.
        if(objetoFisico.velocidad.x > 0){
            for(int i = 1; i < listaObjetosColisionados.length(); i++){
                Object objeto = listaObjetosColisionados.get(i);
                if(objeto instanceof ObjetoFisico && objetoMasCercano instanceof ObjetoFisico){
                    if(((ObjetoFisico) objeto).getRectanguloColision().x < ((ObjetoFisico) objetoMasCercano).getRectanguloColision().x){
                        objetoMasCercano = objeto;
                    }
                }
                else if(objeto instanceof ObjetoFisico && objetoMasCercano instanceof Rectangle){
                    if(((ObjetoFisico) objeto).getRectanguloColision().x < ((Rectangle) objetoMasCercano).x){
                        objetoMasCercano = objeto;
                    }
                }
                else if(objeto instanceof Rectangle && objetoMasCercano instanceof ObjetoFisico){
                    if(((Rectangle) objeto).x < ((ObjetoFisico) objetoMasCercano).getRectanguloColision().x){
                        objetoMasCercano = objeto;
                    }
                }
                else if(objeto instanceof Rectangle && objetoMasCercano instanceof Rectangle){
                    if(((Rectangle) objeto).x < ((Rectangle) objetoMasCercano).x){
                        objetoMasCercano = objeto;
                    }
                }
            }
            // Si el objeto mas cercano es de tipo ObjetoFisico se calcula por la velocidad y el peso de cada ObjetoFisico las velocidades finales.
            if(objetoMasCercano instanceof ObjetoFisico){
                // Resolves only when the other object moves right more slowly or moves left, that
                // is when they close in. Otherwise neither position nor velocity changes, and
                // since the caller skips the free move the object does not advance on X this step.
                if(((ObjetoFisico) objetoMasCercano).velocidad.x < objetoFisico.velocidad.x){
                    float ajuste = ((ObjetoFisico) objetoMasCercano).getRectanguloColision().x;
                    // Ajustar posicion de objetoFisico
                    if(Math.abs((objetoFisico.getRectanguloColision().x + objetoFisico.getRectanguloColision().width) - ajuste) > Ajustes.PIXEL){
                        // Puts the right edge 0.0001 before the obstacle's left edge: for an edge
                        // at 10 and a width of 2 the new x is 7.9999. The snap is skipped when
                        // already within 0.0001, so a resting contact does not keep moving.
                        objetoFisico.posicion.set(ajuste - Ajustes.PIXEL - objetoFisico.getRectanguloColision().width, objetoFisico.getRectanguloColision().y);
                    }
                    // The same object is passed as objetoActivo and as objetoFisico, so the
                    // elasticity coefficient always comes from the mover, never from the object it
                    // hits.
                    actualizarColisionEntreObjetos(objetoFisico, (ObjetoFisico) objetoMasCercano, true, objetoFisico);
                }
            }
            else if(objetoMasCercano instanceof Rectangle){
                // Si el objeto mas cercano es un Rectangle ajusta la posicion del objeto fisico
                float ajuste = ((Rectangle) objetoMasCercano).x;
                // Ajustar posicion de objetoFisico
                if(Math.abs((objetoFisico.getRectanguloColision().x + objetoFisico.getRectanguloColision().width) - ajuste) > Ajustes.PIXEL) {
                    objetoFisico.posicion.set(ajuste - Ajustes.PIXEL - objetoFisico.getRectanguloColision().width, objetoFisico.getRectanguloColision().y);
                }
                // Asignar velocidad al objeto al ser elastico o no
                if(objetoFisico.atributosFisico.elastico){
                    // Al rebotar con un objeto invierte la velocidad y la frena con el coeficiente de elasticidad
                    objetoFisico.velocidad.x = -objetoFisico.velocidad.x*objetoFisico.atributosFisico.coeficienteElasticidad;
                }
                else {
                    objetoFisico.velocidad.x = 0;
                }
            }
        }
        else if(objetoFisico.velocidad.x < 0){
            // Moving left, the nearest obstacle is the one with the largest right edge.
            for(int i = 1; i < listaObjetosColisionados.length(); i++){
                Object objeto = listaObjetosColisionados.get(i);
                if(objeto instanceof ObjetoFisico && objetoMasCercano instanceof ObjetoFisico){
                    if(((ObjetoFisico) objeto).getRectanguloColision().x + ((ObjetoFisico) objeto).getRectanguloColision().width > ((ObjetoFisico) objetoMasCercano).getRectanguloColision().x + ((ObjetoFisico) objetoMasCercano).getRectanguloColision().width){
                        objetoMasCercano = objeto;
                    }
                }
                else if(objeto instanceof ObjetoFisico && objetoMasCercano instanceof Rectangle){
                    if(((ObjetoFisico) objeto).getRectanguloColision().x + ((ObjetoFisico) objeto).getRectanguloColision().width > ((Rectangle) objetoMasCercano).x + ((Rectangle) objetoMasCercano).width){
                        objetoMasCercano = objeto;
                    }
                }
                else if(objeto instanceof Rectangle && objetoMasCercano instanceof ObjetoFisico){
                    if(((Rectangle) objeto).x + ((Rectangle) objeto).width > ((ObjetoFisico) objetoMasCercano).getRectanguloColision().x + ((ObjetoFisico) objetoMasCercano).getRectanguloColision().width){
                        objetoMasCercano = objeto;
                    }
                }
                else if(objeto instanceof Rectangle && objetoMasCercano instanceof Rectangle){
                    if(((Rectangle) objeto).x + ((Rectangle) objeto).width > ((Rectangle) objetoMasCercano).x + ((Rectangle) objetoMasCercano).width){
                        objetoMasCercano = objeto;
                    }
                }
            }
            if(objetoMasCercano instanceof ObjetoFisico){
                if(((ObjetoFisico) objetoMasCercano).velocidad.x > objetoFisico.velocidad.x){
                    float ajuste = ((ObjetoFisico) objetoMasCercano).getRectanguloColision().x + ((ObjetoFisico) objetoMasCercano).getRectanguloColision().width;
                    // Ajustar posicion de objetoFisico
                    if(Math.abs(objetoFisico.getRectanguloColision().x - ajuste) > Ajustes.PIXEL){
                        // Puts the left edge 0.0001 past the obstacle's right edge: for a right
                        // edge at 10 the new x is 10.0001.
                        objetoFisico.posicion.set(ajuste + Ajustes.PIXEL, objetoFisico.getRectanguloColision().y);
                    }
                    actualizarColisionEntreObjetos(objetoFisico, (ObjetoFisico) objetoMasCercano, true, objetoFisico);
                }
            }
            else if(objetoMasCercano instanceof Rectangle){
                // Si el objeto mas cercano es un Rectangle ajusta la posicion del objeto fisico
                float ajuste = ((Rectangle) objetoMasCercano).x + ((Rectangle) objetoMasCercano).width;
                // Ajustar posicion de objetoFisico
                if(Math.abs(objetoFisico.getRectanguloColision().x - ajuste) > Ajustes.PIXEL) {
                    objetoFisico.posicion.set(ajuste + Ajustes.PIXEL, objetoFisico.getRectanguloColision().y);
                }
                // Asignar velocidad al objeto al ser elastico o no
                if(objetoFisico.atributosFisico.elastico){
                    // Al rebotar con un objeto invierte la velocidad y la frena con el coeficiente de elasticidad
                    objetoFisico.velocidad.x = -objetoFisico.velocidad.x*objetoFisico.atributosFisico.coeficienteElasticidad;
                }
                else {
                    objetoFisico.velocidad.x = 0;
                }
            }
        }
    }
    /**
     * Tras calcular sus colisiones con el mundo y con otros objetos fisicos, ajusta la posicion con la colision mas cercana y
     * actualiza la velocidad del objeto.
     * */
    public static void ajustarTotalEjeY(ListaRapida<Object> listaObjetosColisionados, Rectangle rectanguloFuturoY, ObjetoFisico objetoFisico){
        // Referencia del objeto con el que ha colisionado.
        // O un Rectangle con los bordes del/los tiles con los que colisiona.
        Object objetoMasCercano = listaObjetosColisionados.get(0);
        // Moving up, the nearest obstacle is the one with the lowest bottom edge; the mirror case
        // below uses the highest top edge.
        if(objetoFisico.velocidad.y > 0){
            // Escoger el objeto o tile mas cercano a objeto
            for(int i = 1; i < listaObjetosColisionados.length(); i++){
                Object objeto = listaObjetosColisionados.get(i);
                if(objeto instanceof ObjetoFisico && objetoMasCercano instanceof ObjetoFisico){
                    if(((ObjetoFisico) objeto).getRectanguloColision().y < ((ObjetoFisico) objetoMasCercano).getRectanguloColision().y){
                        objetoMasCercano = objeto;
                    }
                }
                else if(objeto instanceof ObjetoFisico && objetoMasCercano instanceof Rectangle){
                    if(((ObjetoFisico) objeto).getRectanguloColision().y < ((Rectangle) objetoMasCercano).y){
                        objetoMasCercano = objeto;
                    }
                }
                else if(objeto instanceof Rectangle && objetoMasCercano instanceof ObjetoFisico){
                    if(((Rectangle) objeto).y < ((ObjetoFisico) objetoMasCercano).getRectanguloColision().y){
                        objetoMasCercano = objeto;
                    }
                }
                else if(objeto instanceof Rectangle && objetoMasCercano instanceof Rectangle){
                    if(((Rectangle) objeto).y < ((Rectangle) objetoMasCercano).y){
                        objetoMasCercano = objeto;
                    }
                }
            }
            // Si el objeto mas cercano es de tipo ObjetoFisico se calcula por la velocidad y el peso de cada ObjetoFisico las velocidades finales.
            if(objetoMasCercano instanceof ObjetoFisico){
                if(((ObjetoFisico) objetoMasCercano).velocidad.y < objetoFisico.velocidad.y){
                    float ajuste = ((ObjetoFisico) objetoMasCercano).getRectanguloColision().y;
                    // Ajustar posicion de objetoFisico
                    if(Math.abs((objetoFisico.getRectanguloColision().y + objetoFisico.getRectanguloColision().height) - ajuste) > Ajustes.PIXEL){
                        // Puts the top edge 0.0001 below the obstacle's bottom: for a bottom at 8
                        // and a height of 1.5 the new y is 6.4999.
                        objetoFisico.posicion.set(objetoFisico.getRectanguloColision().x, ajuste - Ajustes.PIXEL - objetoFisico.getRectanguloColision().height);
                    }
                    actualizarColisionEntreObjetos(objetoFisico, (ObjetoFisico) objetoMasCercano, false, objetoFisico);
                }
            }
            else if(objetoMasCercano instanceof Rectangle){
                // Si el objeto mas cercano es un Rectangle ajusta la posicion del objeto fisico
                float ajuste = ((Rectangle) objetoMasCercano).y;
                // Ajustar posicion de objetoFisico
                if(Math.abs((objetoFisico.getRectanguloColision().y + objetoFisico.getRectanguloColision().height) - ajuste) > Ajustes.PIXEL) {
                    objetoFisico.posicion.set(objetoFisico.getRectanguloColision().x, ajuste - Ajustes.PIXEL - objetoFisico.getRectanguloColision().height);
                }
                // Asignar velocidad al objeto al ser elastico o no
                if(objetoFisico.atributosFisico.elastico){
                    // Al rebotar con un objeto invierte la velocidad y la frena con el coeficiente de elasticidad
                    objetoFisico.velocidad.y = -objetoFisico.velocidad.y*objetoFisico.atributosFisico.coeficienteElasticidad;
                }
                else {
                    // Hitting a tile from below stops or reverses the rise but never grounds the
                    // object; only the downward branch sets suelo.
                    objetoFisico.velocidad.y = 0;
                }
            }
        }
        else if(objetoFisico.velocidad.y < 0){
            for(int i = 1; i < listaObjetosColisionados.length(); i++){
                Object objeto = listaObjetosColisionados.get(i);
                if(objeto instanceof ObjetoFisico && objetoMasCercano instanceof ObjetoFisico){
                    if(((ObjetoFisico) objeto).getRectanguloColision().y + ((ObjetoFisico) objeto).getRectanguloColision().height > ((ObjetoFisico) objetoMasCercano).getRectanguloColision().y + ((ObjetoFisico) objetoMasCercano).getRectanguloColision().height){
                        objetoMasCercano = objeto;
                    }
                }
                else if(objeto instanceof ObjetoFisico && objetoMasCercano instanceof Rectangle){
                    if(((ObjetoFisico) objeto).getRectanguloColision().y + ((ObjetoFisico) objeto).getRectanguloColision().height > ((Rectangle) objetoMasCercano).y + ((Rectangle) objetoMasCercano).height){
                        objetoMasCercano = objeto;
                    }
                }
                else if(objeto instanceof Rectangle && objetoMasCercano instanceof ObjetoFisico){
                    if(((Rectangle) objeto).y + ((Rectangle) objeto).height > ((ObjetoFisico) objetoMasCercano).getRectanguloColision().y + ((ObjetoFisico) objetoMasCercano).getRectanguloColision().height){
                        objetoMasCercano = objeto;
                    }
                }
                else if(objeto instanceof Rectangle && objetoMasCercano instanceof Rectangle){
                    if(((Rectangle) objeto).y + ((Rectangle) objeto).height > ((Rectangle) objetoMasCercano).y + ((Rectangle) objetoMasCercano).height){
                        objetoMasCercano = objeto;
                    }
                }
            }
            if(objetoMasCercano instanceof ObjetoFisico){
                if(((ObjetoFisico) objetoMasCercano).velocidad.y > objetoFisico.velocidad.y){
                    float ajuste = ((ObjetoFisico) objetoMasCercano).getRectanguloColision().y + ((ObjetoFisico) objetoMasCercano).getRectanguloColision().height;
                    // Ajustar posicion de objetoFisico
                    if(Math.abs(objetoFisico.getRectanguloColision().y - ajuste) > Ajustes.PIXEL){
                        // Puts the bottom 0.0001 above the other object's top so the next overlap
                        // test does not report the same contact.
                        objetoFisico.posicion.set(objetoFisico.getRectanguloColision().x, ajuste + Ajustes.PIXEL);
                    }
                    actualizarColisionEntreObjetos(objetoFisico, (ObjetoFisico) objetoMasCercano, false, objetoFisico);

                    // Landing on an object counts as ground only when it resolved as a closing
                    // collision. If the object below falls faster, neither the snap nor this state
                    // change happens.
                    objetoFisico.estadoFisica = Estado.Fisica.suelo;
                    // Stores a reference to the other object's velocity vector, not a copy, so
                    // later changes to that object's speed are seen here. While it is non-null
                    // actualizarRozamiento applies no friction, and nothing in this class sets it
                    // back to null.
                    objetoFisico.velocidadPlataforma = ((ObjetoFisico) objetoMasCercano).velocidad;
                }
            }
            else if(objetoMasCercano instanceof Rectangle){
                // Si el objeto mas cercano es un Rectangle ajusta la posicion del objeto fisico
                float ajuste = ((Rectangle) objetoMasCercano).y + ((Rectangle) objetoMasCercano).height;
                // Ajustar posicion de objetoFisico
                if(Math.abs(objetoFisico.getRectanguloColision().y - ajuste) > Ajustes.PIXEL) {
                    objetoFisico.posicion.set(objetoFisico.getRectanguloColision().x, ajuste + Ajustes.PIXEL);
                }
                // Asignar velocidad al objeto al ser elastico o no
                if(objetoFisico.atributosFisico.elastico){
                    // Al rebotar con un objeto invierte la velocidad y la frena con el coeficiente de elasticidad
                    objetoFisico.velocidad.y = -objetoFisico.velocidad.y*objetoFisico.atributosFisico.coeficienteElasticidad;
                    // Bounces that come back slower than 1 unit per second stop and ground the
                    // object. With vy = -5 and coefficient 0.15 the rebound is 0.75 and settles;
                    // with 0.5 it is 2.5 and keeps bouncing.
                    if(Math.abs(objetoFisico.velocidad.y) < 1){
                        objetoFisico.velocidad.y = 0;
                        objetoFisico.estadoFisica = Estado.Fisica.suelo;
                    }
                }
                else {
                    objetoFisico.velocidad.y = 0;
                    objetoFisico.estadoFisica = Estado.Fisica.suelo;
                }
            }
        }
    }
    /**
     * Modifica la velocidad de los dos objetos dependiendo de sus velocidades, pesos y coeficientes de elasticidad
     * @param objetoActivo : un objeto de tipo ObjetoFisico sin valor tipo referencia
     * */
    private static void actualizarColisionEntreObjetos(ObjetoFisico objetoActivo, ObjetoFisico objetoColisionado, boolean esEjeX, ObjetoFisico objetoFisico){
        if(esEjeX){
            // Treats the hit as a one-dimensional collision with restitution e, the moving
            // object's coeficienteElasticidad: v1' = ((m1 - e*m2)*v1 + m2*(1 + e)*v2)/(m1 + m2),
            // with weights from getPeso. For m1 = 2, m2 = 1, v1 = 3 and v2 = 0, e = 0 gives 2 for
            // both, and e = 1 gives 1 and 4, keeping momentum since 2*3 = 2*1 + 1*4. If both
            // weights are 0 the float division yields NaN.
            float velocidadFinalActivoX = (((getPeso(objetoActivo) - getPeso(objetoColisionado)*objetoFisico.atributosFisico.coeficienteElasticidad)*objetoActivo.velocidad.x) + (getPeso(objetoColisionado)*(objetoFisico.atributosFisico.coeficienteElasticidad + 1)*objetoColisionado.velocidad.x))/(getPeso(objetoActivo) + getPeso(objetoColisionado));
            float velocidadFinalColisionadoX = (((getPeso(objetoColisionado) - getPeso(objetoActivo)*objetoFisico.atributosFisico.coeficienteElasticidad)*objetoColisionado.velocidad.x) + (getPeso(objetoActivo)*(objetoFisico.atributosFisico.coeficienteElasticidad + 1)*objetoActivo.velocidad.x))/(getPeso(objetoActivo) + getPeso(objetoColisionado));
            // Both results are computed before either is stored because each formula reads both
            // old velocities. Storing one first would change the other.
            objetoActivo.velocidad.x = velocidadFinalActivoX;
            objetoColisionado.velocidad.x = velocidadFinalColisionadoX;
        }
        else {
            // A grounded object is not pushed vertically. The active object only loses its
            // vertical speed and the other keeps its own.
            if(objetoColisionado.estadoFisica == Estado.Fisica.suelo){
                objetoActivo.velocidad.y = 0;
            }
            else {
                float velocidadFinalActivoY = (((getPeso(objetoActivo) - getPeso(objetoColisionado)*objetoFisico.atributosFisico.coeficienteElasticidad)*objetoActivo.velocidad.y) + (getPeso(objetoColisionado)*(objetoFisico.atributosFisico.coeficienteElasticidad + 1)*objetoColisionado.velocidad.y))/(getPeso(objetoActivo) + getPeso(objetoColisionado));
                float velocidadFinalColisionadoY = (((getPeso(objetoColisionado) - getPeso(objetoActivo)*objetoFisico.atributosFisico.coeficienteElasticidad)*objetoColisionado.velocidad.y) + (getPeso(objetoActivo)*(objetoFisico.atributosFisico.coeficienteElasticidad + 1)*objetoActivo.velocidad.y))/(getPeso(objetoActivo) + getPeso(objetoColisionado));
                objetoActivo.velocidad.y = velocidadFinalActivoY;
                objetoColisionado.velocidad.y = velocidadFinalColisionadoY;
            }
        }
    }

    /**
     * Reduce la velocidad del objeto fisico dependiendo del estado de la fisica
     * @see Estado.Fisica
     * */
    public static void actualizarRozamiento(float delta, ObjetoFisico objetoFisico){
        // Defaults to ground friction, so any state other than the three tested uses rozamiento.
        float rozamientoActual = objetoFisico.atributosFisico.rozamiento;
        if(objetoFisico.estadoFisica == Estado.Fisica.suelo){
            rozamientoActual = objetoFisico.atributosFisico.rozamiento;
        }
        else if(objetoFisico.estadoFisica == Estado.Fisica.aire){
            rozamientoActual = objetoFisico.atributosFisico.rozamientoAire;
        }
        else if(objetoFisico.estadoFisica == Estado.Fisica.escalera){
            rozamientoActual = objetoFisico.atributosFisico.rozamientoEscalera;
        }
        // Friction applies only when not standing on a moving object.
        if(objetoFisico.velocidadPlataforma == null){
            // Rozamiento con respecto al suelo
            float signoX = Math.signum(objetoFisico.velocidad.x);
            float signoY = Math.signum(objetoFisico.velocidad.y);

            // Reduce la velocidad del objeto
            objetoFisico.velocidad.x = objetoFisico.velocidad.x - signoX*rozamientoActual * delta;
            // On the ground vertical speed is not damped; it is left to collisions.
            if(objetoFisico.estadoFisica != Estado.Fisica.suelo){
                objetoFisico.velocidad.y = objetoFisico.velocidad.y - signoY*rozamientoActual * delta;
            }

            // Guarda el signo actual del objeto
            float signoXdespues = Math.signum(objetoFisico.velocidad.x);
            float signoYdespues = Math.signum(objetoFisico.velocidad.y);

            // Zeroes a speed that friction would push past zero or that drops under
            // VELOCIDAD_MINIMA. For vx = 0.5, rozamiento 10 and delta 0.1 the result is -0.5,
            // which flips sign and becomes 0. A zero speed has sign 0 and stays unchanged.
            if(Math.abs(objetoFisico.velocidad.x) < Ajustes.ajustesEspecificos.VELOCIDAD_MINIMA || signoX != signoXdespues){
                objetoFisico.velocidad.x = 0;
            }
            if(Math.abs(objetoFisico.velocidad.y) < Ajustes.ajustesEspecificos.VELOCIDAD_MINIMA || signoY != signoYdespues){
                objetoFisico.velocidad.y = 0;
            }
        }
        // Reset on every call, whether or not friction was applied.
        objetoFisico.pendienteCuesta = 0;
    }

    /**
     * Marca "colisionEscalera" si el rectangulo de colision del objeto fisico se solapa con una escalera del mapa
     * @see Estado.Fisica
     * */
    public static void comprobarColisionEscalera(float delta, ObjetoFisico objetoFisico){
        // Refills the shared listaRectangulos. This method only ever sets colisionEscalera;
        // clearing it happens at the start of comprobarColision.
        MemoryManager.getInstancia().getPantalla(objetoFisico.nombreMapa).getMundo().getMapa().getTilesColision(objetoFisico.getRectanguloColision(), listaRectangulos, "Escalera");
        for(int i = 0; i < listaRectangulos.length(); i++){
            if(objetoFisico.getRectanguloColision().overlaps(listaRectangulos.get(i))){
                objetoFisico.colisionEscalera = true;
            }
        }
    }

    /**
     * Ajusta la posicion del objeto en una cuesta
     * @param inicioCuesta: valor del eje y del rectangulo de colision al inicio del tile representado en negativo o 0
     * @param finCuesta: valor del eje y del rectangulo de colision al inicio del tile siguiente representado en negativo o 0
     * @param soloSiSoterrado: si el objeto debe estar sumergido para ajustarse o no
     * @return retorna el valor "true" si se ha ajustado el objeto
     * */
    // Recibe un objeto rectangulo para que se ajuste si llamarlo con la posicion del objeto
    public static boolean ajustarCuesta(Rectangle rectangle, float inicioCuesta, float finCuesta, boolean soloSiSoterrado){
        boolean ajustado = true;
        Vector2 pies = ObjetoRenderizable.getPosicionCentralAbajo(rectangle);
        // Interpolates linearly across the tile using the fractional x of the feet, which assumes
        // one tile per unit. With inicioCuesta 0, finCuesta -1 and feet at x = 7.25, yCuesta is
        // -0.25; with feet at y = 5.6 the target y is 5 - 0.25 + 0.0001 = 4.7501. The (int) cast
        // truncates toward zero, so on negative coordinates it rounds up rather than down.
        float yCuesta = inicioCuesta + ((finCuesta - inicioCuesta)*(pies.x - (int) pies.x));
        if(pies.y < (int) pies.y + yCuesta) {
            // Moves only the passed rectangle, not the object's position; the 0.0001 keeps the
            // bottom just above the surface.
            rectangle.y = (int) pies.y + yCuesta + Ajustes.PIXEL;
        }
        else {
            // Without soloSiSoterrado the rectangle is always snapped to the slope, even when the
            // feet are above it, and the method returns true.
            if(!soloSiSoterrado) {
                rectangle.y = (int) pies.y + yCuesta + Ajustes.PIXEL;
            }
            else {
                ajustado = false;
            }
        }
        return ajustado;
    }

    public static float distanciaCuesta(Rectangle rectangle, float inicioCuesta, float finCuesta){
        Vector2 pies = ObjetoRenderizable.getPosicionCentralAbajo(rectangle);
        float yCuesta = inicioCuesta + ((finCuesta - inicioCuesta)*(pies.x - (int) pies.x));
        if(pies.y > (int) pies.y + yCuesta) {
            return pies.y - ((int) pies.y + yCuesta);
        }
        // A result of -1 means the feet are at or below the slope surface.
        return -1;
    }

    /**
     * Retorna un valor aproximado indicando el peso del objeto fisico
     * */
    public static float getPeso(ObjetoFisico objetoFisico){
        // Area times indicePeso: a 2 by 3 box with indicePeso 0.5 weighs 3. A zero width, height
        // or index gives a weight of 0.
        return objetoFisico.getRectanguloColision().width*objetoFisico.getRectanguloColision().height*objetoFisico.atributosFisico.indicePeso;
    }
}
