package app.game;

import flow.Flows;
import flow.LogTag;

import app.shop.Entity;

public abstract class PaintDefaults {
    public static Entity selectedObj;
    public static final LogTag initialState;
    public static final NearestTouchFinder defaultPaint;
    public static final LogTag zeroState;

    static {
        zeroState = Flows.stateOf(0);
        // initialState is the very same flow object as zeroState.
        initialState = PaintDefaults.zeroState;
        final NearestTouchFinder nearestTouchFinder = new NearestTouchFinder();
        // 16 exceeds both pick radii, 9 and 15, so any accepted hit lowers it.
        nearestTouchFinder.nearestDistance = 16.0f;
        defaultPaint = nearestTouchFinder;
    }
}
