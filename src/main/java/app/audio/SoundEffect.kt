/*
 * Lists every playable effect; CombatEffects picks HIT for hits on the current player.
 */
package app.audio

/**
 * The sound effects. SoundManager loads one res/raw file for each and keeps its cooldown.
 */
enum class SoundEffect {
    CLICK,
    DEFAULT,
    HIT,
    PICKUP,
    SHOT,
    GUN_SHOT,
    SLIME_SHOT,
    PLASMA_SHOT,
    ROCKET_LAUNCH,
    LASER,
    REWARD,
}
