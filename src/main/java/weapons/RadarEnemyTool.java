package weapons;

public final class RadarEnemyTool extends Tool {

    public final ToolType type = ToolType.RADAR_ENEMY;

    @Override
    public final void update() {
    }

    /** Equipped, it turns on the enemy markers at the screen edge (ShipSprite, LabeledMarker); unequipped, off. */
    @Override
    public void activate() {
        super.activate();
        app.checks.DebugFlags.enemyRadar = app.checks.DebugFlags.showOffscreen = true;
    }

    @Override
    public void deactivate() {
        super.deactivate();
        app.checks.DebugFlags.enemyRadar = app.checks.DebugFlags.showOffscreen = false;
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
