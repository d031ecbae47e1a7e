/*
 * Ends a level when the player touches it. Each update, if the player's rectangle overlaps this
 * one, a positive latencia attaches one delayed PortalLatente. That complement fades the screen
 * and then switches to nombreDestino. Otherwise the screen switches at once. A separate block runs
 * only on the first overlap, guarded by contactaPortal. It makes the player immune, stops the
 * music, shows a chain of result banners and may grant health or a life for collected gems. It
 * also saves a better gem score, unlocks the next level in memory and in the database, and
 * advances mundoActual.
 */
package com.ixvono.motor.juegos.wonderdragon.renderizables;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.sql.SQLiteGdxException;
import com.ixvono.motor.Ajustes;
import com.ixvono.motor.Mapa;
import com.ixvono.motor.MemoryManager;
import com.ixvono.motor.Mundo;
import com.ixvono.motor.camara.InterfazJuego;
import com.ixvono.motor.camara.marcos.Marco;
import com.ixvono.motor.camara.marcos.MarcoFade;
import com.ixvono.motor.juegos.wonderdragon.DataBaseWonderDragon;
import com.ixvono.motor.juegos.wonderdragon.renderizables.complementos.Inmune;
import com.ixvono.motor.recursos.Sonidos;
import com.ixvono.motor.renderizables.Jugador;
import com.ixvono.motor.renderizables.ObjetoSuperior;
import com.ixvono.motor.renderizables.Portal;
import com.ixvono.motor.renderizables.complementos.Complemento;
import com.ixvono.motor.renderizables.complementos.PortalLatente;

public class PortalWonderDragon extends Portal {
    /**
     * Latch set on the first overlap so the end-of-level block, with its rewards and database
     * writes, runs once per portal instance.
     */
    protected boolean contactaPortal= false;
    protected boolean finalMundo;

    public PortalWonderDragon(){
    }

    public PortalWonderDragon(MapObject objetoTiled, Mundo mundo){
        super(objetoTiled, mundo);

        // The flag stays false when the Tiled property is absent; Boolean.parseBoolean gives true
        // only for "true", ignoring case.
        if(Mapa.getAtributo(objetoTiled, "finalMundo")!= null) { finalMundo = Boolean.parseBoolean(Mapa.getAtributo(objetoTiled, "finalMundo")); }
        // Overrides whatever latencia the superclass set, so map-built portals always use the
        // delayed path.
        latencia= 7;
    }

    @Override
    public void actualizar(float delta){
        if (Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision())) {
            if (latencia > 0) {
                // Scans the player's complements so that only one PortalLatente is attached;
                // without it a new one would be added on every frame of contact.
                boolean tienePortalLatente = false;
                for (Complemento complemento : Jugador.getInstancia().jugadorEspecifico.getComplementos()) {
                    if (complemento instanceof PortalLatente) {
                        tienePortalLatente = true;
                    }
                }
                if (!tienePortalLatente) {
                    // When the complement finishes, its hook queues a fade frame whose
                    // antesDeMorir performs the screen change, so the switch happens only after
                    // the fade ends.
                    Jugador.getInstancia().jugadorEspecifico.addComplemento(new PortalLatente(latencia, nombreDestino){
                        @Override
                        public void antesDeFinalizar(ObjetoSuperior portador){
                            InterfazJuego.getInstancia().addMarco(1, "fade", new MarcoFade(false, true){
                                @Override
                                public void antesDeMorir(){
                                    Jugador.getInstancia().cambiarPantalla(nombreDestino, Ajustes.ajustesEspecificos.POSICION_INICIO);
                                }
                            });
                        }
                    });
                }
            } else {
                // With latencia zero or negative, the screen changes on the same update as the
                // contact.
                Jugador.getInstancia().cambiarPantalla(nombreDestino, Ajustes.ajustesEspecificos.POSICION_INICIO);
            }
        }

