/*
 * Global mutable statics shared across the game: an item uid counter, a saved timestamp, radar
 * switches and the fixed layout of one hand-made chunk. populate lays that chunk out through
 * place, which builds each object, records it in the occupancy grid and adds it to the entity
 * list.
 */
package app.checks;

public abstract class DebugFlags {
    /** Next unique local uid for a new inventory item; seeded from the wall clock so uids of earlier sessions are not reused (the saved counter is lost). */
    public static long nextItemId = System.currentTimeMillis();
    /** Persisted with the save (key "iu"). */
    public static long savedTimestamp;

    /**
     * The hand-made chunk (-1, 3). Its layout is lost; this one is chosen to fit the generator's
     * objects: a square of rocks (309) with an opening to the south, holding two pickable loot boxes
     * (353, the rarest) and a pickable 402 in its middle. Each object takes its tile in occupancy.
     */
    public static void populate(java.util.ArrayList entities, float baseX, float baseY, app.shop.Entity[][] occupancy) {
        // x and y run 2..7, a 6×6 square whose 20 edge tiles, less the two south gaps (4,2) and
        // (5,2), give 18 rocks.
        for (int x = 2; x <= 7; x++) {
            for (int y = 2; y <= 7; y++) {
                boolean onEdge = x == 2 || x == 7 || y == 2 || y == 7;
                if (!onEdge || (y == 2 && (x == 4 || x == 5))) continue;
                place(entities, occupancy, baseX, baseY, x, y, 309, false);
            }
        }
        place(entities, occupancy, baseX, baseY, 4, 5, 353, true);
        place(entities, occupancy, baseX, baseY, 5, 5, 353, true);
        place(entities, occupancy, baseX, baseY, 4, 4, 402, true);
    }

    @SuppressWarnings("unchecked")
    private static void place(java.util.ArrayList entities, app.shop.Entity[][] occupancy, float baseX, float baseY,
                              int x, int y, int layer, boolean pickable) {
        app.shop.Entity tile = new app.shop.Entity();
        tile.position.hp = 1f;
        tile.position.maxHp = 1f;
        // Tiles are 10 world units; tile (4,5) with base (100, 200) lands at (140, 250).
        tile.position.x = x * 10f + baseX;
        tile.position.y = y * 10f + baseY;
        tile.position.angle = 90f;
        tile.layer = layer;
        tile.pickable = pickable;
        // Pickable objects get mode 1, the same mode restore gives layers 353 and 402.
        if (pickable) tile.mode = 1;
        // occupancy must be at least 8×8, as x and y reach 7.
        occupancy[x][y] = tile;
        entities.add(tile);
    }
    /** The player carries the enemy radar (RadarEnemyTool): monsters off screen get an attack marker at the screen edge (ShipSprite). */
    public static boolean enemyRadar;
    /** The enemy radar too: power labels of monsters off screen stay clamped to the screen edge, faded by distance (LabeledMarker). */
    public static boolean showOffscreen;
    /** The player carries the ore radar: asteroids off screen get a radar marker at the screen edge (AsteroidEntity). */
    public static boolean oreRadar;
}
