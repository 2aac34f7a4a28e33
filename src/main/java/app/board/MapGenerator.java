/*
 * Builds one chunk of the world, a grid of 10 by 10 cells each 10 units wide, from its chunk
 * coordinates. generateLevel lays floor tiles into grid and baseFloor, fillTiles adds decorations
 * into decorGrid and the blockers list, and then fixed origin content, DebugFlags content, or
 * generated terrain plus random spawns fill the entities list. A Random seeded from the
 * coordinates drives the biome, the floor and most terrain, so those repeat for the same chunk,
 * while Random.Default drives decoration angles, spawn rolls, barriers and caches. The occupied
 * grid records placed objects and findFreeCell only returns cells it leaves empty, so terrain must
 * come before the random spawns. removeFromGrid takes the decoration under a placed object out of
 * blockers, and the result pairs the initialized entities with blockers followed by floor tiles.
 */
package app.board;

import weapons.AngleMath;
import weapons.BeaconBehavior;
import weapons.ParticleFieldTool;
import weapons.SlowWebTool;
import weapons.StashTool;
import weapons.ToolManager;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.RangesKt;
import util.AppLogger;
import common.ChunkCell;
import comparators.TileComparator;
import app.factory.Factory;
import kotlin.Pair;
import app.grid.CoordMath;
import app.level.LevelData;
import app.shop.Entity;
import app.shop.ObjData;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import app.checks.DebugFlags;
import app.game.GameState;
import app.game.ScaledValues;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static state apart from INSTANCE, through which generateLevel calls the two instance
 * methods createBasicTile and createRareTile.
 */
public final class MapGenerator {

    /**
     * Counts every mineable resource spawned by generateLevel across all chunks, and nothing in
     * this class resets it. Once it reaches 20, outer-ring resource rolls widen from 1800 to 1820
     * and can yield layer 305.
     */
    public static int spawnCount;

    public static final MapGenerator INSTANCE = new MapGenerator();

    /**
     * Decoration layers that fillTiles cycles through by index. 505 appears three times, so it
     * comes up three times as often as any other entry in the cycle.
     */
    public static final List<Integer> variantIds = CollectionsKt.listOf(501, 502, 503, 504, 505, 505, 505, 515, 516);
    /**
     * Pool of layers drawn at random when createScaledTile gets mask bit 32 or
     * createTileAtFreeCell gets bit 64.
     */
    public static final List<Integer> tileIds = CollectionsKt.listOf(
            101, 102, 103, 104, 105,
            111, 112, 113,
            116, 117, 118, 119,
            120, 121, 122);
    /**
     * With a single entry, createRareTile always picks 107 whatever index it computes.
     */
    public static final List<Integer> rareIds = CollectionsKt.listOf(107);

    /**
     * Mask bits: 8 re-rolls strength in [0, 1.45), 16 forces scaleFactor to 1, and 32 picks a random
     * layer from tileIds. Without a bit, the caller's value stands.
     */
    public static Entity createScaledTile(float x, float y, int angleSeed, float strength, float scaleFactor, int layerPrimary, int layerVariantMask) {
        if ((layerVariantMask & 8) != 0) {
            strength = Random.Default.nextFloat() * 1.45f;
        }
        // Stays 1.0 only for ring 3 and beyond. Nearer rings lower it below.
        float difficulty = 1.0f;
        if ((layerVariantMask & 16) != 0) {
            scaleFactor = 1.0f;
        }
        if ((layerVariantMask & 32) != 0) {
            layerPrimary = ((Number) CollectionsKt.random(tileIds, Random.Default)).intValue();
        }

        Entity entity = new Entity();
        // Set after the mask checks, so a bit-32 re-roll is the layer that computeTileValue sees
        // through entity.layer.
        entity.layer = layerPrimary;
        ObjData pos = entity.position;
        pos.x = x;
        pos.y = y;

        // distance ring from the origin chunk decides the difficulty
        int ring = Math.max(Math.abs(AngleMath.toCell(x)), Math.abs(AngleMath.toCell(y)));
        // Difficulty is 0.5 for rings 0-1, 0.75 for ring 2 and 1.0 beyond. With scaleFactor 1 at ring
        // 2, the scale is 0.75 * 1.35 = 1.0125.
        if (ring <= 1) {
            difficulty = 0.5f;
        } else if (ring <= 2) {
            difficulty = 0.75f;
        }
        float scale = difficulty * 1.35f * scaleFactor;
        // Health and the hit actions below are both derived from the same strength and final
        // scale, so changing the difficulty table moves both together.
        float health = computeTileValue(strength, scale, entity.layer);
        pos.hp = health;
        pos.maxHp = health;
        // For a non-negative angleSeed the angle lands in [0, 360). The Java float remainder keeps the
        // dividend's sign.
        pos.angle = (angleSeed + 30.0f) % 360.0f;
        // Marks this as the scaled hostile kind. createRandomTile uses the same type 2, while rare
        // tiles and boosts use 1.
        pos.type = 2;

        // The label and hit actions are attached only after hp is set, since the factories receive
        // the finished entity.
        entity.behavior = WorldObjects.createLabel(entity);
        // Example at level 10 with strength 1 and scale 1.35: computeSpawnScale gives about 13.55,
        // which is above its floor of 2, so that value is passed as is.
        entity.toolManager = CombatEffects.createHitActions(entity, computeSpawnScale(strength, scale));
        return entity;
    }

