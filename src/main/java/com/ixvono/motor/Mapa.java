/*
 * Loads a Tiled map through the shared asset manager, draws it in tile units, and answers
 * collision and object queries against its tile layers. The renderer's unit scale of 1/tileSize
 * makes one world unit one tile, so every query truncates world coordinates to cell indices and
 * reports hits as 1x1 rectangles. Those rectangles, like the Rectangle and Vector2 returned by the
 * object getters, come from static scratch storage shared by every instance, so a caller must use
 * or copy a result before the next query overwrites it. Several collision queries read "Colision
 * Cuadros" when that layer exists, fall back to "Colision" otherwise, and skip cells whose tile
 * has a "pendiente" property. Tiles with a "d" property are swapped for animated tiles once,
 * during construction.
 */
package com.ixvono.motor;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.maps.tiled.tiles.AnimatedTiledMapTile;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ixvono.motor.camara.Camara;
import com.ixvono.motor.recursos.ListaRapida;
import com.ixvono.motor.renderizables.ObjetoRenderizable;
import com.ixvono.motor.renderizables.habilidades.estrategias.ZonaGeografica;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Construction blocks until the map asset is fully loaded, and the map is then usable for drawing
 * and queries.
 */
public class Mapa {
    
    public TiledMap mapaTiled;
    private OrthogonalTiledMapRenderer mapaRenderer;
    /**
     * Pixel width of one tile, the divisor that turns Tiled pixel values into world units.
     */
    public int tileSize;
    private int mapSizeWidth, mapSizeHeight;
    public HashMap<Integer, ZonaGeografica> zonasGeograficas;
    /**
     * Pool of hit rectangles handed out by index, so one call can return at most as many tiles as
     * the pool holds before get throws IndexOutOfBoundsException.
     */
    private static ArrayList<Rectangle> rectangulosAuxiliares = new ArrayList<Rectangle>();
    /**
     * Returned by getPosicion, getVelocidad and getAceleracion, so each of those calls overwrites
     * the previous result.
     */
    private static Vector2 vector2Auxiliar = new Vector2();
    /**
     * Returned by getRectangulo and also overwritten with the bounding box inside the circle
     * query.
     */
    private static Rectangle rectangleAuxiliar = new Rectangle();
    
    public int contadorIdentificadorZonaGeografica;
    public Celda[][] mapaMatriz;
    
    /**
     * Non-static inner class, so each Celda has to be created through a Mapa instance.
     */
    public class Celda{
        public int identificadorZonaGeografica;
        public int tipoCasilla;
    }
    
    public Mapa(String fileMap){
        // Runs for every new Mapa, and the list is static, so the shared pool grows by 500 for
        // each map constructed.
        for(int i=0;i<500;i++) {
            rectangulosAuxiliares.add(new Rectangle());
        }
        
        /*Iniciamos el mapa*/
        this.zonasGeograficas = new HashMap<Integer, ZonaGeografica>();
        // The TMX loader has to be registered before load() so the asset manager can read TiledMap
        // assets. finishLoading then blocks until the file is ready, which get() requires.
        MemoryManager.getInstancia().assetManager.setLoader(TiledMap.class, new TmxMapLoader(new InternalFileHandleResolver()));
        MemoryManager.getInstancia().assetManager.load(Ajustes.ajustesEspecificos.MAPAS + fileMap, TiledMap.class);
        MemoryManager.getInstancia().assetManager.finishLoading();
        mapaTiled = MemoryManager.getInstancia().assetManager.get(Ajustes.ajustesEspecificos.MAPAS + fileMap);
        // Visibility only affects drawing. The collision queries read this layer's cells whether
        // it is shown or not.
        if(mapaTiled.getLayers().get("Colision Cuadros")!=null){
            if(Ajustes.ajustesEspecificos.COLISION_DEBUG){
                mapaTiled.getLayers().get("Colision Cuadros").setVisible(true);
            }else{
                mapaTiled.getLayers().get("Colision Cuadros").setVisible(false);
            }
        }
        // Tile width in pixels. It also serves as the tile height everywhere below, and the map's
        // width and height properties are sizes in tiles.
        tileSize = Integer.parseInt(mapaTiled.getProperties().get("tilewidth").toString());
        mapSizeWidth =  Integer.parseInt(mapaTiled.getProperties().get("width").toString());
        mapSizeHeight = Integer.parseInt(mapaTiled.getProperties().get("height").toString());
        // A unit scale of 1/tileSize makes one world unit equal one tile. With 16-pixel tiles, a
        // 32-pixel object is 2 units wide. Drawing goes through the shared SpriteBatch.
        mapaRenderer=new OrthogonalTiledMapRenderer(mapaTiled,1/((float)tileSize),MemoryManager.getInstancia().spriteBatch);
        // Runs after tileSize is set, because the animation frames are sized and offset with it.
        inicializarTilesAnimados();
        
    }
    
