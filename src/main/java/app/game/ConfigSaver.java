/*
 * Writes the current game state into a MutablePreferences editor, reversing what ConfigCollector
 * loads. invoke builds a new instance holding the editor and runs invokeSuspend at once. That
 * copies position, progress, currencies, items, flags and counters under the keys ConfigCollector
 * reads. It then gathers the world objects near the player into RegionObjects grouped by chunk and
 * stores them all as one JSON string. A quest encoding error stores an empty string, while a
 * region error is logged and leaves that key as the editor had it.
 */
package app.game;

import kotlin.collections.CollectionsKt;

import app.board.ObjectiveTracker;
import app.board.Quest;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import app.checks.DebugFlags;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import weapons.AngleMath;
import app.shop.CurrencyType;
import app.shop.Entity;
import kotlinx.serialization.internal.ArrayListSerializer;

import util.AppLogger;
import core.Bounds;
import util.ChunkMap;
import util.JsonHolder;
import world.Chunk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suspend lambda taking the editor and a continuation. It never suspends, so all writes are
 * finished when invoke returns.
 */
public final class ConfigSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create and cast to MutablePreferences in invokeSuspend. Each instance serves one
     * call.
     */
    public Object editor;

    public ConfigSaver(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Arity 2 matches the two arguments of Function2: the editor and the continuation.
        ConfigSaver saver = new ConfigSaver(2, completion);
        saver.editor = value;
        return saver;
    }

    @Override
    public final Object invoke(Object editor, Object completion) {
        ConfigSaver saver = (ConfigSaver) create((MutablePreferences) editor, (Continuation) completion);
        // The result of invokeSuspend is discarded and Unit is returned in its place.
        saver.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any key is written.
        ResultKt.throwOnFailure(result);
        MutablePreferences editor = (MutablePreferences) this.editor;

        float x = GameState.playerX;
        editor.set(GameState.posXKey, new Float(x));

        float y = GameState.playerY;
        editor.set(GameState.posYKey, new Float(y));

        float exp = GameState.playerRotation;
        editor.set(GameState.rotationKey, new Float(exp));

        int level = GameState.level;
        editor.set(GameState.levelKey, new Integer(level));
        float levelProgress = GameState.levelProgress;
        editor.set(GameState.expKey, new Float(levelProgress));

        // The ship layer is written as it is, with no null check.
        Object shipLayer = GameState.shipLayerState.getValue();
        editor.set(GameState.shipKey, shipLayer);

        Bounds questTarget = GameState.questTarget;
        // Queue coordinates are written only while questTarget is set. Otherwise the stored
        // values stay as they were.
        if (questTarget != null) {
            float posX = questTarget.getX();
            editor.set(GameState.questTargetXKey, new Float(posX));
            float posY = questTarget.getY();
            editor.set(GameState.questTargetYKey, new Float(posY));
        }

        // Missing currency entries are saved as 0, the same default the loader uses.
        Map countsView = GameState.countsView;
        Integer count1 = (Integer) countsView.get(CurrencyType.CREDITS);
        Integer count1Value = count1 != null ? count1.intValue() : 0;
        MutablePreferences editor1 = editor;
        editor1.set(GameState.rewardKey1, new Integer(count1Value));

        Integer count2 = (Integer) countsView.get(CurrencyType.IRON);
        Integer count2Value = count2 != null ? count2.intValue() : 0;
        editor1.set(GameState.rewardKey2, new Integer(count2Value));

        Integer count3 = (Integer) countsView.get(CurrencyType.CARBON);
        Integer count3Value = count3 != null ? count3.intValue() : 0;
        editor1.set(GameState.rewardKey3, new Integer(count3Value));

        Integer count4 = (Integer) countsView.get(CurrencyType.HYDROGEN);
        Integer count4Value = count4 != null ? count4.intValue() : 0;
        editor1.set(GameState.rewardKey4, new Integer(count4Value));

        Integer count5 = (Integer) countsView.get(CurrencyType.PLATINUM);
        Integer count5Value = count5 != null ? count5.intValue() : 0;
        editor1.set(GameState.rewardKey5, new Integer(count5Value));

        Integer count6 = (Integer) countsView.get(CurrencyType.PROMETHIUM);
        Integer count6Value = count6 != null ? count6.intValue() : 0;
        editor1.set(GameState.rewardKey6, new Integer(count6Value));

        List allItems = (List) GameState.allItemsState.getValue();
        // A limit of -1 means no truncation, so "..." never appears. Each item is turned into text
        // by InventoryItemMapper and the pieces are joined with "###".
        String allItemsStr = CollectionsKt.joinToString(allItems, "###", "", "", -1, "...", InventoryItemMapper.instance);
        editor1.set(GameState.itemAlcKey, allItemsStr);

        List activeItems = (List) GameState.equippedItems.getValue();
        String activeItemsStr = CollectionsKt.joinToString(activeItems, "###", "", "", -1, "...", InventoryItemMapper.instance);
        editor1.set(GameState.itemAcKey, activeItemsStr);

        InventoryItem mainWeapon = ((InventoryItem) GameState.mainWeaponState.getValue());
        // The main weapon is stored as a single string from itemKey, not as a joined list.
        String mainWeaponStr = GameState.itemKey(mainWeapon);
        editor1.set(GameState.itemAcmKey, mainWeaponStr);

        List ownedShips = (List) GameState.ownedShipsState.getValue();
        // With no transform, each ship id is written as its toString. For example, [110, 112]
        // becomes "110###112", which the loader splits back into integers.
        String ownedShipsStr = CollectionsKt.joinToString(ownedShips, "###", "", "", -1, "...", null);
        editor1.set(GameState.sowKey, ownedShipsStr);

        Number playerHealth = GameState.playerHealth;
        // When health is null, nothing is written and the editor keeps any earlier health value.
        if (playerHealth != null) {
            float healthValue = playerHealth.floatValue();
            editor1.set(GameState.healthKey, new Float(healthValue));
        }

        Object soundOn = FeatureFlags.soundEnabled.getValue();
        editor1.set(GameState.soundKey, soundOn);

        Object falseFlow = FeatureFlags.falseFlow.getValue();
        editor1.set(GameState.smeKey, falseFlow);

        int welcomeShownCount = GameState.welcomeShownCount;
        editor1.set(GameState.ktsKey, new Integer(welcomeShownCount));

        long savedTimestamp = DebugFlags.savedTimestamp;
        editor1.set(GameState.iuKey, new Long(savedTimestamp));

        String questsStr;
        try {
            List quests = (List) ObjectiveTracker.huntObjectivesFlow.getValue();
            questsStr = JsonHolder.json.encodeToString(new ArrayListSerializer(Quest.Companion.serializer()), quests);
        } catch (Exception questSave) {
            AppLogger.logError(questSave);
            // An empty string is what the loader reads as "no quests", so a failed encode saves an
            // empty quest list.
            questsStr = "";
        }
        editor1.set(GameState.aqKey, questsStr);

        int slot1 = GameState.slot103Count;
        editor1.set(GameState.fcKey, new Integer(slot1));

        int slot2 = GameState.slot104Count;
        editor1.set(GameState.fkKey, new Integer(slot2));

        int slot3 = GameState.slot105Count;
        editor1.set(GameState.fs1Key, new Integer(slot3));

        int slot4 = GameState.slot106Count;
        editor1.set(GameState.fs2Key, new Integer(slot4));

        int slot5 = GameState.slot107Count;
        editor1.set(GameState.fs3Key, new Integer(slot5));

        int enemiesDefeated = GameState.enemiesDefeated;
        editor1.set(GameState.edKey, new Integer(enemiesDefeated));

        int objectivesDone = GameState.objectivesDone;
        editor1.set(GameState.qdKey, new Integer(objectivesDone));

        int creditsGained = GameState.creditsGained;
        editor1.set(GameState.goKey, new Integer(creditsGained));

        int tutorialStep = GameState.tutorialStep;
        editor1.set(GameState.tg1Key, new Integer(tutorialStep));

        try {
            // Collects RegionObjects keyed by chunk, filled by the visitors below and flattened at
            // the end.
            ChunkMap regionsByChunk = new ChunkMap();

            float playerX = GameState.playerX;
            float playerY = GameState.playerY;
            ChunkRegionRegistrar chunkVisitor = new ChunkRegionRegistrar(regionsByChunk, 7);
            // toCell maps a world coordinate to a chunk index. The loops cover the centre index
            // plus and minus one on each axis, nine chunks in all.
            int centerX = AngleMath.toCell(playerX);
            int centerY = AngleMath.toCell(playerY);

            // Visit the 3x3 block of chunks around the current position
            for (int dx = centerX - 1; dx <= centerX + 1; dx++) {
                for (int dy = centerY - 1; dy <= centerY + 1; dy++) {
                    Chunk chunk = WorldGrid.grid.chunkAt(dx, dy);
                    if (chunk != null) {
                        // Only chunks that chunkAt returns are visited; null positions are
                        // skipped.
                        chunkVisitor.invoke(chunk);
                    }
                }
            }

            // Neighbours go to the same regionsByChunk through the kind-0 collector, before the kind-1
            // pass over chunk entities.
            WorldGrid.processNeighbors(new RegionCollector(regionsByChunk, 0), GameState.playerX, GameState.playerY);

            // Kind 1 collector used for the entities inside the same nine chunks, after the
            // neighbour pass.
            RegionCollector collector = new RegionCollector(regionsByChunk, 1);
            float playerX2 = GameState.playerX;
            float playerY2 = GameState.playerY;
            int centerX2 = AngleMath.toCell(playerX2);
            int centerY2 = AngleMath.toCell(playerY2);

            for (int dx2 = centerX2 - 1; dx2 <= centerX2 + 1; dx2++) {
                for (int dy2 = centerY2 - 1; dy2 <= centerY2 + 1; dy2++) {
                    Chunk chunk2 = WorldGrid.grid.chunkAt(dx2, dy2);
                    if (chunk2 != null) {
                        List decors = chunk2.entities;
                        if (!decors.isEmpty()) {
                            // Each chunk's entities are passed to the collector from last to
                            // first.
                            for (int i = decors.size() - 1; i >= 0; i--) {
                                Entity decor = (Entity) decors.get(i);
                                collector.collect(decor);
                            }
                        }
                    }
                }
            }

            // Flattens every chunk's regions into one list. Its order follows HashMap iteration,
            // so the saved order of regions isn't fixed.
            List allRegions = new ArrayList();
            Collection columns = regionsByChunk.columns.values();
            for (HashMap column : (Collection<HashMap>) columns) {
                Collection chunkRegions = column.values();
                allRegions.addAll(chunkRegions);
            }

            // The JSON length is logged next to the region count so the size of each save can be
            // checked.
            String regionsJson = JsonHolder.json.encodeToString(new ArrayListSerializer(RegionObjects.Companion.serializer()), allRegions);
            AppLogger.log("save regions: " + allRegions.size() + " -> len: " + regionsJson.length());
            editor1.set(GameState.rdKey, regionsJson);

        } catch (Exception decorSave) {
            // Any failure in the region pass skips the rdKey write entirely. The keys written
            // earlier in this method are still set.
            AppLogger.logError(decorSave);
        }

        return kotlin.Unit.INSTANCE;
    }
}
