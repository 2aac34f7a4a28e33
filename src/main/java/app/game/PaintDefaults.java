package app.game;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.shop.Entity;

public abstract class PaintDefaults {
    public static Entity selectedObj;
    public static final MutableStateFlow initialState;
    public static final NearestTouchFinder defaultPaint;
    public static final MutableStateFlow zeroState;

    static {
        zeroState = StateFlowKt.MutableStateFlow(0);
        // initialState is the very same flow object as zeroState.
        initialState = PaintDefaults.zeroState;
        final NearestTouchFinder nearestTouchFinder = new NearestTouchFinder();
        // 16 exceeds both pick radii, 9 and 15, so any accepted hit lowers it.
        nearestTouchFinder.nearestDistance = 16.0f;
        defaultPaint = nearestTouchFinder;
    }
}
