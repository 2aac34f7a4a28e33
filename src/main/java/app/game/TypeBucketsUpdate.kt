package app.game

import app.ui.MapOverlays

/** Refills the buckets with this frame's visible objects (the world canvas calls it each frame). */
suspend fun TypeBuckets.update() = WorldGrid.filterDecors(
    this, { MapOverlays.iconBoundsFn(it) as Boolean }, { MapOverlays.labelBoundsFn(it) as Boolean },
)