    public void dibujar(){
        // The view is reset from the camera on every draw so the renderer positions and culls
        // tiles for the current frame.
        mapaRenderer.setView(Camara.getInstancia().getCamara());
        mapaRenderer.render();
    }
    
    public TiledMap getTiledMap(){
        return mapaTiled;
    }
    public SpriteBatch getSpriteBatch(){
        return mapaRenderer.getSpriteBatch();
    }
    public OrthogonalTiledMapRenderer getMapaRenderer(){
        return mapaRenderer;
    }
    public MapObjects getObjetos(String capa){
        return mapaTiled.getLayers().get(capa).getObjects();
    }
    public String getNombreClase(MapObject mapObject){
        return mapObject.getName();
    }
    
    /**
     * Collects every non-slope cell of the named layer that the rectangle's truncated bounds
     * touch, inclusive at both ends. For x 2.0 and width 1, endX is 3, so columns 2 and 3 are
     * scanned. The list is cleared first and stays empty when the layer is absent.
     */
    public void getTilesColision(Rectangle rectangle, ListaRapida<Rectangle> tiles,String nombreCapaColision) {
        tiles.clear();
        
        TiledMapTileLayer layer = ((TiledMapTileLayer)mapaTiled.getLayers().get(nombreCapaColision));
        
        if(layer!=null){
            int startX, startY, endX, endY;
            startX = (int)rectangle.x;
                    endX = (int)((rectangle.x + rectangle.width));
                    startY = (int)(rectangle.y);
                    endY = (int)((rectangle.y + rectangle.height) );

                    for(int x = startX; x <= endX; x++) {
                        for(int y = startY; y <= endY; y++) {

                            Cell cell = layer.getCell(x, y);
                            if((cell != null)&&!cell.getTile().getProperties().containsKey("pendiente")){
                                // The next pool slot is indexed by the current list length, so
                                // each hit within this call gets its own rectangle.
                                Rectangle rect = rectangulosAuxiliares.get(tiles.length());
                                rect.set(x, y, 1f, 1f);
                                tiles.add(rect);
                            }
                        }
                    }
        }
    }
    
    // NOTA: las velocidades 'x' e 'y' deben tener signo. Y la velocidad 'y' positiva siempre va hacia arriba.
    public boolean getTilesColisionX(Rectangle rectangle, ListaRapida<Rectangle> tiles, float velocidadX) {
        // Scans only the column under the leading edge: the right edge when moving right, the left
        // edge when moving left, over rows floor(y) to floor(y + height). A zero velocity scans
        // nothing and returns false. A solid non-slope cell counts only if its neighbour on the
        // rectangle's side is empty or not a slope.
        tiles.clear();
        boolean hayColision=false;
        
        TiledMapTileLayer layer;
        // Requires one of the two layers. With neither, layer is null and the first getCell call
        // throws NullPointerException.
        if(mapaTiled.getLayers().get("Colision Cuadros")!=null){
            layer = ((TiledMapTileLayer)mapaTiled.getLayers().get("Colision Cuadros"));
        }else{
            layer = ((TiledMapTileLayer)mapaTiled.getLayers().get("Colision"));
        }
        
        if(velocidadX > 0){
            // For x 3.5 and width 1 this is column 4, and the reported rectangles use that same
            // column.
            int x = (int)((rectangle.x + rectangle.width));
            int y=(int)(rectangle.y);
            while(y <= (int)((rectangle.y + rectangle.height))) {
                Cell cell = layer.getCell(x, y);
                if((cell != null)&&!cell.getTile().getProperties().containsKey("pendiente")){
                    //Primero descartamos las pendientes
                    if(layer.getCell(x-1, y)==null){
                        hayColision=true;
                        Rectangle rect = rectangulosAuxiliares.get(tiles.length());
                        rect.set((int)(rectangle.x + rectangle.width), y, 1f, 1f);
                        tiles.add(rect);
                    }else{
                        //Comprobaremos que el tile con colision precedente no tenga pendiente
                        if(!layer.getCell(x-1, y).getTile().getProperties().containsKey("pendiente")){
                            hayColision=true;
                            Rectangle rect = rectangulosAuxiliares.get(tiles.length());
                            rect.set((int)(rectangle.x + rectangle.width), y, 1f, 1f);
                            tiles.add(rect);
                        }
                    }

                }
                y++;
            }

        }
        else if(velocidadX < 0){
            // Mirrors the rightward case: it uses the left-edge column and checks x+1 as the
            // neighbour.
            int x = (int)(rectangle.x);
            int y=(int)(rectangle.y);
            while(y <= (int)((rectangle.y + rectangle.height) )) {
                Cell cell = layer.getCell(x, y);
                if((cell != null)&&!cell.getTile().getProperties().containsKey("pendiente")){
                    if(layer.getCell(x+1, y)==null){
                        hayColision=true;
                        Rectangle rect = rectangulosAuxiliares.get(tiles.length());
                        rect.set(x, y, 1f, 1f);
                        tiles.add(rect);
                    }else{
                        if(!layer.getCell(x+1, y).getTile().getProperties().containsKey("pendiente")){
                            hayColision=true;
                            Rectangle rect = rectangulosAuxiliares.get(tiles.length());
                            rect.set(x, y, 1f, 1f);
                            tiles.add(rect);
                        }
                    }

                }
                y++;
            }
        }
        return hayColision;
    }

