/*
 * Picks and draws the hand-held weapon sprite for an entity's main tool. spriteOf tries the rename
 * table first and then a sprite with the same name as the tool type. draw uses that lookup to
 * place a square sprite at the entity's draw position plus the given offset, rotated to the angle
 * and mirrored when flip is set.
 */
package app.game.spawn

import androidx.compose.ui.graphics.drawscope.DrawScope
import app.shop.Entity
import app.sprite.SpriteKind
import app.ui.drawSpriteRect
import app.view.Viewport
import weapons.ToolType

/** The weapon a monster or ship holds, turned toward its aim and mirrored with the body. */
object HeldToolSprite {
    /** Tools whose sprite has another name than the tool type; the others share the type's name. */
    private val spriteNames = mapOf(ToolType.GUN_20 to SpriteKind.GUN_1, ToolType.BITE_WEAPON to SpriteKind.BITE)
    /**
     * Built once from every SpriteKind, so spriteOf resolves a type by name with one map lookup
     * instead of a scan; a type with no same-named sprite yields null.
     */
    private val byName = SpriteKind.values().associateBy { it.name }

    /** The sprite of a tool type, or null for tools not held in hand (armour, radars, drones...). */
    @JvmStatic
    fun spriteOf(type: ToolType): SpriteKind? = spriteNames[type] ?: byName[type.name]

    /** Draws the entity's main tool at its body (shifted by [offX], [offY]) turned to [angle]; held size chosen (7.5 units). */
    @JvmStatic
    fun draw(scope: DrawScope, viewport: Viewport, entity: Entity, angle: Float, flip: Boolean, offX: Float, offY: Float) {
        // An entity with no tool manager, or no main tool, draws nothing.
        val tool = entity.toolManager?.mainTool ?: return
        val kind = spriteOf(tool.type) ?: return
        if (kind == SpriteKind.BITE) return // the bite draws as its own effect (layer 607)
        val size = viewport.toPx(7.5f)
        val d = entity.drawPosition
        scope.drawSpriteRect(
            viewport, kind, size, size, viewport.toScreenX(d.x + offX), viewport.toScreenY(d.y + offY),
            angle, 1f, null, 0, flip,
        )
    }
}
