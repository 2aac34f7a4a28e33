package app.billing.compose;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.internal.play_billing.y2_2;

import crocodile8.pixel_plains.R;

import i4.t_2;

import java.util.Map;

import k7.n_2;

import q7.z_2;

import u1.c0_2;
import u1.d0_2;
import u1.j0_2;
import u1.q_2;
import u1.v_2;

import h8.k_2;
import p7.e_2;

/**
 * This class holds only static state and static members. Declaring it abstract stops anyone from
 * creating it directly with new. All access goes through the class name.
 */
public abstract class ResourceRegistry {

    /**
     * This is created once at class initialization from a single-element q_2 array and shared by
     * every user of the class. Because the field is final, the reference cannot be swapped later.
     */
    public static final v_2 styleSet = new v_2(k_2.B0(new q_2[]{new j0_2(d0_2.p, 0, new c0_2(), 0)}));

    /**
     * This is built once, when the class is first initialized, from fixed R.drawable ids. It maps
     * each n_2 key to a boxed Integer resource id. The Map type is raw, so nothing checks key or
     * value types at compile time, and every use has to cast the value back to Integer. Give each
     * key one entry only: a repeated key would leave one of its two ids unreachable. Values need
     * not be unique. DRAGON_PAW and IC_INV_DRAGON_PAW both point at R.drawable.dragon_paw, so the
     * map cannot be inverted into an id-to-key lookup. A key missing from this list has no entry,
     * and a lookup for it yields no drawable id rather than a default.
     */
    public static final Map drawableIds = z_2.F0(
            new e_2(n_2.BOX_RED, Integer.valueOf(R.drawable.box_red_16)),
            new e_2(n_2.BOX_BLUE, Integer.valueOf(R.drawable.box_blue_16)),
            new e_2(n_2.BOX_GREEN, Integer.valueOf(R.drawable.box_green_16)),
            new e_2(n_2.BOX_WHITE, Integer.valueOf(R.drawable.box_white_8)),
            new e_2(n_2.TRANSPARENT, Integer.valueOf(R.drawable.transparent)),
            new e_2(n_2.GRADIENT, Integer.valueOf(R.drawable.gradient)),
            new e_2(n_2.QUEST_ARROW, Integer.valueOf(R.drawable.q_arrow)),
            new e_2(n_2.QUEST_ARROW_2, Integer.valueOf(R.drawable.q_arrow_2)),
            new e_2(n_2.EXP_OBJ, Integer.valueOf(R.drawable.exp_obj)),
            new e_2(n_2.FIRE_1, Integer.valueOf(R.drawable.fire_1)),
            new e_2(n_2.DRONE_1, Integer.valueOf(R.drawable.drone_1)),
            new e_2(n_2.ALLY_1, Integer.valueOf(R.drawable.ally_1)),

            new e_2(n_2.MONSTER_1, Integer.valueOf(R.drawable.monster_1)),
            new e_2(n_2.MONSTER_2, Integer.valueOf(R.drawable.monster_2)),
            new e_2(n_2.MONSTER_3, Integer.valueOf(R.drawable.monster_3)),
            new e_2(n_2.MONSTER_4, Integer.valueOf(R.drawable.monster_4)),
            new e_2(n_2.MONSTER_5, Integer.valueOf(R.drawable.monster_5)),
            new e_2(n_2.MONSTER_6, Integer.valueOf(R.drawable.monster_6)),
            new e_2(n_2.MONSTER_7, Integer.valueOf(R.drawable.monster_7)),
            new e_2(n_2.MONSTER_8, Integer.valueOf(R.drawable.monster_8)),
            new e_2(n_2.MONSTER_9, Integer.valueOf(R.drawable.monster_9)),
            new e_2(n_2.MONSTER_10, Integer.valueOf(R.drawable.monster_10)),
            new e_2(n_2.MONSTER_11, Integer.valueOf(R.drawable.monster_11)),
            new e_2(n_2.MONSTER_12, Integer.valueOf(R.drawable.monster_12)),
            new e_2(n_2.MONSTER_13, Integer.valueOf(R.drawable.monster_13)),
            new e_2(n_2.MONSTER_14, Integer.valueOf(R.drawable.monster_14)),
            new e_2(n_2.MONSTER_15, Integer.valueOf(R.drawable.monster_15)),
            new e_2(n_2.MONSTER_16, Integer.valueOf(R.drawable.monster_16)),
            new e_2(n_2.MONSTER_17, Integer.valueOf(R.drawable.monster_17)),
            new e_2(n_2.MONSTER_18, Integer.valueOf(R.drawable.monster_18)),
            new e_2(n_2.MONSTER_WING, Integer.valueOf(R.drawable.monster_wing_1)),
            new e_2(n_2.SHIP_6, Integer.valueOf(R.drawable.ship_6)),

            new e_2(n_2.MONSTER_SPAWNER_1, Integer.valueOf(R.drawable.monster_spawn_1)),
            new e_2(n_2.MONSTER_SPAWNER_2, Integer.valueOf(R.drawable.monster_spawn_2)),
            new e_2(n_2.MONSTER_EATER, Integer.valueOf(R.drawable.monster_eater)),

            new e_2(n_2.ASTEROID_1, Integer.valueOf(R.drawable.asteroid_1)),
            new e_2(n_2.ASTEROID_1_2, Integer.valueOf(R.drawable.asteroid_1_2)),
            new e_2(n_2.ASTEROID_2, Integer.valueOf(R.drawable.asteroid_2)),
            new e_2(n_2.ASTEROID_3, Integer.valueOf(R.drawable.asteroid_3)),
            new e_2(n_2.ASTEROID_4, Integer.valueOf(R.drawable.asteroid_4)),
            new e_2(n_2.ASTEROID_5, Integer.valueOf(R.drawable.asteroid_5)),
            new e_2(n_2.G_DECOR_1, Integer.valueOf(R.drawable.star_1)),
            new e_2(n_2.G_DECOR_2, Integer.valueOf(R.drawable.star_2)),
            new e_2(n_2.G_DECOR_3, Integer.valueOf(R.drawable.star_3)),
            new e_2(n_2.G_DECOR_4, Integer.valueOf(R.drawable.star_4)),
            new e_2(n_2.G_DECOR_6, Integer.valueOf(R.drawable.g_decor_6)),
            new e_2(n_2.G_DECOR_7, Integer.valueOf(R.drawable.g_decor_7)),

            new e_2(n_2.SUN_1, Integer.valueOf(R.drawable.sun_1)),

            new e_2(n_2.ABANDONED_1, Integer.valueOf(R.drawable.abandoned_1)),

            new e_2(n_2.CLOUD_1, Integer.valueOf(R.drawable.cloud_1)),

            new e_2(n_2.MINING_TOOL_1, Integer.valueOf(R.drawable.mining_tool_1)),

            new e_2(n_2.BULLET_1, Integer.valueOf(R.drawable.bullet_1)),
            new e_2(n_2.BULLET_SLIME, Integer.valueOf(R.drawable.bullet_slime)),
            new e_2(n_2.BULLET_VOLCANO, Integer.valueOf(R.drawable.bullet_volcano)),
            new e_2(n_2.BULLET_PLASMA, Integer.valueOf(R.drawable.bullet_plasma)),
            new e_2(n_2.ROCKET_1, Integer.valueOf(R.drawable.rocket_1)),
            new e_2(n_2.ARROW_1, Integer.valueOf(R.drawable.arrow_1)),

            t_2.r0(n_2.TREE_THORN, Integer.valueOf(R.drawable.tree_thorn)),
            t_2.r0(n_2.CRYSTAL_THORN, Integer.valueOf(R.drawable.crystal_thorn)),

            t_2.r0(n_2.IC_CREDITS, Integer.valueOf(R.drawable.icon_credits)),
            t_2.r0(n_2.IC_CREDITS_S, Integer.valueOf(R.drawable.icon_credits_s)),
            t_2.r0(n_2.IC_IRON, Integer.valueOf(R.drawable.icon_iron)),
            t_2.r0(n_2.IC_IRON_S, Integer.valueOf(R.drawable.icon_iron_s)),
            t_2.r0(n_2.IC_CARBON, Integer.valueOf(R.drawable.icon_carbon)),
            t_2.r0(n_2.IC_CARBON_S, Integer.valueOf(R.drawable.icon_carbon_s)),
            t_2.r0(n_2.IC_HYDROGEN, Integer.valueOf(R.drawable.icon_hydrogen)),
            t_2.r0(n_2.IC_HYDROGEN_S, Integer.valueOf(R.drawable.icon_hydrogen_s)),
            t_2.r0(n_2.IC_PLATINUM, Integer.valueOf(R.drawable.icon_platinum)),
            t_2.r0(n_2.IC_PLATINUM_S, Integer.valueOf(R.drawable.icon_platinum_s)),
            t_2.r0(n_2.IC_PROMETHIUM, Integer.valueOf(R.drawable.icon_prom)),
            t_2.r0(n_2.IC_PROMETHIUM_S, Integer.valueOf(R.drawable.icon_prom_s)),
            t_2.r0(n_2.IC_ATTACK, Integer.valueOf(R.drawable.icon_attack_2)),
            t_2.r0(n_2.IC_MENU, Integer.valueOf(R.drawable.menu)),
            t_2.r0(n_2.IC_COMPASS, Integer.valueOf(R.drawable.compass)),
            t_2.r0(n_2.IC_BEACON, Integer.valueOf(R.drawable.beacon_1)),
            t_2.r0(n_2.IC_COMPASS_ARROW, Integer.valueOf(R.drawable.compass_arrow)),


            t_2.r0(n_2.IC_SPEED, Integer.valueOf(R.drawable.icon_speed)),
            t_2.r0(n_2.IC_CAPACITY, Integer.valueOf(R.drawable.icon_capacity)),
            t_2.r0(n_2.IC_HP, Integer.valueOf(R.drawable.icon_hp)),
            t_2.r0(n_2.IC_QUEST, Integer.valueOf(R.drawable.quest_icon)),

            t_2.r0(n_2.IC_MARKET_LAYOUT, Integer.valueOf(R.drawable.ic_merchant)),
            t_2.r0(n_2.IC_MARKET_LAYOUT_2, Integer.valueOf(R.drawable.ic_merchant_2)),

            t_2.r0(n_2.IC_BAG, Integer.valueOf(R.drawable.bag)),
            t_2.r0(n_2.STORE_BANNER, Integer.valueOf(R.drawable.store_banner)),
            t_2.r0(n_2.IC_ADS, Integer.valueOf(R.drawable.ic_ads)),


            t_2.r0(n_2.PLAINS, Integer.valueOf(R.drawable.plains_1)),
            t_2.r0(n_2.BOARD, Integer.valueOf(R.drawable.board_1)),


            t_2.r0(n_2.IC_BUILD, Integer.valueOf(R.drawable.build)),
            t_2.r0(n_2.IC_CLOSE_CROSS, Integer.valueOf(R.drawable.close_cross)),
            t_2.r0(n_2.IC_OK, Integer.valueOf(R.drawable.ic_ok)),

            t_2.r0(n_2.INV_MINING_TOOL, Integer.valueOf(R.drawable.inventory_mining_tool)),
            t_2.r0(n_2.INV_REPAIR_KIT, Integer.valueOf(R.drawable.inventory_repair_kit)),
            t_2.r0(n_2.INV_REPAIR_DRONE, Integer.valueOf(R.drawable.inventory_repair_drone)),
            t_2.r0(n_2.INV_GUN_20, Integer.valueOf(R.drawable.inventory_gun_20)),
            t_2.r0(n_2.INV_MISSILE_1, Integer.valueOf(R.drawable.inventory_missile_1)),
            t_2.r0(n_2.INV_MISSILE_2, Integer.valueOf(R.drawable.inventory_missile_2)),
            t_2.r0(n_2.INV_RGUN, Integer.valueOf(R.drawable.inventory_gun_r)),
            t_2.r0(n_2.INV_PLASMA, Integer.valueOf(R.drawable.inventory_plasma)),
            t_2.r0(n_2.INV_LASER, Integer.valueOf(R.drawable.inventory_laser)),
            t_2.r0(n_2.INV_ASTEROIDS_RADAR, Integer.valueOf(R.drawable.inventory_asteroids_radar)),
            t_2.r0(n_2.INV_ENEMIES_RADAR, Integer.valueOf(R.drawable.inventory_enemies_radar)),
            t_2.r0(n_2.INV_SPEED, Integer.valueOf(R.drawable.inventory_speed)),
            t_2.r0(n_2.INV_SPEED_2, Integer.valueOf(R.drawable.inventory_speed_2)),
            t_2.r0(n_2.INV_SPEED_3, Integer.valueOf(R.drawable.inventory_speed_3)),

            t_2.r0(n_2.GLOW, Integer.valueOf(R.drawable.glow)),
            t_2.r0(n_2.RADAR_TARGET, Integer.valueOf(R.drawable.radar_target)),
            t_2.r0(n_2.TOUCH_START, Integer.valueOf(R.drawable.control_circle1)),
            t_2.r0(n_2.TOUCH_START_2, Integer.valueOf(R.drawable.control_circle2)),

            t_2.r0(n_2.LOCK, Integer.valueOf(R.drawable.lock)),

            t_2.r0(n_2.IC_DARK, Integer.valueOf(R.drawable.ic_dark)),
            t_2.r0(n_2.IC_DAY, Integer.valueOf(R.drawable.ic_day)),
            t_2.r0(n_2.IC_MUSIC, Integer.valueOf(R.drawable.ic_music)),
            t_2.r0(n_2.IC_MUSIC_NO, Integer.valueOf(R.drawable.ic_music_no)),
            t_2.r0(n_2.IC_IDEA, Integer.valueOf(R.drawable.idea)),
            t_2.r0(n_2.IC_STAT, Integer.valueOf(R.drawable.statistics)),
            t_2.r0(n_2.IC_QUEST_MENU, Integer.valueOf(R.drawable.quest_menu)),
            t_2.r0(n_2.IC_INVENTORY, Integer.valueOf(R.drawable.ic_inventory)),
            t_2.r0(n_2.IC_ABOUT, Integer.valueOf(R.drawable.ic_about)),

            t_2.r0(n_2.RES_RND_1, Integer.valueOf(R.drawable.res_rnd_1)),
            t_2.r0(n_2.RES_RND_2, Integer.valueOf(R.drawable.res_rnd_2)),
            t_2.r0(n_2.RES_RND_3, Integer.valueOf(R.drawable.res_rnd_3)),

            t_2.r0(n_2.LOOT_GARBAGE, Integer.valueOf(R.drawable.loot_trash)),
            t_2.r0(n_2.IC_INV_LOOT_GARBAGE, Integer.valueOf(R.drawable.ic_inv_loot_trash)),
            t_2.r0(n_2.LOOT_METAL_S, Integer.valueOf(R.drawable.loot_metal_scrap)),
            t_2.r0(n_2.IC_INV_LOOT_METAL_S, Integer.valueOf(R.drawable.ic_inv_loot_metal_scrap)),
            t_2.r0(n_2.LOOT_SLIME, Integer.valueOf(R.drawable.loot_slime)),
            t_2.r0(n_2.IC_INV_LOOT_SLIME, Integer.valueOf(R.drawable.ic_inv_slime)),
            t_2.r0(n_2.LOOT_CHEST, Integer.valueOf(R.drawable.loot_chest)),
            t_2.r0(n_2.LOOT_KEY, Integer.valueOf(R.drawable.loot_key)),
            t_2.r0(n_2.LOOT_SCREW_1, Integer.valueOf(R.drawable.screw_1)),
            t_2.r0(n_2.LOOT_SEED_1, Integer.valueOf(R.drawable.seed_1)),
            t_2.r0(n_2.LOOT_SEED_2, Integer.valueOf(R.drawable.seed_2)),
            t_2.r0(n_2.LOOT_SEED_3, Integer.valueOf(R.drawable.seed_3)),
            t_2.r0(n_2.LOOT_CRYSTAL_1, Integer.valueOf(R.drawable.crystal_1)),
            t_2.r0(n_2.LOOT_CRYSTAL_2, Integer.valueOf(R.drawable.crystal_2)),
            t_2.r0(n_2.LOOT_CRYSTAL_3, Integer.valueOf(R.drawable.crystal_3)),
            t_2.r0(n_2.LOOT_CRYSTAL_4, Integer.valueOf(R.drawable.crystal_4)),
            t_2.r0(n_2.PICKABLE_SPEED_1, Integer.valueOf(R.drawable.pickable_speed_1)),
            t_2.r0(n_2.PICKABLE_HP_1, Integer.valueOf(R.drawable.pickable_hp_1)),
            t_2.r0(n_2.PICKABLE_INVENTORY_ITEM, Integer.valueOf(R.drawable.inventory_item_obj)),

            t_2.r0(n_2.COMET_ICE, Integer.valueOf(R.drawable.comet_ice)),
            t_2.r0(n_2.HP_STATION, Integer.valueOf(R.drawable.hp_station)),
            t_2.r0(n_2.TICK, Integer.valueOf(R.drawable.tick)),

            t_2.r0(n_2.ENEMY_STATION_1, Integer.valueOf(R.drawable.station_1)),
            t_2.r0(n_2.ENEMY_STATION_SAT_1, Integer.valueOf(R.drawable.station_sat_1)),

            t_2.r0(n_2.GROUND_1, Integer.valueOf(R.drawable.ground_1)),
            t_2.r0(n_2.GROUND_2, Integer.valueOf(R.drawable.ground_2)),
            t_2.r0(n_2.GROUND_SAND, Integer.valueOf(R.drawable.ground_sand)),
            t_2.r0(n_2.GROUND_VOLCANIC, Integer.valueOf(R.drawable.ground_volcanic)),
            t_2.r0(n_2.GROUND_GRASS_2, Integer.valueOf(R.drawable.ground_grass_2)),

            t_2.r0(n_2.CHAR_1, Integer.valueOf(R.drawable.character_2)),

            t_2.r0(n_2.STONE_1, Integer.valueOf(R.drawable.stone_1)),
            t_2.r0(n_2.VOLCANO, Integer.valueOf(R.drawable.volcano)),
            t_2.r0(n_2.TOXIC_SPREADER, Integer.valueOf(R.drawable.toxic_spreader)),
            t_2.r0(n_2.TREE_1, Integer.valueOf(R.drawable.tree_1)),
            t_2.r0(n_2.TREE_2, Integer.valueOf(R.drawable.tree_2)),
            t_2.r0(n_2.TREE_3, Integer.valueOf(R.drawable.tree_3)),

            t_2.r0(n_2.FENCE_1, Integer.valueOf(R.drawable.fence)),

            t_2.r0(n_2.HOUSE_1, Integer.valueOf(R.drawable.house_1)),
            t_2.r0(n_2.HOUSE_2, Integer.valueOf(R.drawable.house_2)),
            t_2.r0(n_2.HOUSE_MARKET, Integer.valueOf(R.drawable.house_market)),
            t_2.r0(n_2.HOUSE_QUEST, Integer.valueOf(R.drawable.quest_base)),
            t_2.r0(n_2.HOUSE_TRADER_1, Integer.valueOf(R.drawable.house_trader_1)),
            t_2.r0(n_2.INSECTS_HOME, Integer.valueOf(R.drawable.insects_home)),

            t_2.r0(n_2.TOWER_1, Integer.valueOf(R.drawable.tower_1)),
            t_2.r0(n_2.ARMORY, Integer.valueOf(R.drawable.armory)),
            t_2.r0(n_2.WORKSHOP, Integer.valueOf(R.drawable.workshop)),
            t_2.r0(n_2.GARDEN_1_BASE, Integer.valueOf(R.drawable.garden_1_base)),
            t_2.r0(n_2.GARDEN_1_READY, Integer.valueOf(R.drawable.garden_1_ready)),
            t_2.r0(n_2.GARDEN_2_READY, Integer.valueOf(R.drawable.garden_2_ready)),
            t_2.r0(n_2.GARDEN_3_READY, Integer.valueOf(R.drawable.garden_3_ready)),


            t_2.r0(n_2.FARM_RESULT_1, Integer.valueOf(R.drawable.ic_inv_farm_result_1)),
            t_2.r0(n_2.FARM_RESULT_2, Integer.valueOf(R.drawable.ic_inv_farm_result_2)),
            t_2.r0(n_2.FARM_RESULT_3, Integer.valueOf(R.drawable.ic_inv_farm_result_3)),

            t_2.r0(n_2.GUN_1, Integer.valueOf(R.drawable.gun_1)),
            t_2.r0(n_2.IC_INV_GUN_1, Integer.valueOf(R.drawable.ic_inv_gun_1)),
            t_2.r0(n_2.GUN_2, Integer.valueOf(R.drawable.gun_2)),
            t_2.r0(n_2.IC_INV_GUN_2, Integer.valueOf(R.drawable.ic_inv_gun_2)),
            t_2.r0(n_2.MACHINE_GUN, Integer.valueOf(R.drawable.machine_gun)),
            t_2.r0(n_2.IC_INV_MACHINE_GUN, Integer.valueOf(R.drawable.ic_inv_machine_gun)),
            t_2.r0(n_2.GRENADE_1, Integer.valueOf(R.drawable.grenade_1)),
            t_2.r0(n_2.IC_INV_GRENADE_1, Integer.valueOf(R.drawable.ic_inv_grenade_1)),
            t_2.r0(n_2.GRENADE_2, Integer.valueOf(R.drawable.grenade_2)),
            t_2.r0(n_2.IC_INV_GRENADE_2, Integer.valueOf(R.drawable.ic_inv_grenade_2)),
            t_2.r0(n_2.ACID_FLASK, Integer.valueOf(R.drawable.acid_flask)),
            t_2.r0(n_2.IC_INV_ACID_FLASK, Integer.valueOf(R.drawable.ic_inv_acid_flask)),
            t_2.r0(n_2.DRAGON_PAW, Integer.valueOf(R.drawable.dragon_paw)),
            t_2.r0(n_2.IC_INV_DRAGON_PAW, Integer.valueOf(R.drawable.dragon_paw)),
            t_2.r0(n_2.GUN_3, Integer.valueOf(R.drawable.gun_3)),
            t_2.r0(n_2.IC_INV_GUN_3, Integer.valueOf(R.drawable.ic_inv_gun_3)),
            t_2.r0(n_2.GUN_LASER, Integer.valueOf(R.drawable.gun_laser)),
            t_2.r0(n_2.IC_INV_GUN_LASER, Integer.valueOf(R.drawable.ic_inv_gun_laser)),
            t_2.r0(n_2.GUN_R, Integer.valueOf(R.drawable.gun_r)),
            t_2.r0(n_2.IC_INV_GUN_R, Integer.valueOf(R.drawable.ic_inv_gun_r)),
            t_2.r0(n_2.GUN_PLASMA, Integer.valueOf(R.drawable.gun_plasma)),
            t_2.r0(n_2.IC_INV_GUN_PLASMA, Integer.valueOf(R.drawable.ic_inv_gun_plasma)),
            t_2.r0(n_2.ROCKET_LAUNCHER, Integer.valueOf(R.drawable.gun_rocket_launcher)),
            t_2.r0(n_2.IC_INV_ROCKET_LAUNCHER, Integer.valueOf(R.drawable.ic_inv_gun_rocket_launcher)),


            t_2.r0(n_2.SWORD_1, Integer.valueOf(R.drawable.sword_1)),
            t_2.r0(n_2.IC_INV_SWORD_1, Integer.valueOf(R.drawable.ic_inv_sword_1)),
            t_2.r0(n_2.HAMMER, Integer.valueOf(R.drawable.hammer)),
            t_2.r0(n_2.IC_INV_HAMMER, Integer.valueOf(R.drawable.ic_inv_hammer)),
            t_2.r0(n_2.SPEAR_1, Integer.valueOf(R.drawable.spear_1)),
            t_2.r0(n_2.IC_INV_SPEAR_1, Integer.valueOf(R.drawable.ic_inv_spear_1)),
            t_2.r0(n_2.BOW_1, Integer.valueOf(R.drawable.bow_1)),

            t_2.r0(n_2.BODY_ARMOR_1, Integer.valueOf(R.drawable.body_armor_1)),
            t_2.r0(n_2.BODY_ARMOR_2, Integer.valueOf(R.drawable.body_armor_2)),
            t_2.r0(n_2.BODY_ARMOR_3, Integer.valueOf(R.drawable.body_armor_3)),

            t_2.r0(n_2.GLOVES_1, Integer.valueOf(R.drawable.gloves_1)),
            t_2.r0(n_2.GLOVES_2, Integer.valueOf(R.drawable.gloves_2)),
            t_2.r0(n_2.GLOVES_3, Integer.valueOf(R.drawable.gloves_3)),

            t_2.r0(n_2.SHOES_1, Integer.valueOf(R.drawable.shoes_1)),
            t_2.r0(n_2.SHOES_2, Integer.valueOf(R.drawable.shoes_2)),
            t_2.r0(n_2.SHOES_3, Integer.valueOf(R.drawable.shoes_3)),


            //MELEE
            t_2.r0(n_2.BITE, Integer.valueOf(R.drawable.melee_damage)),

            //ОБОРОНА
            t_2.r0(n_2.BRICKS, Integer.valueOf(R.drawable.brick_1)),
            t_2.r0(n_2.WEB, Integer.valueOf(R.drawable.web)), //сеть
            t_2.r0(n_2.SPIKES, Integer.valueOf(R.drawable.spikes)),
            t_2.r0(n_2.MINE_1, Integer.valueOf(R.drawable.mine_1)),


            t_2.r0(n_2.STASH, Integer.valueOf(R.drawable.stash)),
            t_2.r0(n_2.CHEST_2, Integer.valueOf(R.drawable.chest_2)),

            t_2.r0(n_2.WAN_MECH, Integer.valueOf(R.drawable.wan_mec)),

            t_2.r0(n_2.HUNT_TARGET, Integer.valueOf(R.drawable.hunt_target))
    );