    /**
     * Scans only the row under the leading edge: the top edge when moving up, the bottom edge when
     * moving down. A zero velocity returns false with an empty list. Moving up, any solid
     * non-slope cell in columns floor(x) to floor(x + width) is a hit.
     */
    public boolean getTilesColisionY(Rectangle rectangle, ListaRapida<Rectangle> tiles, float velocidadY) {
        tiles.clear();
        boolean hayColision=false;
        
        TiledMapTileLayer layer;
        if(mapaTiled.getLayers().get("Colision Cuadros")!=null){
            layer = ((TiledMapTileLayer)mapaTiled.getLayers().get("Colision Cuadros"));
        }else{
            layer = ((TiledMapTileLayer)mapaTiled.getLayers().get("Colision"));
        }
        
        if(velocidadY > 0) {
            int x=(int)(rectangle.x);
            while(x <= (int)((rectangle.x + rectangle.width) )) {
                Cell cell = layer.getCell(x, (int)((rectangle.y + rectangle.height)));

                if((cell != null)&&!cell.getTile().getProperties().containsKey("pendiente")){
                    hayColision=true;
                    Rectangle rect = rectangulosAuxiliares.get(tiles.length());
                    rect.set(x, (int)((rectangle.y + rectangle.height)), 1f, 1f);
                    tiles.add(rect);
                }
                x++;
            }

        }
        else if(velocidadY < 0){
            // Moving down, each solid non-slope cell is also filtered by pies.x, the point that
            // ObjetoRenderizable.getPosicionCentralAbajo returns for this rectangle.
            int y = (int)(rectangle.y);
            int x=(int)(rectangle.x);
            while(x <= (int)((rectangle.x + rectangle.width) )) {
                Cell cell = layer.getCell(x, y);
                if((cell != null)&&!cell.getTile().getProperties().containsKey("pendiente")){
                    // Recomputed for each solid cell found, although it depends only on the
                    // rectangle.
                    Vector2 pies=ObjetoRenderizable.getPosicionCentralAbajo(rectangle);
                    // A pies.x strictly inside this column always counts. Because every pies.x
                    // between x and x+1 is taken here, the next test only separates pies.x >= x+1
                    // (check the right neighbour) from pies.x <= x (check the left one). Example:
                    // x 2.0, width 1 and pies.x 2.5 scan columns 2 and 3. Column 2 hits directly.
                    // Column 3 falls to the left-neighbour branch and hits unless column 2 holds a
                    // slope tile.
                    if((pies.x>(x)) && (pies.x<(x+1))) {
                        hayColision=true;
                        Rectangle rect = rectangulosAuxiliares.get(tiles.length());
                        rect.set(x, y, 1f, 1f);
                        tiles.add(rect);
                    } else if(pies.x>(x+0.5f)) {
                        if(layer.getCell(x+1, y)==null){
                            hayColision=true;
                            Rectangle rect = rectangulosAuxiliares.get(tiles.length());
                            rect.set(x, y, 1f, 1f);
                            tiles.add(rect);
                        }else{
                            if(!layer.getCell(x+1, y).getTile().getProperties().containsKey("pendiente")){
                                hayColision=true;
                                Rectangle rect = rectangulosAuxiliares.get(tiles.length());
                                rect.set(x, y, 1f, 1f);
                                tiles.add(rect);
                            }
                        }
                    } else {
                        if(layer.getCell(x-1, y)==null){
                            hayColision=true;
                            Rectangle rect = rectangulosAuxiliares.get(tiles.length());
                            rect.set(x, y, 1f, 1f);
                            tiles.add(rect);
                        }else{
                            if(!layer.getCell(x-1, y).getTile().getProperties().containsKey("pendiente")){
                                hayColision=true;
                                Rectangle rect = rectangulosAuxiliares.get(tiles.length());
                                rect.set(x, y, 1f, 1f);
                                tiles.add(rect);
                            }
                        }
                    }
                }
                x++;
            }
        }
        return hayColision;
    }
    
