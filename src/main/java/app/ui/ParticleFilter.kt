/*
 * A predicate that lets only ParticleConfig values through, returning false for null and for any
 * other type.
 */
package app.ui

/**
 * The filter AndroidApp hands to ObserveFlowJob (in place of `SlotMapper.instance`; the SlotMapper
 * class is Compose's vector-converter lambdas, library code): only particle configs pass on
 * to the sink that queues them (chosen: the sink casts each value to ParticleConfig).
 */
class ParticleFilter : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value is ParticleConfig

    companion object {
        /**
         * One shared instance serves all callers, since the filter holds no state.
         */
        @JvmField val instance = ParticleFilter()
    }
}
