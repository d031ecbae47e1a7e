package com.ixvono.motor.camara;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * Clase utilizada para generar los efectos parallax de tres posibles maneras: parallax absoluto, repeticion de fondos en ambas dimensiones
 * y repetición de fondos solo en anchura
 */
public class ParallaxCamara extends OrthographicCamera {

    /**
     * Cantidad de imagenes puestas al ir a la derecha desde la primera imagen. Se resta -1 porque ahi tambien esta la primera imagen puesta
     * Este contador es para el parallax con capa lineal
     */
    public static int contadoresCapaWLineal = 0;

    /**
     * Cantidad de imagenes puestas al ir a la derecha desde la primera imagen. Se resta -1 porque ahi tambien esta la primera imagen puesta
     * Este contador es para el parallax con las dos dimensiones
     */
    public static int contadoresCapaW2D = 0;
    /**
     * Cantidad de imagenes puestas al ir para arriba desde la primera imagen. Se resta -1 porque ahi tambien esta la primera imagen puesta
     * Este contador es para el parallax con las dos dimensiones
     */
    public static int contadoresCapaH2D = 0;

    /**
     * Scratch objects reused on every call. The returned matrix is overwritten by the next call.
     */
    Matrix4 parallaxView = new Matrix4();
    Matrix4 parallaxCombined = new Matrix4();
    Vector3 tmp = new Vector3();
    Vector3 tmp2 = new Vector3();

    public ParallaxCamara () {
    }

    public ParallaxCamara (float viewportWidth, float viewportHeight) {
        super(viewportWidth, viewportHeight);
    }

    /** Calculates the combined matrix for the parallax effect given the parallax factor. */
    public Matrix4 calcularParallaxMatrix (float parallaxX, float parallaxY) {
        // Scales the camera position per axis: factor 1 moves with the camera, 0 stays fixed, and
        // values in between scroll slower.
        update();
        tmp.set(position);
        tmp.x *= parallaxX;
        tmp.y *= parallaxY;
        parallaxView.setToLookAt(tmp, tmp2.set(tmp).add(direction), up);
        parallaxCombined.set(projection);
        // Stores projection times view back into parallaxCombined.
        Matrix4.mul(parallaxCombined.val, parallaxView.val);
        return parallaxCombined;
    }

