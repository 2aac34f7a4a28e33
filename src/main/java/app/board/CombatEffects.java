/*
 * Static helpers for entity setup and combat. The create*Actions methods each return a fresh
 * ToolManager with a main tool and/or extra tools, sized from GameState.level or from a passed
 * attack level. applyHitEffects is the hit path: it may launch a sound, then applies clamped
 * damage to the target's ObjData. Only on the hit that brings hp from above zero to zero or below
 * does it queue tiles or a drop, emit a splash, spawn a homing bullet, advance objectives and
 * clear the obstacle grid, with all spawns queued through BoardUpdater.launchUpdate. The show*
 * methods emit particle bursts through ParticleSystem.instance, and the showDefault* variants swap
 * in default values by bit flags.
 */
package app.board;

import app.shop.Entity;
import app.shop.ObjData;
import app.game.GameState;
import app.game.FeatureFlags;
import app.game.InventoryItem;
import app.game.GameClock;
import app.sound.SoundManager;
import app.sound.SoundPlayJob;
import app.entity.HomingBullet;
import weapons.Tool;
import weapons.ToolManager;
import weapons.Gun20Tool;
import weapons.Gun2Tool;
import weapons.Gun3Tool;
import weapons.VolcanoGun;
import weapons.SpreadTreeGun;
import weapons.SpikesTool;
import weapons.MagnetTool;
import weapons.WhipTool;
import weapons.BladeTool;
import weapons.BoostTool;
import kotlin.random.Random;
import util.AppLogger;
import core.Bounds;
import world.Chunk;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import app.audio.SoundEffect;
import app.sound.SoundRegistry;
import particles.ParticleShape;
import app.ui.ParticleConfig;
import particles.ParticleSystem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.math.MathUtil;

import java.util.List;

/**
 * Builds the tool sets that give entities their attacks, and applies the side effects of a hit:
 * drops, splashes, homing bullets, objective progress and obstacle-grid cleanup.
 */
public final class CombatEffects {
    /**
     * Power grows by 0.5 per level above 1: level 1 gives 2.0 and level 5 gives 4.0. One of three
     * main tools is picked with equal odds. Gun2 gets 0.75 of the power and Gun3 gets 0.5.
     */
    public static ToolManager createAttackActions(Entity entity) {
        // Every create method returns a new ToolManager with new tools, so no two entities share
        // tool instances.
        ToolManager toolManager = new ToolManager();
        // Below level 1 the bonus turns negative, so level 0 gives power 1.5.
        float levelBonus = (GameState.level - 1.0f) * 0.5f;
        float power = 2.0f + levelBonus;
        // nextInt(3) yields 0, 1 or 2, so the default branch is the third equal choice. Each call
        // rolls again, so two entities of the same level can get different main tools.
        switch (Random.Default.nextInt(3)) {
            case 0:
                toolManager.setMainTool(new Gun20Tool(entity, power));
                break;
            case 1:
                // At power 2.0 Gun2 receives 1.5, and the 0.0f and 60 are passed unchanged at
                // every level.
                toolManager.setMainTool(new Gun2Tool(entity, 0.75f * power, 0.0f, 60));
                break;
            default:
                toolManager.setMainTool(new Gun3Tool(entity, 0.5f * power));
                break;
        }
        return toolManager;
    }

