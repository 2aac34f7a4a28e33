/*
 * Chooses, by layer number, the behaviour, per-frame callback and tools an object runs with. For a
 * saved object, restore picks that set-up by layer and then always hands the entity to
 * EntitySetup.initialize; layers that no branch names get only that call.
 */
package app.board

import app.entity.CourseController
import app.entity.ObjectBehavior
import app.shop.Entity
import app.shop.ObjSavable
import weapons.BeaconBehavior
import weapons.FarmTool
import weapons.HealAura
import weapons.ParticleFieldTool
import weapons.SlowWebTool
import weapons.StashTool
import weapons.ToolManager

/** Behaviours and effect callbacks of world objects, and those of an object read back from a saved record. */
object WorldObjects {
    /** The movement of a monster: it walks its grid path at its `speed` (world units per second). */
    @JvmStatic
    fun createLabel(e: Entity): ObjectBehavior = CourseController(e, e.speed)

    /** Per-frame callback of the heal station (layer 307): its HealAura heals the ships in range. */
    @JvmStatic
    fun createEffect(e: Entity): () -> Unit = HealAura(e)::update

    /**
     * An object read back from a saved record (Factory.create) gets the behaviour and tools that the
     * generator gives the same kind of object, then its set-up.
     */
    @JvmStatic
    fun restore(e: Entity, saved: Any?): Entity {
        // The cast throws for a null or non-ObjSavable record, before any field of the entity is
        // changed.
        val record = saved as ObjSavable
        when (e.layer) {
            // 107 is matched here before the 101..127 range below, so it always gets attack
            // actions, whatever its position type.
            107 -> { e.behavior = createLabel(e); e.toolManager = CombatEffects.createAttackActions(e) }
            in 101..127 -> if (e.position.type == 2) {
                // Other layers in 101..127 get movement and tools only when position.type is 2; a
                // record without toolsAttackLevel gives hit actions at level 0.
                e.behavior = createLabel(e)
                e.toolManager = CombatEffects.createHitActions(e, record.toolsAttackLevel ?: 0f)
            }
            307 -> e.onUpdate = createEffect(e)
            314 -> e.toolManager = CombatEffects.createStompActions(e)
            315 -> e.toolManager = CombatEffects.createSlashActions(e)
            317 -> e.toolManager = CombatEffects.createBoostActions(e)
            318 -> e.toolManager = ToolManager().also { it.addTool(StashTool(e)) }
            in 321..323 -> e.toolManager = ToolManager().also { it.addTool(FarmTool(e)) }
            // These layers become pickable with mode 1; 354..366 below get only mode 1 and keep
            // the pickable flag Factory.create copied.
            351, 352, 353, 401, 402 -> { e.pickable = true; e.mode = 1 }
            in 354..366 -> e.mode = 1
            508 -> e.toolManager = ToolManager().also { it.addTool(BeaconBehavior(e)) }
            509 -> { e.speed = 50f; e.toolManager = ToolManager().also { it.addTool(ParticleFieldTool(e)) } }
            517 -> e.toolManager = ToolManager().also { it.addTool(SlowWebTool(e)) }
            518 -> e.toolManager = CombatEffects.createSpinActions(e)
            519 -> e.toolManager = CombatEffects.createBlockActions(e)
        }
        EntitySetup.initialize(e)
        return e
    }
}
