package weapons;

public final class RadarMineableResTool extends Tool {

    public final ToolType type = ToolType.RADAR_MINEABLE_RES;

    @Override
    public final void update() {
    }

    /** Equipped, it turns on the asteroid markers at the screen edge (AsteroidEntity); unequipped, off. */
    @Override
    public void activate() {
        super.activate();
        app.checks.DebugFlags.oreRadar = true;
    }

    @Override
    public void deactivate() {
        super.deactivate();
        app.checks.DebugFlags.oreRadar = false;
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
