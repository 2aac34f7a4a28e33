/*
 * Keeps one static, process-wide store of rendering resources: a Compose font family, a lookup
 * from SpriteKind to drawable resource id, a screen-edge gap value, and three Android handles. The
 * font family and the drawable map are built once, when the class is initialized, and are never
 * rebuilt. labelGap and the three handles are public, non-final statics that any code can
 * overwrite at any time. Nothing in this class assigns activity, resources or appContext, so each
 * stays null until code elsewhere stores a value. getAppContext is the only guarded read:
 * appContext must be assigned before it is called, or the call throws instead of returning null.
 */
package app.billing.compose;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontVariation;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.ResourceFont;

import crocodile8.pixel_plains.R;

import app.sprite.SpriteKind;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves only as a static holder. It is abstract and every member is static, so nothing here needs
 * or creates an instance, and a subclass would share these same statics rather than get its own
 * copies. Static initializers run in source order, so loading the class builds the font family
 * first, then the drawable map, then sets labelGap. The first touch of any member, even a plain
 * getAppContext call, therefore pays for building both structures. If any initializer throws,
 * class initialization fails, and every later use of the class fails with the JVM's
 * NoClassDefFoundError.
 */
public abstract class ResourceRegistry {

    /**
     * This is created once at class initialization from a single-element Font array and shared by
     * every user of the class. Because the field is final, the reference cannot be swapped later.
     */
    public static final FontListFontFamily fontFamily = new FontListFontFamily(ArraysKt.asList(new Font[]{ResourceFonts.resourceFont(R.font.main, FontWeight.Companion.getNormal(), 0, new FontVariation.Settings(), 0)}));

