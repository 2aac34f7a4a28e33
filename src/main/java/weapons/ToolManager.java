package weapons;

import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.reload.Reloader;
import util.AppLogger;
import kotlin.jvm.functions.Function0;

public final class ToolManager {
    public float extraOffset;
    public Tool secondaryTool;
    public Reloader reloader;
    public Tool mainTool;
    public float attackLevel;
    public Function0 onToolsUpdated;
    public final @NotNull ArrayList tools = new ArrayList();

    /**
     * Duplicates are not filtered. A tool added twice is activated twice and counted twice in
     * attackLevel.
     */
    public final void addTool(@NotNull Tool tool) {
        this.tools.add(tool);

        tool.activate();
        this.updateAttackLevel();
    }

    /**
     * The old main tool is deactivated before the new one is activated. Null just clears the slot.
     * Setting the same tool again deactivates and then reactivates it.
     */
    public final void setMainTool(@Nullable Tool value) {
        Tool previous = this.mainTool;
        if (previous != null) {
            previous.deactivate();
        }

        this.mainTool = value;
        if (value != null) {
            value.activate();
        }

        this.updateAttackLevel();
        AppLogger.log("Tools updated main: " + value);
    }

    /**
     * Sums the attack levels of the main tool, the secondary tool and the listed tools. This runs only
     * from addTool and setMainTool, so assigning secondaryTool directly leaves attackLevel stale.
     */
    public final void updateAttackLevel() {
        float level = 0.0f;
        Tool main = this.mainTool;
        if (main != null) {
            level += main.getAttackLevel();
        }

        Tool secondary = this.secondaryTool;
        if (secondary != null) {
            level += secondary.getAttackLevel();
        }

        for (Tool tool : (ArrayList<Tool>) this.tools) {
            level += tool.getAttackLevel();
        }

        this.attackLevel = level;
    }
}
