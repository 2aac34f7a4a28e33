package weapons

import app.game.GameClock
import app.shop.Entity
import app.util.Geometry
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.sin

/**
 * Repositions drone around orbit.
 */
class DroneOrbit(
    private val angleRef: Ref.FloatRef,
    private val droneEntity: Entity,
    private val drone: MendingDrone
) : () -> Unit {
    override fun invoke() {
        // The angle advances each tick by GameClock.delta times -90, so the turn rate
        // scales with that value.
        angleRef.element += GameClock.delta * -90f
        val raw = Geometry.normalizeAngle(angleRef.element)
        angleRef.element = raw
        val dronePos = droneEntity.position
        // The drone's radius field holds the same orbit angle.
        dronePos.angle = raw

        val ownerCenter = drone.owner.position
        val radius = MendingDrone.orbitRadius
        // Dividing by 57.2958 turns degrees into radians. For example, 90 degrees gives cos 0 and
        // sin 1, which puts the drone at (centerX, centerY + 4).
        dronePos.setX(ownerCenter.getX() + cos((raw / 57.2958f).toDouble()).toFloat() * radius)
        dronePos.setY(ownerCenter.getY() + sin((raw / 57.2958f).toDouble()).toFloat() * radius)
    }
}
