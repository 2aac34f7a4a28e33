/*
 * Two constants naming the platform the game is running on.
 */
package core;

/**
 * Platform the game runs on; the desktop build paces its loops faster.
 */
public enum Platform {
    DESKTOP,
    ANDROID;
}
