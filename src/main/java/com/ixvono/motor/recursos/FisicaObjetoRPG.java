package com.ixvono.motor.recursos;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.renderizables.EsUnJugador;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoFisico;
import com.ixvono.motor.renderizables.ObjetoRenderizable;

/**
 * Both lists are static and shared by every call. comprobarColision clears them on entry, so a
 * result is valid only until the next check, and checks must run one at a time.
 */
public class FisicaObjetoRPG {
    // estos atributos sirven para guardar los objetos con los que se colisiona en el calculo de colisiones
    // y para poder compartir lista entre los objetos y así no tener que crear una nueva lista cada vez que se comprueben las colisiones
    private static ListaRapida<Object> listaObjetosColisionados = new ListaRapida<>(100);

    // estos atributos sirven para guardar los rectangulos de los tiles que se colisiona en el calculo de colisiones
    // y para poder compartir lista entre los objetos y así no tener que crear una nueva lista cada vez que se comprueben las colisiones
    private static ListaRapida<Rectangle> listaRectangulos = new ListaRapida<>(100);

    /**
     * X and Y are moved and tested separately, so hitting a wall on one axis does not cancel
     * movement on the other. Velocity is scaled by delta.
     */
    public static boolean comprobarColision(float delta, ObjetoFisico objetoFisico) {
        // Reset so a flag from the previous frame never leaks into this one.
        objetoFisico.colision = false;

        Circle circuloFuturoX = objetoFisico.getCirculoColision();

        // modificamos posicion
        circuloFuturoX.x += objetoFisico.velocidad.x * delta;

        // verificamos si el cambio en X nos colisiona con un muro
        objetoFisico.colision = comprobarColision(circuloFuturoX, listaObjetosColisionados, objetoFisico);

        // si el cambio en X nos hace colisionar con un muro, al revertir vamos a coger los lugares que tienen más espacio entre todos los muros
        if (!listaObjetosColisionados.isEmpty()) {
            // On overlap the position is not set here. ajustarTotalEjeX either moves the object
            // through setCirculoColision or leaves it where it was.
            ajustarTotalEjeX(listaObjetosColisionados, circuloFuturoX, objetoFisico);
        } else { // si no colisionamos con ningun muro
            // actualizamos la posicion del objeto
            objetoFisico.posicion.set(circuloFuturoX.x - circuloFuturoX.radius, circuloFuturoX.y - circuloFuturoX.radius);
        }

        Circle circuloFuturoY = objetoFisico.getCirculoColision();

        // modificamos posicion
        circuloFuturoY.y += objetoFisico.velocidad.y * delta;

        // aqui como la x esta modificada, siempre que se camine en diagonal al colisionar con algun muro, el personaje llegará un poco antes al muro
        objetoFisico.colision |= comprobarColision(circuloFuturoY, listaObjetosColisionados, objetoFisico);

        // si el cambio en Y nos hace colisionar con un muro, al revertir vamos a coger los lugares que tienen más espacio entre todos los muros
        if (!listaObjetosColisionados.isEmpty()) {
            // Same rule as the X pass: on overlap only ajustarTotalEjeY may move the object.
            ajustarTotalEjeY(listaObjetosColisionados, circuloFuturoY, objetoFisico);
        } else { // si no colisionamos con ningun muro
            // actualizamos la posicion del objeto
            objetoFisico.posicion.set(circuloFuturoY.x - circuloFuturoY.radius, circuloFuturoY.y - circuloFuturoY.radius);
        }

        // devolvemos si ha habido colision o no
        return objetoFisico.colision;
    }

