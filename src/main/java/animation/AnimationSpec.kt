package animation

/**
 * The settings AndroidApp hands to the loop it launches as CoinCollectJob: AnimationSpec(4, 40f).
 * The smallest form of the class (start issue); the game-loop issue gives its two values their use.
 */
class AnimationSpec(val count: Int, val value: Float)
