package app.board;

import kotlin.jvm.functions.Function1;
import app.shop.Entity;

/**
 * Shared combat state. It starts with no target and an index of -1.
 */
public abstract class CombatState {
    public static Entity target = null;
    public static int currentIndex = -1;
    public static Function1 logger = ToolUpdater.PASS_THROUGH;
}
