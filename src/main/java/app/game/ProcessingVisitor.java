/*
 * A one-method callback that takes an Entity and returns a boolean; NearestTouchFinder implements
 * it.
 */
package app.game;

import app.shop.Entity;

public interface ProcessingVisitor {
    boolean visit(final Entity entity);
}