    /**
     * Imprime el fondo desplazado de el cuando la capa es lineal
     * @param factorCapa diferencia de velocidad entre jugador y fondo
     * @param texture textura del fondo
     * @param spriteBatch spriteBatch usado
     * @param indiceW indice del tamaño de la imagen con respecto a la pantalla en anchura
     * @param indiceH indice del tamaño de la imagen con respecto a la pantalla en altura
     * @param desplazamientoVertical desplazamiento vertical del fondo con respecto a la parte inferior de la pantalla
     * @param factorCapaH diferencia de velocidad verticalmente entre jugador y fondo
     */
    public static void imprimeEncadenadoLineal(SpriteBatch spriteBatch, Texture texture, float factorCapa, float factorCapaH, float indiceW, float indiceH, float desplazamientoVertical) {
        // A null texture draws nothing and leaves the counter unchanged.
        if(texture != null) {
            Camara camara = Camara.getInstancia();

            float anchoTextura = camara.getCamara().viewportWidth * indiceW;
            float altoTextura = camara.getCamara().viewportHeight * indiceH;

            // Layer origin: factor 1 gives 0, factor 0 gives -viewportWidth/2.
            float inicio = (-1 + factorCapa) * camara.getCamara().viewportWidth / 2;
            float inicioH = desplazamientoVertical + ((-1 + factorCapaH) * camara.getCamara().viewportHeight / 2);
            float avance = camara.getCamara().position.x * factorCapa;
            float mediaPantallaWidth = camara.getCamara().viewportWidth / 2;

            // The int cast truncates towards zero, so negative quotients subtract 1 to reach the
            // tile left of the view.
            if (avance - (mediaPantallaWidth * factorCapa) >= 0) {
                contadoresCapaWLineal = (int) ((avance - mediaPantallaWidth - inicio) / anchoTextura);
            } else {
                contadoresCapaWLineal = (int) ((avance - mediaPantallaWidth - inicio) / anchoTextura) - 1;
            }

            // The first tile is always drawn. Further tiles are drawn only while their left edge
            // is within the right border at avance + viewportWidth/2.
            spriteBatch.draw(texture, inicio + (contadoresCapaWLineal * anchoTextura), inicioH, anchoTextura, altoTextura);
            if ((contadoresCapaWLineal + 1) * anchoTextura + inicio <= (camara.getCamara().viewportWidth / 2) + avance) {
                spriteBatch.draw(texture, inicio + ((contadoresCapaWLineal + 1) * anchoTextura), inicioH, anchoTextura, altoTextura);
                if (camara.getCamara().viewportWidth > anchoTextura) {
                    // With viewportWidth 20 and indiceW 0.5 the tile is 10 wide, so repeticiones
                    // is 2 and tiles +2 and +3 are also drawn.
                    int repeticiones = (int) (camara.getCamara().viewportWidth / anchoTextura);
                    for (int i = 2; i <= repeticiones + 1; i++) {
                        spriteBatch.draw(texture, inicio + ((contadoresCapaWLineal + i) * anchoTextura), inicioH, anchoTextura, altoTextura);
                    }
                }
            }
        }
    }
    /**
     * Imprime el fondo desplazado de él cuando la capa es en las dos direcciones posibles
     * @param spriteBatch spriteBatch usado
     * @param texture textura del fondo
     * @param indiceW indice del tamaño de la imagen con respecto a la pantalla en anchura
     * @param indiceH indice del tamaño de la imagen con respecto a la pantalla en altura
     * @param factorCapaW diferencia de velocidad horizontal entre jugador y fondo
     * @param factorCapaH diferencia de velocidad vertical entre jugador y fondo
     */
    public static void imprimeEncadenado2D(SpriteBatch spriteBatch, Texture texture, float factorCapaW, float factorCapaH, float indiceW, float indiceH) {
        Camara camara = Camara.getInstancia();

        float anchoTextura = camara.getCamara().viewportWidth * indiceW;
        float altoTextura = camara.getCamara().viewportHeight * indiceH;

        float inicioW = (-1 + factorCapaW) * camara.getCamara().viewportWidth / 2;
        float inicioH = (-1 + factorCapaH) * camara.getCamara().viewportHeight / 2;
        float avanceW = camara.getCamara().position.x * factorCapaW;
        float avanceH = camara.getCamara().position.y * factorCapaH;

        float mediaPantallaWidth = camara.getCamara().viewportWidth / 2;
        float mediaPantallaHeight = camara.getCamara().viewportHeight / 2;

        // Same floor correction as in the linear layer, applied on each axis.
        if (avanceW - (mediaPantallaWidth * factorCapaW) >= 0) {
            contadoresCapaW2D = (int) ((avanceW - mediaPantallaWidth - inicioW) / anchoTextura);
        } else {
            contadoresCapaW2D = (int) ((avanceW - mediaPantallaWidth - inicioW) / anchoTextura) - 1;
        }
        if (avanceH - (mediaPantallaHeight * factorCapaH) >= 0) {
            contadoresCapaH2D = (int) ((avanceH - mediaPantallaHeight - inicioH) / altoTextura);
        } else {
            contadoresCapaH2D = (int) ((avanceH - mediaPantallaHeight - inicioH) / altoTextura) - 1;
        }

        // If either side of the tile is smaller than the screen, draws a grid of (repeticiones+2)
        // by (repeticionesH+2) tiles and skips the rest. For example, width 20 with tile width 8
        // gives 4 columns.
        if(camara.getCamara().viewportWidth > anchoTextura || camara.getCamara().viewportHeight > altoTextura){
            int repeticiones = (int)(camara.getCamara().viewportWidth / anchoTextura);
            int repeticionesH = (int)(camara.getCamara().viewportHeight / altoTextura);
            for(int i = 0; i <= repeticiones + 1; i++){
                for(int j = 0; j <= repeticionesH + 1; j++){
                    spriteBatch.draw(texture, inicioW  + (contadoresCapaW2D + i) * anchoTextura, inicioH + (contadoresCapaH2D + j) * altoTextura, anchoTextura, altoTextura);
                }
            }
            return;
        }

        // From here the tile is at least as large as the screen on both axes, so at most four
        // tiles cover it.
        spriteBatch.draw(texture, inicioW + contadoresCapaW2D * anchoTextura, inicioH + contadoresCapaH2D * altoTextura, anchoTextura, altoTextura);

        //Si la parte derecha de la actual superpuesto hasta el borde limite
        if((contadoresCapaW2D + 1) * anchoTextura + inicioW  <= avanceW + mediaPantallaWidth && (contadoresCapaH2D + 1) * altoTextura + inicioH <= avanceH + mediaPantallaHeight){
            spriteBatch.draw(texture, inicioW  + (contadoresCapaW2D + 1) * anchoTextura, inicioH + contadoresCapaH2D * altoTextura, anchoTextura, altoTextura);
            spriteBatch.draw(texture, inicioW + contadoresCapaW2D * anchoTextura, inicioH + (contadoresCapaH2D + 1) * altoTextura, anchoTextura, altoTextura);
            spriteBatch.draw(texture, inicioW  + (contadoresCapaW2D + 1) * anchoTextura, inicioH + (contadoresCapaH2D + 1) * altoTextura, anchoTextura, altoTextura);
        }
        //Si los bordes derechos se fueran a separar si se imprimieran dos imagenes
        else if((contadoresCapaW2D + 1) * anchoTextura + inicioW <= camara.getCamara().viewportWidth/2 + avanceW){
            spriteBatch.draw(texture, inicioW  + (contadoresCapaW2D + 1) * anchoTextura, inicioH + contadoresCapaH2D * altoTextura, anchoTextura, altoTextura);
        }
        //si los bordes superiores se hubieran separado si se hubieran puesto dos imagenes
        else{
            spriteBatch.draw(texture, inicioW + contadoresCapaW2D * anchoTextura, inicioH + (contadoresCapaH2D + 1) * altoTextura, anchoTextura, altoTextura);
        }
    }
}