    // Comprobamos los tiles de colision que solapan con el circulo
    public boolean getTilesColision(Circle circle, ListaRapida<Rectangle> tiles) {
        // Unlike the rectangle queries, this one does not filter out slope tiles. The circle's
        // bounding box picks candidate cells, and each solid one is kept only if
        // Intersector.overlaps confirms it touches the circle. A circle at (2.5, 2.5) with radius
        // 0.6 scans columns and rows 1 to 3, and corner cell (1,1) is dropped because its nearest
        // point is about 0.71 away.
        tiles.clear();
        boolean hayColision=false;
        
        TiledMapTileLayer layer;
        if(mapaTiled.getLayers().get("Colision Cuadros")!=null){
            layer = ((TiledMapTileLayer)mapaTiled.getLayers().get("Colision Cuadros"));
        }else{
            layer = ((TiledMapTileLayer)mapaTiled.getLayers().get("Colision"));
        }
        
        if(layer!=null){
            int startX, startY, endX, endY;
            // Overwrites the shared rectangleAuxiliar, so a Rectangle returned earlier by
            // getRectangulo changes here.
            Rectangle rectangle=rectangleAuxiliar.set(circle.x-circle.radius, circle.y-circle.radius, circle.radius*2f, circle.radius*2f);
            startX = (int)rectangle.x;
                    endX = (int)((rectangle.x + rectangle.width));
                    startY = (int)(rectangle.y);
                    endY = (int)((rectangle.y + rectangle.height) );

                    for(int x = startX; x <= endX; x++) {
                        for(int y = startY; y <= endY; y++) {

                            Cell cell = layer.getCell(x, y);
                            if((cell != null)){
                                // The slot is taken before the overlap test. When the test fails,
                                // the list length is unchanged, so the next cell reuses the same
                                // slot.
                                Rectangle rect = rectangulosAuxiliares.get(tiles.length());
                                rect.set(x, y, 1f, 1f);
                                if(Intersector.overlaps(circle, rect)){
                                    tiles.add(rect);
                                    hayColision=true;
                                }
                            }
                        }
                    }
        }
        return hayColision;
    }
    
    
    /**
     * Returns true at the first solid non-slope cell within the rectangle's inclusive truncated
     * bounds and false if there is none. Slope cells never count, and the scan order does not
     * change the result.
     */
    public boolean getColisionSinCuestas(Rectangle rectangle) {
        int startX, startY, endX, endY;
        startX = (int)rectangle.x;
                endX = (int)((rectangle.x + rectangle.width));
                startY = (int)(rectangle.y);
                endY = (int)((rectangle.y + rectangle.height) );
        if(mapaTiled.getLayers().get("Colision Cuadros")!=null){
            
                    for(int x = startX; x <= endX; x++) {
                        for(int y = startY; y <= endY; y++) {
                            // getTile is evaluated first, so getCell is only dereferenced for a
                            // cell known to exist.
                            if(getTile(x, y, "Colision Cuadros")&&!((TiledMapTileLayer)mapaTiled.getLayers().get("Colision Cuadros")).getCell(x, y).getTile().getProperties().containsKey("pendiente")){
                                return true;
                            }     
                        }
                    }
        }else{
                    for(int x = startX; x <= endX; x++) {
                        for(int y = startY; y <= endY; y++) {
                            if(getTile(x, y, "Colision")&&!((TiledMapTileLayer)mapaTiled.getLayers().get("Colision")).getCell(x, y).getTile().getProperties().containsKey("pendiente")){
                                return true;
                            }     
                        }
                    }
        }

        return false;
    }
    
    
    /**
     * Scans columns from the left edge to the right edge plus distancia (derecha), or from the left
     * edge minus distancia to the right edge (!derecha). Rows run from floor(y)
     * minus profundidad through cantidadLineasComprobacion more rows. For y 10.3, profundidad 1
     * and cantidad 2, rows 9 to 11 are checked. With "Colision Cuadros" slope tiles count as hits;
     * with "Colision" they do not.
     */
    public boolean colisionParedDistante(Rectangle rectangle, boolean derecha, int distancia, int profundidad, int cantidadLineasComprobacion) {
        int startX, startY, endX, endY;
        // Both column bounds truncate. With derecha, x 3.5, width 1 and distancia 2, the columns
        // run from 3 to 6.
        startX = (int)(derecha?rectangle.x:rectangle.x-distancia);
                endX = (int)((rectangle.x + rectangle.width+(derecha?distancia:0)));
                startY = (int)(rectangle.y)-profundidad;
                endY = (startY+cantidadLineasComprobacion);
        if(mapaTiled.getLayers().get("Colision Cuadros")!=null){
            
                    for(int x = startX; x <= endX; x++) {
                        for(int y = startY; y <= endY; y++) {
                            if(getTile(x, y, "Colision Cuadros")){
                                return true;
                            }     
                        }
                    }
        }else{
                    for(int x = startX; x <= endX; x++) {
                        for(int y = startY; y <= endY; y++) {
                            if(getTile(x, y, "Colision")&&!((TiledMapTileLayer)mapaTiled.getLayers().get("Colision")).getCell(x, y).getTile().getProperties().containsKey("pendiente")){
                                return true;
                            }     
                        }
                    }
        }

        return false;
    }
    
