package app.game

import app.ui.MapOverlays

/** Refills the buckets with this frame's visible objects (the world canvas calls it each frame). */
suspend fun TypeBuckets.update() = WorldGrid.filterDecors(
    this, { MapOverlays.objectInView(it) as Boolean }, { MapOverlays.attachedInView(it) as Boolean },
)