    /**
     * En esta función ajustamos el total de la caminata en el eje x desincrustandonos de los rectangulos (tiles de colision) y de otros objetos con colision
     */
    public static void ajustarTotalEjeX(ListaRapida<Object> listaObjetosColisionados, Circle circuloFuturoX, ObjetoFisico objetoFisico) {
        // variable para saber en que eje nos hemos colisionado
        boolean desincrustacionEnEjeX = false;
        // variable que sirve para guardar si la desincrustacion es en + o en -
        boolean desincrustacionPositiva = true;
        // la idea es coger la desincrustación mayor entre todas las desincrustaciones
        float desincrustacionObjetoMasCercano = 0;
        // boolean para saber si el ajuste es lateral
        boolean ajusteLateral = false;
        // variable para que guarde la direccion del objeto con mayor superficie
        boolean desincrustacionPositivaObjetoMasCercano = true;

        // pillamos objetos con los que nos hemos colisionado
        for (int i = 0; i < listaObjetosColisionados.length(); i++) {
            Object objeto = listaObjetosColisionados.get(i);
            // Another object pushes the mover vertically in this pass. The sum of radii is the
            // hypotenuse and catetoX is the horizontal gap. sqrt(h² − catetoX²) is the vertical
            // gap at which the circles just touch. Example: radii 8 and 8 give h = 16; catetoX =
            // 9.6 gives 12.8; catetoY = 10 gives a push of 2.8. Because the circles overlap,
            // catetoX < h and the root is real.
            if (objeto instanceof ObjetoFisico objetoFisicoColisionado) {
                // Calculamos el dato que necesitamos (la distancia entre los radios  normal - esta situada en los dos lados del circulo colisionado)
                Circle circuloColisionado = objetoFisicoColisionado.getCirculoColision();
                // Calculamos un cateto
                float catetoY = Math.abs(circuloFuturoX.y - circuloColisionado.y);
                float catetoX = Math.abs(circuloFuturoX.x - circuloColisionado.x);
                // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                float hipotenusaFinal = circuloFuturoX.radius + circuloColisionado.radius;
                // Calculamos la longitud del cateto que de los circulos están chocando
                float catetoFinalY = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoX, 2));
                // calculamos el resto de cateto de los circulos investigados
                float desincrustacion = Math.abs(catetoY - catetoFinalY);

                // si la superficie de la desincrustacion es mayor que la desincrustacion anterior
                if (desincrustacion > desincrustacionObjetoMasCercano) {
                    // actualizamos la desincrustacion objeto mas cercano
                    desincrustacionObjetoMasCercano = desincrustacion;
                    // actualizamos si no es desincrustacion lateral o no
                    desincrustacionEnEjeX = false;
                    // actualizamos hacia donde se hará la desincrustacion (si por debajo o por arriba)
                    if (circuloFuturoX.y < circuloColisionado.y) {
                        // Center below the other circle pushes down. Equal heights fall to the
                        // else branch and push up.
                        desincrustacionPositiva = false;
                    } else {
                        desincrustacionPositiva = true;
                    }
                    desincrustacionPositivaObjetoMasCercano = desincrustacionPositiva;
                }
            } else if (objeto instanceof Rectangle) {
                Rectangle tileCollision = (Rectangle) objeto;

                // variable de desincrustacion
                float desincrustacion = 0;

                // si el centro del circulo esta entre la y y la y+alto del tile
                if (!(circuloFuturoX.y < tileCollision.y || circuloFuturoX.y > tileCollision.y + tileCollision.height)) {
                    // The span test above includes both edges, so a center exactly on tile.y or on
                    // the top edge counts as a side hit. A center exactly at the tile's middle
                    // matches neither branch: no push is recorded, but velocity.x is still zeroed.
                    if (circuloFuturoX.x < tileCollision.x + tileCollision.width / 2) {
                        // actualizamos la desincrustacion
                        desincrustacion = Math.abs((circuloFuturoX.x + circuloFuturoX.radius) - tileCollision.x);
                        // This overwrites the running push with no size check. The last side tile
                        // in the list decides, replacing any larger push from objects or corners
                        // seen before it. Once ajusteLateral is true, the check at the end of the
                        // loop stops later corners from replacing it.
                        desincrustacionObjetoMasCercano = desincrustacion;
                        desincrustacionPositivaObjetoMasCercano = false;
                        ajusteLateral = true;
                    } else if (circuloFuturoX.x > tileCollision.x + tileCollision.width / 2) {
                        // Example: tile x = 32, width 32; circle center x = 70, r = 8. The left
                        // edge is at 62 and the tile's right edge at 64, so the push is 2 to the
                        // right.
                        desincrustacion = Math.abs((circuloFuturoX.x - circuloFuturoX.radius) - (tileCollision.x + tileCollision.width));
                        desincrustacionObjetoMasCercano = desincrustacion;
                        desincrustacionPositivaObjetoMasCercano = true;
                        ajusteLateral = true;
                    }
                    // ponemos la velocidad en 0 porque chocamos lateralmente
                    objetoFisico.velocidad.x = 0;
                    // saltamos al siguiente ciclo
                    continue;
                }

                // Center outside the tile's vertical span means a corner hit. Caso 1 is below-left
                // (bottom-left corner, push down). Caso 2 is above-left (top-left, push up). Caso
                // 3 is below-right (bottom-right, push down). Caso 4 is above-right (top-right,
                // push up). Corner pushes are always vertical in this pass.
                if (circuloFuturoX.y < tileCollision.y && circuloFuturoX.x < tileCollision.x + tileCollision.width / 2) { // Caso 1
                    // si nos hemos colisionado a diagonal
                    if (Math.abs(objetoFisico.velocidad.x) < Math.abs(objetoFisico.velocidad.y)) {
                        // Corner hits are left to the Y pass when vertical speed is larger. This
                        // return leaves before any position is set, so the object keeps its old X
                        // for this frame even if other tiles were hit. The Y pass returns on |vx|
                        // >= |vy|, so exactly one pass handles a corner, and a tie goes to this X
                        // pass.
                        return;
                    }
                    // Calculamos un cateto
                    float catetoY = Math.abs(tileCollision.y - circuloFuturoX.y);
                    // Corner geometry: the radius is the hypotenuse and catetoX is the horizontal
                    // gap to the corner. sqrt(r² − catetoX²) is the vertical gap at which the
                    // corner sits exactly on the circle. Example: r = 8, catetoX = 4.8 gives 6.4;
                    // with catetoY = 5 the push is 1.4 downward. If catetoX > r the root is NaN,
                    // every comparison with it is false, and this tile adds nothing.
                    float catetoX = Math.abs(tileCollision.x - circuloFuturoX.x);
                    // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                    float hipotenusaFinal = circuloFuturoX.radius;
                    // Calculamos la longitud del cateto que de los circulos se interponen
                    float catetoFinalY = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoX, 2));
                    // calculamos el resto de cateto
                    desincrustacion = Math.abs(catetoY - catetoFinalY);

