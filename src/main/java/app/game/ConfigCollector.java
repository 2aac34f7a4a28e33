/*
 * Applies one loaded Preferences snapshot to the game's shared static state. emit reads each key
 * in turn and writes a default when a key is missing. It pushes the values into the GameState,
 * FeatureFlags, DebugFlags, ObjectiveTracker and WorldGrid holders that the rest of the game
 * reads. Quests and world regions arrive as JSON strings decoded with JsonHolder.json, and a
 * decode failure is logged instead of ending the load. ConfigSaver writes the same keys in the
 * same encodings, so a key or format changed in one must be changed in the other.
 */
package app.game;

import android.os.SystemClock;

import app.board.ObjectiveTracker;
import app.board.Quest;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import app.factory.Factory;
import app.board.WorldObjects;
import kotlin.coroutines.Continuation;
import app.checks.DebugFlags;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.shop.CurrencyType;
import app.shop.ObjSavable;
import app.util.Vec2;
import androidx.datastore.preferences.core.Preferences;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import util.AppLogger;
import util.JsonHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Collector of Preferences values. Each emission reapplies the whole snapshot to global state, so
 * a later emission replaces what an earlier one loaded, except for keys that are only applied when
 * present.
 */
public final class ConfigCollector implements FlowCollector {
    /**
     * Should come from SystemClock.elapsedRealtime, since emit subtracts it from that clock to log
     * how long it took to reach each emission.
     */
    public final long startTime;

