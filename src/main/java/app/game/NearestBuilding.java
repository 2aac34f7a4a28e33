/*
 * Static holders for building selection: the selected entity, a button-index flow starting at 0,
 * and a preset touch finder.
 */
package app.game;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.shop.Entity;

public abstract class NearestBuilding {
    /**
     * Null until something assigns it.
     */
    public static Entity selectedObj;
    public static final MutableStateFlow initialState;
    public static final NearestTouchFinder nearestFinder;
    public static final MutableStateFlow buttonIndex;

    static {
        // Writes through either flow field reach the same collectors.
        buttonIndex = StateFlowKt.MutableStateFlow(0);
        // initialState is the very same flow object as buttonIndex.
        initialState = NearestBuilding.buttonIndex;
        final NearestTouchFinder nearestTouchFinder = new NearestTouchFinder();
        // 16 exceeds both pick radii, 9 and 15, so any accepted hit lowers it.
        nearestTouchFinder.nearestDistance = 16.0f;
        nearestFinder = nearestTouchFinder;
    }
}
