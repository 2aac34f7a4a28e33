/*
 * A grid visitor that tests one candidate at a time for a monster. It rejects same-side and
 * neutral types, dead targets, anything outside a square of half-side hitRadius and anything
 * Targeting refuses. It stores the first candidate that passes in controller.lockedObj and returns
 * true only then.
 */
package app.motion;

import app.combat.Targeting;
import app.entity.CourseController;
import app.game.ProcessingVisitor;
import app.shop.Entity;
import app.shop.ObjData;

/**
 * A monster's target scan (kind 3, the only one): the first living enemy inside the controller's
 * hitRadius square becomes its locked object (ActionDispatcher kind 12 runs the scan).
 */
public final class TargetScan implements ProcessingVisitor {
    public final Entity entity;
    public final CourseController controller;
    public final int kind;

    public TargetScan(Entity entity, CourseController controller, int kind) {
        this.entity = entity;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public boolean visit(Entity other) {
        ObjData own = entity.position;
        ObjData pos = other.position;
        int t1 = own.type;
        int t2 = pos.type;
        // The same side rule as the tools: types 0 never, type 4 (beacon bullets) never, equal
        // types only when both are 3.
        if (t2 == 4 || t1 == 0 || t2 == 0 || ((t1 != 3 || t2 != 3) && t1 == t2)) {
            return false;
        }
        float r = controller.hitRadius;
        float dx = own.x - pos.x;
        float dy = own.y - pos.y;
        // The bounds are strict: with r = 5, dx = 4.9 passes and dx = 5 fails. The HP test runs
        // before the range and Targeting checks.
        if (!pos.hasPositiveHp() || !(dx > -r && dx < r && dy > -r && dy < r) || !Targeting.isValidTarget(other)) {
            return false;
        }
        controller.lockedObj = other;
        return true;
    }
}