    public ConfigCollector(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Never suspends: every step runs inline and Unit is returned once the snapshot has been
     * applied. prefs must be a Preferences instance or the cast throws.
     */
    @Override
    public final Object emit(Object prefs, Continuation completion) {

        // quests is declared before the try so that it is seen after it.
        Object quests = EmptyList.INSTANCE;

        AppLogger.log("pd time: " + (SystemClock.elapsedRealtime() - this.startTime));
        Object value = ((Preferences) prefs).get(GameState.posXKey);
        // A missing position puts the player at (50, 50), the same point the default quest target
        // below is measured from.
        GameState.playerX = value != null ? (float) ((Float) value).floatValue() : 50.0f;
        value = ((Preferences) prefs).get(GameState.posYKey);
        GameState.playerY = value != null ? (float) ((Float) value).floatValue() : 50.0f;
        value = ((Preferences) prefs).get(GameState.rotationKey);
        // With no saved value, playerRotation keeps what it held before, unlike the other fields.
        GameState.playerRotation = value != null ? (float) ((Float) value).floatValue() : GameState.playerRotation;
        value = ((Preferences) prefs).get(GameState.levelKey);
        // A missing level starts the player at level 1 with no progress toward the next one.
        GameState.level = value != null ? (int) ((Integer) value).intValue() : 1;
        value = ((Preferences) prefs).get(GameState.expKey);
        GameState.levelProgress = value != null ? (float) ((Float) value).floatValue() : 0.0f;
        // The ship's layer, 110 (the first ship) when none is stored.
        value = ((Preferences) prefs).get(GameState.shipKey);
        GameState.shipLayerState.setValue(value != null ? value : 110);
        // countsView is filled in place with one entry per currency, and each missing currency
        // reads as 0.
        Map counts = GameState.countsView;
        value = ((Preferences) prefs).get(GameState.rewardKey1);
        int n = value != null ? (int) ((Integer) value).intValue() : 0;
        counts.put(CurrencyType.CREDITS, new Integer(n));
        value = ((Preferences) prefs).get(GameState.rewardKey2);
        n = value != null ? (int) ((Integer) value).intValue() : 0;
        counts.put(CurrencyType.IRON, new Integer(n));
        value = ((Preferences) prefs).get(GameState.rewardKey3);
        n = value != null ? (int) ((Integer) value).intValue() : 0;
        counts.put(CurrencyType.CARBON, new Integer(n));
        value = ((Preferences) prefs).get(GameState.rewardKey4);
        n = value != null ? (int) ((Integer) value).intValue() : 0;
        counts.put(CurrencyType.HYDROGEN, new Integer(n));
        value = ((Preferences) prefs).get(GameState.rewardKey5);
        n = value != null ? (int) ((Integer) value).intValue() : 0;
        counts.put(CurrencyType.PLATINUM, new Integer(n));
        value = ((Preferences) prefs).get(GameState.rewardKey6);
        n = value != null ? (int) ((Integer) value).intValue() : 0;
        counts.put(CurrencyType.PROMETHIUM, new Integer(n));
        // toMap publishes a copy, so later writes to countsView reach observers of countsState
        // only when it is set again.
        GameState.countsState.setValue(MapsKt.toMap(counts));
        value = ((Preferences) prefs).get(GameState.itemAlcKey);
        if (value != null) {
            // When an item key is absent the current list is kept rather than cleared. The same
            // holds for the equipped list and the main weapon below.
            GameState.allItemsState.setValue(GameState.parseItems((String) value));
        }
        value = ((Preferences) prefs).get(GameState.itemAcKey);
        if (value != null) {
            GameState.equippedItems.setValue(GameState.parseItems((String) value));
        }
        value = ((Preferences) prefs).get(GameState.itemAcmKey);
        if (value != null) {
            MutableStateFlow mainWeaponState = GameState.mainWeaponState;
            InventoryItem mainWeapon = GameState.parseItem((String) value);
            // A stored string that parseItem turns into null falls back to startingItem, so the
            // main weapon is never set to null here.
            mainWeaponState.setValue(mainWeapon == null ? GameState.startingItem : mainWeapon);
        }
        value = ((Preferences) prefs).get(GameState.sowKey);
        if (value != null) {
            MutableStateFlow ownedShips = GameState.ownedShipsState;
            // Ships are stored as integers joined by "###", the form ConfigSaver writes. For
            // example, "110###112###" splits into "110", "112" and "". The empty piece is dropped
            // and any piece that is not a number is skipped, which gives [110, 112].
            Iterable pieces = StringsKt.split((String) value, new String[]{"###"}, false, 0);
            ArrayList nonEmpty = new ArrayList();
            for (Object obj : pieces) {
                if (((String) obj) != null && ((String) obj).length() > 0) {
                    nonEmpty.add(obj);
                }
            }
            ArrayList numbers = new ArrayList();
            Iterator iterator = nonEmpty.iterator();
            while (iterator.hasNext()) {
                Integer integerValue = StringsKt.toIntOrNull((String) iterator.next());
                if (integerValue != null) {
                    numbers.add(integerValue);
                }
            }
            ownedShips.setValue(numbers);
        }
        // There is no default, so health stays null when it was never saved. ConfigSaver writes it
        // back only when it is non-null.
        GameState.playerHealth = (Float) ((Preferences) prefs).get(GameState.healthKey);
        // Sound defaults to on when unset. Each of these two flags reads its key twice, once for
        // the null check and once for the value.
        FeatureFlags.soundEnabled.setValue(((Boolean) ((Preferences) prefs).get(GameState.soundKey)) != null ? (boolean) ((Boolean) ((Preferences) prefs).get(GameState.soundKey)).booleanValue() : true);
        FeatureFlags.falseFlow.setValue(((Boolean) ((Preferences) prefs).get(GameState.smeKey)) != null ? (boolean) ((Boolean) ((Preferences) prefs).get(GameState.smeKey)).booleanValue() : false);
        value = ((Preferences) prefs).get(GameState.ktsKey);
        GameState.welcomeShownCount = value != null ? (int) ((Integer) value).intValue() : 0;
        value = ((Preferences) prefs).get(GameState.iuKey);
        // A missing timestamp reads as 0.
        DebugFlags.savedTimestamp = value != null ? (long) ((Long) value).longValue() : 0L;
        try {
            // An absent or empty quest string leaves quests as the empty list. A decode error is
            // logged and also leaves it empty, so huntObjectivesFlow is always replaced below and
            // never keeps an older list.
            String s2 = (String) ((Preferences) prefs).get(GameState.aqKey);
            if (s2 == null) s2 = "";
            if (s2.length() > 0) {
                quests = (List) JsonHolder.json.decodeFromString(new ArrayListSerializer(Quest.Companion.serializer()), s2);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }

        ObjectiveTracker.huntObjectivesFlow.setValue((List) quests);

        value = ((Preferences) prefs).get(GameState.fcKey);
        // Each of these slot counters reads as 0 when missing, and the first two are logged after
        // loading.
        GameState.slot103Count = value != null ? (int) ((Integer) value).intValue() : 0;
        value = ((Preferences) prefs).get(GameState.fkKey);
        GameState.slot104Count = value != null ? (int) ((Integer) value).intValue() : 0;
        AppLogger.log("load c/k: " + GameState.slot103Count + " / " + GameState.slot104Count);
        value = ((Preferences) prefs).get(GameState.fs1Key);
        GameState.slot105Count = value != null ? (int) ((Integer) value).intValue() : 0;
        value = ((Preferences) prefs).get(GameState.fs2Key);
        GameState.slot106Count = value != null ? (int) ((Integer) value).intValue() : 0;
        value = ((Preferences) prefs).get(GameState.fs3Key);
        GameState.slot107Count = value != null ? (int) ((Integer) value).intValue() : 0;
        value = ((Preferences) prefs).get(GameState.edKey);
        GameState.enemiesDefeated = value != null ? (int) ((Integer) value).intValue() : 0;
        value = ((Preferences) prefs).get(GameState.qdKey);
        GameState.objectivesDone = value != null ? (int) ((Integer) value).intValue() : 0;
        // Both coordinates must be stored; if only one is present, both fall back to the default.
        // 57.2958 converts degrees to radians, so 45 degrees is about 0.785 rad. cos and sin of
        // that are both about 0.7071, which gives about (1676.4, 1676.4).
        value = ((Preferences) prefs).get(GameState.questTargetXKey);
        Object targetY = ((Preferences) prefs).get(GameState.questTargetYKey);
        // A new game's first delivery target: QuestTargetAction's first angle (45 degrees from the base
        // at (50, 50)) at its level-1 distance (2300).
        GameState.questTarget = value != null && targetY != null ? new Vec2((Float) value, (Float) targetY)
                : new Vec2(50.0f + 2300.0f * (float) Math.cos(45.0f / 57.2958f), 50.0f + 2300.0f * (float) Math.sin(45.0f / 57.2958f));
        value = ((Preferences) prefs).get(GameState.goKey);
        GameState.creditsGained = value != null ? (int) ((Integer) value).intValue() : 0;
        value = ((Preferences) prefs).get(GameState.tg1Key);
        // The tutorial step defaults to -1, unlike the counters around it, which default to 0.
        GameState.tutorialStep = value != null ? (int) ((Integer) value).intValue() : -1;
        try {
            String regionsJson = (String) ((Preferences) prefs).get(GameState.rdKey);
            if (regionsJson != null) {
                if (regionsJson.length() != 0) {
                    // The whole region string decodes to a list of RegionObjects. An error here
                    // reaches the outer catch, so no region is queued.
                    List regionsData = (List) JsonHolder.json.decodeFromString(new ArrayListSerializer(RegionObjects.Companion.serializer()), regionsJson);
                    AppLogger.log("load regions: " + regionsData.size());
                    Iterator iterator = regionsData.iterator();
                    while (iterator.hasNext()) {
                        RegionObjects region = (RegionObjects) iterator.next();
                        Iterable savedEntities = region.entities;
                        // A region is queued only when it converts to at least one object. Its
                        // attached list is then queued under the same x, y, and a region with no
                        // objects drops its attached objects too.
                        try {
                            ArrayList entities = new ArrayList(CollectionsKt.collectionSizeOrDefault(savedEntities, 10));
                            for (ObjSavable savable : (Iterable<ObjSavable>) savedEntities) {
                                // Each saved entity is built by Factory.create from its savable,
                                // and then its saved data is restored onto it by
                                // WorldObjects.restore.
                                entities.add(WorldObjects.restore(Factory.create(savable), savable));
                            }
                            if (!entities.isEmpty()) {
                                WorldGrid.savedEntities.put(region.indexX, region.indexY, entities);
                                Iterable savedAttached = region.attached;
                                ArrayList attachedEntities = new ArrayList(CollectionsKt.collectionSizeOrDefault(savedAttached, 10));
                                Iterator iterator2 = savedAttached.iterator();
                                while (iterator2.hasNext()) {
                                    ObjSavable attachedSavable = (ObjSavable) iterator2.next();
                                    attachedEntities.add(WorldObjects.restore(Factory.create(attachedSavable), attachedSavable));
                                }
                                WorldGrid.savedAttached.put(region.indexX, region.indexY, attachedEntities);
                            }
                        } catch (Exception e) {
                            AppLogger.logError(e);
                            // The break ends the loop after a failing region, so regions after it
                            // are not queued. Regions queued before it stay in WorldGrid.
                            break;
                        }
                    }

                }
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }

        // Always returns Unit; the load itself produces no result.
        return kotlin.Unit.INSTANCE;
    }
}