    /**
     * Splits attackLevel between a main tool picked by layer and extra tools. Types 111/112 put
     * half on the main tool and type 127 puts 75% there. For example, level 4 on type 127 gives
     * the main tool 3, and the other 1 is split 0.5/0.5 between VolcanoGun and SpreadTreeGun.
     */
    public static ToolManager createHitActions(Entity entity, float attackLevel) {
        ToolManager toolManager = new ToolManager();
        // POINT_FACTORY is both the main-tool fallback for unlisted layers and the factory for the
        // extra tool of layers 101, 102, 111 and 112.
        ItemFactory defaultFactory = ItemFactory.POINT_FACTORY;
        float remaining = attackLevel;
        // At zero or negative attackLevel no main tool is set, and the whole value stays in
        // remaining.
        if (attackLevel > 0.0f) {
            int type = entity.layer;
            // Main factory by layer: 101/102 primary, 111/112 shield, 114/115 tower, 118 boat, 119
            // spear, 123/124 sword, and anything else point.
            ItemFactory factory = type != 101 && type != 102 ? (type == 111 || type == 112) ? ItemFactory.SHIELD_FACTORY : (type == 114 || type == 115) ? ItemFactory.TOWER_FACTORY : type == 118 ? ItemFactory.BOAT_FACTORY : type == 119 ? ItemFactory.SPEAR_FACTORY : (type == 123 || type == 124) ? ItemFactory.SWORD_FACTORY : defaultFactory : ItemFactory.PRIMARY_FACTORY;
            // Only layers 111/112 and 127 keep part of the level back. For every other layer
            // mainLevel equals attackLevel and rest is 0.
            float mainLevel = (type == 111 || type == 112) ? 0.5f * attackLevel : attackLevel;
            if (type == 127) {
                mainLevel *= 0.75f;
            }
            float rest = attackLevel - mainLevel;
            // For layer 111 at level 3, the shield factory gets 1.5 and rest is 1.5.
            toolManager.setMainTool((Tool) factory.invoke(entity, mainLevel));
            remaining = rest;
        }
        int layer = entity.layer;
        // coerceAtLeast keeps the extra tool at level 1 or more. Layer 101 at level 4 has
        // remaining 0 and still gets level 1, while layer 111 at level 4 gets 2.
        if (layer == 101 || layer == 102 || layer == 111 || layer == 112) {
            // These layers always get a default-factory tool on top of their main tool.
            toolManager.addTool((Tool) defaultFactory.invoke(entity, RangesKt.coerceAtLeast(remaining, 1.0f)));
        } else if (layer != 126) {
            // Layer 127 gets two extra guns, layer 126 takes the BladeTool branch, and every other
            // layer gets no extra tool.
            if (layer == 127) {
                // Level 8 on layer 127 leaves remaining 2, so each gun starts from half = 1.
                float half = remaining / 2.0f;
                // half / (1/rate) / 0.1 equals half * rate * 10. If the default rate were 2, a
                // half of 0.5 would give 10.
                toolManager.addTool(new VolcanoGun(entity, half / (1.0f / VolcanoGun.factory.createReloader().getReloadTime()) / 0.1f, 4279994624L, 4278255360L, 609, 4));
                // Dividing by 0.15 instead of 0.1 gives SpreadTreeGun two thirds of what the same
                // half and reload time give VolcanoGun.
                toolManager.addTool(new SpreadTreeGun(entity, half / (1.0f / SpreadTreeGun.factory.createReloader().getReloadTime()) / 0.15f, 617, 12));
            }
        } else {
            // Layer 126 uses the point factory with the full level, so its remaining is 0 whenever
            // attackLevel was positive, and BladeTool takes no level at all.
            toolManager.addTool(new BladeTool(entity));
        }
        // remaining is never lowered after the extra tools are added, so this logs whenever part
        // of the level was kept back from the main tool (types 111, 112 and 127 with a positive
        // level).
        if (remaining > 0.0f) {
            AppLogger.error("attackLvlRemains: " + remaining + ", attackLvlForTools: " + attackLevel, null);
        }
        return toolManager;
    }

    /**
     * Adds a single WhipTool as an extra tool and sets no main tool.
     */
    public static ToolManager createBlockActions(Entity entity) {
        ToolManager toolManager = new ToolManager();
        toolManager.addTool(new WhipTool(entity));
        return toolManager;
    }

    /**
     * Like createBlockActions, this adds one extra tool and sets no main tool.
     */
    public static ToolManager createSpinActions(Entity entity) {
        ToolManager toolManager = new ToolManager();
        toolManager.addTool(new SpikesTool(entity));
        return toolManager;
    }

