package weapons;

public final class RadarMineableResTool extends Tool {

    public final ToolType type = ToolType.RADAR_MINEABLE_RES;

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
