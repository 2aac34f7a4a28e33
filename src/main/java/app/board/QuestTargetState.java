/*
 * Holds the quest target, the page it was placed at and the dialog callback as mutable statics
 * shared across the program.
 */
package app.board;

import kotlin.jvm.functions.Function1;
import app.shop.Entity;

/**
 * Shared quest state. It starts with no target and an index of -1.
 */
public abstract class QuestTargetState {
    public static Entity target = null;
    public static int placedAtPage = -1;
    public static Function1 showQuestDialog = ToolUpdater.PASS_THROUGH;
}
