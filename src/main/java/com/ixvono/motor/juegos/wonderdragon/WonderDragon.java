/*
 * Game entry class that records itself in a static field during create, shows PantallaLogo first,
 * loads the saved data, and drops that data's singleton on dispose.
 */
package com.ixvono.motor.juegos.wonderdragon;

import com.ixvono.motor.Juego;
import com.ixvono.motor.juegos.wonderdragon.pantallas.PantallaLogo;
import com.ixvono.motor.recursos.Publicitable;

public class WonderDragon extends Juego {

    private static WonderDragon wonderDragon;

    public WonderDragon(Publicitable publicitable) {
        super(publicitable);
    }

    @Override
    public void create() {
        super.create();

        // Until this assignment runs, getWonderDragon returns null, and so does
        // AjustesWonderDragon.GAME().
        wonderDragon = this;

        // Definir pantalla inicial
        setScreen(new PantallaLogo());

        DataBaseWonderDragon.getInstancia().inicializar();
    }

    @Override
    public void dispose() {
        super.dispose();

        DataBaseWonderDragon.getInstancia().dispose();
    }

    public static WonderDragon getWonderDragon() {
        return wonderDragon;
    }

}