    /**
     * This field is mutable and starts out null. No accessor guards it the way getAppContext
     * guards appContext, so each reader has to allow for null.
     */
    public static Activity activity;
    /**
     * This field is null until assigned, and nothing here checks it before use. Code that reads
     * resources directly must handle the unassigned case itself.
     */
    public static Resources resources;
    /**
     * This field is null until assigned. getAppContext is the only guarded way to read it. Direct
     * reads before assignment see null without any error.
     */
    public static Context appContext;

    /**
     * This accessor fails fast when appContext has not yet been set. Callers that may run before
     * assignment should read the field directly and handle null themselves. Being static and
     * final, the method cannot be hidden by a subclass.
     */
    public static final Context getAppContext() {
        // The field is read once into a local so the null check and the return see the same value,
        // even if another thread reassigns appContext between the two steps.
        Context context = appContext;
        // This is the only branch that returns, and it only returns a Context already known to be
        // non-null.
        if (context != null) {
            return context;
        }
        // The string passed here is the field's own name. Keep it in step with the field if
        // appContext is ever renamed.
        y2_2.x0("appContext");
        // Throwing null raises a NullPointerException whenever the call above returns normally. So
        // getAppContext either hands back a non-null Context or throws, and callers never receive
        // null. The throw also lets the method end without a return statement on this path.
        throw null;
    }
}
