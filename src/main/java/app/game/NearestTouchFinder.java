/*
 * A visitor that looks among seven entity layers for the one closest to the player. Each visit
 * measures the straight-line distance from GameState.playerX and playerY. It accepts the entity
 * only inside a pick radius and strictly below the best distance found so far, then records the
 * distance, the entity and a 1–7 index for its layer. The caller reads the three public fields
 * after visiting the entities, and every visit returns false.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;

import app.shop.Entity;
import app.shop.ObjData;


public final class NearestTouchFinder implements ProcessingVisitor {
    /**
     * A fresh instance starts at 0 and accepts nothing until raised, as NearestBuilding raises it to
     * 16.
     */
    public float nearestDistance;
    /**
     * Stays null, and hitIndex stays 0, when no visited entity qualified.
     */
    public Entity nearestItem;
    public int hitIndex;

    @Override
    public final boolean visit(final Entity processingObj) {
        Intrinsics.checkNotNullParameter(processingObj, "processingObj");
        final int layer = processingObj.layer;
        // Only these seven layer codes are considered; every other entity is skipped without
        // changing state.
        if (layer == 327 || layer == 326 || layer == 313 || layer == 319 || layer == 324 || layer == 325 || layer == 320) {
            final ObjData position = processingObj.position;
            final float x = position.x;
            final float y = position.y;
            final float startX = GameState.playerX;
            final float startY = GameState.playerY;
            final float n = x - startX;
            final float n2 = y - startY;
            // Plain distance from the player, at GameState.playerX and playerY.
            final float dist = (float) Math.sqrt(n2 * n2 + n * n);
            final int currentLayer = processingObj.layer;
            // layer 326 has a smaller pick radius than the others
            if (dist <= (currentLayer == 326 ? 9.0f : 15.0f) && dist < this.nearestDistance) {
                this.nearestDistance = dist;
                int hitIndex;
                // Layers map in ascending order to 1–7: 313→1, 319→2, 320→3, 324→4, 325→5, 326→6,
                // 327→7.
                switch (currentLayer) {
                    case 313:
                        hitIndex = 1;
                        break;
                    case 319:
                        hitIndex = 2;
                        break;
                    case 320:
                        hitIndex = 3;
                        break;
                    case 324:
                        hitIndex = 4;
                        break;
                    case 325:
                        hitIndex = 5;
                        break;
                    case 326:
                        hitIndex = 6;
                        break;
                    case 327:
                        hitIndex = 7;
                        break;
                    default:
                        return false;
                }
                this.hitIndex = hitIndex;
                this.nearestItem = processingObj;
            }
        }
        return false;
    }
}
