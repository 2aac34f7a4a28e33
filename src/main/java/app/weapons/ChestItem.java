/*
 * A tool with no per-frame work and zero attack. It only reports the STASH type and keeps the
 * entity it belongs to in owner.
 */
package app.weapons;

import app.shop.Entity;
import weapons.Tool;
import weapons.ToolType;

/**
 * The tool slot of a loot chest (ItemFactory kind 4): the chest itself does nothing per frame; it is
 * opened with a key through the chest dialog and its loot given by TaskRunner kind 22.
 */
public final class ChestItem extends Tool {
    public final Entity owner;

    public ChestItem(Entity owner) {
        this.owner = owner;
    }

    @Override
    public void update() {
    }

    @Override
    public float getAttackLevel() {
        return 0.0f;
    }

    @Override
    public ToolType getType() {
        return ToolType.STASH;
    }
}
