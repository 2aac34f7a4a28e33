/*
 * Keeps a list of drawables for an entity's active tools and draws them each frame. Each draw
 * first drops entries whose tool is null or inactive. It then adds a SpinningToolSprite when the
 * entity's secondary tool is of type MINING_1 and no entry already reports that tool. Finally it
 * draws the list in order, including any entry added in the same frame.
 */
package app.game.spawn;


import app.view.Viewport;
import app.shop.Entity;
import app.shop.ObjData;
import util.AppLogger;
import weapons.Tool;
import weapons.ToolManager;
import weapons.ToolType;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class ToolDrawableSet implements Drawable2 {
    public final Entity source;
    public final ObjData sourceData;
    public final ArrayList drawables = new ArrayList();

    public ToolDrawableSet(Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "obj");
        this.source = entity;
        this.sourceData = entity.drawPosition;
    }

    @Override
    public Tool getState() {
        return null;
    }

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        ArrayList list = drawables;

        // Step 1: remove inactive entries, iterating backward to keep indices stable
        for (int i = list.size() - 1; i > -1; i--) {
            Drawable2 d = (Drawable2) list.get(i);
            Tool s = d.getState();
            if (s == null || !s.active) {
                list.remove(i);
            }
        }

        // Add a drawable for the mining tool if none exists yet
        try {
            ToolManager toolManager = source.toolManager;
            if (toolManager != null) {
                Tool tool = toolManager.secondaryTool;
                if (tool != null && tool.getType() == ToolType.MINING_1) {
                    boolean alreadyPresent = false;
                    for (int j = list.size() - 1; j > -1; j--) {
                        // Presence is checked by the tool each entry reports, which keeps a second
                        // sprite from being added for the same tool.
                        if (Intrinsics.areEqual(((Drawable2) list.get(j)).getState(), tool)) {
                            alreadyPresent = true;
                            break;
                        }
                    }
                    if (!alreadyPresent) {
                        list.add(new SpinningToolSprite(sourceData, tool));
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.error("syncToolsToDrawables: " + e, e);
        }

        // Draw each
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((Drawable2) list.get(i)).draw(scope, viewport);
        }
    }
}
