package weapons;

import org.jetbrains.annotations.NotNull;

public final class TypedTool extends Tool {
    public final ToolType type;
    public final float attackLevel;
    public final float hpBonus;

    public TypedTool(ToolType type, float hpBonus, float attackLevel) {
        this.type = type;
        this.hpBonus = hpBonus;
        this.attackLevel = attackLevel;
    }

    @Override
    public void update() {
    }

    @Override
    public float getAttackLevel() {
        // The reported attack level and HP bonus are the constructor's arguments.
        // ToolManager sums the attackLevel.
        return this.attackLevel;
    }

    @Override
    public float getHpBonus() {
        return this.hpBonus;
    }

    @NotNull
    @Override
    public ToolType getType() {
        return this.type;
    }
}
