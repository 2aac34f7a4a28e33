package weapons

import app.game.WorldGrid
import app.game.task.TaskRunner
import app.shop.Entity
import app.util.Timer
import kotlin.jvm.internal.Ref

/**
 * Drone tool that spawns an orbiting [drone] entity around its owner while active.
 */
class MendingDrone(val owner: Entity) : Tool() {
    private val toolType = ToolType.MENDING_DRONE_1
    val percent = 1.5f
    /**
     * This works out to 1000/1000 * 1.5 * 0.7 = 1.05.
     */
    private val attackLevel = 1000f / 1000L * percent * 0.7f
    private val timer = Timer(1000L, TaskRunner(this, 10))

    override fun getAttackLevel(): Float = attackLevel

    /**
     * The drone entity that orbits the owner when the tool is active.
     */
    val droneEntity: Entity = Entity().apply {
        layer = 201
        enabled = false
        parent = owner
        // Inside apply, this is the drone entity itself, so DroneOrbit moves the drone around
        // owner.
        onUpdate = DroneOrbit(Ref.FloatRef(), this, this@MendingDrone)
    }

    override fun getType(): ToolType = toolType

    override fun update() {
        timer.update()
    }

    override fun activate() {
        active = true
        // The drone stays disabled until the world picks it up from the deferred list.
        WorldGrid.deferred.add(droneEntity)
    }

    override fun deactivate() {
        active = false
        // This flags the drone entity, not the tool.
        droneEntity.finished = true
    }

    companion object {
        const val orbitRadius = 4f
    }
}
