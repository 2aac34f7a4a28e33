/*
 * Builds, once during class initialization, a lookup from integer object ids to factory constants.
 * The static block reads 112 constants from four classes (EntityFactory, EntityFactory2,
 * WorldObjectFactory and MapObjectFactory) and pairs each with a boxed id. It fills a 112-slot
 * array and hands that array to Kotlin's mapOf. Callers read the result through the public entries
 * field and must check each value's class before use, since the map is untyped. Ids cluster by
 * hundreds, but within a cluster the classes mix and the listing order does not follow the
 * numbers.
 */
package app.game.spawn;

import java.util.Map;

// Maps numeric object ids to their factories.
public abstract class SpriteIds {
    /**
     * Keys are Integer and values come from four different classes, hence the raw Map. A lookup
     * with an int autoboxes and matches, but a Long or Short key never equals an Integer key. An
     * id with no pair gives null: get(108) is null because the 101 to 111 block skips 108 and 109.
     */
    public static final Map entries;

    static {
        // The array length must equal the number of pairs written below. Slots 0 to 111 each get
        // exactly one pair; a slot left unset would stay null, and mapOf would fail when it reads
        // that element.
        kotlin.Pair[] coords = new kotlin.Pair[112];
        Integer id1 = 1;
        EntityFactory boxRedFactory = EntityFactory.boxRedFactory;
        // Id 1 is the only id below 101, and it sits in slot 0, so it comes first when the map is
        // iterated.
        coords[0] = new kotlin.Pair(id1, boxRedFactory);
        Integer id110 = 110;
        WorldObjectFactory character = WorldObjectFactory.character;
        // Slots follow source order, not id order: 110 takes slot 1 ahead of 107 and 101. Only the
        // map's iteration order depends on this; lookups by id do not.
        coords[1] = new kotlin.Pair(id110, character);
        Integer id107 = 107;
        WorldObjectFactory allyShip = WorldObjectFactory.allyShip;
        coords[2] = new kotlin.Pair(id107, allyShip);
        // Ids 101 to 105 span three classes. 101 is a WorldObjectFactory, 102 to 104 are
        // EntityFactory2 constants and 105 is a MapObjectFactory.
        Integer id101 = 101;
        WorldObjectFactory monsterFactoryOne = WorldObjectFactory.monsterFactoryOne;
        coords[3] = new kotlin.Pair(id101, monsterFactoryOne);
        Integer id102 = 102;
        EntityFactory2 MONSTER_2 = EntityFactory2.MONSTER_2;
        coords[4] = new kotlin.Pair(id102, MONSTER_2);
        Integer id103 = 103;
        EntityFactory2 MONSTER_3 = EntityFactory2.MONSTER_3;
        coords[5] = new kotlin.Pair(id103, MONSTER_3);
        Integer id104 = 104;
        EntityFactory2 MONSTER_4 = EntityFactory2.MONSTER_4;
        coords[6] = new kotlin.Pair(id104, MONSTER_4);
        Integer id105 = 105;
        MapObjectFactory MONSTER_5_SPAWN = MapObjectFactory.MONSTER_5_SPAWN;
        coords[7] = new kotlin.Pair(id105, MONSTER_5_SPAWN);
        // 111 is the second MapObjectFactory spawn in the 101 to 111 block, after 105. Neither 108
        // nor 109 gets an entry anywhere in the table.
        Integer id111 = 111;
        MapObjectFactory MONSTER_6_SPAWN = MapObjectFactory.MONSTER_6_SPAWN;
        coords[8] = new kotlin.Pair(id111, MONSTER_6_SPAWN);
        Integer id112 = 112;
        // Ids 112 to 122 and 127 map to EntityFactory values, while monsterFactoryOne at 101 is a
        // WorldObjectFactory value. A shared name prefix does not mean a shared class, so cast by
        // type, not by name.
        EntityFactory monsterFactorySeven = EntityFactory.monsterFactorySeven;
        coords[9] = new kotlin.Pair(id112, monsterFactorySeven);
        Integer id113 = 113;
        EntityFactory monsterFactoryEight = EntityFactory.monsterFactoryEight;
        coords[10] = new kotlin.Pair(id113, monsterFactoryEight);
        Integer id114 = 114;
        EntityFactory monsterFactoryNine = EntityFactory.monsterFactoryNine;
        coords[11] = new kotlin.Pair(id114, monsterFactoryNine);
        Integer id115 = 115;
        EntityFactory monsterFactoryTen = EntityFactory.monsterFactoryTen;
        coords[12] = new kotlin.Pair(id115, monsterFactoryTen);
        Integer id116 = 116;
        EntityFactory monsterFactoryEleven = EntityFactory.monsterFactoryEleven;
        // From here on, each pair waits in a local named coordN and is stored into coords[N] in
        // one run after the last pair. The number in the local's name is its slot, so a new pair
        // needs both a local and a matching store.
        kotlin.Pair coord13 = new kotlin.Pair(id116, monsterFactoryEleven);
        Integer id117 = 117;
        EntityFactory monsterFactoryTwelve = EntityFactory.monsterFactoryTwelve;
        kotlin.Pair coord14 = new kotlin.Pair(id117, monsterFactoryTwelve);
        Integer id118 = 118;
        EntityFactory monsterFactoryThirteen = EntityFactory.monsterFactoryThirteen;
        kotlin.Pair coord15 = new kotlin.Pair(id118, monsterFactoryThirteen);
        Integer id119 = 119;
        EntityFactory monsterFactoryFourteen = EntityFactory.monsterFactoryFourteen;
        kotlin.Pair coord16 = new kotlin.Pair(id119, monsterFactoryFourteen);
        Integer id120 = 120;
        EntityFactory monsterFactoryFifteen = EntityFactory.monsterFactoryFifteen;
        kotlin.Pair coord17 = new kotlin.Pair(id120, monsterFactoryFifteen);
        Integer id121 = 121;
        EntityFactory monsterFactorySixteen = EntityFactory.monsterFactorySixteen;
        kotlin.Pair coord18 = new kotlin.Pair(id121, monsterFactorySixteen);
        Integer id122 = 122;
        EntityFactory monsterFactorySeventeen = EntityFactory.monsterFactorySeventeen;
        kotlin.Pair coord19 = new kotlin.Pair(id122, monsterFactorySeventeen);
        // 127 is listed after 122 and before 123, so it precedes the spawner ids in iteration
        // order. Together, 112 to 127 form an unbroken run of 16 EntityFactory ids.
        Integer id127 = 127;
        EntityFactory monsterFactoryEighteen = EntityFactory.monsterFactoryEighteen;
        kotlin.Pair coord20 = new kotlin.Pair(id127, monsterFactoryEighteen);
        Integer id123 = 123;
        EntityFactory spawnerFactoryOne = EntityFactory.spawnerFactoryOne;
        kotlin.Pair coord21 = new kotlin.Pair(id123, spawnerFactoryOne);
        Integer id124 = 124;
        EntityFactory spawnerFactoryTwo = EntityFactory.spawnerFactoryTwo;
        kotlin.Pair coord22 = new kotlin.Pair(id124, spawnerFactoryTwo);
        Integer id125 = 125;
        EntityFactory transparentFactory = EntityFactory.transparentFactory;
        kotlin.Pair coord23 = new kotlin.Pair(id125, transparentFactory);
        Integer id126 = 126;
        EntityFactory eaterFactory = EntityFactory.eaterFactory;
        kotlin.Pair coord24 = new kotlin.Pair(id126, eaterFactory);
        // 106 returns to the 101 to 111 block after the EntityFactory run. It is a
        // WorldObjectFactory, like 101, 107 and 110.
        Integer id106 = 106;
        WorldObjectFactory spinningShip = WorldObjectFactory.spinningShip;
        kotlin.Pair coord25 = new kotlin.Pair(id106, spinningShip);
        // The 150s hold just two ids, both WorldObjectFactory. 201 follows as the only id in the
        // 200s.
        Integer id150 = 150;
        WorldObjectFactory enemyStation = WorldObjectFactory.enemyStation;
        kotlin.Pair coord26 = new kotlin.Pair(id150, enemyStation);
        Integer id151 = 151;
        WorldObjectFactory enemyStationSat = WorldObjectFactory.enemyStationSat;
        kotlin.Pair coord27 = new kotlin.Pair(id151, enemyStationSat);
        Integer id201 = 201;
        WorldObjectFactory drone = WorldObjectFactory.drone;
        kotlin.Pair coord28 = new kotlin.Pair(id201, drone);
        Integer id301 = 301;
        WorldObjectFactory asteroidOne = WorldObjectFactory.asteroidOne;
        kotlin.Pair coord29 = new kotlin.Pair(id301, asteroidOne);
        // 306 is listed between 301 and 302, so the asteroid ids 301 to 306 do not enter the map
        // in numeric order.
        Integer id306 = 306;
        WorldObjectFactory asteroidOneTwo = WorldObjectFactory.asteroidOneTwo;
        kotlin.Pair coord30 = new kotlin.Pair(id306, asteroidOneTwo);
        Integer id302 = 302;
        WorldObjectFactory asteroidTwo = WorldObjectFactory.asteroidTwo;
        kotlin.Pair coord31 = new kotlin.Pair(id302, asteroidTwo);
        Integer id303 = 303;
        WorldObjectFactory asteroidThree = WorldObjectFactory.asteroidThree;
        kotlin.Pair coord32 = new kotlin.Pair(id303, asteroidThree);
        Integer id304 = 304;
        WorldObjectFactory asteroidFour = WorldObjectFactory.asteroidFour;
        kotlin.Pair coord33 = new kotlin.Pair(id304, asteroidFour);
        Integer id305 = 305;
        WorldObjectFactory asteroidFive = WorldObjectFactory.asteroidFive;
        kotlin.Pair coord34 = new kotlin.Pair(id305, asteroidFive);
        // Every id from 301 to 329 has an entry, spread over three classes. WorldObjectFactory
        // covers 301 to 306, 326 and 327. MapObjectFactory covers 307 to 311, 314 to 317, 328 and
        // 329. EntityFactory covers 312, 313 and 318 to 325.
        Integer id326 = 326;
        WorldObjectFactory chestFactory = WorldObjectFactory.chestFactory;
        kotlin.Pair coord35 = new kotlin.Pair(id326, chestFactory);
        Integer id327 = 327;
        WorldObjectFactory mechFactory = WorldObjectFactory.mechFactory;
        kotlin.Pair coord36 = new kotlin.Pair(id327, mechFactory);
        // Ids 351 to 366 are all filled. Each one is a WorldObjectFactory except 358, which is an
        // EntityFactory2 constant.
        Integer id351 = 351;
        WorldObjectFactory resourceOne = WorldObjectFactory.resourceOne;
        kotlin.Pair coord37 = new kotlin.Pair(id351, resourceOne);
        Integer id352 = 352;
        WorldObjectFactory resourceTwo = WorldObjectFactory.resourceTwo;
        kotlin.Pair coord38 = new kotlin.Pair(id352, resourceTwo);
        Integer id353 = 353;
        WorldObjectFactory resourceThree = WorldObjectFactory.resourceThree;
        kotlin.Pair coord39 = new kotlin.Pair(id353, resourceThree);
        Integer id354 = 354;
        WorldObjectFactory lootGarbageFactory = WorldObjectFactory.lootGarbageFactory;
        kotlin.Pair coord40 = new kotlin.Pair(id354, lootGarbageFactory);
        Integer id355 = 355;
        WorldObjectFactory lootMetalFactory = WorldObjectFactory.lootMetalFactory;
        kotlin.Pair coord41 = new kotlin.Pair(id355, lootMetalFactory);
        Integer id356 = 356;
        WorldObjectFactory lootSlimeFactory = WorldObjectFactory.lootSlimeFactory;
        kotlin.Pair coord42 = new kotlin.Pair(id356, lootSlimeFactory);
        Integer id359 = 359;
        WorldObjectFactory lootSeedOne = WorldObjectFactory.lootSeedOne;
        kotlin.Pair coord43 = new kotlin.Pair(id359, lootSeedOne);
        Integer id360 = 360;
        WorldObjectFactory lootSeedTwo = WorldObjectFactory.lootSeedTwo;
        kotlin.Pair coord44 = new kotlin.Pair(id360, lootSeedTwo);
        Integer id361 = 361;
        WorldObjectFactory lootSeedThree = WorldObjectFactory.lootSeedThree;
        kotlin.Pair coord45 = new kotlin.Pair(id361, lootSeedThree);
        Integer id362 = 362;
        WorldObjectFactory lootCrystalOne = WorldObjectFactory.lootCrystalOne;
        kotlin.Pair coord46 = new kotlin.Pair(id362, lootCrystalOne);
        Integer id363 = 363;
        WorldObjectFactory lootCrystalTwo = WorldObjectFactory.lootCrystalTwo;
        kotlin.Pair coord47 = new kotlin.Pair(id363, lootCrystalTwo);
        Integer id364 = 364;
        WorldObjectFactory lootCrystalThree = WorldObjectFactory.lootCrystalThree;
        kotlin.Pair coord48 = new kotlin.Pair(id364, lootCrystalThree);
        Integer id365 = 365;
        WorldObjectFactory lootCrystalFour = WorldObjectFactory.lootCrystalFour;
        kotlin.Pair coord49 = new kotlin.Pair(id365, lootCrystalFour);
        Integer id366 = 366;
        WorldObjectFactory lootScrew = WorldObjectFactory.lootScrew;
        kotlin.Pair coord50 = new kotlin.Pair(id366, lootScrew);
        // 357 is listed after 366, and 358 right after it, so both enter the map behind the rest
        // of the 351 to 366 block.
        Integer id357 = 357;
        WorldObjectFactory lootChest = WorldObjectFactory.lootChest;
        kotlin.Pair coord51 = new kotlin.Pair(id357, lootChest);
        Integer id358 = 358;
        EntityFactory2 LOOT_KEY = EntityFactory2.LOOT_KEY;
        kotlin.Pair coord52 = new kotlin.Pair(id358, LOOT_KEY);
        // 401 to 404 are all EntityFactory2 constants, and 403 is listed after 404.
        Integer id401 = 401;
        EntityFactory2 PICKABLE_SPEED = EntityFactory2.PICKABLE_SPEED;
        kotlin.Pair coord53 = new kotlin.Pair(id401, PICKABLE_SPEED);
        Integer id402 = 402;
        EntityFactory2 PICKABLE_HP = EntityFactory2.PICKABLE_HP;
        kotlin.Pair coord54 = new kotlin.Pair(id402, PICKABLE_HP);
        Integer id404 = 404;
        EntityFactory2 PICKABLE_INVENTORY = EntityFactory2.PICKABLE_INVENTORY;
        kotlin.Pair coord55 = new kotlin.Pair(id404, PICKABLE_INVENTORY);
        Integer id403 = 403;
        EntityFactory2 PLAYER_SPAWN = EntityFactory2.PLAYER_SPAWN;
        kotlin.Pair coord56 = new kotlin.Pair(id403, PLAYER_SPAWN);
        // The 500s mix three classes. 501 to 507, 515 and 516 are EntityFactory2; 510 to 514 are
        // MapObjectFactory; 517 to 519 are EntityFactory. 508 and 509 have no entry, so looking
        // them up yields null.
        Integer id501 = 501;
        EntityFactory2 DECOR_1 = EntityFactory2.DECOR_1;
        kotlin.Pair coord57 = new kotlin.Pair(id501, DECOR_1);
        Integer id502 = 502;
        EntityFactory2 DECOR_2 = EntityFactory2.DECOR_2;
        kotlin.Pair coord58 = new kotlin.Pair(id502, DECOR_2);
        Integer id503 = 503;
        EntityFactory2 DECOR_3 = EntityFactory2.DECOR_3;
        kotlin.Pair coord59 = new kotlin.Pair(id503, DECOR_3);
        Integer id504 = 504;
        EntityFactory2 DECOR_3_PLAIN = EntityFactory2.DECOR_3_PLAIN;
        kotlin.Pair coord60 = new kotlin.Pair(id504, DECOR_3_PLAIN);
        Integer id505 = 505;
        EntityFactory2 DECOR_4 = EntityFactory2.DECOR_4;
        kotlin.Pair coord61 = new kotlin.Pair(id505, DECOR_4);
        Integer id515 = 515;
        EntityFactory2 DECOR_6 = EntityFactory2.DECOR_6;
        kotlin.Pair coord62 = new kotlin.Pair(id515, DECOR_6);
        Integer id516 = 516;
        EntityFactory2 DECOR_7 = EntityFactory2.DECOR_7;
        kotlin.Pair coord63 = new kotlin.Pair(id516, DECOR_7);
        Integer id506 = 506;
        EntityFactory2 SUN = EntityFactory2.SUN;
        kotlin.Pair coord64 = new kotlin.Pair(id506, SUN);
        Integer id507 = 507;
        EntityFactory2 RED_BOX = EntityFactory2.RED_BOX;
        kotlin.Pair coord65 = new kotlin.Pair(id507, RED_BOX);
        // Ids 601 to 617 are all filled. 605 to 608 are MapObjectFactory spawns, and every other
        // id in the range is an EntityFactory2 constant. The listing jumps from 601 to 613 through
        // 616, then 609, 612, 610, 611, 617 and 602, which affects only iteration order.
        Integer id601 = 601;
        EntityFactory2 BULLET_1 = EntityFactory2.BULLET_1;
        kotlin.Pair coord66 = new kotlin.Pair(id601, BULLET_1);
        Integer id613 = 613;
        EntityFactory2 GRENADE_1 = EntityFactory2.GRENADE_1;
        kotlin.Pair coord67 = new kotlin.Pair(id613, GRENADE_1);
        Integer id614 = 614;
        EntityFactory2 GRENADE_2 = EntityFactory2.GRENADE_2;
        kotlin.Pair coord68 = new kotlin.Pair(id614, GRENADE_2);
        Integer id615 = 615;
        EntityFactory2 ACID_FLASK = EntityFactory2.ACID_FLASK;
        kotlin.Pair coord69 = new kotlin.Pair(id615, ACID_FLASK);
        Integer id616 = 616;
        EntityFactory2 DRAGON_PAW = EntityFactory2.DRAGON_PAW;
        kotlin.Pair coord70 = new kotlin.Pair(id616, DRAGON_PAW);
        Integer id609 = 609;
        EntityFactory2 BULLET_SLIME = EntityFactory2.BULLET_SLIME;
        kotlin.Pair coord71 = new kotlin.Pair(id609, BULLET_SLIME);
        Integer id612 = 612;
        EntityFactory2 BULLET_VOLCANO = EntityFactory2.BULLET_VOLCANO;
        kotlin.Pair coord72 = new kotlin.Pair(id612, BULLET_VOLCANO);
        Integer id610 = 610;
        EntityFactory2 ARROW = EntityFactory2.ARROW;
        kotlin.Pair coord73 = new kotlin.Pair(id610, ARROW);
        Integer id611 = 611;
        EntityFactory2 TREE_THORN = EntityFactory2.TREE_THORN;
        kotlin.Pair coord74 = new kotlin.Pair(id611, TREE_THORN);
        Integer id617 = 617;
        EntityFactory2 CRYSTAL_THORN = EntityFactory2.CRYSTAL_THORN;
        kotlin.Pair coord75 = new kotlin.Pair(id617, CRYSTAL_THORN);
        Integer id602 = 602;
        EntityFactory2 ROCKET = EntityFactory2.ROCKET;
        kotlin.Pair coord76 = new kotlin.Pair(id602, ROCKET);
        Integer id603 = 603;
        EntityFactory2 BULLET_1_ALT = EntityFactory2.BULLET_1_ALT;
        kotlin.Pair coord77 = new kotlin.Pair(id603, BULLET_1_ALT);
        Integer id604 = 604;
        EntityFactory2 BULLET_PLASMA = EntityFactory2.BULLET_PLASMA;
        kotlin.Pair coord78 = new kotlin.Pair(id604, BULLET_PLASMA);
        Integer id605 = 605;
        MapObjectFactory LASER_BEAM_SPAWN = MapObjectFactory.LASER_BEAM_SPAWN;
        kotlin.Pair coord79 = new kotlin.Pair(id605, LASER_BEAM_SPAWN);
        Integer id607 = 607;
        MapObjectFactory EXPLOSION_SPAWN = MapObjectFactory.EXPLOSION_SPAWN;
        kotlin.Pair coord80 = new kotlin.Pair(id607, EXPLOSION_SPAWN);
        Integer id608 = 608;
        MapObjectFactory EXPLOSION_2_SPAWN = MapObjectFactory.EXPLOSION_2_SPAWN;
        kotlin.Pair coord81 = new kotlin.Pair(id608, EXPLOSION_2_SPAWN);
        Integer id606 = 606;
        MapObjectFactory COMET_SPAWN = MapObjectFactory.COMET_SPAWN;
        kotlin.Pair coord82 = new kotlin.Pair(id606, COMET_SPAWN);
        // Every pair from 605 down to 311 in the listing holds a MapObjectFactory value, including
        // this return to 307 and the ground spawns 510 to 514.
        Integer id307 = 307;
        MapObjectFactory HP_STATION_SPAWN = MapObjectFactory.HP_STATION_SPAWN;
        kotlin.Pair coord83 = new kotlin.Pair(id307, HP_STATION_SPAWN);
        Integer id510 = 510;
        MapObjectFactory GROUND_1_SPAWN = MapObjectFactory.GROUND_1_SPAWN;
        kotlin.Pair coord84 = new kotlin.Pair(id510, GROUND_1_SPAWN);
        Integer id511 = 511;
        MapObjectFactory GROUND_2_SPAWN = MapObjectFactory.GROUND_2_SPAWN;
        kotlin.Pair coord85 = new kotlin.Pair(id511, GROUND_2_SPAWN);
        Integer id513 = 513;
        MapObjectFactory GROUND_SAND_SPAWN = MapObjectFactory.GROUND_SAND_SPAWN;
        kotlin.Pair coord86 = new kotlin.Pair(id513, GROUND_SAND_SPAWN);
        Integer id514 = 514;
        MapObjectFactory GROUND_VOLCANIC_SPAWN = MapObjectFactory.GROUND_VOLCANIC_SPAWN;
        kotlin.Pair coord87 = new kotlin.Pair(id514, GROUND_VOLCANIC_SPAWN);
        Integer id512 = 512;
        MapObjectFactory GROUND_GRASS_SPAWN = MapObjectFactory.GROUND_GRASS_SPAWN;
        kotlin.Pair coord88 = new kotlin.Pair(id512, GROUND_GRASS_SPAWN);
        Integer id308 = 308;
        MapObjectFactory STONE_SPAWN = MapObjectFactory.STONE_SPAWN;
        kotlin.Pair coord89 = new kotlin.Pair(id308, STONE_SPAWN);
        Integer id309 = 309;
        MapObjectFactory TREE_SPAWN = MapObjectFactory.TREE_SPAWN;
        kotlin.Pair coord90 = new kotlin.Pair(id309, TREE_SPAWN);
        Integer id328 = 328;
        MapObjectFactory TREE_2_SPAWN = MapObjectFactory.TREE_2_SPAWN;
        kotlin.Pair coord91 = new kotlin.Pair(id328, TREE_2_SPAWN);
        Integer id329 = 329;
        MapObjectFactory TREE_3_SPAWN = MapObjectFactory.TREE_3_SPAWN;
        kotlin.Pair coord92 = new kotlin.Pair(id329, TREE_3_SPAWN);
        Integer id314 = 314;
        MapObjectFactory VOLCANO_SPAWN = MapObjectFactory.VOLCANO_SPAWN;
        kotlin.Pair coord93 = new kotlin.Pair(id314, VOLCANO_SPAWN);
        Integer id315 = 315;
        MapObjectFactory TOXIC_SPREADER_SPAWN = MapObjectFactory.TOXIC_SPREADER_SPAWN;
        kotlin.Pair coord94 = new kotlin.Pair(id315, TOXIC_SPREADER_SPAWN);
        Integer id316 = 316;
        MapObjectFactory INSECTS_HOME_SPAWN = MapObjectFactory.INSECTS_HOME_SPAWN;
        kotlin.Pair coord95 = new kotlin.Pair(id316, INSECTS_HOME_SPAWN);
        Integer id317 = 317;
        MapObjectFactory TOWER_SPAWN = MapObjectFactory.TOWER_SPAWN;
        kotlin.Pair coord96 = new kotlin.Pair(id317, TOWER_SPAWN);
        Integer id310 = 310;
        MapObjectFactory FENCE_SPAWN = MapObjectFactory.FENCE_SPAWN;
        kotlin.Pair coord97 = new kotlin.Pair(id310, FENCE_SPAWN);
        Integer id311 = 311;
        MapObjectFactory HOUSE_SPAWN = MapObjectFactory.HOUSE_SPAWN;
        kotlin.Pair coord98 = new kotlin.Pair(id311, HOUSE_SPAWN);
        // From 312 to the end of the listing, every value is an EntityFactory, including 517 to
        // 519 and the final 318.
        Integer id312 = 312;
        EntityFactory houseTwoFactory = EntityFactory.houseTwoFactory;
        kotlin.Pair coord99 = new kotlin.Pair(id312, houseTwoFactory);
        Integer id313 = 313;
        EntityFactory houseMarketFactory = EntityFactory.houseMarketFactory;
        kotlin.Pair coord100 = new kotlin.Pair(id313, houseMarketFactory);
        Integer id319 = 319;
        EntityFactory houseQuestFactory = EntityFactory.houseQuestFactory;
        kotlin.Pair coord101 = new kotlin.Pair(id319, houseQuestFactory);
        Integer id320 = 320;
        EntityFactory houseTraderFactory = EntityFactory.houseTraderFactory;
        kotlin.Pair coord102 = new kotlin.Pair(id320, houseTraderFactory);
        // GardenRenderer compares entity.layer with 321, 322 and 323 to pick a ready sprite.
        // Renumbering these three ids means changing that check as well.
        Integer id321 = 321;
        EntityFactory gardenFactory = EntityFactory.gardenFactory;
        kotlin.Pair coord103 = new kotlin.Pair(id321, gardenFactory);
        Integer id322 = 322;
        EntityFactory gardenFactoryTwo = EntityFactory.gardenFactoryTwo;
        kotlin.Pair coord104 = new kotlin.Pair(id322, gardenFactoryTwo);
        Integer id323 = 323;
        EntityFactory gardenFactoryThree = EntityFactory.gardenFactoryThree;
        kotlin.Pair coord105 = new kotlin.Pair(id323, gardenFactoryThree);
        Integer id324 = 324;
        EntityFactory armoryFactory = EntityFactory.armoryFactory;
        kotlin.Pair coord106 = new kotlin.Pair(id324, armoryFactory);
        Integer id325 = 325;
        EntityFactory workshopFactory = EntityFactory.workshopFactory;
        kotlin.Pair coord107 = new kotlin.Pair(id325, workshopFactory);
        // 517 to 519 belong to the 500s by number but are listed here, after the building ids, so
        // they come late in iteration order.
        Integer id517 = 517;
        EntityFactory webFactory = EntityFactory.webFactory;
        kotlin.Pair coord108 = new kotlin.Pair(id517, webFactory);
        Integer id518 = 518;
        EntityFactory spikesFactory = EntityFactory.spikesFactory;
        kotlin.Pair coord109 = new kotlin.Pair(id518, spikesFactory);
        Integer id519 = 519;
        EntityFactory mineFactory = EntityFactory.mineFactory;
        kotlin.Pair coord110 = new kotlin.Pair(id519, mineFactory);
        // 318 is the last pair made and goes to slot 111, the final one of the 112.
        Integer id318 = 318;
        EntityFactory shieldCellFactory = EntityFactory.shieldCellFactory;
        kotlin.Pair coord111 = new kotlin.Pair(id318, shieldCellFactory);
        // These stores must all run before mapOf. Slots 13 to 111 stay null until this point,
        // while slots 0 to 12 were filled as each of their pairs was made.
        coords[13] = coord13;
        coords[14] = coord14;
        coords[15] = coord15;
        coords[16] = coord16;
        coords[17] = coord17;
        coords[18] = coord18;
        coords[19] = coord19;
        coords[20] = coord20;
        coords[21] = coord21;
        coords[22] = coord22;
        coords[23] = coord23;
        coords[24] = coord24;
        coords[25] = coord25;
        coords[26] = coord26;
        coords[27] = coord27;
        coords[28] = coord28;
        coords[29] = coord29;
        coords[30] = coord30;
        coords[31] = coord31;
        coords[32] = coord32;
        coords[33] = coord33;
        coords[34] = coord34;
        coords[35] = coord35;
        coords[36] = coord36;
        coords[37] = coord37;
        coords[38] = coord38;
        coords[39] = coord39;
        coords[40] = coord40;
        coords[41] = coord41;
        coords[42] = coord42;
        coords[43] = coord43;
        coords[44] = coord44;
        coords[45] = coord45;
        coords[46] = coord46;
        coords[47] = coord47;
        coords[48] = coord48;
        coords[49] = coord49;
        coords[50] = coord50;
        coords[51] = coord51;
        coords[52] = coord52;
        coords[53] = coord53;
        coords[54] = coord54;
        coords[55] = coord55;
        coords[56] = coord56;
        coords[57] = coord57;
        coords[58] = coord58;
        coords[59] = coord59;
        coords[60] = coord60;
        coords[61] = coord61;
        coords[62] = coord62;
        coords[63] = coord63;
        coords[64] = coord64;
        coords[65] = coord65;
        coords[66] = coord66;
        coords[67] = coord67;
        coords[68] = coord68;
        coords[69] = coord69;
        coords[70] = coord70;
        coords[71] = coord71;
        coords[72] = coord72;
        coords[73] = coord73;
        coords[74] = coord74;
        coords[75] = coord75;
        coords[76] = coord76;
        coords[77] = coord77;
        coords[78] = coord78;
        coords[79] = coord79;
        coords[80] = coord80;
        coords[81] = coord81;
        coords[82] = coord82;
        coords[83] = coord83;
        coords[84] = coord84;
        coords[85] = coord85;
        coords[86] = coord86;
        coords[87] = coord87;
        coords[88] = coord88;
        coords[89] = coord89;
        coords[90] = coord90;
        coords[91] = coord91;
        coords[92] = coord92;
        coords[93] = coord93;
        coords[94] = coord94;
        coords[95] = coord95;
        coords[96] = coord96;
        coords[97] = coord97;
        coords[98] = coord98;
        coords[99] = coord99;
        coords[100] = coord100;
        coords[101] = coord101;
        coords[102] = coord102;
        coords[103] = coord103;
        coords[104] = coord104;
        coords[105] = coord105;
        coords[106] = coord106;
        coords[107] = coord107;
        coords[108] = coord108;
        coords[109] = coord109;
        coords[110] = coord110;
        coords[111] = coord111;
        // mapOf keeps the array's order for iteration and, when a key repeats, keeps the value
        // from the last pair. The 112 ids are all distinct, so the map holds 112 entries. A new
        // pair that reuses an id would replace the earlier factory without any error.
        entries = kotlin.collections.MapsKt.mapOf(coords);
    }
}