    /**
     * Returns a LevelData for the chunk at (chunkX, chunkY), whose world origin is (chunkX * 100,
     * chunkY * 100). Only the draws from rng are fixed by the coordinates: noise, a floor roll for
     * ordinal 0, one float per inner cell, then generateTerrain's draws, in that order. Inserting
     * or reordering rng calls therefore changes every chunk generated afterwards from the same
     * coordinates.
     */
    public static LevelData generateLevel(int chunkX, int chunkY) {
        // The coordinates are concatenated with no separator. For example, chunk (-1, 3) gives the
        // key "-13", and its string hash plus one seeds the chunk rng.
        String key = "" + chunkX + chunkY;
        int seed = key.hashCode() + 1;
        // Random(seed) adds the seed's sign extension as second seed: 0 for a non-negative seed, -1 for a
        // negative one.
        Random rng = RandomKt.Random(seed);
        int noise = rng.nextInt();

        // Chunk (0, 0) gets the hand-built layout below, and chunk (-1, 3) gets restricted floor
        // plus DebugFlags content. Every other chunk is generated.
        boolean isOrigin = chunkX == 0 && chunkY == 0;
        boolean isSpecial = chunkX == -1 && chunkY == 3;
        // Negating both coordinates does not change the test: it holds exactly when chunkX and
        // chunkY each lie in [-1, 1], a 3 by 3 block of chunks around the origin.
        boolean isSafeZone = (0 - chunkX) >= -1 && (0 - chunkX) <= 1 && (0 - chunkY) >= -1 && (0 - chunkY) <= 1;

        BiomeType biome;
        // The nine centre chunks are forced to COMMON, but noise has already been drawn, so the
        // rng sequence stays aligned with other chunks.
        if (isSafeZone) {
            biome = BiomeType.COMMON;
        } else {
            // Java's remainder keeps the sign of noise, so a negative noise gives a roll in (-99,
            // 0] and, apart from 0, falls through to COMMON. For non-negative noise the chances
            // are 5% VOLCANIC, 4% TOXIC, 3% INSECTS and 88% COMMON. For example, noise 1207 gives
            // roll 7, which is TOXIC.
            int roll = noise % 100;
            if (roll >= 0 && roll < 5) {
                biome = BiomeType.VOLCANIC;
            } else if (5 <= roll && roll < 9) {
                biome = BiomeType.TOXIC;
            } else if (9 <= roll && roll < 12) {
                biome = BiomeType.INSECTS;
            } else {
                biome = BiomeType.COMMON;
            }
        }

        // Filled only by the generated-chunk branch with cells that got biome floor.
        // generateTerrain later picks vents, webs, tornadoes, barriers and caches from it.
        ArrayList terrainFloorCells = new ArrayList();
        LevelData result = new LevelData();
        // Both fields are assigned at the end of the method.
        result.entities = null;
        result.allEntities = null;
        float baseX = chunkX * 100.0f;
        float baseY = chunkY * 100.0f;

        // Shared by findFreeCell callers: each successful call writes the chosen cell into this
        // object and returns it. A caller must read cursor.x and cursor.y before the next call
        // that passes cursor overwrites them.
        ChunkCell cursor = new ChunkCell(0, 0);
        // Floor tiles that go into allEntities after the decorations.
        ArrayList baseFloor = new ArrayList();
        // Receives the decorations from fillTiles. Placed objects remove the decoration under them
        // from this list, so anything left here is returned in allEntities.
        ArrayList blockers = new ArrayList();

        // Floor tiles indexed [x][y] by cell. generateTerrain and createBasicTile test it with
        // BoardRules.isBlockedCell.
        Entity[][] grid = new Entity[10][];
        for (int i = 0; i < 10; i++) {
            grid[i] = new Entity[10];
        }

        // Decoration per cell, or null. removeFromGrid and generateTerrain read it to find which
        // entry to drop from blockers.
        Entity[][] decorGrid = new Entity[10][];
        for (int i = 0; i < 10; i++) {
            decorGrid[i] = new Entity[10];
        }

        if (isOrigin) {
            // Cells listed here get floor 511 and the rest get 510. contains matches only when
            // Pair equality compares coordinates.
            List<Pair> pavedCells = CollectionsKt.listOf(
                    new Pair(2, 2), new Pair(2, 3), new Pair(2, 4),
                    new Pair(2, 6), new Pair(2, 7), new Pair(2, 8),
                    new Pair(3, 2), new Pair(4, 2),
                    new Pair(3, 7), new Pair(3, 8), new Pair(4, 8),
                    new Pair(6, 8), new Pair(7, 8),
                    new Pair(8, 8),
                    new Pair(8, 7), new Pair(8, 6),
                    new Pair(6, 2), new Pair(7, 2), new Pair(7, 3), new Pair(8, 2), new Pair(8, 3), new Pair(8, 4),
                    new Pair(3, 3), new Pair(5, 5), new Pair(7, 7));

            // Covers all 100 cells, each at full hp 1, with paved layer 511 on the listed cells.
            for (int x = 0; x < 10; x++) {
                for (int y = 0; y < 10; y++) {
                    Entity tile = new Entity();
                    ObjData pos = tile.position;
                    pos.hp = 1.0f;
                    pos.maxHp = 1.0f;
                    pos.x = (float) x * 10.0f + baseX;
                    pos.y = (float) y * 10.0f + baseY;
                    tile.layer = pavedCells.contains(new Pair(x, y)) ? 511 : 510;
                    grid[x][y] = tile;
                    baseFloor.add(tile);
                }
            }
            // baseFloor always holds 100 tiles here, so the sort always runs. Each branch passes
            // its own comparator argument: 3, 4 or 5.
            if (baseFloor.size() > 1) {
                CollectionsKt.sortWith(baseFloor, new TileComparator(3));
            }
            // The arguments map onto the entities and grid parameters of fillTiles, so decorations
            // land in blockers and decorGrid.
            fillTiles(chunkX, chunkY, blockers, baseX, baseY, decorGrid);
        } else if (isSpecial) {
            // The 6 by 6 block of cells 2..7 plus eight single cells, 44 entries in all. Those
            // cells get layer 512.
            ArrayList restrictedCells = new ArrayList();
            for (int i = 2; i < 8; i++) {
                for (int j = 2; j < 8; j++) {
                    restrictedCells.add(new Pair(i, j));
                }
            }
            restrictedCells.add(new Pair(2, 8));
            restrictedCells.add(new Pair(3, 9));
            restrictedCells.add(new Pair(1, 4));
            restrictedCells.add(new Pair(0, 3));
            restrictedCells.add(new Pair(6, 1));
            restrictedCells.add(new Pair(9, 5));
            restrictedCells.add(new Pair(8, 6));
            restrictedCells.add(new Pair(5, 8));
            for (int x = 0; x < 10; x++) {
                for (int y = 0; y < 10; y++) {
                    Entity tile = new Entity();
                    ObjData pos = tile.position;
                    pos.hp = 1.0f;
                    pos.maxHp = 1.0f;
                    pos.x = (float) x * 10.0f + baseX;
                    pos.y = (float) y * 10.0f + baseY;
                    tile.layer = restrictedCells.contains(new Pair(x, y)) ? 512 : 510;
                    grid[x][y] = tile;
                    baseFloor.add(tile);
                }
            }
            if (baseFloor.size() > 1) {
                CollectionsKt.sortWith(baseFloor, new TileComparator(4));
            }
            fillTiles(chunkX, chunkY, blockers, baseX, baseY, decorGrid);
        } else {
            // cases are BiomeType ordinals
            int floorLayerId;
            // Picks the floor layer once per chunk. For ordinal 0 the rng roll maps 0 to 511, 1 to
            // 513 and 2 to 512. The default case throws only if BiomeType has an ordinal beyond
            // those handled.
            switch (biome.ordinal()) {
                case 1:
                    floorLayerId = 514;
                    break;
                case 2:
                    floorLayerId = 512;
                    break;
                case 3:
                    floorLayerId = 513;
                    break;
                case 0:
                    // This extra rng draw happens only for ordinal 0, so chunks of other biomes
                    // consume one fewer value before the cell loop.
                    int rndVal = rng.nextInt(3);
                    if (rndVal != 1) {
                        floorLayerId = (rndVal == 2) ? 512 : 511;
                    } else {
                        floorLayerId = 513;
                    }
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            for (int x = 0; x < 10; x++) {
                for (int y = 0; y < 10; y++) {
                    Entity tile = new Entity();
                    ObjData pos = tile.position;
                    pos.x = (float) x * 10.0f + baseX;
                    pos.y = baseY + (float) y * 10.0f;
                    
                    float floorChance;
                    // Chance that an inner cell gets biome floor rather than 510: 0.35 for ordinal
                    // 3, 0.5 for 1 and 2, and 0.2 for 0. Over the 49 inner cells, 0.2 gives about
                    // ten floor cells.
                    switch (biome.ordinal()) {
                        case 3:
                            floorChance = 0.35f;
                            break;
                        case 1:
                        case 2:
                            floorChance = 0.5f;
                            break;
                        case 0:
                            floorChance = 0.2f;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    
                    // Inner means cells 1 through 7 on both axes, a 7 by 7 block of 49 cells.
                    // Border cells always get 510.
                    int isInner = (1 <= x && x < 8 && 1 <= y && y < 8) ? 1 : 0;
                    // The && short-circuits, so rng is drawn only for inner cells. That keeps
                    // exactly 49 float draws here for every generated chunk.
                    boolean isFree = isInner != 0 && rng.nextFloat() < floorChance;
                    tile.layer = isFree ? floorLayerId : 510;
                    grid[x][y] = tile;
                    if (isFree) {
                        // Records the cell as a candidate for biome features placed later by
                        // generateTerrain.
                        terrainFloorCells.add(new ChunkCell(x, y));
                    }
                    baseFloor.add(tile);
                }
            }
            if (baseFloor.size() > 1) {
                CollectionsKt.sortWith(baseFloor, new TileComparator(5));
            }
            fillTiles(chunkX, chunkY, blockers, baseX, baseY, decorGrid);
        }
        
        ArrayList entities = new ArrayList();
        // Spawn occupancy indexed [x][y]. findFreeCell treats any non-null cell as taken, so every
        // placed object written here blocks later random placement.
        Entity[][] occupied = new Entity[10][];
        for (int i = 0; i < 10; i++) {
            occupied[i] = new Entity[10];
        }
        
        // The origin layout uses fixed cells only and draws nothing from rng or Random.Default.
        if (isOrigin) {
            List<Pair> spawnPoints = CollectionsKt.listOf(
            	    new Pair(2, 3), new Pair(2, 4),
            	    new Pair(2, 6), new Pair(2, 7),
            	    new Pair(3, 2), new Pair(4, 2),
            	    new Pair(3, 8), new Pair(4, 8),
            	    new Pair(6, 8), new Pair(7, 8),
            	    new Pair(8, 7), new Pair(8, 6),
            	    new Pair(6, 2), new Pair(7, 2),
            	    new Pair(8, 3), new Pair(8, 4)
            );
            // Puts a layer-310 tile on each listed paved cell. The list skips the corner boosts at
            // (2,2), (2,8), (8,2), (8,8) and the centre (5,5).
            for (Pair coord : spawnPoints) {
                int i = ((Number) coord.getFirst()).intValue();
                int j = ((Number) coord.getSecond()).intValue();
                Entity tile = new Entity();
                ObjData pos = tile.position;
                pos.hp = 1.0f;
                pos.maxHp = 1.0f;
                pos.x = (float) i * 10.0f + baseX;
                pos.y = (float) j * 10.0f + baseY;
                pos.angle = 90.0f;
                tile.layer = 310;
                occupied[i][j] = tile;
                entities.add(tile);
            }
            
            float baseValue = 1.0f;
            
            // Offsets of 30 and 70 units are cells 3 and 7, so the four buildings sit on the paved
            // cells (3,3), (7,7), (3,7) and (7,3).
            Entity house1 = new Entity();
            ObjData house1Pos = house1.position;
            house1Pos.hp = baseValue;
            house1Pos.maxHp = baseValue;
            house1Pos.x = baseX + 30.0f;
            house1Pos.y = baseY + 30.0f;
            house1Pos.angle = 90.0f;
            house1.layer = 311;
            occupied[3][3] = house1;
            entities.add(house1);
            
            Entity house2 = new Entity();
            ObjData house2Pos = house2.position;
            house2Pos.hp = baseValue;
            house2Pos.maxHp = baseValue;
            house2Pos.x = baseX + 70.0f;
            house2Pos.y = baseY + 70.0f;
            house2Pos.angle = 90.0f;
            house2.layer = 312;
            occupied[7][7] = house2;
            entities.add(house2);

            
            Entity market = new Entity();
            ObjData marketPos = market.position;
            marketPos.hp = baseValue;
            marketPos.maxHp = baseValue;
            marketPos.x = baseX + 30.0f;
            marketPos.y = baseY + 70.0f;
            marketPos.angle = 90.0f;
            market.layer = 313;
            occupied[3][7] = market;
            entities.add(market);
            
            Entity questHouse = new Entity();
            ObjData questHousePos = questHouse.position;
            questHousePos.hp = baseValue;
            questHousePos.maxHp = baseValue;
            questHousePos.x = baseX + 70.0f;
            questHousePos.y = baseY + 30.0f;
            questHousePos.angle = 90.0f;
            questHouse.layer = 319;
            occupied[7][3] = questHouse;
            entities.add(questHouse);

            // Cell (6, 7). onUpdate is given the effect from WorldObjects.createEffect, as with
            // the 307 tiles spawned in generated chunks.
            Entity effectTile = new Entity();
            ObjData effectPos = effectTile.position;
            effectPos.hp = 1.0f;
            effectPos.maxHp = 1.0f;
            effectPos.x = (float) 6 * 10.0f + baseX;
            effectPos.y = (float) 7 * 10.0f + baseY;
            effectPos.angle = 90.0f;
            effectTile.layer = 307;
            effectTile.onUpdate = WorldObjects.createEffect(effectTile);
            occupied[6][7] = effectTile;
            entities.add(effectTile);

            // The four boosts take the paved corner cells. Each has hp 500, type 1 and its own
            // boost actions built around that entity.
            Entity boostTile = new Entity();
            boostTile.layer = 317;
            ObjData boostPos = boostTile.position;
            boostPos.type = 1;
            boostPos.hp = 500.0f;
            boostPos.maxHp = 500.0f;
            boostPos.x = (float) 8 * 10.0f + baseX;
            boostPos.y = (float) 8 * 10.0f + baseY;
            boostPos.angle = 90.0f;
            boostTile.toolManager = CombatEffects.createBoostActions(boostTile);
            occupied[8][8] = boostTile;
            entities.add(boostTile);

            Entity boostTileA = new Entity();
            boostTileA.layer = 317;
            ObjData boostPosA = boostTileA.position;
            boostPosA.type = 1;
            boostPosA.hp = 500.0f;
            boostPosA.maxHp = 500.0f;
            boostPosA.x = (float) 2 * 10.0f + baseX;
            boostPosA.y = (float) 2 * 10.0f + baseY;
            boostPosA.angle = 90.0f;
            boostTileA.toolManager = CombatEffects.createBoostActions(boostTileA);
            occupied[2][2] = boostTileA;
            entities.add(boostTileA);

            Entity boostTileB = new Entity();
            boostTileB.layer = 317;
            ObjData boostPosB = boostTileB.position;
            boostPosB.type = 1;
            boostPosB.hp = 500.0f;
            boostPosB.maxHp = 500.0f;
            boostPosB.x = (float) 2 * 10.0f + baseX;
            boostPosB.y = (float) 8 * 10.0f + baseY;
            boostPosB.angle = 90.0f;
            boostTileB.toolManager = CombatEffects.createBoostActions(boostTileB);
            occupied[2][8] = boostTileB;
            entities.add(boostTileB);

            Entity boostTileC = new Entity();
            boostTileC.layer = 317;
            ObjData boostPosC = boostTileC.position;
            boostPosC.type = 1;
            boostPosC.hp = 500.0f;
            boostPosC.maxHp = 500.0f;
            boostPosC.x = (float) 8 * 10.0f + baseX;
            boostPosC.y = (float) 2 * 10.0f + baseY;
            boostPosC.angle = 90.0f;
            boostTileC.toolManager = CombatEffects.createBoostActions(boostTileC);
            occupied[8][2] = boostTileC;
            entities.add(boostTileC);
            
            // The trees and the stone fill cells 1 to 3 of the top row (y = 0), outside the paved
            // area.
            Entity tree = new Entity();
            tree.layer = 309;
            ObjData treePos = tree.position;
            treePos.hp = 1.0f;
            treePos.maxHp = 1.0f;
            treePos.x = (float) 1 * 10.0f + baseX;
            treePos.y = (float) 0 * 10.0f + baseY;
            treePos.angle = 90.0f;
            occupied[1][0] = tree;
            entities.add(tree);
            
         	Entity tree2 = new Entity();
         	tree2.layer = 309;
            ObjData tree2Pos = tree2.position;
            tree2Pos.hp = 1.0f;
            tree2Pos.maxHp = 1.0f;
            tree2Pos.x = (float) 2 * 10.0f + baseX;
            tree2Pos.y = (float) 0 * 10.0f + baseY;
            tree2Pos.angle = 90.0f;
            occupied[2][0] = tree2;
            entities.add(tree2);
            
            Entity stone = new Entity();
            stone.layer = 308;
            ObjData stonePos = stone.position;
            stonePos.hp = 1.0f;
            stonePos.maxHp = 1.0f;
            stonePos.x = (float) 3 * 10.0f + baseX;
            stonePos.y = (float) 0 * 10.0f + baseY;
            stonePos.angle = 90.0f;
            occupied[3][0] = stone;
            entities.add(stone);
        } else {
            if (isSpecial) {
                // Chunk (-1, 3) gets its content from DebugFlags.populate, which receives the same
                // entities list, origin and occupied grid. No terrain or random spawns are added.
                DebugFlags.populate(entities, baseX, baseY, occupied);
            } else {
                // Everything drawn from this source varies on each call, so the spawns below
                // differ each time a chunk is regenerated, unlike its floor.
                Random rndProvider = Random.Default;
                
                // nextInt with a bound returns values in [0, bound), so both values are
                // non-negative and their remainders below lie in [0, divisor).
                int rndVal = rndProvider.nextInt(Integer.MAX_VALUE);
                int rndVal2 = rndProvider.nextInt(Integer.MAX_VALUE);
                
                // Terrain must be placed before any random spawn, because the findFreeCell calls
                // below only avoid cells already written to occupied. The grids are passed
                // in this order: floor grid, spawn occupancy, decoration grid.
                generateTerrain(entities, baseX, baseY, chunkX, chunkY, grid, occupied, decorGrid, biome, terrainFloorCells, blockers, rng);
                
                boolean specialSpawned = false;
                boolean eventSpawned1 = false;
                boolean eventSpawned2 = false;
                
                // About 1 in 17 COMMON chunks outside the 7 by 7 block of chunks around the origin
                // get the special spawn. The |= just sets the flag from the distance test, since
                // it starts false. Example: chunk (4, 0) with rndVal 34 qualifies.
                if (rndVal % 17 == 0 && biome == BiomeType.COMMON) {
                    specialSpawned |= Math.abs(chunkX) > 3 || Math.abs(chunkY) > 3;
                }
                
                // A 3% chance, only for COMMON chunks beyond 4 chunks out on either axis and
                // without a special spawn.
                if (specialSpawned == false && biome == BiomeType.COMMON && (Math.abs(chunkX) > 4 || Math.abs(chunkY) > 4)) {
                	int rndVal3 = rndProvider.nextInt(100);
                    eventSpawned1 = 40 <= rndVal3 && rndVal3 < 43;
                }
                // Tested only when the first event missed. It needs only 3 chunks out, and again
                // gives a 3% chance. It does not check specialSpawned, but the branch order below
                // puts special first.
                if (eventSpawned1 == false && biome == BiomeType.COMMON && (Math.abs(chunkX) > 3 || Math.abs(chunkY) > 3)) {
             		int rndVal3 = rndProvider.nextInt(100);
             	    eventSpawned2 = 50 <= rndVal3 && rndVal3 < 53;
                }

                // Independent rolls: 3% for an effect tile of layer 326 with mode 1, then 2% for
                // layer 327, then 2% for a 320 house. Each passes a fresh ChunkCell, so cursor
                // keeps its value.
                if (specialSpawned == false) {
                    float rndFloat3 = rndProvider.nextFloat();
                    if (rndFloat3 < 0.030f) {
                    	ChunkCell newPos = findFreeCell(grid, occupied, new ChunkCell(0, 0), 0);
                    	
                    	Entity effectTile = null;
                    	if (newPos != null) {
                    		effectTile = new Entity();
                    		ObjData pos = effectTile.position;
                    		pos.hp = 1.0f;
                    		pos.maxHp = 1.0f;
                    		pos.x = (float) newPos.x * 10.0f + baseX;
                    		pos.y = (float) newPos.y * 10.0f + baseY;
                    		pos.angle = 90.0f;
                    		effectTile.layer = 326;
                    		effectTile.mode = 1;
                    		occupied[newPos.x][newPos.y] = effectTile;

                    	}
                    	// removeFromGrid ignores null, so a failed placement leaves blockers
                    	// unchanged.
                    	removeFromGrid(effectTile, decorGrid, blockers);
                    	if (effectTile != null) {
                    		entities.add(effectTile);
                    	}
                    }
                    float rndFloat4 = rndProvider.nextFloat();
                    if (rndFloat4 < 0.020f) {
                    	ChunkCell newPos = findFreeCell(grid, occupied, new ChunkCell(0, 0), 0);
                    	
                    	Entity effectTile = null;
                    	if (newPos != null) {
                    		effectTile = new Entity();
                    		ObjData pos = effectTile.position;
                    		pos.hp = 1.0f;
                    		pos.maxHp = 1.0f;
                    		pos.x = (float) newPos.x * 10.0f + baseX;
                    		pos.y = (float) newPos.y * 10.0f + baseY;
                    		pos.angle = 90.0f;
                    		effectTile.layer = 327;
                    		occupied[newPos.x][newPos.y] = effectTile;
                    	}
                    	removeFromGrid(effectTile, decorGrid, blockers);
                    	if (effectTile != null) {
                    		entities.add(effectTile);
                    	}
                    }
                    // The hermit trader's house (320), which the badge and its dialog serve: its placement is lost,
                    // so it stands like the mechanic at a free cell, with the mechanic's chance (chosen).
                    if (rndProvider.nextFloat() < 0.020f) {
                    	ChunkCell newPos = findFreeCell(grid, occupied, new ChunkCell(0, 0), 0);
                    	if (newPos != null) {
                    		Entity trader = new Entity();
                    		ObjData pos = trader.position;
                    		pos.hp = 1.0f;
                    		pos.maxHp = 1.0f;
                    		pos.x = (float) newPos.x * 10.0f + baseX;
                    		pos.y = (float) newPos.y * 10.0f + baseY;
                    		pos.angle = 90.0f;
                    		trader.layer = 320;
                    		occupied[newPos.x][newPos.y] = trader;
                    		removeFromGrid(trader, decorGrid, blockers);
                    		entities.add(trader);
                    	}
                    }
                }
                
                if (specialSpawned == false) {
                    // Even rndVal gives a 65% chance of one mineable resource. Odd rndVal goes to
                    // the pickup branches below.
                    if (rndVal % 2 == 0) {
                        if (rndProvider.nextFloat() < 0.65f) {
                            ChunkCell newPos = findFreeCell(grid, occupied, cursor, 0);
                            
                            Entity tile = null;
                            if (newPos != null) {
                                tile = new Entity();
                                ObjData tilePos = tile.position;
                                tilePos.hp = 60.0f;
                                tilePos.maxHp = 60.0f;
                                tilePos.x = (float) newPos.x * 10.0f + baseX;
                                tilePos.y = (float) newPos.y * 10.0f + baseY;
                                tilePos.angle = (float) rndProvider.nextInt(4) * 90.0f;
                                // The ring is the larger of the two absolute AngleMath.toCell
                                // values of the tile's position, so it grows in square bands
                                // around the origin.
                                int ring = Math.max(Math.abs(AngleMath.toCell(tilePos.x)), Math.abs(AngleMath.toCell(tilePos.y)));
                                float ringFrom0 = 0.5f;
                                if (ring > 1) {
                                    ringFrom0 = ring <= 2 ? 0.75f : 1.0f;
                                }
                                
                                int categoryProb;
                                if (ringFrom0 <= 0.55f) {
                                    categoryProb = 1500;
                                } else {
                                    // The bound sets which categories can appear: 1500 allows 301,
                                    // 306 and 302; 1700 adds 303; 1800 adds 304; 1820 adds 305.
                                    // Example: ring 3 with spawnCount 25 uses 1820, and a roll of
                                    // 1810 gives 305.
                                    categoryProb = ringFrom0 <= 0.85f ? 1700 : spawnCount < 20 ? 1800 : 1820;
                                }
                                
                                int rndType = rndProvider.nextInt(categoryProb);
                                
                                int categoryId = 301;
                                if (rndType < 1000) {
                                    // Rolls below 500 give 301 and rolls from 500 to 999 give 306,
                                    // so these two share the first thousand equally.
                                    categoryId = (rndType >= 500) ? 306 : 301;
                                } else if (rndType < 1500) {
                                    categoryId = 302;
                                } else if (rndType < 1700) {
                                    categoryId = 303;
                                } else if (rndType < 1800) {
                                    categoryId = 304;
                                } else if (rndType < 1820) {
                                    categoryId = 305;
                                } else {
                                    AppLogger.error("error type generation: " + rndType + " / 1820", null);
                                    categoryId = 301;
                                }
                                
                                tile.layer = categoryId;
                                tile.mineableResource = true;
                                tile.mode = 1;
                                
                                // Counted only when a cell was found, so failed placements do not
                                // move the 20-spawn threshold.
                                spawnCount++;
                                occupied[newPos.x][newPos.y] = tile;
                            }
                            
                            removeFromGrid(tile, decorGrid, blockers);
                            if (tile != null) {
                                entities.add(tile);
                            }
                        }
                    } else if (rndProvider.nextBoolean()) {
                        // A roll of 0 spawns layer 401 and 1 spawns layer 402, both pickable.
                        int rndSubType = rndProvider.nextInt(3);
                        
                        if (rndSubType != 0) {
                            if (rndSubType != 1) {
                                if (rndSubType != 2) {
                                    AppLogger.error("Unexpected rnd (1)", null);
                                }
                            } else {
                                ChunkCell newPos = findFreeCell(grid, occupied, cursor, 0);
                                
                                Entity spawned = null;
                                if (newPos != null) {
                                    spawned = new Entity();
                                    ObjData spawnedPos = spawned.position;
                                    spawnedPos.hp = 1.0f;
                                    spawnedPos.maxHp = 1.0f;
                                    spawnedPos.x = (float) newPos.x * 10.0f + baseX;
                                    spawnedPos.y = (float) newPos.y * 10.0f + baseY;
                                    spawnedPos.angle = 90.0f;
                                    spawned.layer = 402;
                                    spawned.pickable = true;
                                    occupied[newPos.x][newPos.y] = spawned;
                                }
                                
                                removeFromGrid(spawned, decorGrid, blockers);
                                if (spawned != null) {
                                    entities.add(spawned);
                                }
                            }
                        } else {
                            ChunkCell newPos = findFreeCell(grid, occupied, cursor, 0);
                            
                            Entity spawned = null;
                            if (newPos != null) {
                                spawned = new Entity();
                                ObjData spawnedPos = spawned.position;
                                spawnedPos.hp = 1.0f;
                                spawnedPos.maxHp = 1.0f;
                                spawnedPos.x = (float) newPos.x * 10.0f + baseX;
                                spawnedPos.y = (float) newPos.y * 10.0f + baseY;
                                spawnedPos.angle = 90.0f;
                                spawned.layer = 401;
                                spawned.pickable = true;
                                occupied[newPos.x][newPos.y] = spawned;
                            }
                            
                            removeFromGrid(spawned, decorGrid, blockers);
                            if (spawned != null) {
                                entities.add(spawned);
                            }
                        }
                    } else {
                        int rndSubType = rndProvider.nextInt(3);
                        
                        if (rndSubType != 0 && rndSubType != 1) {
                            if (rndSubType == 2) {
                                Entity spawned = null;
                                ChunkCell newPos = findFreeCell(grid, occupied, cursor, 0);
                                if (newPos != null) {
                                    spawned = new Entity();
                                    ObjData spawnedPos = spawned.position;
                                    spawnedPos.hp = 1.0f;
                                    spawnedPos.maxHp = 1.0f;
                                    spawnedPos.x = (float) newPos.x * 10.0f + baseX;
                                    spawnedPos.y = (float) newPos.y * 10.0f + baseY;
                                    // Unlike the other spawns in this method, no angle is assigned
                                    // here, so the tile keeps whatever angle a new Entity starts
                                    // with.
                                    spawned.layer = 307;
                                    spawned.onUpdate = WorldObjects.createEffect(spawned);
                                    occupied[newPos.x][newPos.y] = spawned;
                                }
                                
                                removeFromGrid(spawned, decorGrid, blockers);
                                if (spawned != null) {
                                    entities.add(spawned);
                                }
                            } else {
                                AppLogger.error("Unexpected rnd (2)", null);
                            }
                        } else {
                            // createBasicTile passes grid to findFreeCell, so it also avoids
                            // blocked floor cells, not just occupied ones.
                            Entity spawned = INSTANCE.createBasicTile(baseX, baseY, grid, occupied, cursor);
                            removeFromGrid(spawned, decorGrid, blockers);
                            if (spawned != null) {
                                // createBasicTile does not write occupied. cursor still holds its
                                // cell because no findFreeCell call has run in between.
                                occupied[cursor.x][cursor.y] = spawned;
                                entities.add(spawned);
                            }
                        }
                    }
                }
                
                // Exactly one of these four branches runs. The default passes mask 96, so both
                // strength and the layer are re-rolled.
                if (specialSpawned) {
                    // createRandomTile draws from cells 2..7 only and leaves occupancy to the
                    // caller, which reads the cell back from cursor.
                    Entity monster = createRandomTile(baseX, baseY, occupied, cursor);
                    if (monster != null) {
                        occupied[cursor.x][cursor.y] = monster;
                        entities.add(monster);
                    }
                } else if (eventSpawned1) {
                    // Mask 32 rolls strength but keeps layer 126 or 127, which computeTileValue
                    // scales by 15.
                    Entity monster = createTileAtFreeCell(baseX, baseY, rndVal2, occupied, cursor, 126, 32);
                    if (monster != null) {
                        occupied[cursor.x][cursor.y] = monster;
                        entities.add(monster);
                    }
                } else if (eventSpawned2) {
                    Entity monster = createTileAtFreeCell(baseX, baseY, rndVal2, occupied, cursor, 127, 32);
                    if (monster != null) {
                        occupied[cursor.x][cursor.y] = monster;
                        entities.add(monster);
                    }
                } else {
                    // angleSeed is rndVal2, which is non-negative, so the angle (rndVal2 + 30) %
                    // 360 stays in [0, 360).
                    Entity monster = createTileAtFreeCell(baseX, baseY, rndVal2, occupied, cursor, 0, 96);
                    if (monster != null) {
                        occupied[cursor.x][cursor.y] = monster;
                        entities.add(monster);
                    }
                }
                
                if (specialSpawned == false) {
                    // rndVal2 % 12 is 0 for about one chunk in twelve. occupied is not updated for
                    // the rare tile, and the beacon and swarm that follow are placed at the chunk
                    // centre without consulting it.
                    if (rndVal2 % 12 == 0) {
                        Entity rareTile = INSTANCE.createRareTile(baseX, baseY, rndVal2, occupied, cursor);
                        if (rareTile != null) {
                            entities.add(rareTile);
                        }
                    }

                    // Multiples of 7 or 11 get a beacon at the centre. For example, 77 matches
                    // both tests but still yields one beacon.
                    if (rndVal2 % 11 == 0 || rndVal2 % 7 == 0) {
                        Entity beacon = createBeaconTile(baseX, baseY);
                        entities.add(beacon);
                    }
                    
                    if (biome == BiomeType.INSECTS) {
                        entities.add(createSwarmTile(baseX, baseY));
                    }
                }
            	
            }
        }

        // Only entities in this list are initialized. Floor tiles and decorations are returned as
        // created.
        for (Entity e : (ArrayList<Entity>) entities) {
        	EntitySetup.initialize(e);
        }
        
        // Decorations come first, then floor tiles. Any decoration removed from blockers by a
        // placed object is therefore absent from the result.
        result.allEntities = CollectionsKt.plus(blockers, baseFloor);
        result.entities = entities;
        return result;
    }

    /**
     * Decorates about half the cells of a chunk, chosen only by the chunk coordinates, and writes
     * each decoration both into decorGrid and into the given list. Cell (x, j) has count 10x + j +
     * 1, because x is the outer loop.
     */
    public static void fillTiles(int chunkX, int chunkY, ArrayList entities, float baseX, float baseY, Entity[][] decorGrid) {
        int count = 0;
        int seedCount = 0;
        for (int x = 0; x < 10; x++) {
            for (int j = 0; j < 10; j++) {
                count++;
                // The cell is decorated when chunkX + 2 * chunkY + count is a multiple of 3 or 5.
                // For chunk (0, 0), cells (0,2) and (0,4) qualify, with seeds 3 and 5, while
                // (0,0), (0,1) and (0,3) do not.
                int seed = chunkY * 2 + (count + chunkX);
                if (seed % 3 == 0 || seed % 5 == 0) {
                    seedCount++;
                    Entity tile = new Entity();
                    ObjData pos = tile.position;
                    pos.x = (float) x * 10.0f + baseX;
                    pos.y = (float) j * 10.0f + baseY;
                    // seedCount is already 1 at the first decoration, so the cycle starts at index
                    // 1. In chunk (0, 0), (0,2) gets 502 and (0,4) gets 503.
                    int layer = variantIds.get(seedCount % variantIds.size()).intValue();
                    tile.layer = layer;
                    pos.angle = 90.0f;
                    if (layer == 501) {
                        Random rnd = Random.Default;
                        // Layer 501 turns only to 90 or 270. Every other layer takes one of 0, 90,
                        // 180 or 270. These angles come from Random.Default, so they change on
                        // each regeneration even though the chosen cells do not.
                        pos.angle = rnd.nextInt(2) * 180.0f + 90.0f;
                    } else {
                        Random rnd2 = Random.Default;
                        pos.angle = rnd2.nextInt(4) * 90.0f;
                    }
                    decorGrid[x][j] = tile;
                    entities.add(tile);
                }
            }
        }
    }

    /**
     * Puts a layer-508 beacon at the chunk centre, 50 units in on each axis, with a single
     * BeaconBehavior tool. Its cell is not recorded in occupied.
     */
    public static Entity createBeaconTile(float baseX, float baseY) {
        Entity entity = new Entity();
        ObjData pos = entity.position;
        pos.hp = 1.0f;
        pos.maxHp = 1.0f;
        pos.x = baseX + 50.0f;
        pos.y = baseY + 50.0f;
        entity.layer = 508;
        ToolManager phys = new ToolManager();
        phys.addTool(new BeaconBehavior(entity));
        entity.toolManager = phys;
        return entity;
    }

    /**
     * levelBonus is level*0.65 truncated, at least 1, and each point above 1 adds 5%. 1000.0f /
     * 500L is 2.0. Example: level 10 gives levelBonus 6 and eliteBonus 1.25. With strength 0 and
     * scale 1, the first argument is 0.4 * 9.0125 * 0.8 - 3 = -0.116.
     */
    public static float computeSpawnScale(float strength, float scale) {
        int levelBonus = (int) (GameState.level * 0.65f);
        if (levelBonus < 1) {
            levelBonus = 1;
        }
        // Each levelBonus point above 1 adds 0.05. Level 0 through 3 all clamp to levelBonus 1 and
        // eliteBonus 1.0.
        float eliteBonus = (levelBonus - 1) * 0.05f + 1.0f;
        // Example: level 10 with strength 1 and scale 1.35 gives 1.7 * 9.0125 * 0.8 * 1.35 - 3,
        // about 13.55. A negative or small result is lifted to the minimum of 2.
        return RangesKt.coerceAtLeast((strength * 1.3f + 0.4f) * (1000.0f / 500L * (eliteBonus * 7.21f) * 0.5f) * 0.8f * scale - 3.0f, 2.0f);
    }

    /**
     * Example with no scale entry for 101, level 0 and strength 0: 0.4 * 100 - 30 = 10 before the
     * final call. That result is then multiplied by the layer factor and scale.
     */
    public static float computeTileValue(float strength, float scale, int layerAbility) {
        // The base always comes from the entry for 101, whatever layerAbility is. Only the final
        // multiplier depends on the layer.
        Float scaledHealth = (Float) ScaledValues.scales.get(101);
        float baseHealth = scaledHealth != null ? scaledHealth.floatValue() : 100.0f;
        // Results below 10 are raised to 10, so low strength at low levels still produces some
        // health.
        float spawnHealth = RangesKt.coerceAtLeast((strength * 0.3f + 0.4f) * (GameState.level * 3.0f + baseHealth) - 30.0f, 10.0f);
        float abilityScale;
        // Multipliers by layer: 123 gives 5, 124 gives 9, 126 and 127 give 15, 120 and 121 give
        // 0.75, and any other layer gives 1.
        switch (layerAbility) {
            case 123:
                abilityScale = 5.0f;
                break;
            case 124:
                abilityScale = 9.0f;
                break;
            case 126:
            case 127:
                abilityScale = 15.0f;
                break;
            case 120:
            case 121:
                abilityScale = 0.75f;
                break;
            default:
                abilityScale = 1.0f;
                break;
        }
        // Example: level 10, strength 1, scale 1.35 and layer 124 give (0.7 * 130 - 30) = 61, then
        // 61 * 9 * 1.35 = about 741.2.
        return spawnHealth * abilityScale * scale;
    }

    /**
     * Bit 32 rolls strength in [0, 1.45), otherwise strength is 0. Bit 64 replaces the layer with a
     * random tileIds entry. Mask 16 is always passed on, so createScaledTile replaces scaleFactor with
     * 1.
     */
    public static Entity createTileAtFreeCell(float x, float y, int angleSeed, Entity[][] occupied, ChunkCell cursor, int layerPrimary, int layerVariantMask) {
        float strength = 0.0f;
        if ((layerVariantMask & 32) != 0) {
            strength = Random.Default.nextFloat() * 1.45f;
        }

        // This zero never reaches the health formula, because the call below passes mask 16 and
        // createScaledTile then uses 1.
        float scaleFactor = 0.0f;
        if ((layerVariantMask & 64) != 0) {
            int layer = ((Number) CollectionsKt.random(tileIds, Random.Default)).intValue();
            layerPrimary = layer;
        }

        // A null floor grid means only occupancy matters, so hostile tiles can land on cells the
        // floor would block.
        ChunkCell freeCell = findFreeCell(null, occupied, cursor, 0);
        if (freeCell != null) {
            return createScaledTile(
                    (float) freeCell.x * 10.0f + x,
                    (float) freeCell.y * 10.0f + y,
                    angleSeed, strength, scaleFactor, layerPrimary, 16);
        }
        return null;
    }

    /**
     * strength lies in [0.58, 0.87), and padding 2 keeps the tile on cells 2..7.
     */
    public static Entity createRandomTile(float x, float y, Entity[][] occupied, ChunkCell cursor) {
        Random rnd = Random.Default;
        float strength = (rnd.nextFloat() * 0.2f + 0.4f) * 1.45f;
        
        Entity tile = null;
        ChunkCell freeCell = findFreeCell(null, occupied, cursor, 2);
        if (freeCell != null) {
        	tile = new Entity();
            // Rolls r from 0 to 99 shift to (r + 37) % 100. That result is below 35 only for r
            // from 63 to 97, so 35% of spawns get 124 and the rest get 123.
            tile.layer = (rnd.nextInt(100) + 37) % 100 < 35 ? 124 : 123;
            
        	ObjData pos = tile.position;
        	pos.x = (float) freeCell.x * 10.0f + x;
        	pos.y = (float) freeCell.y * 10.0f + y;
            int ring = Math.max(Math.abs(AngleMath.toCell(pos.x)), Math.abs(AngleMath.toCell(pos.y)));
            // The scale is 0.675 for rings 0 and 1, 1.0125 for ring 2 and 1.35 beyond. This
            // matches createScaledTile when scaleFactor is 1.
            float scale = (ring <= 1 ? 0.5f : ring <= 2 ? 0.75f : 1.0f) * 1.35f;
        	float health = computeTileValue(strength, scale, tile.layer);
        	pos.maxHp = health;
        	pos.hp = health;
        	pos.angle = 90.0f;
        	pos.type = 2;

            tile.toolManager = CombatEffects.createHitActions(tile, computeSpawnScale(strength, scale));
        }
        
        return tile;
    }

    // picks a random empty cell, giving up after eight retries
    public static ChunkCell findFreeCell(Entity[][] floorGrid, Entity[][] occupied, ChunkCell cursor, int edgePadding) {
        // With padding 0 any of the 10 by 10 cells can be chosen. A padding of 5 or more makes
        // span zero or negative, and nextInt rejects that.
        int span = 10 - edgePadding * 2;
        Random prov = Random.Default;
        
        int cellX = prov.nextInt(span) + edgePadding;
        int cellY = prov.nextInt(span) + edgePadding;
        int counter = 0;
        // floorGrid is optional. When it is null, only occupancy in occupied counts.
        while ((floorGrid != null && BoardRules.isBlockedCell(floorGrid, cellX, cellY))
                || occupied[cellX][cellY] != null) {
            prov = Random.Default;
            cellX = prov.nextInt(span) + edgePadding;
            cellY = prov.nextInt(span) + edgePadding;
            counter++;
            // The first cell and seven re-rolls are tested. The eighth re-roll makes counter 8 and
            // returns null without testing that cell.
            if (counter > 7) {
                return null;
            }
        }
        
        // The result is the caller's own cursor object, not a new cell, so callers passing a
        // shared cursor see it overwritten by each later success.
        cursor.x = cellX;
        cursor.y = cellY;
        return cursor;
    }

    /**
     * As called from generateLevel, floorGrid is the floor grid, occupied the spawn
     * occupancy and decorGrid the decoration grid.
     */
    public static void generateTerrain(ArrayList entities, float baseX, float baseY, int chunkX, int chunkY, Entity[][] floorGrid, Entity[][] occupied, Entity[][] decorGrid, BiomeType biome, ArrayList terrainFloorCells, ArrayList blockers, Random rng) {
    	// Chance that each unblocked cell gets a terrain object. It is 0.45 for TOXIC, otherwise
    	// 0.7 when (baseX - baseY) is a multiple of 3 and 0.3 when not. Example: chunk (1, 0)
    	// gives 100 % 3 = 1, so 0.3, while chunk (1, 1) gives 0, so 0.7.
    	float probability = 0.70f;
    	if (biome == BiomeType.TOXIC) {
        	probability = 0.45f;
        } else if ((((int)baseX) - ((int)baseY)) % 3 != 0) {
    		probability = 0.3f;
        }
    	
    	// Chunks with both coordinates divisible by 3 use 328. Otherwise the layer is 329 only
    	// when chunkX is a multiple of 4 and chunkY + 1 a multiple of 3, as in chunk (4, 2), and
    	// 309 in every other case.
    	int layerId = chunkX % 3 == 0 && chunkY % 3 == 0 ? 328 : (chunkX % 4 != 0 || (chunkY + 1) % 3 != 0 ? 309 : 329);
    	
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                // All 100 cells are visited, borders included, but rng is drawn only for cells the
                // floor does not block. The extra nextBoolean for ordinals 0 and 3 also advances
                // the sequence only when a tile is placed.
                if (!BoardRules.isBlockedCell(floorGrid, x, y)) {
                    boolean rnd = rng.nextFloat() < probability;
                    if (rnd) {
                    	Entity tile = new Entity();
                    	ObjData pos = tile.position;
                    	pos.hp = 1.0f;
                    	pos.maxHp = 1.0f;
                    	pos.x = (float)x * 10.0f + baseX;
                    	pos.y = (float)y * 10.0f + baseY;
                    	pos.angle = 90.0f;
                    	
                        // cases are BiomeType ordinals
                        int layerId2;
                        switch (biome.ordinal()) {
                            case 0:
                            case 3:
                                // Ordinals 0 and 3 split evenly between 308 and the chunk's
                                // layerId from above.
                                layerId2 = (rng.nextBoolean() ? 308 : layerId);
                                break;
                            case 1:
                                layerId2 = 308;
                                break;
                            case 2:
                                layerId2 = 309;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        
                        tile.layer = layerId2;
                        // Written to occupied before any random spawn runs, so findFreeCell in
                        // generateLevel never draws this cell.
                        occupied[x][y] = tile;
                        
                        // remove floor tile at this point
                        Entity floorTile = decorGrid[x][y];
                        if (floorTile != null) {
                            // blockers.remove drops the decoration by reference, and it then
                            // leaves allEntities. decorGrid still holds it.
                            blockers.remove(floorTile);
                        }

                        entities.add(tile);
                    }
                }
            }
        }

        if (biome == BiomeType.VOLCANIC) {
            // Terrain may already stand on some biome-floor cells, so those are discarded before
            // picking. Each feature section below repeats this for the same reason.
            removeOccupied(terrainFloorCells, occupied);
            ArrayList volcanicSpawns = new ArrayList();
            for (int i = 0; i < 4; i++) {
                if (!terrainFloorCells.isEmpty()) {
                    // pickSpreadCell keeps up to four vents off each other's rows and columns
                    // where it can. remove then takes the chosen object out of the candidates, so
                    // the same cell cannot be picked twice.
                    ChunkCell nextTarget = pickSpreadCell(terrainFloorCells, volcanicSpawns, rng);
                    if (nextTarget != null) {
                        Entity volcano = new Entity();
                        
                        ObjData pos = volcano.position;
                        pos.hp = 1.0f;
                        pos.maxHp = 1.0f;
                        pos.x = (float)nextTarget.x * 10.0f + baseX;
                        pos.y = (float)nextTarget.y * 10.0f + baseY;
                        pos.angle = 90.0f;
                        volcano.layer = 314;
                        volcano.toolManager = CombatEffects.createStompActions(volcano);

                        occupied[nextTarget.x][nextTarget.y] = volcano;

                        entities.add(volcano);
                        terrainFloorCells.remove(nextTarget);
                        volcanicSpawns.add(nextTarget);
                    }
                }
            }
        }

        // Same placement scheme as the vents, with layer 315 and slash actions.
        if (biome == BiomeType.TOXIC) {
            removeOccupied(terrainFloorCells, occupied);
            ArrayList slotChoices = new ArrayList();
            for (int i = 0; i < 4; i++) {
                if (!terrainFloorCells.isEmpty()) {
                    ChunkCell nextTarget = pickSpreadCell(terrainFloorCells, slotChoices, rng);
                    if (nextTarget != null) {
                    	Entity scorch = new Entity();
                        
                        ObjData pos = scorch.position;
                        pos.hp = 1.0f;
                        pos.maxHp = 1.0f;
                        pos.x = (float)nextTarget.x * 10.0f + baseX;
                        pos.y = (float)nextTarget.y * 10.0f + baseY;
                        pos.angle = 90.0f;
                        scorch.layer = 315;
                        scorch.toolManager = CombatEffects.createSlashActions(scorch);
                        
                        occupied[nextTarget.x][nextTarget.y] = scorch;

                        entities.add(scorch);
                        terrainFloorCells.remove(nextTarget);
                        slotChoices.add(nextTarget);
                    }
                }
            }
        }

        // Same scheme again with layer 316, which, unlike the vents and toxic objects, gets a
        // random quarter-turn angle from rng.
        if (biome == BiomeType.INSECTS) {
            removeOccupied(terrainFloorCells, occupied);
            ArrayList insectSpawns = new ArrayList();
            for (int i = 0; i < 4; i++) {
                if (!terrainFloorCells.isEmpty()) {
                    ChunkCell nextTarget = pickSpreadCell(terrainFloorCells, insectSpawns, rng);
                    if (nextTarget != null) {
                        Entity entity = new Entity();
                        
                        ObjData pos = entity.position;
                        pos.hp = 1.0f;
                        pos.maxHp = 1.0f;
                        pos.x = (float)nextTarget.x * 10.0f + baseX;
                        pos.y = (float)nextTarget.y * 10.0f + baseY;
                        pos.angle = rng.nextInt(4) * 90.0f;
                        entity.layer = 316;
                        
                        occupied[nextTarget.x][nextTarget.y] = entity;

                        entities.add(entity);
                        terrainFloorCells.remove(nextTarget);
                        insectSpawns.add(nextTarget);
                    }
                }
            }
        }

        // At most one of webs, tornadoes or barriers is placed, in that order of precedence, and
        // none are placed in VOLCANIC chunks. Webs need chunkX - 43 * chunkY to be a multiple of
        // 7. Example: chunk (1, 1) gives -42, which qualifies.
        if ((chunkX - chunkY * 43) % 7 == 0 && biome != BiomeType.VOLCANIC) {
            removeOccupied(terrainFloorCells, occupied);
            ArrayList webSpawns = new ArrayList();
            // Up to six webs are placed on random biome-floor cells with no spreading rule,
            // stopping early once the candidates run out.
            for (int i = 0; i < 6; i++) {
                if (!terrainFloorCells.isEmpty()) {
                    ChunkCell nextTarget = (ChunkCell) CollectionsKt.random(terrainFloorCells, rng);
                    Entity web = new Entity();
                    ObjData pos = web.position;
                    pos.x = (float)nextTarget.x * 10.0f + baseX;
                    pos.y = (float)nextTarget.y * 10.0f + baseY;
                    pos.angle = rng.nextInt(4) * 90.0f;
                    web.layer = 517;

                    ToolManager phys = new ToolManager();
                    phys.addTool(new SlowWebTool(web));
                    web.toolManager = phys;

                    occupied[nextTarget.x][nextTarget.y] = web;

                    entities.add(web);
                    terrainFloorCells.remove(nextTarget);
                    webSpawns.add(nextTarget);
                }
            }
        } else if ((chunkX - chunkY * 23) % 9 == 0 && biome != BiomeType.VOLCANIC) {
            removeOccupied(terrainFloorCells, occupied);
            ArrayList tornadoSpawns = new ArrayList();
            for (int i = 0; i < 6; i++) {
                if (!terrainFloorCells.isEmpty()) {
                    ChunkCell nextTarget = null;
                    if (!terrainFloorCells.isEmpty()) {
                        int attempt = 0;
                        boolean conflict;
                        do {
                            nextTarget = (ChunkCell) CollectionsKt.random(terrainFloorCells, rng);
                            conflict = false;
                            int j = 0;
                            int n = tornadoSpawns.size();

                            while (j < n) {
                                ChunkCell existing = (ChunkCell) tornadoSpawns.get(j);
                                // Together these tests match only a candidate directly beside an
                                // existing tornado along a row or column. Example: with a tornado
                                // at (3,4), (3,5) conflicts while the diagonal (4,5) is accepted.
                                if ((existing.x == nextTarget.x || existing.y == nextTarget.y)
                                        && Math.abs(existing.x - nextTarget.x) <= 1
                                        && Math.abs(existing.y - nextTarget.y) <= 1) {
                                    conflict = true;
                                    break;
                                }
                                j++;
                            }

                            // After eight rejected picks this slot is skipped, though the outer
                            // loop still tries the remaining slots.
                            if (conflict) {
                                attempt++;
                                if (attempt >= 8) {
                                    // no spot apart from the others was found
                                    nextTarget = null;
                                    break;
                                }
                            }
                        } while (conflict);
                    }

                    if (nextTarget != null) {
                        Entity tornado = new Entity();
                        
                        ObjData pos = tornado.position;
                        pos.x = (float)nextTarget.x * 10.0f + baseX;
                        pos.y = (float)nextTarget.y * 10.0f + baseY;
                        pos.angle = 90.0f;
                        tornado.layer = 518;
                        tornado.toolManager = CombatEffects.createSpinActions(tornado);

                        occupied[nextTarget.x][nextTarget.y] = tornado;

                        
                        removeFromGrid(tornado, decorGrid, blockers);
                        entities.add(tornado);

                        terrainFloorCells.remove(nextTarget);
                        tornadoSpawns.add(nextTarget);
                    }
                }
            }
        } else if ((chunkX * 3 - chunkY * 25) % 9 == 0 && biome != BiomeType.VOLCANIC) {
            removeOccupied(terrainFloorCells, occupied);
            for (int i = 0; i < 6; i++) {
                if (!terrainFloorCells.isEmpty()) {
                    // Barrier cells come from Random.Default rather than the chunk rng, so they do
                    // not follow the chunk seed.
                    ChunkCell nextTarget = (ChunkCell) CollectionsKt.random(terrainFloorCells, Random.Default);
                    Entity barrier = new Entity();
                    
                    ObjData pos = barrier.position;
                    pos.x = (float)nextTarget.x * 10.0f + baseX;
                    pos.y = (float)nextTarget.y * 10.0f + baseY;
                    pos.angle = 90.0f;
                    barrier.layer = 519;
                    barrier.toolManager = CombatEffects.createBlockActions(barrier);
                    
                    occupied[nextTarget.x][nextTarget.y] = barrier;

                    removeFromGrid(barrier, decorGrid, blockers);

                    entities.add(barrier);
                    terrainFloorCells.remove(nextTarget);
                }
            }
        }
        // A 12% chance, from Random.Default, of one layer-318 cache with a StashTool on a free
        // biome-floor cell in any non-volcanic chunk.
        if (biome != BiomeType.VOLCANIC && Random.Default.nextInt(100) >= 88) {
            removeOccupied(terrainFloorCells, occupied);
            if (!terrainFloorCells.isEmpty()) {
                ChunkCell choice = (ChunkCell) CollectionsKt.random(terrainFloorCells, Random.Default);
                Entity cache = new Entity();
                
                ObjData pos = cache.position;
                pos.x = (float)choice.x * 10.0f + baseX;
                pos.y = (float)choice.y * 10.0f + baseY;
                pos.angle = 90.0f;
                cache.layer = 318;
                ToolManager phys = new ToolManager();
                phys.addTool(new StashTool(cache));
                cache.toolManager = phys;
                
                occupied[choice.x][choice.y] = cache;

                entities.add(cache);
                terrainFloorCells.remove(choice);
            }
        }
    }

    // prefers a cell sharing no row or column with the reserved ones
    public static ChunkCell pickSpreadCell(ArrayList candidates, ArrayList reserved, Random rng) {
        // An empty candidate list returns null. Callers here also check for emptiness before
        // calling.
        if (candidates.isEmpty()) return null;
        ChunkCell pick;
        int attempt = 0;

        do {
            pick = (ChunkCell) CollectionsKt.random(candidates, rng);
            boolean conflict = false;
            for (ChunkCell existing : (ArrayList<ChunkCell>) reserved) {
                // Any shared column or row counts as a conflict, not just adjacency. Example: with
                // (2,5) reserved, (2,7) conflicts and (4,6) does not.
                if (existing.x == pick.x || existing.y == pick.y) {
                    conflict = true;
                    break;
                }
            }
            if (conflict) {
                attempt++;
                // The eighth conflict gives up and returns an unchecked random candidate, which
                // may share a row or column with a reserved cell.
                if (attempt > 7) {
                    return (ChunkCell) CollectionsKt.random(candidates, rng);
                }
            } else {
                return pick;
            }
        } while (true);
    }

    /**
     * Removes from candidates every cell that already has an entry in occupied, so later picks
     * land only on empty biome-floor cells.
     */
    public static void removeOccupied(ArrayList candidates, Entity[][] occupied) {
        // Walking from the last index down keeps removals from shifting entries not yet visited.
        // An empty list starts at -1 and does nothing.
        for (int j = CollectionsKt.getLastIndex(candidates); -1 < j; j--) {
            ChunkCell entry = (ChunkCell) candidates.get(j);
            if (occupied[entry.x][entry.y] != null) {
                candidates.remove(j);
            }
        }
    }

    /**
     * Puts a layer-509 object at the chunk centre with speed 50 and a ParticleFieldTool.
     * generateLevel adds it only in INSECTS chunks.
     */
    public static Entity createSwarmTile(float baseX, float baseY) {
        Entity entity = new Entity();
        ObjData pos = entity.position;
        pos.hp = 1.0f;
        pos.maxHp = 1.0f;
        pos.x = baseX + 50.0f;
        pos.y = baseY + 50.0f;
        entity.layer = 509;
        entity.speed = 50.0f;
        ToolManager phys = new ToolManager();
        phys.addTool(new ParticleFieldTool(entity));
        entity.toolManager = phys;
        return entity;
    }

    /**
     * Finds the decoration at the cell CoordMath.cellOffset derives from e's position and removes
     * it from tileBlockers, so it leaves allEntities. Null e and empty cells change nothing, and
     * decorGrid keeps its reference.
     */
    public static void removeFromGrid(Entity e, Entity[][] decorGrid, ArrayList tileBlockers) {
        if (e != null) {
        	ObjData pos = e.position;
            int x = CoordMath.cellOffset(pos.x);
            int y = CoordMath.cellOffset(pos.y);

            // Reusing the parameter only changes the local reference. The caller's entity is
            // untouched.
            e = decorGrid[x][y];
            if (e != null) {
            	tileBlockers.remove(e);
            }
        }
    }

    /**
     * Picks a free cell that is neither occupied nor blocked by the floor, and turns it into a
     * pickable tile. The cell stays in cursor and is not written to occupied, which the caller
     * does.
     */
    public final Entity createBasicTile(float baseX, float baseY, Entity[][] floorGrid, Entity[][] occupied, ChunkCell cursor) {
        ChunkCell pos = findFreeCell(floorGrid, occupied, cursor, 0);
        if (pos == null) {
            return null;
        }
        return createTile((float) pos.x * 10.0f + baseX, (float) pos.y * 10.0f + baseY);
    }

    /**
     * Builds a pickable tile of mode 1 at the given world position, with its layer rolled from
     * Random.Default.
     */
    public static Entity createTile(float x, float y) {
        Entity tile = new Entity();
        ObjData pos = tile.position;
        pos.hp = 1.0f;
        pos.maxHp = 1.0f;
        pos.x = x;
        pos.y = y;
        pos.angle = 90.0f;
        
        // Rolls 0 to 999 give 351 (about 59%), 1000 to 1499 give 352, and 1500 to 1699 give 353.
        // Example: 1600 gives 353.
        int rndVal = Random.Default.nextInt(1700);

        int layerId = 351;
        if (rndVal >= 1000) {
            if (rndVal < 1500) {
                layerId = 352;
            } else if (rndVal < 1700) {
                layerId = 353;
            } else {
                AppLogger.error("error type generation: " + rndVal + " / 1700", null);
            }
        }
        
        tile.layer = layerId;
        tile.pickable = true;
        tile.mode = 1;

        return tile;
    }

    /**
     * Places a type-1 tile with attack actions on a cell free in occupied, ignoring floor
     * blocking, and returns null when none is found within findFreeCell's tries.
     */
    public final Entity createRareTile(float baseX, float baseY, int seed, Entity[][] occupied, ChunkCell cursor) {
        ChunkCell freeCell = findFreeCell(null, occupied, cursor, 0);
        if (freeCell == null) {
            return null;
        }
        Entity entity = new Entity();
        // hp lies in [100, 100 + level). At level 0 it is exactly 100.
        float hp = Random.Default.nextFloat() * GameState.level + 100.0f;
        ObjData pos = entity.position;
        pos.hp = hp;
        pos.maxHp = hp;
        pos.x = (float) freeCell.x * 10.0f + baseX;
        pos.y = (float) freeCell.y * 10.0f + baseY;
        // The seed converts to float before the remainder. generateLevel passes a non-negative
        // multiple of 12, so the angle is a multiple of 12 in [0, 360), for example 1200 gives
        // 120.
        pos.angle = seed % 360.0f;
        pos.type = 1;
        int index = Math.abs(seed * 29);
        int layer = rareIds.get(index % rareIds.size()).intValue();
        entity.layer = layer;

        entity.behavior = WorldObjects.createLabel(entity);
        entity.toolManager = CombatEffects.createAttackActions(entity);
        return entity;
    }
}
