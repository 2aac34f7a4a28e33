package weapons;

public final class RadarEnemyTool extends Tool {

    public final ToolType type = ToolType.RADAR_ENEMY;

    @Override
    public final void update() {
    }

    @Override
    public final float getCooldown() {
        return 0.0F;
    }

    @Override
    public final ToolType getType() {
        return this.type;
    }

}
