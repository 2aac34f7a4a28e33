package app.game;

/**
 * A reason for the world to stand paused, held in GameClock.pauseReasons: SingletonMatcher
 * tokens equal only themselves, KeyMatcher tokens equal by key.
 */
public interface Matcher {
}