    /**
     * Tests only the bottom row floor(y) and the top row floor(y + height), across columns
     * floor(x) to floor(x + width); rows in between are not read. Returns false when there is no
     * "Plataforma" layer or neither row has a cell. Slope properties are not consulted.
     */
    public boolean getColisionPlataforma(Rectangle rectangle){
        boolean hayColision=false;
        if(mapaTiled.getLayers().get("Plataforma")!=null){
            int startX, startY, endX, endY;
            startX = (int)rectangle.x;
                    endX = (int)((rectangle.x + rectangle.width));
                    startY = (int)(rectangle.y);
                    endY = (int)((rectangle.y + rectangle.height) );
                    for(int x = startX; x <= endX; x++) {
                        if(getTile(x, startY, "Plataforma")){
                                return true;
                            }   
                    }
                    
                    for(int x = startX; x <= endX; x++) {
                        if(getTile(x, endY, "Plataforma")){
                            return true;
                        }   
                    } 
        }
        return hayColision;
    }
    
    /**
     * Replaces every cell whose tile has a "d" property with a four-frame animated tile cut from
     * the same texture. The frames step through multipliers 0, 1, 2, 1, each offset by d *
     * multiplier * (tileSize + 2) pixels: along x when d is zero or positive, along y otherwise.
     * With tileSize 16 and d 1 the x offsets are 0, 18, 36, 18. With d -1 the y offsets are also
     * 0, 18, 36, 18, because the negative d is subtracted. A non-integer d throws
     * NumberFormatException.
     */
    public void inicializarTilesAnimados(){
        //Recorremos todas las capas del mapa
        for(MapLayer layer : mapaTiled.getLayers()){
            if (layer instanceof TiledMapTileLayer) {
                TiledMapTileLayer tileLayer = (TiledMapTileLayer) layer;
                //Recorremos todas las celdas del TileLayer
                for(int h=0;h<tileLayer.getHeight();h++){
                    for(int w=0;w<tileLayer.getWidth();w++){
                        Cell cell = tileLayer.getCell(w, h);
                        if (cell != null) {
                           TiledMapTile tile = cell.getTile();
                           //Ahora comprobamos que tenga la clave d (desplazamiento)
                           if (tile.getProperties().containsKey("d")) {
                               //Primero obtenemos el desplazamiento
                               int desplazamiento=Integer.parseInt(tile.getProperties().get("d", String.class));
                               // Each matching cell gets its own frame list and animated tile,
                               // even when several cells share the same source tile.
                               Array<StaticTiledMapTile> frameTiles = new Array<StaticTiledMapTile>();
                                if(desplazamiento>=0){
                                   for(int i=0;i<4;i++){
                                       int multiplicador=i;
                                       // The fourth frame reuses multiplier 1, so the loop steps
                                       // back toward the first frame before it repeats.
                                       if(i==3){
                                           multiplicador=1;
                                       }
                                       //Creamos un nuevo region a partir de la original para que se desplace correctamente
                                       TextureRegion textureRegion = new TextureRegion(tile.getTextureRegion());
                                       textureRegion.setRegion(textureRegion.getRegionX()+desplazamiento*multiplicador*(tileSize+2), 
                                               textureRegion.getRegionY(), tileSize, tileSize);
                                       frameTiles.add(new StaticTiledMapTile(textureRegion));
                                   }
                               }
                               else{
                                   for(int i=0;i<4;i++){
                                       int multiplicador=i;
                                       if(i==3){
                                           multiplicador=1;
                                       }
                                       //Creamos un nuevo region a partir de la original para que se desplace correctamente
                                       TextureRegion textureRegion = new TextureRegion(tile.getTextureRegion());
                                       textureRegion.setRegion(textureRegion.getRegionX(), 
                                               textureRegion.getRegionY()-desplazamiento*multiplicador*(tileSize+2), tileSize, tileSize);
                                       frameTiles.add(new StaticTiledMapTile(textureRegion));
                                   }
                               }
                               // Every animated tile uses the same frame interval, taken from the
                               // settings.
                               AnimatedTiledMapTile tileAnimado = new AnimatedTiledMapTile(
                                       Ajustes.ajustesEspecificos.TIEMPO_ANIMACION_TILES_ANIMADOS, frameTiles);
                               cell.setTile(tileAnimado);
                           }
                        }
                    }
                }  
            }
        }
    }
    
