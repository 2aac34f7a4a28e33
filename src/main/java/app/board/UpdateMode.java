/*
 * Two frame-pacing choices; reordering them changes the ordinals, 0 and 1, that pick the branch.
 */
package app.board;

/**
 * Frame pacing of the world loop (GameCycleInit switches on the ordinal): BY_TIMER sleeps out the
 * rest of each frame, BY_REQUEST waits for a request on BoardUpdater's channel.
 */
public enum UpdateMode {
    BY_TIMER,
    BY_REQUEST;
}
