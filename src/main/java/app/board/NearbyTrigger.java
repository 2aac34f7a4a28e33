package app.board;

import kotlin.jvm.functions.Function1;
import app.game.ProcessingVisitor;
import app.shop.Entity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Visitor that runs the action on matching entities inside a square centred on its own entity,
 * with half-width radius and exclusive bounds.
 */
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
        int i = entity.position.type;
        int i2 = other.position.type;
        // Types 0 never match, type 4 is never a target; equal types only match when both are 3.
        boolean z = !(i2 == 4 || i == 0 || i2 == 0 || ((i != 3 || i2 != 3) && i == i2));
        if (z && other.position.hasPositiveOffset()) {
            float f = entity.position.x;
            float f2 = this.radius;
            // Example with radius 2 and own x 5: other x values strictly between 3 and 7 pass,
            // while 3 and 7 fail.
            boolean z2 = f - other.position.x > (-f2) && f - other.position.x < f2 && entity.position.y - other.position.y > (-f2) && entity.position.y - other.position.y < f2;
            if (z2) {
                this.action.invoke(other);
                // A hit returns the remove flag. Every miss returns false.
                return this.remove;
            }
        }
        return false;
    }
}