        // On the first overlapping frame this block runs as well as the one above it, and
        // afterwards contactaPortal blocks it.
        if (Jugador.getInstancia().getJugadorEspecifico().getRectanguloColision().overlaps(getRectanguloColision()) && !contactaPortal) {
            contactaPortal = true;
            // A duration of Float.MAX_VALUE keeps the immunity from running out before the screen
            // changes.
            Jugador.getInstancia().getJugadorEspecifico().addComplemento(new Inmune(Jugador.getInstancia().getJugadorEspecifico(), Float.MAX_VALUE));

            Sonidos.getInstancia().stopMusic();

            // The results are chained through antesDeMorir: when the two-second "Finish!" banner
            // ends, the gem and bonus banners are created, so the gem count they show is read at
            // that moment.
            InterfazJuego.getInstancia().addMarco("finish", new Marco(0.1f, 0.5f, 0.8f, 0.1f, "Finish!") {
                {
                    escalaTexto = 1f;
                    setDuracion(2f);
                    centradoX = true;
                }
                @Override
                public void antesDeMorir(){
                    InterfazJuego.getInstancia().addMarco("gems", new Marco(0.24f, 0.5f, 0.8f, 0.1f, "Gems "+ ((Dragon)Jugador.getInstancia().getJugadorEspecifico()).gemas+"/"+ ((Dragon)Jugador.getInstancia().getJugadorEspecifico()).gemasTotales) {
                        {
                            escalaTexto = 1f;
                            setDuracion(4f);
                            centradoX = true;
                        }
                    });

                    // The 95% threshold rounds up: with gemasTotales 30, 30*0.95 = 28.5 becomes
                    // 29, so 29 gems qualify and 28 do not.
                    if(((Dragon)Jugador.getInstancia().getJugadorEspecifico()).gemas>= (int)Math.ceil(((Dragon)Jugador.getInstancia().getJugadorEspecifico()).gemasTotales*0.95f)) {

                        // The gem sound is loaded synchronously right here, so finishLoading
                        // stalls until the file is ready.
                        MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3", Sound.class);
                        MemoryManager.getInstancia().assetManager.finishLoading();

                        Sound vidaAdicional= MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.SONIDOS+"gema.mp3", Sound.class);
                        // Plays at half the effects volume, pitch 0.8 and centered pan.
                        vidaAdicional.play(Sonidos.getInstancia().getVolumenEfectos()*0.5f, 0.8f, 0);

                        // Collecting every gem grants one extra life and raises vidaTotal by one.
                        if(((Dragon)Jugador.getInstancia().getJugadorEspecifico()).gemas>= ((Dragon)Jugador.getInstancia().getJugadorEspecifico()).gemasTotales) {
                            ((Dragon)Jugador.getInstancia().getJugadorEspecifico()).vidas++;
                            ((Dragon)Jugador.getInstancia().getJugadorEspecifico()).atributosSuperior.vidaTotal++;
                            InterfazJuego.getInstancia().addMarco("Perfect", new Marco(0.36f, 0.7f, 0.8f, 0.1f, "Perfect") {
                                {
                                    escalaTexto = 1f;
                                    setDuracion(4f);
                                    centradoX = true;
                                }
                            });
                            InterfazJuego.getInstancia().addMarco("Largerenergy1", new Marco(0.36f, 0.3f, 0.8f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"puntosHobo.fnt", "Bonus Health") {
                                {
                                    escalaTexto = 1.3f;
                                    setDuracion(4f);
                                    centradoX = true;
                                }
                            });
                            InterfazJuego.getInstancia().addMarco("BonusLive", new Marco(0.36f, 0.15f, 0.8f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"puntosHobo.fnt", "Bonus Live") {
                                {
                                    escalaTexto = 1.3f;
                                    setDuracion(4f);
                                    centradoX = true;
                                }
                            });
                        } else{
                            // Players at 95% or more who missed some gems get a full vidaTotal
                            // point when modoDificultad is 0, and half a point in any other mode.
                            if(DataBaseWonderDragon.getInstancia().modoDificultad == 0){
                                ((Dragon)Jugador.getInstancia().getJugadorEspecifico()).atributosSuperior.vidaTotal++;
                            } else{
                                ((Dragon)Jugador.getInstancia().getJugadorEspecifico()).atributosSuperior.vidaTotal+= 0.5f;
                            }
                            InterfazJuego.getInstancia().addMarco("Over95%", new Marco(0.36f, 0.7f, 0.8f, 0.1f, "Over 95%") {
                                {
                                    escalaTexto = 1.3f;
                                    setDuracion(4f);
                                    centradoX = true;
                                }
                            });
                            InterfazJuego.getInstancia().addMarco("Largerenergy1", new Marco(0.36f, 0.3f, 0.8f, 0.1f, Ajustes.ajustesEspecificos.FONTS+"puntosHobo.fnt", "Bonus Health") {
                                {
                                    escalaTexto = 1.3f;
                                    setDuracion(4f);
                                    centradoX = true;
                                }
                            });

                        }
                    }
                }
            });

            try {
                int pantallaActual= ((Dragon)Jugador.getInstancia().getJugadorEspecifico()).mundoActual;
                // Scores are stored as [world][screen] with five screens per world: mundoActual 7
                // maps to [1][2].
                int puntosPantalla= DataBaseWonderDragon.getInstancia().pantallasPuntuacion[pantallaActual/ 5][pantallaActual% 5];
                int puntosPantallaJugador= ((Dragon)Jugador.getInstancia().getJugadorEspecifico()).gemas;
                // Only a higher gem count replaces the stored best, both in memory and in the
                // PANTALLAS table.
                if (puntosPantallaJugador > puntosPantalla) {
                    puntosPantalla= puntosPantallaJugador;
                    DataBaseWonderDragon.getInstancia().pantallasPuntuacion[pantallaActual/ 5][pantallaActual% 5]= puntosPantalla;
                    MemoryManager.getInstancia().dbHandler.execSQL("UPDATE PANTALLAS SET PUNTOS = "+puntosPantalla+" WHERE WORLD = "+ pantallaActual/5+" AND PANTALLA = "+pantallaActual%5);
                }

                // candados counts unlocked levels, so only finishing the highest unlocked level
                // unlocks another: candados 7 with mundoActual 7 becomes 8, while replaying level
                // 3 changes nothing.
                if(DataBaseWonderDragon.getInstancia().candados == ((Dragon)Jugador.getInstancia().getJugadorEspecifico()).mundoActual){
                    DataBaseWonderDragon.getInstancia().candados++;
                    // The UPDATE has no WHERE clause, so it sets CANDADOS on every row of JUGADOR.
                    MemoryManager.getInstancia().dbHandler.execSQL("UPDATE JUGADOR SET CANDADOS = " + DataBaseWonderDragon.getInstancia().candados);
                }
                ((Dragon)Jugador.getInstancia().getJugadorEspecifico()).mundoActual++;
            } catch (SQLiteGdxException e) { e.printStackTrace(); }
        }
    }
}
