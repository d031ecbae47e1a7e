package com.ixvono.motor.recursos;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Loading helpers. Each loader creates a new Texture on every call, with no caching, and the
 * caller must dispose it.
 */
public class Graficos {

    /**
     * Carga un único sprite.
     * @param rutaImagen La ruta de la imagen a cargar.
     * @return El sprite cargado.
     */

    public static Sprite cargar(String rutaImagen) {
        // Loading the same path twice loads the image twice.
        Texture textura = new Texture(rutaImagen);
        return new Sprite(textura);
    }

    /**
     * Carga una región de textura desde una imagen.
     * @param rutaImagen La ruta de la imagen a cargar.
     * @param width El ancho de la región.
     * @param height La altura de la región.
     * @return La región de textura cargada.
     */

    public static TextureRegion cargar(String rutaImagen, int width, int height) {
        Texture textura = new Texture(rutaImagen);
        // The region starts at the texture's top-left corner.
        return new TextureRegion(textura, width, height);
    }

    /**
     * Separa una textura en sprites y devuelve un array con los sprites.
     * @param rutaImagen La ruta de la imagen a separar.
     * @param spriteWidth El ancho de cada sprite.
     * @param spriteHeight La altura de cada sprite.
     * @return Array de sprites.
     */
    public static Sprite[] separar(String rutaImagen, int spriteWidth, int spriteHeight) {
        Texture textura = new Texture(rutaImagen);
        // Only the first row is kept, and leftover pixels on the right and bottom are dropped. A
        // 100-pixel-wide image split at 32 gives 3 sprites.
        TextureRegion[] regiones = TextureRegion.split(textura, spriteWidth, spriteHeight)[0];

        Sprite[] sprites = new Sprite[regiones.length];

        for (int i = 0; i < regiones.length; i++) {
            sprites[i] = new Sprite(regiones[i]);
        }

        return sprites;
    }

    /**
     * Separa en un array de sprites dando la textura, el ancho y alto de cada sprite, y la fila de arriba a abajo.
     * @param textura Textura a separar.
     * @param spriteWidth Ancho de cada sprite.
     * @param spriteHeight Alto de cada sprite.
     * @param fila Fila de arriba a abajo a separar.
     * @return Array de sprites.
     */
    public static Sprite[] separar(Texture textura, int spriteWidth, int spriteHeight, int fila) {

        // fila 0 is the top row. A fila beyond the number of rows throws an out-of-bounds
        // exception.
        TextureRegion[] regiones = TextureRegion.split(textura, spriteWidth, spriteHeight)[fila];
        Sprite[] sprites = new Sprite[regiones.length];

        for (int i = 0; i < regiones.length; i++) {
            sprites[i] = new Sprite(regiones[i]);
        }

        return sprites;
    }

    /**
     * Separa en un array de sprites dando solo la textura y el ancho y alto de cada sprite. Devuelve todos los sprites
     * de la primera fila.
     * @param textura Textura a separar.
     * @param spriteWidth Ancho de cada sprite.
     * @param spriteHeight Alto de cada sprite.
     * @return Array de sprites.
     */
    public static Sprite[] separar(Texture textura, int spriteWidth, int spriteHeight) {

        return separar(textura, spriteWidth, spriteHeight, 0);

    }

    /**
     * Crea una animación con las texturas de los sprites que le des.
     * @param tiempoEntreFrame Tiempo entre cada frame.
     * @param regionesTextura Texturas de los frame.
     * @return Animación creada.
     */
    public static Animation cargarAnimacion(float tiempoEntreFrame, TextureRegion... regionesTextura) {
            Animation animation = new Animation(tiempoEntreFrame, regionesTextura);
        // Every animation built here loops.
        animation.setPlayMode(Animation.LOOP);
        return animation;
    }

    /**
     * Carga una fuente.
     * @param ruta La ruta del archivo de texto original del font.
     * @return La fuente.
     */
    public static BitmapFont cargarFont(String ruta) {
        // The path is resolved as an internal file. false leaves glyphs unflipped, which suits
        // y-up coordinates.
        return new BitmapFont(Gdx.files.internal(ruta), false);
    }

    /**
     * Devuelve la posición relativa.
     * @param proporcionX Proporción relativa en el eje X.
     * @return Posición relativa.
     */
    public static float getX(float proporcionX) {
        // Converts a fraction to pixels using the current width. For example, 0.5 on an
        // 800-pixel-wide window gives 400.
        return proporcionX * Gdx.graphics.getWidth();
    }

    /**
     * Devuelve la posición relativa.
     * @param proporcionY Proporción relativa en el eje Y.
     * @return Posición relativa.
     */
    public static float getY(float proporcionY) {
        // The same conversion using the current height. 1 gives the full height, which the touch
        // code uses to flip y.
        return proporcionY * Gdx.graphics.getHeight();
    }

}
