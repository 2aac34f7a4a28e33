/*
 * Closed set of the two shapes a particle can be drawn with.
 */
package particles

/** How MapOverlays draws a particle: SQUARE as a white box sprite, SPLASH as a glow sprite. */
enum class ParticleShape {
    SQUARE,
    SPLASH,
}