    /**
     * This is built once, when the class is first initialized, from fixed R.drawable ids. It maps
     * each SpriteKind key to a boxed Integer resource id. The Map type is raw, so nothing checks key or
     * value types at compile time, and every use has to cast the value back to Integer. Give each
     * key one entry only: a repeated key would leave one of its two ids unreachable. Values need
     * not be unique. DRAGON_PAW and IC_INV_DRAGON_PAW both point at R.drawable.dragon_paw, so the
     * map cannot be inverted into an id-to-key lookup. A key missing from this list has no entry,
     * and a lookup for it yields no drawable id rather than a default.
     */
    public static final Map drawableIds = MapsKt.mapOf(
            new Pair(SpriteKind.BOX_RED, Integer.valueOf(R.drawable.box_red_16)),
            new Pair(SpriteKind.BOX_BLUE, Integer.valueOf(R.drawable.box_blue_16)),
            new Pair(SpriteKind.BOX_GREEN, Integer.valueOf(R.drawable.box_green_16)),
            new Pair(SpriteKind.BOX_WHITE, Integer.valueOf(R.drawable.box_white_8)),
            new Pair(SpriteKind.TRANSPARENT, Integer.valueOf(R.drawable.transparent)),
            new Pair(SpriteKind.GRADIENT, Integer.valueOf(R.drawable.gradient)),
            new Pair(SpriteKind.QUEST_ARROW, Integer.valueOf(R.drawable.q_arrow)),
            new Pair(SpriteKind.QUEST_ARROW_2, Integer.valueOf(R.drawable.q_arrow_2)),
            new Pair(SpriteKind.EXP_OBJ, Integer.valueOf(R.drawable.exp_obj)),
            new Pair(SpriteKind.FIRE_1, Integer.valueOf(R.drawable.fire_1)),
            new Pair(SpriteKind.DRONE_1, Integer.valueOf(R.drawable.drone_1)),
            new Pair(SpriteKind.ALLY_1, Integer.valueOf(R.drawable.ally_1)),

            new Pair(SpriteKind.MONSTER_1, Integer.valueOf(R.drawable.monster_1)),
            new Pair(SpriteKind.MONSTER_2, Integer.valueOf(R.drawable.monster_2)),
            new Pair(SpriteKind.MONSTER_3, Integer.valueOf(R.drawable.monster_3)),
            new Pair(SpriteKind.MONSTER_4, Integer.valueOf(R.drawable.monster_4)),
            new Pair(SpriteKind.MONSTER_5, Integer.valueOf(R.drawable.monster_5)),
            new Pair(SpriteKind.MONSTER_6, Integer.valueOf(R.drawable.monster_6)),
            new Pair(SpriteKind.MONSTER_7, Integer.valueOf(R.drawable.monster_7)),
            new Pair(SpriteKind.MONSTER_8, Integer.valueOf(R.drawable.monster_8)),
            new Pair(SpriteKind.MONSTER_9, Integer.valueOf(R.drawable.monster_9)),
            new Pair(SpriteKind.MONSTER_10, Integer.valueOf(R.drawable.monster_10)),
            new Pair(SpriteKind.MONSTER_11, Integer.valueOf(R.drawable.monster_11)),
            new Pair(SpriteKind.MONSTER_12, Integer.valueOf(R.drawable.monster_12)),
            new Pair(SpriteKind.MONSTER_13, Integer.valueOf(R.drawable.monster_13)),
            new Pair(SpriteKind.MONSTER_14, Integer.valueOf(R.drawable.monster_14)),
            new Pair(SpriteKind.MONSTER_15, Integer.valueOf(R.drawable.monster_15)),
            new Pair(SpriteKind.MONSTER_16, Integer.valueOf(R.drawable.monster_16)),
            new Pair(SpriteKind.MONSTER_17, Integer.valueOf(R.drawable.monster_17)),
            new Pair(SpriteKind.MONSTER_18, Integer.valueOf(R.drawable.monster_18)),
            new Pair(SpriteKind.MONSTER_WING, Integer.valueOf(R.drawable.monster_wing_1)),
            new Pair(SpriteKind.SHIP_6, Integer.valueOf(R.drawable.ship_6)),

            new Pair(SpriteKind.MONSTER_SPAWNER_1, Integer.valueOf(R.drawable.monster_spawn_1)),
            new Pair(SpriteKind.MONSTER_SPAWNER_2, Integer.valueOf(R.drawable.monster_spawn_2)),
            new Pair(SpriteKind.MONSTER_EATER, Integer.valueOf(R.drawable.monster_eater)),

            new Pair(SpriteKind.ASTEROID_1, Integer.valueOf(R.drawable.asteroid_1)),
            new Pair(SpriteKind.ASTEROID_1_2, Integer.valueOf(R.drawable.asteroid_1_2)),
            new Pair(SpriteKind.ASTEROID_2, Integer.valueOf(R.drawable.asteroid_2)),
            new Pair(SpriteKind.ASTEROID_3, Integer.valueOf(R.drawable.asteroid_3)),
            new Pair(SpriteKind.ASTEROID_4, Integer.valueOf(R.drawable.asteroid_4)),
            new Pair(SpriteKind.ASTEROID_5, Integer.valueOf(R.drawable.asteroid_5)),
            new Pair(SpriteKind.G_DECOR_1, Integer.valueOf(R.drawable.star_1)),
            new Pair(SpriteKind.G_DECOR_2, Integer.valueOf(R.drawable.star_2)),
            new Pair(SpriteKind.G_DECOR_3, Integer.valueOf(R.drawable.star_3)),
            new Pair(SpriteKind.G_DECOR_4, Integer.valueOf(R.drawable.star_4)),
            new Pair(SpriteKind.G_DECOR_6, Integer.valueOf(R.drawable.g_decor_6)),
            new Pair(SpriteKind.G_DECOR_7, Integer.valueOf(R.drawable.g_decor_7)),

            new Pair(SpriteKind.SUN_1, Integer.valueOf(R.drawable.sun_1)),

            new Pair(SpriteKind.ABANDONED_1, Integer.valueOf(R.drawable.abandoned_1)),

            new Pair(SpriteKind.CLOUD_1, Integer.valueOf(R.drawable.cloud_1)),

            new Pair(SpriteKind.MINING_TOOL_1, Integer.valueOf(R.drawable.mining_tool_1)),

            new Pair(SpriteKind.BULLET_1, Integer.valueOf(R.drawable.bullet_1)),
            new Pair(SpriteKind.BULLET_SLIME, Integer.valueOf(R.drawable.bullet_slime)),
            new Pair(SpriteKind.BULLET_VOLCANO, Integer.valueOf(R.drawable.bullet_volcano)),
            new Pair(SpriteKind.BULLET_PLASMA, Integer.valueOf(R.drawable.bullet_plasma)),
            new Pair(SpriteKind.ROCKET_1, Integer.valueOf(R.drawable.rocket_1)),
            new Pair(SpriteKind.ARROW_1, Integer.valueOf(R.drawable.arrow_1)),

            TuplesKt.to(SpriteKind.TREE_THORN, Integer.valueOf(R.drawable.tree_thorn)),
            TuplesKt.to(SpriteKind.CRYSTAL_THORN, Integer.valueOf(R.drawable.crystal_thorn)),

            TuplesKt.to(SpriteKind.IC_CREDITS, Integer.valueOf(R.drawable.icon_credits)),
            TuplesKt.to(SpriteKind.IC_CREDITS_S, Integer.valueOf(R.drawable.icon_credits_s)),
            TuplesKt.to(SpriteKind.IC_IRON, Integer.valueOf(R.drawable.icon_iron)),
            TuplesKt.to(SpriteKind.IC_IRON_S, Integer.valueOf(R.drawable.icon_iron_s)),
            TuplesKt.to(SpriteKind.IC_CARBON, Integer.valueOf(R.drawable.icon_carbon)),
            TuplesKt.to(SpriteKind.IC_CARBON_S, Integer.valueOf(R.drawable.icon_carbon_s)),
            TuplesKt.to(SpriteKind.IC_HYDROGEN, Integer.valueOf(R.drawable.icon_hydrogen)),
            TuplesKt.to(SpriteKind.IC_HYDROGEN_S, Integer.valueOf(R.drawable.icon_hydrogen_s)),
            TuplesKt.to(SpriteKind.IC_PLATINUM, Integer.valueOf(R.drawable.icon_platinum)),
            TuplesKt.to(SpriteKind.IC_PLATINUM_S, Integer.valueOf(R.drawable.icon_platinum_s)),
            TuplesKt.to(SpriteKind.IC_PROMETHIUM, Integer.valueOf(R.drawable.icon_prom)),
            TuplesKt.to(SpriteKind.IC_PROMETHIUM_S, Integer.valueOf(R.drawable.icon_prom_s)),
            TuplesKt.to(SpriteKind.IC_ATTACK, Integer.valueOf(R.drawable.icon_attack_2)),
            TuplesKt.to(SpriteKind.IC_MENU, Integer.valueOf(R.drawable.menu)),
            TuplesKt.to(SpriteKind.IC_COMPASS, Integer.valueOf(R.drawable.compass)),
            TuplesKt.to(SpriteKind.IC_BEACON, Integer.valueOf(R.drawable.beacon_1)),
            TuplesKt.to(SpriteKind.IC_COMPASS_ARROW, Integer.valueOf(R.drawable.compass_arrow)),


            TuplesKt.to(SpriteKind.IC_SPEED, Integer.valueOf(R.drawable.icon_speed)),
            TuplesKt.to(SpriteKind.IC_CAPACITY, Integer.valueOf(R.drawable.icon_capacity)),
            TuplesKt.to(SpriteKind.IC_HP, Integer.valueOf(R.drawable.icon_hp)),
            TuplesKt.to(SpriteKind.IC_QUEST, Integer.valueOf(R.drawable.quest_icon)),

            TuplesKt.to(SpriteKind.IC_MARKET_LAYOUT, Integer.valueOf(R.drawable.ic_merchant)),
            TuplesKt.to(SpriteKind.IC_MARKET_LAYOUT_2, Integer.valueOf(R.drawable.ic_merchant_2)),

            TuplesKt.to(SpriteKind.IC_BAG, Integer.valueOf(R.drawable.bag)),
            TuplesKt.to(SpriteKind.STORE_BANNER, Integer.valueOf(R.drawable.store_banner)),
            TuplesKt.to(SpriteKind.IC_ADS, Integer.valueOf(R.drawable.ic_ads)),


            TuplesKt.to(SpriteKind.PLAINS, Integer.valueOf(R.drawable.plains_1)),
            TuplesKt.to(SpriteKind.BOARD, Integer.valueOf(R.drawable.board_1)),


            TuplesKt.to(SpriteKind.IC_BUILD, Integer.valueOf(R.drawable.build)),
            TuplesKt.to(SpriteKind.IC_CLOSE_CROSS, Integer.valueOf(R.drawable.close_cross)),
            TuplesKt.to(SpriteKind.IC_OK, Integer.valueOf(R.drawable.ic_ok)),

            TuplesKt.to(SpriteKind.INV_MINING_TOOL, Integer.valueOf(R.drawable.inventory_mining_tool)),
            TuplesKt.to(SpriteKind.INV_REPAIR_KIT, Integer.valueOf(R.drawable.inventory_repair_kit)),
            TuplesKt.to(SpriteKind.INV_REPAIR_DRONE, Integer.valueOf(R.drawable.inventory_repair_drone)),
            TuplesKt.to(SpriteKind.INV_GUN_20, Integer.valueOf(R.drawable.inventory_gun_20)),
            TuplesKt.to(SpriteKind.INV_MISSILE_1, Integer.valueOf(R.drawable.inventory_missile_1)),
            TuplesKt.to(SpriteKind.INV_MISSILE_2, Integer.valueOf(R.drawable.inventory_missile_2)),
            TuplesKt.to(SpriteKind.INV_RGUN, Integer.valueOf(R.drawable.inventory_gun_r)),
            TuplesKt.to(SpriteKind.INV_PLASMA, Integer.valueOf(R.drawable.inventory_plasma)),
            TuplesKt.to(SpriteKind.INV_LASER, Integer.valueOf(R.drawable.inventory_laser)),
            TuplesKt.to(SpriteKind.INV_ASTEROIDS_RADAR, Integer.valueOf(R.drawable.inventory_asteroids_radar)),
            TuplesKt.to(SpriteKind.INV_ENEMIES_RADAR, Integer.valueOf(R.drawable.inventory_enemies_radar)),
            TuplesKt.to(SpriteKind.INV_SPEED, Integer.valueOf(R.drawable.inventory_speed)),
            TuplesKt.to(SpriteKind.INV_SPEED_2, Integer.valueOf(R.drawable.inventory_speed_2)),
            TuplesKt.to(SpriteKind.INV_SPEED_3, Integer.valueOf(R.drawable.inventory_speed_3)),

            TuplesKt.to(SpriteKind.GLOW, Integer.valueOf(R.drawable.glow)),
            TuplesKt.to(SpriteKind.RADAR_TARGET, Integer.valueOf(R.drawable.radar_target)),
            TuplesKt.to(SpriteKind.TOUCH_START, Integer.valueOf(R.drawable.control_circle1)),
            TuplesKt.to(SpriteKind.TOUCH_START_2, Integer.valueOf(R.drawable.control_circle2)),

            TuplesKt.to(SpriteKind.LOCK, Integer.valueOf(R.drawable.lock)),

            TuplesKt.to(SpriteKind.IC_DARK, Integer.valueOf(R.drawable.ic_dark)),
            TuplesKt.to(SpriteKind.IC_DAY, Integer.valueOf(R.drawable.ic_day)),
            TuplesKt.to(SpriteKind.IC_MUSIC, Integer.valueOf(R.drawable.ic_music)),
            TuplesKt.to(SpriteKind.IC_MUSIC_NO, Integer.valueOf(R.drawable.ic_music_no)),
            TuplesKt.to(SpriteKind.IC_IDEA, Integer.valueOf(R.drawable.idea)),
            TuplesKt.to(SpriteKind.IC_STAT, Integer.valueOf(R.drawable.statistics)),
            TuplesKt.to(SpriteKind.IC_QUEST_MENU, Integer.valueOf(R.drawable.quest_menu)),
            TuplesKt.to(SpriteKind.IC_INVENTORY, Integer.valueOf(R.drawable.ic_inventory)),
            TuplesKt.to(SpriteKind.IC_ABOUT, Integer.valueOf(R.drawable.ic_about)),

            TuplesKt.to(SpriteKind.RES_RND_1, Integer.valueOf(R.drawable.res_rnd_1)),
            TuplesKt.to(SpriteKind.RES_RND_2, Integer.valueOf(R.drawable.res_rnd_2)),
            TuplesKt.to(SpriteKind.RES_RND_3, Integer.valueOf(R.drawable.res_rnd_3)),

            TuplesKt.to(SpriteKind.LOOT_GARBAGE, Integer.valueOf(R.drawable.loot_trash)),
            TuplesKt.to(SpriteKind.IC_INV_LOOT_GARBAGE, Integer.valueOf(R.drawable.ic_inv_loot_trash)),
            TuplesKt.to(SpriteKind.LOOT_METAL_S, Integer.valueOf(R.drawable.loot_metal_scrap)),
            TuplesKt.to(SpriteKind.IC_INV_LOOT_METAL_S, Integer.valueOf(R.drawable.ic_inv_loot_metal_scrap)),
            TuplesKt.to(SpriteKind.LOOT_SLIME, Integer.valueOf(R.drawable.loot_slime)),
            TuplesKt.to(SpriteKind.IC_INV_LOOT_SLIME, Integer.valueOf(R.drawable.ic_inv_slime)),
            TuplesKt.to(SpriteKind.LOOT_CHEST, Integer.valueOf(R.drawable.loot_chest)),
            TuplesKt.to(SpriteKind.LOOT_KEY, Integer.valueOf(R.drawable.loot_key)),
            TuplesKt.to(SpriteKind.LOOT_SCREW_1, Integer.valueOf(R.drawable.screw_1)),
            TuplesKt.to(SpriteKind.LOOT_SEED_1, Integer.valueOf(R.drawable.seed_1)),
            TuplesKt.to(SpriteKind.LOOT_SEED_2, Integer.valueOf(R.drawable.seed_2)),
            TuplesKt.to(SpriteKind.LOOT_SEED_3, Integer.valueOf(R.drawable.seed_3)),
            TuplesKt.to(SpriteKind.LOOT_CRYSTAL_1, Integer.valueOf(R.drawable.crystal_1)),
            TuplesKt.to(SpriteKind.LOOT_CRYSTAL_2, Integer.valueOf(R.drawable.crystal_2)),
            TuplesKt.to(SpriteKind.LOOT_CRYSTAL_3, Integer.valueOf(R.drawable.crystal_3)),
            TuplesKt.to(SpriteKind.LOOT_CRYSTAL_4, Integer.valueOf(R.drawable.crystal_4)),
            TuplesKt.to(SpriteKind.PICKABLE_SPEED_1, Integer.valueOf(R.drawable.pickable_speed_1)),
            TuplesKt.to(SpriteKind.PICKABLE_HP_1, Integer.valueOf(R.drawable.pickable_hp_1)),
            TuplesKt.to(SpriteKind.PICKABLE_INVENTORY_ITEM, Integer.valueOf(R.drawable.inventory_item_obj)),

            TuplesKt.to(SpriteKind.COMET_ICE, Integer.valueOf(R.drawable.comet_ice)),
            TuplesKt.to(SpriteKind.HP_STATION, Integer.valueOf(R.drawable.hp_station)),
            TuplesKt.to(SpriteKind.TICK, Integer.valueOf(R.drawable.tick)),

            TuplesKt.to(SpriteKind.ENEMY_STATION_1, Integer.valueOf(R.drawable.station_1)),
            TuplesKt.to(SpriteKind.ENEMY_STATION_SAT_1, Integer.valueOf(R.drawable.station_sat_1)),

            TuplesKt.to(SpriteKind.GROUND_1, Integer.valueOf(R.drawable.ground_1)),
            TuplesKt.to(SpriteKind.GROUND_2, Integer.valueOf(R.drawable.ground_2)),
            TuplesKt.to(SpriteKind.GROUND_SAND, Integer.valueOf(R.drawable.ground_sand)),
            TuplesKt.to(SpriteKind.GROUND_VOLCANIC, Integer.valueOf(R.drawable.ground_volcanic)),
            TuplesKt.to(SpriteKind.GROUND_GRASS_2, Integer.valueOf(R.drawable.ground_grass_2)),

            TuplesKt.to(SpriteKind.CHAR_1, Integer.valueOf(R.drawable.character_2)),

            TuplesKt.to(SpriteKind.STONE_1, Integer.valueOf(R.drawable.stone_1)),
            TuplesKt.to(SpriteKind.VOLCANO, Integer.valueOf(R.drawable.volcano)),
            TuplesKt.to(SpriteKind.TOXIC_SPREADER, Integer.valueOf(R.drawable.toxic_spreader)),
            TuplesKt.to(SpriteKind.TREE_1, Integer.valueOf(R.drawable.tree_1)),
            TuplesKt.to(SpriteKind.TREE_2, Integer.valueOf(R.drawable.tree_2)),
            TuplesKt.to(SpriteKind.TREE_3, Integer.valueOf(R.drawable.tree_3)),

            TuplesKt.to(SpriteKind.FENCE_1, Integer.valueOf(R.drawable.fence)),

            TuplesKt.to(SpriteKind.HOUSE_1, Integer.valueOf(R.drawable.house_1)),
            TuplesKt.to(SpriteKind.HOUSE_2, Integer.valueOf(R.drawable.house_2)),
            TuplesKt.to(SpriteKind.HOUSE_MARKET, Integer.valueOf(R.drawable.house_market)),
            TuplesKt.to(SpriteKind.HOUSE_QUEST, Integer.valueOf(R.drawable.quest_base)),
            TuplesKt.to(SpriteKind.HOUSE_TRADER_1, Integer.valueOf(R.drawable.house_trader_1)),
            TuplesKt.to(SpriteKind.INSECTS_HOME, Integer.valueOf(R.drawable.insects_home)),

            TuplesKt.to(SpriteKind.TOWER_1, Integer.valueOf(R.drawable.tower_1)),
            TuplesKt.to(SpriteKind.ARMORY, Integer.valueOf(R.drawable.armory)),
            TuplesKt.to(SpriteKind.WORKSHOP, Integer.valueOf(R.drawable.workshop)),
            TuplesKt.to(SpriteKind.GARDEN_1_BASE, Integer.valueOf(R.drawable.garden_1_base)),
            TuplesKt.to(SpriteKind.GARDEN_1_READY, Integer.valueOf(R.drawable.garden_1_ready)),
            TuplesKt.to(SpriteKind.GARDEN_2_READY, Integer.valueOf(R.drawable.garden_2_ready)),
            TuplesKt.to(SpriteKind.GARDEN_3_READY, Integer.valueOf(R.drawable.garden_3_ready)),


            TuplesKt.to(SpriteKind.FARM_RESULT_1, Integer.valueOf(R.drawable.ic_inv_farm_result_1)),
            TuplesKt.to(SpriteKind.FARM_RESULT_2, Integer.valueOf(R.drawable.ic_inv_farm_result_2)),
            TuplesKt.to(SpriteKind.FARM_RESULT_3, Integer.valueOf(R.drawable.ic_inv_farm_result_3)),

            TuplesKt.to(SpriteKind.GUN_1, Integer.valueOf(R.drawable.gun_1)),
            TuplesKt.to(SpriteKind.IC_INV_GUN_1, Integer.valueOf(R.drawable.ic_inv_gun_1)),
            TuplesKt.to(SpriteKind.GUN_2, Integer.valueOf(R.drawable.gun_2)),
            TuplesKt.to(SpriteKind.IC_INV_GUN_2, Integer.valueOf(R.drawable.ic_inv_gun_2)),
            TuplesKt.to(SpriteKind.MACHINE_GUN, Integer.valueOf(R.drawable.machine_gun)),
            TuplesKt.to(SpriteKind.IC_INV_MACHINE_GUN, Integer.valueOf(R.drawable.ic_inv_machine_gun)),
            TuplesKt.to(SpriteKind.GRENADE_1, Integer.valueOf(R.drawable.grenade_1)),
            TuplesKt.to(SpriteKind.IC_INV_GRENADE_1, Integer.valueOf(R.drawable.ic_inv_grenade_1)),
            TuplesKt.to(SpriteKind.GRENADE_2, Integer.valueOf(R.drawable.grenade_2)),
            TuplesKt.to(SpriteKind.IC_INV_GRENADE_2, Integer.valueOf(R.drawable.ic_inv_grenade_2)),
            TuplesKt.to(SpriteKind.ACID_FLASK, Integer.valueOf(R.drawable.acid_flask)),
            TuplesKt.to(SpriteKind.IC_INV_ACID_FLASK, Integer.valueOf(R.drawable.ic_inv_acid_flask)),
            TuplesKt.to(SpriteKind.DRAGON_PAW, Integer.valueOf(R.drawable.dragon_paw)),
            TuplesKt.to(SpriteKind.IC_INV_DRAGON_PAW, Integer.valueOf(R.drawable.dragon_paw)),
            TuplesKt.to(SpriteKind.GUN_3, Integer.valueOf(R.drawable.gun_3)),
            TuplesKt.to(SpriteKind.IC_INV_GUN_3, Integer.valueOf(R.drawable.ic_inv_gun_3)),
            TuplesKt.to(SpriteKind.GUN_LASER, Integer.valueOf(R.drawable.gun_laser)),
            TuplesKt.to(SpriteKind.IC_INV_GUN_LASER, Integer.valueOf(R.drawable.ic_inv_gun_laser)),
            TuplesKt.to(SpriteKind.GUN_R, Integer.valueOf(R.drawable.gun_r)),
            TuplesKt.to(SpriteKind.IC_INV_GUN_R, Integer.valueOf(R.drawable.ic_inv_gun_r)),
            TuplesKt.to(SpriteKind.GUN_PLASMA, Integer.valueOf(R.drawable.gun_plasma)),
            TuplesKt.to(SpriteKind.IC_INV_GUN_PLASMA, Integer.valueOf(R.drawable.ic_inv_gun_plasma)),
            TuplesKt.to(SpriteKind.ROCKET_LAUNCHER, Integer.valueOf(R.drawable.gun_rocket_launcher)),
            TuplesKt.to(SpriteKind.IC_INV_ROCKET_LAUNCHER, Integer.valueOf(R.drawable.ic_inv_gun_rocket_launcher)),


            TuplesKt.to(SpriteKind.SWORD_1, Integer.valueOf(R.drawable.sword_1)),
            TuplesKt.to(SpriteKind.IC_INV_SWORD_1, Integer.valueOf(R.drawable.ic_inv_sword_1)),
            TuplesKt.to(SpriteKind.HAMMER, Integer.valueOf(R.drawable.hammer)),
            TuplesKt.to(SpriteKind.IC_INV_HAMMER, Integer.valueOf(R.drawable.ic_inv_hammer)),
            TuplesKt.to(SpriteKind.SPEAR_1, Integer.valueOf(R.drawable.spear_1)),
            TuplesKt.to(SpriteKind.IC_INV_SPEAR_1, Integer.valueOf(R.drawable.ic_inv_spear_1)),
            TuplesKt.to(SpriteKind.BOW_1, Integer.valueOf(R.drawable.bow_1)),

            TuplesKt.to(SpriteKind.BODY_ARMOR_1, Integer.valueOf(R.drawable.body_armor_1)),
            TuplesKt.to(SpriteKind.BODY_ARMOR_2, Integer.valueOf(R.drawable.body_armor_2)),
            TuplesKt.to(SpriteKind.BODY_ARMOR_3, Integer.valueOf(R.drawable.body_armor_3)),

            TuplesKt.to(SpriteKind.GLOVES_1, Integer.valueOf(R.drawable.gloves_1)),
            TuplesKt.to(SpriteKind.GLOVES_2, Integer.valueOf(R.drawable.gloves_2)),
            TuplesKt.to(SpriteKind.GLOVES_3, Integer.valueOf(R.drawable.gloves_3)),

            TuplesKt.to(SpriteKind.SHOES_1, Integer.valueOf(R.drawable.shoes_1)),
            TuplesKt.to(SpriteKind.SHOES_2, Integer.valueOf(R.drawable.shoes_2)),
            TuplesKt.to(SpriteKind.SHOES_3, Integer.valueOf(R.drawable.shoes_3)),


            //MELEE
            TuplesKt.to(SpriteKind.BITE, Integer.valueOf(R.drawable.melee_damage)),

            //ОБОРОНА
            TuplesKt.to(SpriteKind.BRICKS, Integer.valueOf(R.drawable.brick_1)),
            TuplesKt.to(SpriteKind.WEB, Integer.valueOf(R.drawable.web)), //сеть
            TuplesKt.to(SpriteKind.SPIKES, Integer.valueOf(R.drawable.spikes)),
            TuplesKt.to(SpriteKind.MINE_1, Integer.valueOf(R.drawable.mine_1)),


            TuplesKt.to(SpriteKind.STASH, Integer.valueOf(R.drawable.stash)),
            TuplesKt.to(SpriteKind.CHEST_2, Integer.valueOf(R.drawable.chest_2)),

            TuplesKt.to(SpriteKind.WAN_MECH, Integer.valueOf(R.drawable.wan_mec)),

            TuplesKt.to(SpriteKind.HUNT_TARGET, Integer.valueOf(R.drawable.hunt_target))
    );

