/*
 * Every 100 ms while the scope is active, publishes into Compose state the direction, in degrees,
 * from the player toward (50, 50).
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.game.GameState
import app.util.Geometry
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.math.atan2
import kotlin.math.sqrt

class AngleTrackingCoroutine(
    private val progress: MutableState<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Angle in degrees of the vector from the start point to the arena center (50, 50).
        while (scope.isActive) {
            val dx = 50f - GameState.playerX
            val dy = GameState.playerY - 50f
            val dist = sqrt(dx * dx + dy * dy)
            val angle = if (dx != 0f || dy != 0f) {
                // 57.2958 converts radians to degrees; a player at (50, 100) gives atan2(1, 0),
                // about 90.
                Geometry.normalizeAngle(atan2(dy / dist, dx / dist) * 57.2958f)
            } else {
                // A player exactly at the center has no direction, so 0 is used.
                0f
            }
            progress.value = angle
            delay(100)
        }
    }
}
