package weapons;

import org.jetbrains.annotations.NotNull;

public final class TypedTool extends Tool {
    public final ToolType type;
    public final float range;
    public final float width;

    public TypedTool(ToolType type, float width, float range) {
        this.type = type;
        this.width = width;
        this.range = range;
    }

    @Override
    public void update() {
    }

    @Override
    public float getAttackLevel() {
        // The reported attack level is the range argument and the spread is the width argument.
        // ToolManager sums the range.
        return this.range;
    }

    @Override
    public float getSpread() {
        return this.width;
    }

    @NotNull
    @Override
    public ToolType getType() {
        return this.type;
    }
}
