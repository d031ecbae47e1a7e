package com.ixvono.motor.recursos;

public class Dados {

    /**
     * Devuelve true o false según el resultado de la tirada
     * @param caras Número de caras del dado
     * @param nivelAcierto Si la tirada es menor o igual que este número, devolverá true
     * @return El valor boleano
     */
    public static boolean tirada(int caras, int nivelAcierto){
        // The roll is in 1..caras. With caras 6 and nivelAcierto 2 the chance is 2/6. nivelAcierto
        // ≥ caras is always true, and nivelAcierto ≤ 0 is always false.
        int tirada = (int) (Math.random()*caras)+1; // Hacemos una tirada aleatoria
        // Si la tirada es menor o igual que nivel de acierto, devolveremos true (acierto)
        if (tirada<=nivelAcierto){
            return true;
        }
        // Si no, se devolverá false (fallo)
        else{
            return false;
        }
    }


    /**
     * Devuelve un valor aleatorio entre -margen y margen
     * @param margen El valor máximo que puede devolver en positivo y negativo
     * @return El valor aleatorio devuelto
     */
    public static float margenAleatorio(float margen){

        // This value is in [-1, 1), so the result is in [-margen, margen).
        double randomPositivoNegativo = (Math.random()*2)-1;
        return (float) (randomPositivoNegativo*margen);
    }



    /**
     * The result is in [0, max).
     */
    public static float tiradaFlotante(float max){

        return (float) (Math.random()*max);
    }

}