    /**
     * True when the named layer has a cell at (x, y). libGDX's getCell returns null outside the
     * layer's bounds, so coordinates off the map read as empty.
     */
    public boolean getTile(int x, int y, String nombreCapa){
        TiledMapTileLayer layer;
        
        layer = ((TiledMapTileLayer)mapaTiled.getLayers().get(nombreCapa));
        Cell cell = layer.getCell(x, y);
        
        if(cell != null){
            return true;
        }
        return false;
    }
    
    public MapObject getObjeto(MapObjects mapObjects, String nombreObjeto){
        return mapObjects.get(nombreObjeto);
    }
    
    public MapProperties getPropiedades(MapObject mapObject){
        return mapObject.getProperties();
    }
    
    /**
     * Position comes from the object's "x" and "y" properties parsed as integers, and size from
     * its rectangle, all divided by tileSize. The result is the shared rectangleAuxiliar, so copy
     * it before calling this again or running the circle query.
     */
    public Rectangle getRectangulo(MapObject mapObject){
        float x = getX(mapObject.getProperties());
        float y = getY(mapObject.getProperties());
        float alto = getAlto(mapObject);
        float ancho = getAncho(mapObject);
        return rectangleAuxiliar.set(x, y, ancho, alto);
    }
    
    public float getAncho(MapObject mapObject){   
        // Casts to RectangleMapObject, so other object shapes throw ClassCastException. A 48-pixel
        // width with tileSize 16 gives 3.
        return ((RectangleMapObject)mapObject).getRectangle().width/tileSize;
    }
    
    public float getAlto(MapObject mapObject){
        return ((RectangleMapObject)mapObject).getRectangle().height/tileSize;
    }
    
    public float getX(MapProperties mapProperties){
        // An x of 40 with tileSize 16 gives 2.5, as getPosicion does. A non-integer property value
        // throws NumberFormatException.
        return (Integer.parseInt(mapProperties.get("x").toString()))/(float)tileSize;
    }
    
    public float getY(MapProperties mapProperties){
        return (Integer.parseInt(mapProperties.get("y").toString()))/(float)tileSize;
    }
    