    public static ToolManager createBoostActions(Entity entity) {
        ToolManager toolManager = new ToolManager();
        // 10 / (1/rate) / 0.5 equals 20 * rate, so the damage scales with the reloader's default
        // rate.
        toolManager.addTool(new Gun2Tool(entity, 10.0f / (1.0f / Gun2Tool.reloaderFactory.createReloader().getReloadTime()) / 0.5f, 1.25f, 12));
        // BoostTool's 1.0f and 20.0f are fixed, so boost does not scale with any level.
        toolManager.addTool(new BoostTool(entity, 1.0f, 20.0f));
        return toolManager;
    }

    /**
     * Slash and stomp both add a VolcanoGun at a fixed 10 with no level input, and they differ
     * only in the other four arguments.
     */
    public static ToolManager createSlashActions(Entity entity) {
        ToolManager toolManager = new ToolManager();
        toolManager.addTool(new VolcanoGun(entity, 10.0f, 4279994624L, 4278255360L, 609, 4));
        return toolManager;
    }

    public static ToolManager createStompActions(Entity entity) {
        ToolManager toolManager = new ToolManager();
        toolManager.addTool(new VolcanoGun(entity, 10.0f, 0L, 0L, 0, 60));
        return toolManager;
    }

    /**
     * Flag bits: 8 marks the target finished, 16 updates the offscreen coord, and 32 plays the hit
     * sound. The result is the negated return of addClamped. While paused, damage comes back
     * unchanged and nothing is applied.
     */
    public static float applyHitEffects(Entity entity, Entity target, float damage, int flags) {
        // Each bit is tested on its own, so any mix of 8, 16 and 32 may be passed, and other bits
        // are ignored.
        boolean markFinished = (flags & 8) != 0;
        boolean updateCoord = (flags & 16) != 0;
        boolean playSound = (flags & 32) != 0;
        // entity may be null, in which case it counts as neither a player nor layer 107. Drops
        // still happen, but no bullet or objective progress follows.
        Intrinsics.checkNotNullParameter(target, "target");
        // The sound needs bit 32, a player target, the feature flag and a registered holder. It is
        // launched on the sound manager's scope rather than played inline.
        if (playSound && target.isCurrentPlayer) {
            SoundEffect sound = SoundEffect.HIT;
            if ((Boolean) FeatureFlags.soundEnabled.getValue()) {
                SoundManager soundManager = SoundRegistry.soundManager;
                if (soundManager != null) {
                    // launch returns at once, so the hit goes on without waiting for the sound.
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    SoundPlayJob job = new SoundPlayJob(soundManager, sound, 1.0f, null);
                    BuildersKt.launch(soundManager.scope, dispatcher, CoroutineStart.DEFAULT, job);
                }
            }
        }
        // Paused games skip the whole hit, so no drops, splashes or kill handling happen.
        if (FeatureFlags.hitsIgnored) {
            // The sound launch above comes before this check, so a hit can still be heard while
            // hitsIgnored is set.
            return damage;
        }
        // objData is the target's live state, so the later reads of hp, x and y see the values
        // after damage.
        ObjData objData = target.position;
        // Captured before damage is applied so that only the hit which takes hp from above
        // zero to zero or below counts as the kill.
        float previousHp = objData.hp;
        // addClamped gets the negated damage and its return is negated back, so if it returns -3,
        // dealt is 3.
        float dealt = -objData.addClamped(-damage);
        // Bit 16 sets lastCombatTime only when one side is the current player and the target is
        // not pickable.
        if (updateCoord && ((entity != null && entity.isCurrentPlayer) || target.isCurrentPlayer)) {
            if (!target.pickable) {
                GameState.lastCombatTime = GameClock.gameTime;
            }
        }
        // For player targets in muted mode, health is reset to max. As long as maxHp is
        // positive, this also skips the kill branch.
        if (FeatureFlags.godMode && target.isCurrentPlayer) {
            // dealt is computed before this reset, so the returned value still reflects the hit.
            objData.hp = objData.maxHp;
        }
        // The target has just been brought down by this hit.
        if (previousHp > 0.0f && objData.hp <= 0.0f) {
            // Only the exact Boolean.TRUE in extra 12 counts, and null or any other value is
            // false.
            boolean fromAmbush = Intrinsics.areEqual(target.getExtra(12), Boolean.TRUE);
            // No drop when extra 12 is TRUE or the attacker has layer 107. A null attacker still
            // allows drops.
            if (!fromAmbush && (entity == null || entity.layer != 107)) {
                // The target's layer decides both tile spawning and the fixed drops below.
                int type = target.layer;
                // Layer 150 spawns tiles in place of a drop and leaves DropCounter alone.
                if (type == 150) {
                    // Spawns 4 to 6 tiles around the target.
                    int tileCount = Random.Default.nextInt(3) + 4;
                    for (int index = 0; index < tileCount; index++) {
                        // Each tile is made at the origin, then moved to the target's coordinate
                        // minus 2.5 plus randomFloat(5.0f), rolled separately on each axis.
                        Entity tile = MapGenerator.createTile(0.0f, 0.0f);
                        float left = objData.x - 2.5f;
                        float tileX = MathUtil.randomFloat(5.0f) + left;
                        ObjData tileData = tile.position;
                        tileData.x = tileX;
                        float top = objData.y - 2.5f;
                        tileData.y = MathUtil.randomFloat(5.0f) + top;
                        // Tiles are queued with ActionTask code 0, drops with code 1 and the
                        // homing bullet with code 2.
                        BoardUpdater.launchUpdate(new ActionTask(tile, 0));
                    }
                } else {
                    // objType comes from the target's ObjData rather than its layer, and the layer
                    // still decides the fixed drops below.
                    int objType = objData.type;
                    // Objects of type 0 or 1 never drop anything.
                    if (objType != 0 && objType != 1) {
                        float dropX = objData.x;
                        float dropY = objData.y;
                        // Counts every drop. repeated turns true from the third drop on, because
                        // it checks the count before this increment.
                        int previousCount = DropCounter.count;
                        boolean repeated = previousCount >= 2;
                        DropCounter.count = previousCount + 1;
                        int dropLayer;
                        // Layers 123, 124, 126 and 127 always get a fixed drop and skip every
                        // random roll below.
                        switch (type) {
                            case 123:
                                dropLayer = 362;
                                break;
                            case 124:
                                dropLayer = 363;
                                break;
                            case 126:
                                dropLayer = 364;
                                break;
                            case 127:
                                dropLayer = 365;
                                break;
                            default: {
                                // The first two drops skip the 357/358 rolls and go straight to
                                // the rare drops.
                                if (repeated) {
                                    // The shift by 36 keeps the roll uniform over 0..99.
                                    int roll = (Random.Default.nextInt(100) + 36) % 100;
                                    int firstLevel = GameState.slot104Count;
                                    int secondThreshold = 50;
                                    // dropLayer starts at 357, so every break from this block that
                                    // does not set 358 drops 357.
                                    dropLayer = 357;
                                    // The threshold depends on slot104Count: 0 gives 50, 1 gives
                                    // 75, 2 gives 90, more gives 96. Above it, the drop is 358
                                    // only while item 104 is behind item 103; when 104 is exactly
                                    // one behind, there is a coin flip. Otherwise it stays 357.
                                    if (roll > (firstLevel != 0 ? firstLevel != 1 ? firstLevel != 2 ? 96 : 90 : 75 : 50)) {
                                        // The first item with each id is used, and a missing item
                                        // counts as quantity 0.
                                        List items = (List) GameState.allItemsState.getValue();
                                        InventoryItem item103 = null;
                                        for (Object item : items) {
                                            if (((InventoryItem) item).itemId == 103) {
                                                item103 = (InventoryItem) item;
                                                break;
                                            }
                                        }
                                        int quantity103 = item103 != null ? item103.quantity : 0;
                                        InventoryItem item104 = null;
                                        for (Object item : items) {
                                            if (((InventoryItem) item).itemId == 104) {
                                                item104 = (InventoryItem) item;
                                                break;
                                            }
                                        }
                                        int quantity104 = item104 != null ? item104.quantity : 0;
                                        // With 3 of item 103 and 1 of item 104 the drop is 358.
                                        // With 2 and 1 a coin flip decides, and with 1 and 1 the
                                        // drop stays 357.
                                        if (quantity104 >= quantity103) {
                                            break;
                                        }
                                        if (quantity104 == quantity103 - 1) {
                                            if (!Random.Default.nextBoolean()) {
                                                break;
                                            }
                                        }
                                        dropLayer = 358;
                                        break;
                                    }
                                    // Reached only when roll did not pass the first threshold. The
                                    // thresholds are 50, 75, 90 and then 92 by slot103Count.
                                    // Passing this one keeps 357, and failing it falls through to
                                    // the rare drops.
                                    int secondLevel = GameState.slot103Count;
                                    if (secondLevel != 0) {
                                        if (secondLevel != 1) {
                                            if (secondLevel != 2) {
                                                secondThreshold = 92;
                                            } else {
                                                secondThreshold = 90;
                                            }
                                        } else {
                                            secondThreshold = 75;
                                        }
                                    }
                                    // With slot104Count 2 (threshold 90) and slot103Count 0
                                    // (threshold 50), a roll of 95 takes the 358 path, 70 keeps
                                    // 357, and 40 moves on to the rare drops.
                                    if (roll > secondThreshold) {
                                        break;
                                    }
                                }
                                // Each rare drop has its own 4% chance while its slot count is
                                // below 2. They are tried in order, so an earlier success wins.
                                if (GameState.slot105Count < 2) {
                                    // A slot count of 2 or more skips that rare drop without a
                                    // roll, and a failed roll moves on to the next one.
                                    if (Random.Default.nextInt(100) < 4) {
                                        dropLayer = 359;
                                        break;
                                    }
                                }
                                if (GameState.slot106Count < 2) {
                                    if (Random.Default.nextInt(100) < 4) {
                                        dropLayer = 360;
                                        break;
                                    }
                                }
                                if (GameState.slot107Count < 2) {
                                    if (Random.Default.nextInt(100) < 4) {
                                        dropLayer = 361;
                                        break;
                                    }
                                }
                                // abs(nextInt() % 100) lies in 0..99, so the 10..12 window is a 3%
                                // chance. It applies only after the first drop, since count is
                                // already incremented.
                                int absRoll = Math.abs(Random.Default.nextInt() % 100);
                                if (DropCounter.count > 1 && 10 <= absRoll && absRoll < 13) {
                                    dropLayer = 366;
                                    break;
                                }
                                int targetLayer = target.layer;
                                // Fallback by target layer: 101/102/104/105 give 356, 107/118/119
                                // give 355, and anything else gives 354.
                                dropLayer = targetLayer != 101 && targetLayer != 102 && targetLayer != 104 && targetLayer != 105
                                        ? targetLayer != 107 && targetLayer != 118 && targetLayer != 119 ? 354 : 355 : 356;
                                break;
                            }
                        }
                        Entity drop = new Entity();
                        ObjData dropData = drop.position;
                        // The drop is a new pickable entity at the target's captured position,
                        // with 1 hp and 1 max hp.
                        dropData.hp = 1.0f;
                        dropData.maxHp = 1.0f;
                        dropData.x = dropX;
                        dropData.y = dropY;
                        dropData.angle = 90.0f;
                        drop.layer = dropLayer;
                        drop.pickable = true;
                        drop.mode = 1;
                        // Only drops accepted by BoardRules.isMagnetDrop get a MagnetTool.
                        if (BoardRules.isMagnetDrop(drop)) {
                            // Every dropLayer chosen above lies in 354..366, so each drop gets its
                            // own MagnetTool.
                            ToolManager toolManager = new ToolManager();
                            toolManager.addTool(new MagnetTool(drop));
                            drop.toolManager = toolManager;
                        }
                        // No chunk is touched here; the drop is only handed to
                        // BoardUpdater.launchUpdate.
                        BoardUpdater.launchUpdate(new ActionTask(drop, 1));
                    }
                }
            }
            long splashColor;
            // The splash sits outside the drop check, so ambush kills and kills by layer 107 still
            // get it.
            switch (target.layer) {
                case 101:
                case 102:
                case 104:
                case 105:
                    splashColor = 4279994624L;
                    break;
                case 103:
                case 113:
                    splashColor = 4293848814L;
                    break;
                case 111:
                case 112:
                case 118:
                    splashColor = 4286208768L;
                    break;
                case 116:
                case 117:
                case 122:
                case 123:
                    splashColor = 4278255360L;
                    break;
                case 119:
                    splashColor = 4284533503L;
                    break;
                case 120:
                    splashColor = 4294941952L;
                    break;
                case 121:
                case 124:
                    splashColor = 4288217088L;
                    break;
                case 126:
                    splashColor = 4278190080L;
                    break;
                case 127:
                    splashColor = 4294933248L;
                    break;
                case 317:
                    splashColor = 4294934272L;
                    break;
                default:
                    splashColor = 0L;
                    break;
            }
            // Layers mapped to 0 get no splash. Bit 4 in the call fixes the radius at 19.
            if (splashColor != 0) {
                showDefaultHitSplash(target, splashColor, 0.0f, 4);
            }
            // Only player attackers spawn the homing bullet, advance hunt objectives and, when
            // isCurrentPlayer, add to enemiesDefeated.
            if (entity != null && entity.isPlayer) {
                // Ambush kills still advance the objective and enemiesDefeated below, and only the
                // bullet is skipped.
                if (!fromAmbush) {
                    float bulletX = objData.x;
                    float bulletY = objData.y;
                    // getPower is called after the damage above has been applied.
                    float power = target.getPower();
                    int team = objData.type;
                    // team reads the same objData.type that blocks drops for types 0 and 1.
                    boolean fullPower = (team == 0 || team == 1) ? false : true;
                    Entity bullet = new Entity();
                    ObjData bulletData = bullet.position;
                    bulletData.x = bulletX;
                    bulletData.y = bulletY;
                    bullet.layer = 403;
                    bullet.enabled = false;
                    // Bullet strength is half the target's remaining power, halved again for
                    // types 0/1, and at least 1. Power 6 gives 3, or 1.5 for type 0. Power 1 on
                    // type 0 gives 0.25, which is raised to 1.
                    bullet.behavior = new HomingBullet(bullet, Math.max(1.0f, (power * 0.5f) * (fullPower ? 1.0f : 0.5f)));
                    BoardUpdater.launchUpdate(new ActionTask(bullet, 2));
                }
                ObjectiveTracker.advanceHuntObjective(target);
                if (entity.isCurrentPlayer) {
                    // Each kill by the current player adds exactly one, and nothing here lowers
                    // the count.
                    GameState.enemiesDefeated++;
                }
            }
            // Remove the target from its chunk's static obstacle grid (10x10 cells per chunk).
            if (BoardRules.isStaticObstacle(target)) {
                // A target with no chunk skips the cleanup without logging.
                Chunk chunk = target.chunk;
                if (chunk != null) {
                    // Cells are 10 units wide and offset by 5. Negative values step down by one
                    // because the int cast truncates toward zero: x=-7 gives -2/10, which
                    // truncates to 0, so the column becomes -1.
                    float cellX = objData.x + 5.0f;
                    int truncatedX = (int) (cellX / 10.0f);
                    // For example, x 23 gives cellX 28 and column 2.
                    int column = !(cellX >= 0.0f) ? truncatedX - 1 : truncatedX;
                    float cellY = objData.y + 5.0f;
                    int truncatedY = (int) (cellY / 10.0f);
                    int row = !(cellY >= 0.0f) ? truncatedY - 1 : truncatedY;
                    // Local indices must fall inside the chunk's cells array, otherwise the access
                    // throws.
                    int localColumn = column - (chunk.chunkX * 10);
                    int localRow = row - (chunk.chunkY * 10);
                    Entity[][] cells = chunk.cells;
                    // Only clears the cell if it still holds this exact target, so another
                    // object's entry is never removed.
                    if (Intrinsics.areEqual(cells[localColumn][localRow], target)) {
                        cells[localColumn][localRow] = null;
                    } else {
                        // The kill effects continue after this log, and nothing else changes here.
                        AppLogger.error("Can't find obj in deleteObjFromStaticObstacles", null);
                    }
                }
            }
            // Needs bit 8 and a target that is no player.
            if (markFinished && !target.isPlayer) {
                // finished is set last, after every other kill effect has been queued.
                target.finished = true;
            }
        }
        // The same dealt is returned for killing and non-killing hits alike.
        return dealt;
    }

