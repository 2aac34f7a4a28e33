package app.board;

import logging.Logger;
import app.shop.Entity;

/**
 * Shared combat state. It starts with no target and an index of -1.
 */
public abstract class CombatState {
    public static Entity target = null;
    public static int currentIndex = -1;
    public static Logger logger = ToolUpdater.PASS_THROUGH;
}
