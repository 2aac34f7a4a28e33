package app.shop;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import app.entity.ObjectBehavior;
import app.game.spawn.Drawable2;
import util.AppLogger;
import weapons.Tool;
import weapons.ToolManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import world.Chunk;

public final class Entity {

    public static final int UNSET_VALUE = 0;

    public Shape shape;
    public Function0 onUpdate;
    public boolean isPlayer;
    public boolean isCurrentPlayer;
    public ObjectBehavior behavior;
    public ToolManager toolManager;
    public int layer;
    public String label;
    public Object lootTag;
    public Integer priority;
    public Map extras;
    public boolean mineableResource;
    public boolean pickable;
    public Entity parent;
    public Drawable2 drawable;
    public boolean hasQuestTarget;

    public final ObjData position = new ObjData();
    public final ObjData drawPosition = new ObjData();
    /** Copy of position taken under the WorldGrid lock each frame; drawPosition is copied from it for drawing. */
    public final ObjData framePosition = new ObjData();

    /** Set when the entity is finished (dead, picked up, spent); it then leaves its chunk. */
    public boolean finished;
    /** Chunk list that currently holds the entity. */
    public Chunk chunk;
    public boolean isPending;

    public int mode = 2;
    public float speed = 10.0f;
    public boolean enabled = true;

    /**
     * Behavior and tools are released only when position.hp is positive or maxHp is zero or
     * less. onUpdate runs in every case, after any release.
     */
    public final void update() {
        ObjData data = this.position;
        if (data.hp > 0.0f || data.maxHp <= 0.0f) {
            ObjectBehavior behavior = this.behavior;
            if (behavior != null) {
                behavior.update();
            }
            ToolManager toolManager = this.toolManager;
            if (toolManager != null) {
                // An exception from any tool stops the remaining tools from being released. It is
                // logged, and onUpdate still runs.
                try {
                    Tool mainTool = toolManager.mainTool;
                    if (mainTool != null) {
                        mainTool.update();
                    }
                    Tool secondaryTool = toolManager.secondaryTool;
                    if (secondaryTool != null) {
                        secondaryTool.update();
                    }
                    ArrayList tools = toolManager.tools;
                    for (int index = tools.size() - 1; -1 < index; index--) {
                        ((Tool) tools.get(index)).update();
                    }
                } catch (Exception error) {
                    AppLogger.logError(error);
                }
            }
        }
        Function0 onUpdate = this.onUpdate;
        if (onUpdate != null) {
            onUpdate.invoke();
        }
    }

    /**
     * Returns null when no extras map exists yet, when the key is absent, or when the lookup
     * throws. A thrown error is logged.
     */
    public final Object getExtra(int key) {
        try {
            Map map = this.extras;
            if (map == null) return null;
            return map.get(key);
        } catch (Exception error) {
            AppLogger.logError(error);
            return null;
        }
    }

    public final float getPower() {
        // One tenth of maxHp plus attackLevel. For example, maxHp 50 and attackLevel 2 give
        // 5 + 2 = 7.
        float scaled = position.maxHp * 0.1f;
        ToolManager tools = this.toolManager;
        return (tools != null ? tools.attackLevel : 0f) + scaled;
    }

    public final void putExtra(int key, Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        try {
            Map map = this.extras;
            // The map is created lazily on the first put, as a LinkedHashMap, so insertion order
            // is kept.
            if (map == null) {
                this.extras = new LinkedHashMap<>();
            }
            Map extras = this.extras;
            if (extras != null) extras.put(key, value);
        } catch (Exception error) {
            AppLogger.logError(error);
        }
    }

    public final ObjSavable toSavable() {
        ObjData data = this.position;

        ToolManager tools = this.toolManager;
        float attackLevel = tools != null ? tools.attackLevel : 0f;
        // False flags and an attack level of exactly 0 are stored as null, not as false or 0, so
        // the snapshot treats them as absent.
        Float toolsAttackLevel = (attackLevel == 0f) ? null : Float.valueOf(attackLevel);

        int lyr = this.layer;

        Boolean isPlayer = this.isPlayer ? Boolean.TRUE : null;
        Boolean isCurrentPlayer = this.isCurrentPlayer ? Boolean.TRUE : null;
        Boolean isMineableResource = this.mineableResource ? Boolean.TRUE : null;
        Boolean isPickable = this.pickable ? Boolean.TRUE : null;
        String label = this.label;

        // filter extras: keep only entries where key == 5
        Map extras = this.extras;
        LinkedHashMap allowedExtras;
        if (extras != null) {
            LinkedHashMap filtered = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                // Keys must be Numbers, or the cast throws ClassCastException outside any catch.
                if (((Number) entry.getKey()).intValue() == 5) {
                    filtered.put(entry.getKey(), entry.getValue());
                }
            }

            // map values to String
            allowedExtras = new LinkedHashMap<>(MapsKt.mapCapacity(filtered.size()));
            for (Map.Entry entry : (Set<Map.Entry>) filtered.entrySet()) {
                // Values are stored as their toString text, matching the Int-to-String map codec
                // in ObjSavable. A null value throws NullPointerException here.
                allowedExtras.put(entry.getKey(), entry.getValue().toString());
            }
        } else {
            allowedExtras = null;
        }

        // layer becomes appearanceType and label becomes built. The snapshot holds this entity's
        // own data instance.
        return new ObjSavable(data, toolsAttackLevel, lyr, label,
                isPlayer, isCurrentPlayer, isMineableResource, isPickable, allowedExtras);
    }
}
