/*
 * Decides, for each entity passed to visit, whether this trigger's entity may affect it. A target
 * must have a compatible position type, positive hp, and must lie strictly inside a square of
 * half-width radius centred on the trigger's entity. On a hit it runs action on the target, and
 * visit returns the remove flag; otherwise visit returns false.
 */
package app.board;

import kotlin.jvm.functions.Function1;
import app.game.ProcessingVisitor;
import app.shop.Entity;
import kotlin.jvm.internal.Intrinsics;

public final class NearbyTrigger implements ProcessingVisitor {

    public final Entity entity;
    public final float radius;
    public final boolean remove;
    public final Function1 action;

    public NearbyTrigger(Entity entity, float radius, boolean remove, Function1 action) {
        this.entity = entity;
        this.radius = radius;
        this.remove = remove;
        this.action = action;
    }

    @Override
    public final boolean visit(Entity other) {
        Intrinsics.checkNotNullParameter(other, "processingObj");
        Entity entity = this.entity;
        int ownType = entity.position.type;
        int otherType = other.position.type;
        // Types 0 never match, type 4 is never a target; equal types only match when both are 3.
        boolean canHit = !(otherType == 4 || ownType == 0 || otherType == 0 || ((ownType != 3 || otherType != 3) && ownType == otherType));
        // The hp check runs only after the type check passes.
        if (canHit && other.position.hasPositiveHp()) {
            float ownX = entity.position.x;
            float halfWidth = this.radius;
            // Both bounds are exclusive. With radius 2 and own x 10, other x 11.5 gives a
            // difference of -1.5, which is inside. Other x 12 gives -2, which is not greater than
            // -2, so it misses.
            boolean inside = ownX - other.position.x > (-halfWidth) && ownX - other.position.x < halfWidth && entity.position.y - other.position.y > (-halfWidth) && entity.position.y - other.position.y < halfWidth;
            if (inside) {
                this.action.invoke(other);
                // remove is returned only after action has already run on the target.
                return this.remove;
            }
        }
        return false;
    }
}
