package com.ixvono.motor.juegos.wonderdragon;

import static com.ixvono.motor.juegos.wonderdragon.JuegoEnPruebas.*;
import static org.junit.Assert.assertTrue;

import com.ixvono.motor.juegos.wonderdragon.pantallas.PantallaLogo;
import org.junit.Test;

public class ArranqueTest {

    @Test
    public void muestraElLogoYDespuesElTitulo() throws Exception {
        arrancar();
        assertTrue(enJuego(() -> pantalla() instanceof PantallaLogo));
        esperarInicio();
    }
}