                    // si la desincrustacion es mayor de la distancia que ha movio el circulo
                    float diferenciaFuturaX = Math.abs(circuloFuturoX.x - objetoFisico.getCirculoColision().x);
                    // If the push is larger than this frame's X step d, the step is cut to
                    // d*d/desincrustacion, which is always below d, toward the tile. Then the push
                    // is recomputed from the new center. Example: d = 2, push 4 gives a step of 1.
                    if (desincrustacion > diferenciaFuturaX) {
                        // ajustamos para que no se pase
                        circuloFuturoX.x = objetoFisico.getCirculoColision().x + ((diferenciaFuturaX * diferenciaFuturaX) / desincrustacion);

                        // Vuelvo a calcular la desincrustacion justa
                        // Calculamos un cateto
                        catetoX = Math.abs(tileCollision.x - circuloFuturoX.x);
                        // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                        hipotenusaFinal = circuloFuturoX.radius;
                        // Calculamos la longitud del cateto que de los circulos se interponen
                        catetoFinalY = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoX, 2));
                        // calculamos el resto de cateto
                        desincrustacion = Math.abs(catetoY - catetoFinalY);
                    }

                    // actualizamos en que eje hemos colisiona
                    desincrustacionEnEjeX = false;
                    // actualizamos la direccion de desincrustacion (positiva o negativa)
                    desincrustacionPositiva = false;
                } else if (circuloFuturoX.y > tileCollision.y + tileCollision.height && circuloFuturoX.x < tileCollision.x + tileCollision.width / 2) { // Caso 2
                    // si nos hemos colisionado a diagonal
                    if (Math.abs(objetoFisico.velocidad.x) < Math.abs(objetoFisico.velocidad.y)) {
                        // Same speed rule as Caso 1.
                        return;
                    }
                    // Calculamos un cateto
                    float catetoY = Math.abs((tileCollision.y + tileCollision.height) - circuloFuturoX.y);
                    // The top-left corner: tile.x with the tile's top edge.
                    float catetoX = Math.abs(tileCollision.x - circuloFuturoX.x);
                    // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                    float hipotenusaFinal = circuloFuturoX.radius;
                    // Calculamos la longitud del cateto que de los circulos se interponen
                    float catetoFinalY = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoX, 2));
                    // calculamos el resto de cateto
                    desincrustacion = Math.abs(catetoY - catetoFinalY);

                    // si la desincrustacion es mayor de la distancia que ha movio el circulo
                    float diferenciaFuturaX = Math.abs(circuloFuturoX.x - objetoFisico.getCirculoColision().x);
                    // Same step cut as Caso 1; the tile lies to the right, so the step is
                    // positive.
                    if (desincrustacion > diferenciaFuturaX) {
                        // ajustamos para que no se pase
                        circuloFuturoX.x = objetoFisico.getCirculoColision().x + ((diferenciaFuturaX * diferenciaFuturaX) / desincrustacion);

                        // Vuelvo a calcular la desincrustacion justa
                        // Calculamos un cateto
                        catetoX = Math.abs(tileCollision.x - circuloFuturoX.x);
                        // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                        hipotenusaFinal = circuloFuturoX.radius;
                        // Calculamos la longitud del cateto que de los circulos se interponen
                        catetoFinalY = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoX, 2));
                        // calculamos el resto de cateto
                        desincrustacion = Math.abs(catetoY - catetoFinalY);
                    }

                    // actualizamos en que eje hemos colisiona
                    desincrustacionEnEjeX = false;
                    // actualizamos la direccion de desincrustacion (positiva o negativa)
                    desincrustacionPositiva = true;
                } else if (circuloFuturoX.y < tileCollision.y && circuloFuturoX.x > tileCollision.x + tileCollision.width / 2) { // Caso 3
                    // si nos hemos colisionado a diagonal
                    if (Math.abs(objetoFisico.velocidad.x) < Math.abs(objetoFisico.velocidad.y)) {
                        return;
                    }
                    // Calculamos un cateto
                    float catetoY = Math.abs(tileCollision.y - circuloFuturoX.y);
                    // The bottom-right corner uses the tile's right edge.
                    float catetoX = Math.abs((tileCollision.x + tileCollision.width) - circuloFuturoX.x);
                    // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                    float hipotenusaFinal = circuloFuturoX.radius;
                    // Calculamos la longitud del cateto que de los circulos se interponen
                    float catetoFinalY = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoX, 2));
                    // calculamos el resto de cateto
                    desincrustacion = Math.abs(catetoY - catetoFinalY);

                    // si la desincrustacion es mayor de la distancia que ha movio el circulo
                    float diferenciaFuturaX = Math.abs(circuloFuturoX.x - objetoFisico.getCirculoColision().x);
                    // The tile lies to the left, so the shortened step is negative.
                    if (desincrustacion > diferenciaFuturaX) {
                        // ajustamos para que no se pase
                        circuloFuturoX.x = objetoFisico.getCirculoColision().x - ((diferenciaFuturaX * diferenciaFuturaX) / desincrustacion);

                        // Vuelvo a calcular la desincrustacion justa
                        // Calculamos un cateto
                        catetoX = Math.abs((tileCollision.x + tileCollision.width) - circuloFuturoX.x);
                        // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                        hipotenusaFinal = circuloFuturoX.radius;
                        // Calculamos la longitud del cateto que de los circulos se interponen
                        catetoFinalY = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoX, 2));
                        // calculamos el resto de cateto
                        desincrustacion = Math.abs(catetoY - catetoFinalY);
                    }

                    // actualizamos en que eje hemos colisiona
                    desincrustacionEnEjeX = false;
                    // actualizamos la direccion de desincrustacion (positiva o negativa)
                    desincrustacionPositiva = false;
                } else if (circuloFuturoX.y > (tileCollision.y + tileCollision.height) && circuloFuturoX.x > tileCollision.x + tileCollision.width / 2) { // Caso 4
                    // si nos hemos colisionado a diagonal
                    if (Math.abs(objetoFisico.velocidad.x) < Math.abs(objetoFisico.velocidad.y)) {
                        return;
                    }
                    // Calculamos un cateto
                    float catetoY = Math.abs((tileCollision.y + tileCollision.height) - circuloFuturoX.y);
                    // The top-right corner: right edge with top edge.
                    float catetoX = Math.abs((tileCollision.x + tileCollision.width) - circuloFuturoX.x);
                    // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                    float hipotenusaFinal = circuloFuturoX.radius;
                    // Calculamos la longitud del cateto que de los circulos se interponen
                    float catetoFinalY = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoX, 2));
                    // calculamos el resto de cateto
                    desincrustacion = Math.abs(catetoY - catetoFinalY);

                    // si la desincrustacion es mayor de la distancia que ha movio el circulo
                    float diferenciaFuturaX = Math.abs(circuloFuturoX.x - objetoFisico.getCirculoColision().x);
                    // Same negative step as Caso 3.
                    if (desincrustacion > diferenciaFuturaX) {
                        // ajustamos para que no se pase
                        circuloFuturoX.x = objetoFisico.getCirculoColision().x - ((diferenciaFuturaX * diferenciaFuturaX) / desincrustacion);

                        // Vuelvo a calcular la desincrustacion justa
                        // Calculamos un cateto
                        catetoX = Math.abs((tileCollision.x + tileCollision.width) - circuloFuturoX.x);
                        // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                        hipotenusaFinal = circuloFuturoX.radius;
                        // Calculamos la longitud del cateto que de los circulos se interponen
                        catetoFinalY = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoX, 2));
                        // calculamos el resto de cateto
                        desincrustacion = Math.abs(catetoY - catetoFinalY);
                    }

                    // actualizamos en que eje hemos colisiona
                    desincrustacionEnEjeX = false;
                    // actualizamos la direccion de desincrustacion (positiva o negativa)
                    desincrustacionPositiva = true;
                }

                // si la superficie de la desincrustacion es mayor que la desincrustacion anterior
                if (desincrustacion > desincrustacionObjetoMasCercano && !ajusteLateral) {
                    // actualizamos la desincrustacion objeto mas cercano
                    desincrustacionObjetoMasCercano = desincrustacion;
                    // actualizamos hacia donde se hara la desincrustacion (si por debajo o por arriba)
                    desincrustacionPositivaObjetoMasCercano = desincrustacionPositiva;
                    // actualizamos si no es desincrustacion lateral o no
                    ajusteLateral = desincrustacionEnEjeX;
                }
            }

        }

        // variable donde guardaremos el circulo desincrustado entre todas las desincrustaciones
        Circle circuloAjustado = new Circle();
        // "truco" para que la desincrustacion no sea muy precisa, desincrustandonos muy levemente (
        // muy levemente para que no se note en si hay mucha rapidez)
        desincrustacionObjetoMasCercano += 0.003f;
        // si la desincrustacion es lateral
        if (ajusteLateral) {
            // 0.003 is added to the chosen push so the circle ends just clear of the surface
            // instead of touching it, e.g. a push of 2 becomes 2.003. Lateral means the push is
            // along X and the Y coordinate is kept.
            if (desincrustacionPositivaObjetoMasCercano) {
                // desincrustamos en x de forma positiva
                circuloAjustado.set(circuloFuturoX.x + desincrustacionObjetoMasCercano, circuloFuturoX.y, circuloFuturoX.radius);

            } else {
                // desincrustamos en x de forma negativa
                circuloAjustado.set(circuloFuturoX.x - desincrustacionObjetoMasCercano, circuloFuturoX.y, circuloFuturoX.radius);
            }
            // la desincrustacion es normal (vertical, por abajo o por arriba)
        } else {
            // A non-lateral push keeps the possibly shortened X move and shifts Y. With no
            // recorded push, only the 0.003 margin is applied, upward. The adjusted circle is then
            // checked again: if it still overlaps anything, the object is not moved at all in this
            // pass.
            if (desincrustacionPositivaObjetoMasCercano) {
                // desincrustamos en y de forma positiva
                circuloAjustado.set(circuloFuturoX.x, circuloFuturoX.y + desincrustacionObjetoMasCercano, circuloFuturoX.radius);
            } else {
                // desincrustamos en y de forma negativa
                circuloAjustado.set(circuloFuturoX.x, circuloFuturoX.y - desincrustacionObjetoMasCercano, circuloFuturoX.radius);
            }
        }

        // limpiamos la lista
        listaObjetosColisionados.clear();
        // si el circulo calculado colisiona con algo
        if (comprobarColision(circuloAjustado, listaObjetosColisionados, objetoFisico)) {
            // no movemos el objeto porque el circulo se va a seguir colisionando
        } else {
            // ahora si movemos posición a los objetos
            objetoFisico.setCirculoColision(circuloAjustado);
        }
    }

    /**
     * En esta función ajustamos el total de la caminata en el eje y desincrustandonos de los rectangulos (tiles de colision) y de otros objetos con colision
     */
    public static void ajustarTotalEjeY(ListaRapida<Object> listaObjetosColisionados, Circle circuloFuturoY, ObjetoFisico objetoFisico) {
        // variable para saber en que eje nos hemos colisionado
        boolean desincrustacionEnEjeY = false;
        // variable que sirve para guardar si la desincrustacion es en + o en -
        boolean desincrustacionPositiva = true;
        // la idea es coger la desincrustación mayor entre todas las desincrustaciones
        float desincrustacionObjetoMasCercano = 0;
        // boolean para saber si el ajuste es lateral
        boolean ajusteLateral = false;
        // variable para que guarde la direccion del objeto con mayor superficie
        boolean desincrustacionPositivaObjetoMasCercano = true;

        // pillamos objetos con los que nos hemos colisionado
        for (int i = 0; i < listaObjetosColisionados.length(); i++) {
            Object objeto = listaObjetosColisionados.get(i);
            // Mirror of the X pass: another object pushes the mover horizontally. sqrt(h² −
            // catetoY²) is the horizontal gap at which the circles just touch.
            if (objeto instanceof ObjetoFisico objetoFisicoColisionado) {
                // Calculamos el dato que necesitamos (la distancia entre los radios  normal - esta situada en los dos lados del circulo colisionado)
                Circle circuloColisionado = objetoFisicoColisionado.getCirculoColision();
                // Calculamos un cateto
                float catetoY = Math.abs(circuloFuturoY.y - circuloColisionado.y);
                float catetoX = Math.abs(circuloFuturoY.x - circuloColisionado.x);
                // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                float hipotenusaFinal = circuloFuturoY.radius + circuloColisionado.radius;
                // Calculamos la longitud del cateto que de los circulos estan chocando
                float catetoFinalX = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoY, 2));
                // calculamos el resto de cateto de los circulos investigados
                float desincrustacion = Math.abs(catetoX - catetoFinalX);

                // si la superficie de la desincrustacion es mayor que la desincrustacion anterior
                if (desincrustacion > desincrustacionObjetoMasCercano) {
                    // actualizamos la desincrustacion objeto mas cercano
                    desincrustacionObjetoMasCercano = desincrustacion;
                    // actualizamos si no es desincrustacion lateral o no
                    desincrustacionEnEjeY = false;
                    // actualizamos hacia donde se hará la desincrustacion (si por la izquierda o por la derecha)
                    if (circuloFuturoY.x < circuloColisionado.x) {
                        // Center left of the other circle pushes left. Equal x falls to the else
                        // branch and pushes right.
                        desincrustacionPositiva = false;
                    } else {
                        desincrustacionPositiva = true;
                    }
                    desincrustacionPositivaObjetoMasCercano = desincrustacionPositiva;
                }
            } else if (objeto instanceof Rectangle) {
                Rectangle tileCollision = (Rectangle) objeto;

                // variable de desincrustacion
                float desincrustacion = 0;

                // si la x del circulo esta entre la x y la x+ancho del tile
                if (!(circuloFuturoY.x < tileCollision.x || circuloFuturoY.x > tileCollision.x + tileCollision.width)) {
                    // The span test includes both edges. A center exactly at the tile's vertical
                    // middle records no push, but velocity.y is still zeroed.
                    if (circuloFuturoY.y < tileCollision.y + tileCollision.height / 2) {
                        // actualizamos la desincrustacion
                        desincrustacion = Math.abs((circuloFuturoY.y + circuloFuturoY.radius) - tileCollision.y);
                        // As in the X pass, the last top or bottom tile overwrites any earlier
                        // push, and ajusteLateral then blocks later corners from replacing it.
                        desincrustacionObjetoMasCercano = desincrustacion;
                        desincrustacionPositivaObjetoMasCercano = false;
                        ajusteLateral = true;
                    } else if (circuloFuturoY.y > tileCollision.y + tileCollision.height / 2) {
                        desincrustacion = Math.abs((circuloFuturoY.y - circuloFuturoY.radius) - (tileCollision.y + tileCollision.height));
                        desincrustacionObjetoMasCercano = desincrustacion;
                        desincrustacionPositivaObjetoMasCercano = true;
                        ajusteLateral = true;
                    }
                    // ponemos la velocidad en 0 porque chocamos lateralmente
                    objetoFisico.velocidad.y = 0;
                    // saltamos al siguiente ciclo
                    continue;
                }

                // Corner cases as in the X pass, but the push is horizontal. Casos 1 and 2 push
                // left, Casos 3 and 4 push right.
                if (circuloFuturoY.y < tileCollision.y && circuloFuturoY.x < tileCollision.x + tileCollision.width / 2) { // Caso 1
                    // si nos hemos colisionado a diagonal
                    if (Math.abs(objetoFisico.velocidad.x) >= Math.abs(objetoFisico.velocidad.y)) {
                        // Mirror of the X pass: corner hits are handled here only when |vy| >
                        // |vx|. Returning leaves the Y position unchanged for this frame, even if
                        // other tiles were hit.
                        return;
                    }
                    // Calculamos un cateto
                    float catetoY = Math.abs(tileCollision.y - circuloFuturoY.y);
                    // Mirror of the X geometry: sqrt(r² − catetoY²) is the horizontal gap at which
                    // the corner touches the circle. Example: r = 8, catetoY = 4.8, catetoX = 5
                    // gives a push of 1.4 to the left.
                    float catetoX = Math.abs(tileCollision.x - circuloFuturoY.x);
                    // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                    float hipotenusaFinal = circuloFuturoY.radius;
                    // Calculamos la longitud del cateto que de los circulos se interponen
                    float catetoFinalX = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoY, 2));
                    // calculamos el resto de cateto
                    desincrustacion = Math.abs(catetoX - catetoFinalX);

                    // si la desincrustacion es mayor de la distancia que ha movio el circulo
                    float diferenciaFuturaY = Math.abs(circuloFuturoY.y - objetoFisico.getCirculoColision().y);
                    // The tile lies above, so the shortened step is upward: y +
                    // d*d/desincrustacion, always below d.
                    if (desincrustacion > diferenciaFuturaY) {
                        // ajustamos para que no se pase
                        circuloFuturoY.y = objetoFisico.getCirculoColision().y + ((diferenciaFuturaY * diferenciaFuturaY) / desincrustacion);

                        // Vuelvo a calcular la desincrustacion justa
                        // Calculamos un cateto
                        catetoY = Math.abs(tileCollision.y - circuloFuturoY.y);
                        // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                        hipotenusaFinal = circuloFuturoY.radius;
                        // Calculamos la longitud del cateto que de los circulos se interponen
                        catetoFinalX = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoY, 2));
                        // calculamos el resto de cateto
                        desincrustacion = Math.abs(catetoX - catetoFinalX);
                    }

                    // actualizamos en que eje hemos colisiona
                    desincrustacionEnEjeY = false;
                    // actualizamos la direccion de desincrustacion (positiva o negativa)
                    desincrustacionPositiva = false;
                } else if (circuloFuturoY.y > tileCollision.y + tileCollision.height && circuloFuturoY.x < tileCollision.x + tileCollision.width / 2) { // Caso 2
                    // si nos hemos colisionado a diagonal
                    if (Math.abs(objetoFisico.velocidad.x) >= Math.abs(objetoFisico.velocidad.y)) {
                        return;
                    }
                    // Calculamos un cateto
                    float catetoY = Math.abs((tileCollision.y + tileCollision.height) - circuloFuturoY.y);
                    float catetoX = Math.abs(tileCollision.x - circuloFuturoY.x);
                    // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                    float hipotenusaFinal = circuloFuturoY.radius;
                    // Calculamos la longitud del cateto que de los circulos se interponen
                    float catetoFinalX = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoY, 2));
                    // calculamos el resto de cateto
                    desincrustacion = Math.abs(catetoX - catetoFinalX);

                    // si la desincrustacion es mayor de la distancia que ha movio el circulo
                    float diferenciaFuturaY = Math.abs(circuloFuturoY.y - objetoFisico.getCirculoColision().y);
                    // The tile lies below, so the shortened step is downward.
                    if (desincrustacion > diferenciaFuturaY) {
                        // ajustamos para que no se pase
                        circuloFuturoY.y = objetoFisico.getCirculoColision().y - ((diferenciaFuturaY * diferenciaFuturaY) / desincrustacion);

                        // Vuelvo a calcular la desincrustacion justa
                        // Calculamos un cateto
                        catetoY = Math.abs((tileCollision.y + tileCollision.height) - circuloFuturoY.y);
                        // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                        hipotenusaFinal = circuloFuturoY.radius;
                        // Calculamos la longitud del cateto que de los circulos se interponen
                        catetoFinalX = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoY, 2));
                        // calculamos el resto de cateto
                        desincrustacion = Math.abs(catetoX - catetoFinalX);
                    }

                    // actualizamos en que eje hemos colisiona
                    desincrustacionEnEjeY = false;
                    // actualizamos la direccion de desincrustacion (positiva o negativa)
                    desincrustacionPositiva = false;
                } else if (circuloFuturoY.y < tileCollision.y && circuloFuturoY.x > tileCollision.x + tileCollision.width / 2) { // Caso 3
                    // si nos hemos colisionado a diagonal
                    if (Math.abs(objetoFisico.velocidad.x) >= Math.abs(objetoFisico.velocidad.y)) {
                        return;
                    }
                    // Calculamos un cateto
                    float catetoY = Math.abs(tileCollision.y - circuloFuturoY.y);
                    float catetoX = Math.abs((tileCollision.x + tileCollision.width) - circuloFuturoY.x);
                    // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                    float hipotenusaFinal = circuloFuturoY.radius;
                    // Calculamos la longitud del cateto que de los circulos se interponen
                    float catetoFinalX = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoY, 2));
                    // calculamos el resto de cateto
                    desincrustacion = Math.abs(catetoX - catetoFinalX);

                    // si la desincrustacion es mayor de la distancia que ha movio el circulo
                    float diferenciaFuturaY = Math.abs(circuloFuturoY.y - objetoFisico.getCirculoColision().y);
                    // The tile lies above, so the step is upward.
                    if (desincrustacion > diferenciaFuturaY) {
                        // ajustamos para que no se pase
                        circuloFuturoY.y = objetoFisico.getCirculoColision().y + ((diferenciaFuturaY * diferenciaFuturaY) / desincrustacion);

                        // Vuelvo a calcular la desincrustacion justa
                        // Calculamos un cateto
                        catetoY = Math.abs(tileCollision.y - circuloFuturoY.y);
                        // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                        hipotenusaFinal = circuloFuturoY.radius;
                        // Calculamos la longitud del cateto que de los circulos se interponen
                        catetoFinalX = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoY, 2));
                        // calculamos el resto de cateto
                        desincrustacion = Math.abs(catetoX - catetoFinalX);
                    }

                    // actualizamos en que eje hemos colisiona
                    desincrustacionEnEjeY = false;
                    // actualizamos la direccion de desincrustacion (positiva o negativa)
                    desincrustacionPositiva = true;
                } else if (circuloFuturoY.y > (tileCollision.y + tileCollision.height) && circuloFuturoY.x > tileCollision.x + tileCollision.width / 2) { // Caso 4
                    // si nos hemos colisionado a diagonal
                    if (Math.abs(objetoFisico.velocidad.x) >= Math.abs(objetoFisico.velocidad.y)) {
                        return;
                    }
                    // Calculamos un cateto
                    float catetoY = Math.abs((tileCollision.y + tileCollision.height) - circuloFuturoY.y);
                    float catetoX = Math.abs((tileCollision.x + tileCollision.width) - circuloFuturoY.x);
                    // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                    float hipotenusaFinal = circuloFuturoY.radius;
                    // Calculamos la longitud del cateto que de los circulos se interponen
                    float catetoFinalX = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoY, 2));
                    // calculamos el resto de cateto
                    desincrustacion = Math.abs(catetoX - catetoFinalX);

                    // si la desincrustacion es mayor de la distancia que ha movio el circulo
                    float diferenciaFuturaY = Math.abs(circuloFuturoY.y - objetoFisico.getCirculoColision().y);
                    // The tile lies below, so the step is downward.
                    if (desincrustacion > diferenciaFuturaY) {
                        // ajustamos para que no se pase
                        circuloFuturoY.y = objetoFisico.getCirculoColision().y - ((diferenciaFuturaY * diferenciaFuturaY) / desincrustacion);

                        // Vuelvo a calcular la desincrustacion justa
                        // Calculamos un cateto
                        catetoY = Math.abs((tileCollision.y + tileCollision.height) - circuloFuturoY.y);
                        // Calculamos el otro cateto si las hipotenusas de los circulos fueran sin radios
                        hipotenusaFinal = circuloFuturoY.radius;
                        // Calculamos la longitud del cateto que de los circulos se interponen
                        catetoFinalX = (float) Math.sqrt(Math.pow(hipotenusaFinal, 2) - Math.pow(catetoY, 2));
                        // calculamos el resto de cateto
                        desincrustacion = Math.abs(catetoX - catetoFinalX);
                    }

                    // actualizamos en que eje hemos colisiona
                    desincrustacionEnEjeY = false;
                    // actualizamos la direccion de desincrustacion (positiva o negativa)
                    desincrustacionPositiva = true;
                }

                // si la superficie de la desincrustacion es mayor que la desincrustacion anterior
                if (desincrustacion > desincrustacionObjetoMasCercano && !ajusteLateral) {
                    // actualizamos la desincrustacion objeto mas cercano
                    desincrustacionObjetoMasCercano = desincrustacion;
                    // actualizamos hacia donde se hara la desincrustacion (si por la izquierda o por la derecha)
                    desincrustacionPositivaObjetoMasCercano = desincrustacionPositiva;
                    // actualizamos si no es desincrustacion lateral o no
                    ajusteLateral = desincrustacionEnEjeY;
                }
            }

        }

        // variable donde guardaremos el circulo desincrustado entre todas las desincrustaciones
        Circle circuloAjustado = new Circle();
        // "truco" para que la desincrustacion no sea muy precisa, desincrustandonos muy levemente (
        // muy levemente para que no se note en si hay mucha rapidez)
        desincrustacionObjetoMasCercano += 0.003f;
        // si la desincrustacion es lateral
        if (ajusteLateral) {
            // In this pass a lateral push is along Y (tile above or below). The 0.003 margin is
            // already added, as in the X pass.
            if (desincrustacionPositivaObjetoMasCercano) {
                // desincrustamos en y de forma positiva
                circuloAjustado.set(circuloFuturoY.x, circuloFuturoY.y + desincrustacionObjetoMasCercano, circuloFuturoY.radius);

            } else {
                // desincrustamos en y de forma negativa
                circuloAjustado.set(circuloFuturoY.x, circuloFuturoY.y - desincrustacionObjetoMasCercano, circuloFuturoY.radius);
            }
            // la desincrustacion es normal (horizontal, por la izquierda o por la derecha)
        } else {
            // A non-lateral push keeps the possibly shortened Y move and shifts X. The adjusted
            // circle is checked again, and the object stays put if it still overlaps.
            if (desincrustacionPositivaObjetoMasCercano) {
                // desincrustamos en x de forma positiva
                circuloAjustado.set(circuloFuturoY.x + desincrustacionObjetoMasCercano, circuloFuturoY.y, circuloFuturoY.radius);
            } else {
                // desincrustamos en x de forma negativa
                circuloAjustado.set(circuloFuturoY.x - desincrustacionObjetoMasCercano, circuloFuturoY.y, circuloFuturoY.radius);
            }
        }

        // limpiamos la lista
        listaObjetosColisionados.clear();
        // si el circulo calculado colisiona con algo
        if (comprobarColision(circuloAjustado, listaObjetosColisionados, objetoFisico)) {
            // no movemos el objeto porque el circulo se va a seguir colisionando
        } else {
            // ahora si movemos posición a los objetos
            objetoFisico.setCirculoColision(circuloAjustado);
        }
    }

    /**
     * Friction pulls each velocity component toward zero by rozamiento*delta, on each axis on its
     * own. A component at 0 has sign 0 and stays at 0.
     */
    public static void actualizarRozamiento(float delta, ObjetoFisico objetoFisico) {
        // guardamos matematicamente los signos de cada componente de velocidad
        float signoX = Math.signum(objetoFisico.velocidad.x);
        float signoY = Math.signum(objetoFisico.velocidad.y);

        // actualizamos la velocidad con el rozamiento en cada componente y vamos modificando los signos (para restar la velocidad poco a poco)
        objetoFisico.velocidad.x -= objetoFisico.atributosFisico.rozamiento * signoX * delta;
        // Example: vx = 5, rozamiento = 100, delta = 0.016 gives 5 − 1.6 = 3.4.
        objetoFisico.velocidad.y -= objetoFisico.atributosFisico.rozamiento * signoY * delta;

        // comprobamos si ha cambiado el signo de cada componente despues del rozamiento
        float signoXdespues = Math.signum(objetoFisico.velocidad.x);
        float signoYdespues = Math.signum(objetoFisico.velocidad.y);

        // si la componente es menor que la velocidad minima o ha cambiado de signo la ponemos en 0
        if (Math.abs(objetoFisico.velocidad.x) < Ajustes.ajustesEspecificos.VELOCIDAD_MINIMA || signoX != signoXdespues) {
            // Friction must never reverse direction. Example: vx = 1 with a 1.6 decrease would
            // become −0.6; the sign change sets it to 0 instead. Speeds below VELOCIDAD_MINIMA are
            // also cut to 0.
            objetoFisico.velocidad.x = 0;
        }
        if (Math.abs(objetoFisico.velocidad.y) < Ajustes.ajustesEspecificos.VELOCIDAD_MINIMA || signoY != signoYdespues) {
            objetoFisico.velocidad.y = 0;
        }
    }

    /**
     * Fills listaObjetos with everything the circle overlaps: other objects first, then the
     * player, then tile rectangles. Returns true if anything was found. Earlier contents of both
     * lists are lost.
     */
    public static boolean comprobarColision(Circle circulo, ListaRapida<Object> listaObjetos, ObjetoFisico objetoFisico) {
        // limpiamos la lista
        listaObjetos.clear();
        listaRectangulos.clear();
        // colisión
        boolean colision = false;

        // A non-colisionable mover skips other objects but is still checked against the player and
        // tiles below.
        if (objetoFisico.colisionable) {
            // pillamos todos los objetos fisicos del mapa
            for (ObjetoRenderizable objeto : MemoryManager.getInstancia().getPantalla(objetoFisico.nombreMapa).getMundo().getFisica().getObjetosActivos().values()) {
                // The mover itself and non-colisionable objects are never reported.
                if (objeto instanceof ObjetoFisico objetoFisicoAux && objeto != objetoFisico && objetoFisicoAux.colisionable) {
                    // comprobamos si nos colisionamos
                    if (circulo.overlaps(objeto.getCirculoColision())) {
                        // guardamos en la lista de objetos colisionados
                        listaObjetos.add(objeto);
                        colision = true;
                    }
                }
            }
        }

        // si el objeto que colisiona no es el jugador, comprobamos la colision con el jugador
        if (!(objetoFisico instanceof EsUnJugador)) {
            // si hay colision con el personaje
            if (circulo.overlaps(Jugador.getInstancia().getJugadorEspecifico().getCirculoColision())) {
                // guardamos en la lista de objetos colisionados
                listaObjetos.add(Jugador.getInstancia().getJugadorEspecifico());
                // The player is checked only for movers that are not EsUnJugador, whatever their
                // colisionable flag.
                colision = true;
            }
        }

        // getTilesColision fills the shared listaRectangulos, which was cleared at the start of
        // this call.
        if (MemoryManager.getInstancia().getPantalla(objetoFisico.nombreMapa).getMundo().getMapa().getTilesColision(circulo, listaRectangulos)) {
            // Tiles are appended after objects, so the adjust loops see them last. A side tile's
            // push overwrites anything the objects recorded.
            listaObjetos.addAll(listaRectangulos);
            colision = true;
        }

        // devolvemos si ha colisionado o no
        return colision;
    }
}