    /**
     * The gap kept free at the top of the screen for the HUD's top row, over which the edge arrow
     * (ArrowHintOverlay) and its label do not go. Its value is lost; 8 is chosen (as world units,
     * 8 % of the shorter screen side; the label's top limit adds it as pixels).
     */
    public static float labelGap = 8f;

    /**
     * Holds an Activity reference for shared use. It starts null and has no accessor that checks
     * it, so a read before some code assigns it gives null, and calling a method on that null
     * throws NullPointerException. The field is static and not volatile. A write made on one
     * thread is therefore not guaranteed to be visible on another thread unless the code that
     * writes and reads it adds its own synchronization.
     */
    public static Activity activity;
    /**
     * Resources handle read straight from this field, null until assigned, just like activity.
     * Nothing here derives it from appContext or activity. Assigning either of those leaves this
     * field untouched, so each of the three handles must be set on its own before code depends on
     * it.
     */
    public static Resources resources;
    /**
     * Backing field for getAppContext. Because it is public, code can read it directly and get
     * null, which skips the check the getter performs; going through getAppContext turns the unset
     * case into an exception that names the property. Setting it back to null after a value was
     * stored makes the getter throw again, exactly as before the first assignment.
     */
    public static Context appContext;

    /**
     * Returns the stored context or fails fast, so a caller never receives null from here. When
     * appContext is set, the same reference is returned as is. When it is null, the method throws
     * Kotlin's UninitializedPropertyAccessException naming appContext. For example, a call made
     * before any code assigns appContext throws, while the same call made after the assignment
     * returns the assigned object. On a static method, final does not affect overriding; it stops
     * a subclass from declaring a static method with the same signature.
     */
    public static final Context getAppContext() {
        // Reads the field once into a local so that the null test and the return both use the same
        // value. With two separate reads, another thread could set appContext to null between
        // them, and the method could pass the check yet still return null.
        Context context = appContext;
        // The non-null branch is the only one that returns, which is what guarantees a non-null
        // result from this method.
        if (context != null) {
            return context;
        }
        // Reached only when appContext is null. The Kotlin runtime helper builds the exception
        // message from the name passed in, so this string has to match the field's name for the
        // error to point at the right property. Renaming the field without updating this string
        // would give a misleading message.
        Intrinsics.throwUninitializedPropertyAccessException("appContext");
        // Never runs, because the call above always throws. Java cannot tell that the helper never
        // returns, so without a throw or return here the method would not compile, as it must
        // return a Context on every path. If this line were ever reached, throwing null would
        // raise a NullPointerException rather than the intended exception.
        throw null;
    }
}
