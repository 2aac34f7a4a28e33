package weapons;

public final class SpeedBoosterTool extends Tool {

    public final float boost;
    public final ToolType type;

    /**
     * Passive tool: update does nothing and attack level is zero; boost is only stored here.
     */
    public SpeedBoosterTool(float boost) {
        this.boost = boost;
        this.type = ToolType.SPEED_BOOSTER;
    }

    @Override
    public final void update() {

    }

    @Override
    public final float getAttackLevel() {
        return 0.0F;
    }

    @Override
    public final ToolType getType() {
        return this.type;
    }

}