    /**
     * One splash of radius 6 plus a burst of 8 squares at the same point.
     */
    public static void showSplash(Bounds bounds, long color) {
        Intrinsics.checkNotNullParameter(bounds, "pos");
        // Both emits share the Bounds position and the color, and only the first sets a scale.
        ParticleSystem particles = ParticleSystem.instance;
        ParticleConfig particleConfig = new ParticleConfig();
        particleConfig.shape = ParticleShape.SPLASH;
        particleConfig.offsetX = bounds.getX();
        particleConfig.offsetY = bounds.getY();
        particleConfig.scale = 6.0f;
        particleConfig.color = color;
        particles.emit(particleConfig);
        ParticleConfig particleConfig2 = new ParticleConfig();
        particleConfig2.shape = ParticleShape.SQUARE;
        particleConfig2.offsetX = bounds.getX();
        particleConfig2.offsetY = bounds.getY();
        particleConfig2.color = color;
        particleConfig2.count = 8;
        particleConfig2.interval = 0.001f;
        particles.emit(particleConfig2);
    }

    public static void showDeathSplash(Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "obj");
        // ObjData is passed as the Bounds, so the splash uses the entity's current x and y. This
        // color is also the bit-2 default of showDefaultHitSplash.
        showSplash(entity.position, 4294934272L);
    }

    public static void showHitSplash(Entity entity, long color) {
        Intrinsics.checkNotNullParameter(entity, "obj");
        // Emits the same two bursts as showSplash, but with a larger splash at 9 and short-lived
        // squares at scale 1.25.
        ParticleSystem particles = ParticleSystem.instance;
        ParticleConfig particleConfig = new ParticleConfig();
        particleConfig.shape = ParticleShape.SPLASH;
        ObjData objData = entity.position;
        particleConfig.offsetX = objData.x;
        particleConfig.offsetY = objData.y;
        particleConfig.scale = 9.0f;
        particleConfig.color = color;
        particles.emit(particleConfig);
        ParticleConfig particleConfig2 = new ParticleConfig();
        particleConfig2.shape = ParticleShape.SQUARE;
        particleConfig2.offsetX = objData.x;
        particleConfig2.offsetY = objData.y;
        particleConfig2.color = color;
        particleConfig2.lifetime = 0.25f;
        particleConfig2.scale = 1.25f;
        particleConfig2.count = 8;
        particleConfig2.interval = 0.001f;
        particles.emit(particleConfig2);
    }

    public static void showBigHitSplash(Entity entity, long color, float radius) {
        Intrinsics.checkNotNullParameter(entity, "obj");
        ParticleSystem particles = ParticleSystem.instance;
        // Three emits at one point: the splash at radius, then two four-square bursts that differ
        // in lifetime and in the speed 40 given to the last.
        ParticleConfig particleConfig = new ParticleConfig();
        particleConfig.shape = ParticleShape.SPLASH;
        ObjData objData = entity.position;
        particleConfig.offsetX = objData.x;
        particleConfig.offsetY = objData.y;
        particleConfig.lifetime = 0.3f;
        particleConfig.scale = radius;
        particleConfig.color = color;
        particles.emit(particleConfig);
        ParticleConfig particleConfig2 = new ParticleConfig();
        particleConfig2.shape = ParticleShape.SQUARE;
        particleConfig2.offsetX = objData.x;
        particleConfig2.offsetY = objData.y;
        particleConfig2.color = color;
        particleConfig2.lifetime = 0.4f;
        particleConfig2.scale = 1.25f;
        particleConfig2.count = 4;
        particleConfig2.interval = 0.02f;
        particles.emit(particleConfig2);
        ParticleConfig particleConfig3 = new ParticleConfig();
        particleConfig3.shape = ParticleShape.SQUARE;
        particleConfig3.offsetX = objData.x;
        particleConfig3.offsetY = objData.y;
        particleConfig3.color = color;
        particleConfig3.lifetime = 0.25f;
        particleConfig3.scale = 1.25f;
        particleConfig3.count = 4;
        particleConfig3.interval = 0.02f;
        particleConfig3.speed = 40.0f;
        particles.emit(particleConfig3);
    }

    // Bits 2 and 4 of defaults select the default color and radius.
    public static void showDefaultHitSplash(Entity entity, long color, float radius, int defaults) {
        // Bit 2 replaces the color, and bit 4 replaces the radius with 19.
        showBigHitSplash(entity, (defaults & 2) != 0 ? 4294934272L : color, (defaults & 4) != 0 ? 19.0f : radius);
    }

    /**
     * Bit 2 replaces the color and bit 4 sets the radius to 1.25. Both are applied before either
     * burst is built.
     */
    public static void showSquareBurst(Entity entity, long color, float radius, int defaults) {
        if ((defaults & 2) != 0) {
            color = 4278190080L;
        }
        if ((defaults & 4) != 0) {
            radius = 1.25f;
        }
        Intrinsics.checkNotNullParameter(entity, "obj");
        ParticleSystem particles = ParticleSystem.instance;
        // Both bursts use color and radius as they stand after the defaults, and differ only in
        // lifetime and the speed 40 of the second.
        ParticleConfig particleConfig = new ParticleConfig();
        particleConfig.shape = ParticleShape.SQUARE;
        ObjData objData = entity.position;
        particleConfig.offsetX = objData.x;
        particleConfig.offsetY = objData.y;
        particleConfig.color = color;
        particleConfig.lifetime = 0.4f;
        particleConfig.scale = radius;
        particleConfig.count = 4;
        particleConfig.interval = 0.02f;
        particles.emit(particleConfig);
        ParticleConfig particleConfig2 = new ParticleConfig();
        particleConfig2.shape = ParticleShape.SQUARE;
        particleConfig2.offsetX = objData.x;
        particleConfig2.offsetY = objData.y;
        particleConfig2.color = color;
        particleConfig2.lifetime = 0.25f;
        particleConfig2.scale = radius;
        particleConfig2.count = 4;
        particleConfig2.interval = 0.02f;
        particleConfig2.speed = 40.0f;
        particles.emit(particleConfig2);
    }

    public static void showSplashAt(Bounds bounds, long color, float radius, float scale) {
        Intrinsics.checkNotNullParameter(bounds, "pos");
        ParticleSystem particles = ParticleSystem.instance;
        // radius sets the splash's scale and the scale argument sets its lifetime. There is only
        // one emit here, with no square burst.
        ParticleConfig particleConfig = new ParticleConfig();
        particleConfig.shape = ParticleShape.SPLASH;
        particleConfig.offsetX = bounds.getX();
        particleConfig.offsetY = bounds.getY();
        particleConfig.scale = radius;
        particleConfig.color = color;
        particleConfig.lifetime = scale;
        particles.emit(particleConfig);
    }

    // Bits 2, 4 and 8 of defaults select the default color, radius and scale.
    public static void showDefaultSplashAt(ObjData objData, long color, float radius, float scale, int defaults) {
        // Bit 4 gives radius 12.5 and bit 8 gives scale 0.25. Otherwise the passed values are
        // used.
        showSplashAt(objData, (defaults & 2) != 0 ? 3724521502L : color, (defaults & 4) != 0 ? 12.5f : radius, (defaults & 8) != 0 ? 0.25f : scale);
    }
}
