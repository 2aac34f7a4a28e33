@file:JvmName("Reload")

package app.reload

import app.game.GameClock

/** Advances a tool's reloader by this frame's entity step; tools call it once per update. */
fun Reloader.tick() = update(GameClock.stepDelta)