    public int getAnchoMapa() {
        // Map width in tiles, read from the map's "width" property at construction.
        return mapSizeWidth;
    }
    
    public int getAltoMapa() {
        return mapSizeHeight;
    }
    
    public Vector2 getPosicion(MapObject mapObject){
        // Casts to RectangleMapObject and divides the float rectangle coordinates, so no string
        // parsing is involved. The returned vector is shared and gets overwritten by getVelocidad
        // and getAceleracion.
        Rectangle rectangle = ((RectangleMapObject)mapObject).getRectangle();
        float x = rectangle.x/tileSize;
        float y = rectangle.y/tileSize;
        return vector2Auxiliar.set(x, y);
    }
    
    public Vector2 getVelocidad(MapObject mapObject){
        // Each axis defaults to 1 unless its property is present. With only the x key set to 2.5,
        // the result is (2.5, 1).
        Vector2 vector = vector2Auxiliar.set(1, 1);
        if(mapObject.getProperties().get(Ajustes.NOMBRE_ATRIBUTO_VELOCIDADX)!=null){
            vector.x=Float.parseFloat(mapObject.getProperties().get(Ajustes.NOMBRE_ATRIBUTO_VELOCIDADX).toString());
        }
        if(mapObject.getProperties().get(Ajustes.NOMBRE_ATRIBUTO_VELOCIDADY)!=null){
            vector.y=Float.parseFloat(mapObject.getProperties().get(Ajustes.NOMBRE_ATRIBUTO_VELOCIDADY).toString());
        }
        return vector;
    }
    
    public Vector2 getAceleracion(MapObject mapObject){
        // Each axis defaults to zero when its property is absent.
        Vector2 vector = vector2Auxiliar.set(0, 0);
        if(mapObject.getProperties().get("aceleracionx")!=null){
            vector.x=Float.parseFloat(mapObject.getProperties().get("aceleracionx").toString());
        }
        if(mapObject.getProperties().get("aceleraciony")!=null){
            vector.y=Float.parseFloat(mapObject.getProperties().get("aceleraciony").toString());
        }
        return vector;
    }
    
    public Mundo.Parameters getParameters(Mundo.Parameters parameters){
        // Copies only the map properties that are present into the given object and returns it,
        // leaving the other fields as they were. Font and image names get their folder prefix.
        // Numeric values are cast to String and then parsed, so a property stored as another type
        // throws ClassCastException.
        if(mapaTiled.getProperties().get("musicaAmbiente")!=null){
            parameters.musicaAmbiente=(String)mapaTiled.getProperties().get("musicaAmbiente");
        }
        if(mapaTiled.getProperties().get("font")!=null){
            parameters.font=Ajustes.ajustesEspecificos.FONTS+((String)mapaTiled.getProperties().get("font"));
        }
        if(mapaTiled.getProperties().get("parallaxLineal")!=null){
            parameters.parallaxLineal=Ajustes.ajustesEspecificos.IMAGENES+(String)mapaTiled.getProperties().get("parallaxLineal");
        }
        if(mapaTiled.getProperties().get("parallax2D")!=null){
            parameters.parallax2D=Ajustes.ajustesEspecificos.IMAGENES+(String)mapaTiled.getProperties().get("parallax2D");
        }
        if(mapaTiled.getProperties().get("velocidad2DHorizontal")!=null){
            parameters.velocidad2DHorizontal=Float.parseFloat((String)mapaTiled.getProperties().get("velocidad2DHorizontal"));
        }
        if(mapaTiled.getProperties().get("desplazamientoLinealVertical")!=null){
            parameters.desplazamientoLinealVertical=Float.parseFloat((String)mapaTiled.getProperties().get("desplazamientoLinealVertical"));
        }
        if(mapaTiled.getProperties().get("luminosidad")!=null){
            parameters.luminosidad=Float.parseFloat((String)mapaTiled.getProperties().get("luminosidad"));
        }
        return parameters;
    }
    
    public static String getAtributo(MapObject mapObject, String atributo){
        // Returns null when the property is absent, otherwise its toString() value. The method is
        // static, so it needs no loaded map.
        String nombreAtributo=null;
        if(mapObject.getProperties().get(atributo)!=null){
            nombreAtributo = mapObject.getProperties().get(atributo).toString();
        }
        return nombreAtributo;
    }
}
