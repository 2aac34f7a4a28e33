/*
 * Maps a numeric inventory item id to what the game shows or builds for it: a description, a
 * display name, an icon sprite, an unlock level, and a Tool carrying stats for the entity that
 * holds it. Each lookup is its own switch or map keyed on item.itemId, so a new item needs its id
 * added to every table that should know it, and ids a table lacks fall back to null or an empty
 * string. Item level enters only through getLevelScale, which itemStats multiplies into most base
 * stats, and through leveledItemIds, which hasLevel and getTitleWithLevel check to decide whether
 * to show the level. The only stored state is the two tables built when the class loads.
 */
package app.game;

import app.shop.Entity;
import kotlin.collections.MapsKt;
import app.reload.BasicReloader;
import app.reload.ShotPattern;
import app.sprite.SpriteKind;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Pair;
import weapons.AcidFlaskTool;
import weapons.BiteWeapon;
import weapons.MiningTool;
import weapons.DragonPawTool;
import weapons.ToolType;
import weapons.FirstAidKitTool;
import weapons.Grenade1Tool;
import weapons.Grenade2Tool;
import weapons.Gun20Tool;
import weapons.Gun2Tool;
import weapons.Gun3Tool;
import weapons.LaserGun;
import weapons.MachineGunTool;
import weapons.MendingDrone;
import weapons.PlasmaGunTool;
import weapons.RadarEnemyTool;
import weapons.RadarMineableResTool;
import weapons.RifleGun;
import weapons.RocketLauncherTool;
import weapons.RocketsTool;
import weapons.SpeedBoosterTool;
import weapons.Tool;
import weapons.TypedTool;

import java.util.Map;
import java.util.Set;

/**
 * Every member is static, and the class is abstract, so it is used through its static methods
 * rather than through instances of its own.
 */
public abstract class ItemInfo {

	/**
	 * Returns null for ids with no text. Among the ids that getDisplayName names, only 206 (Gold)
	 * has no description. Ids 12 and 33 share one text, so the two boosters are told apart only by
	 * name and by the speed value in itemStats.
	 */
	@Nullable public static final String getDescription(@NotNull final InventoryItem item) {
		var itemId = item.itemId;
		return switch (itemId) {
			case 1 -> "Can drill asteroids and provide resources.";
			case 2 -> "Slowly heals you up to 100%\n1.5% per second.";
			case 3 -> "Heals you up to 60%\n4% per second.";
			case 4 -> "Light gun. The most basic weapon against monsters.";
			case 5 -> "Shows the nearest asteroids outside the screen";
			case 6 -> "Shows the nearest enemies outside the screen";
			case 7 -> "Homing missiles. Fires 2 projectiles one by one.";
			case 8 -> "Homing missiles. Fires 6 projectiles one by one.";
			case 9 -> "Heavy kinetic weapon.";
			case 10 -> "Fires slow plasma ball.\nMagic? No, science!";
			case 11 -> "Instant and accurate damage.";
			case 13 -> "Light automatic gun. The choice of veterans.";
			case 14 -> "Semi-automatic shotgun. Not very accurate.";
			case 15 -> "It's fantastic how you can handle something so big.";
			case 16 -> "Masterpiece of blacksmith art.";
			case 17 -> "Heavy and durable.";
			case 18 -> "A wise invention of the ancestors.";
			case 19 -> "Light body armor.";
			case 20 -> "Medium body armor.";
			case 21 -> "Heavy body armor. Can we invent robots to carry it for us?";
			case 22 -> "Basic hand protection.";
			case 23 -> "Advanced hand protection.";
			case 24 -> "Ultimate hand protection. Looks like it can stop a bullet.";
			case 25 -> "Super comfortable.";
			case 26 -> "Can protect you from a nail.";
			case 27 -> "Some steel plates are attached.";
			case 28 -> "Heavy automatic gun. The absolute destroyer.";
			case 29 -> "Additional offensive tool. Not very accurate.";
			case 30 -> "Slow down enemies.";
			case 31 -> "The smell is terrible.";
			case 32 -> "It's real! Long recharge.";
			case 12, 33 -> "Increases movement speed.";
			case 34 -> "Increases movement speed. This one is quite heavy.";
			case 100 -> "It may be valuable. Or maybe not.";
			case 101 -> "Something old and rusty.";
			case 102 -> "Maybe it's alive.";
			case 103 -> "It definitely contains something precious.";
			case 104 -> "It can open a chest.";
			case 105, 106, 107 -> "Plant it.";
			case 108, 109, 111 -> "So shiny! It can be sold or used somewhere.";
			case 110 -> "It radiates darkness. Can be sold or used somewhere.";
			case 112 -> "Maybe someone needs this.";
			case 201 -> "Basic resource.";
			case 202 -> "It seems useful.";
			case 203 -> "Nobody knows what exactly it is.";
			case 204 -> "Looks precious.";
			case 205 -> "Extremely rare alloy.";
			case 301, 302, 303 -> "It can be sold.";
			default -> null;
		};
	}

	/**
	 * Filled in the static block below. Every id that getDisplayName names has an entry, so
	 * Map.get returns null only for ids outside those tables.
	 */
	public static final Map<Integer, SpriteKind> iconsById;

	/**
	 * Ids whose stats grow with item level. Every id that itemStats multiplies by
	 * getLevelScale is in this set; keep it that way, or hasLevel and getTitleWithLevel will hide
	 * the level of an item that still gets stronger with it.
	 */
	public static final Set<Integer> leveledItemIds = kotlin.collections.SetsKt.setOf(new Integer[]{4, 28, 29, 30, 31, 32, 13, 14, 7, 8, 9, 10, 11, 15, 16, 17, 18, 22, 23, 24, 25, 26, 27, 19, 20, 21});

	// Each level above the first adds 5%.
	public static final float getLevelScale(@NotNull final InventoryItem item) {
		// Level 1 gives 1.0, level 3 gives 2 × 0.05 + 1 = 1.1, and level 5 gives 1.2. The scale
		// grows linearly and has no upper bound. A level of 0 would give 0.95, which shrinks
		// stats.
		return (item.level - 1) * 0.05F + 1.0F;
	}

	/**
	 * Unknown ids give an empty string, not null, unlike getDescription and getUnlockLevel, so
	 * callers can concatenate the result without a null check.
	 */
	@NotNull public static final String getDisplayName(@NotNull final InventoryItem item) {
		var itemId = item.itemId;
		return switch (itemId) {
			case 1 -> "Pickaxe";
			case 2 -> "Aid drone";
			case 3 -> "First aid kit";
			case 4 -> "9mm gun";
			case 5 -> "Ore radar";
			case 6 -> "Enemies radar";
			case 7 -> "Missile T1";
			case 8 -> "Missile T2";
			case 9 -> "Rail Gun";
			case 10 -> "Plasma Gun";
			case 11 -> "Laser Gun";
			case 12 -> "Speed Booster M1";
			case 13 -> "Tommy-gun";
			case 14 -> "Shotgun";
			case 15 -> "Rocket launcher";
			case 16 -> "Sword";
			case 17 -> "Hammer";
			case 18 -> "Spear";
			case 19 -> "Body armor T1";
			case 20 -> "Body armor T2";
			case 21 -> "Body armor T3";
			case 22 -> "Simple gloves";
			case 23 -> "Reinforced gloves";
			case 24 -> "Armored gloves";
			case 25 -> "Simple shoes";
			case 26 -> "Reinforced shoes";
			case 27 -> "Armored shoes";
			case 28 -> "Machine gun";
			case 29 -> "Grenades T1";
			case 30 -> "Grenades T2";
			case 31 -> "Acid flask";
			case 32 -> "Dragon paw";
			case 33 -> "Speed Booster S1";
			case 34 -> "Speed Booster L1";
			case 100 -> "Garbage";
			case 101 -> "Metal scrap";
			case 102 -> "Slime";
			case 103 -> "Mysterious chest";
			case 104 -> {
				yield "Mysterious key";
			}
			case 105 -> {
				yield "Turnip seed";
			}
			case 106 -> {
				yield "Carrot seed";
			}
			case 107 -> {
				yield "Onion seed";
			}
			case 108 -> {
				yield "Radiating crystal";
			}
			case 109 -> {
				yield "Red radiating crystal";
			}
			case 110 -> {
				yield "Black radiating crystal";
			}
			case 111 -> {
				yield "Orange radiating crystal";
			}
			case 112 -> {
				yield "Unusual screw";
			}
			case 201 -> "Iron";
			case 202 -> "Carbon";
			case 203 -> "Mysterium";
			case 204 -> "Platinum";
			case 205 -> "Promethium";
			case 206 -> "Gold";
			case 301 -> {
				yield "Turnip";
			}
			case 302 -> {
				yield "Carrot";
			}
			case 303 -> {
				yield "Onion";
			}
			default -> "";
		};
	}

	/**
	 * Checks only whether the id is in the set, not the item's level value, so a level-1 sword
	 * still counts as leveled.
	 */
	public static final boolean hasLevel(@NotNull final InventoryItem item) {
		return leveledItemIds.contains(item.itemId);
	}

	/**
	 * Builds a new Tool on each call, bound to the given entity. Ids 1, 2, 3, 5, 6, 12, 33 and 34
	 * ignore the level; all other built tools scale a base stat by getLevelScale. For example, a
	 * level-3 9mm gun gets 1.1 × 7.21 ≈ 7.93.
	 */
	public static final Tool itemStats(@NotNull final InventoryItem item,
										@NotNull final Entity entity) {
		return switch (item.itemId) {
			case 1 -> new MiningTool(entity);
			case 2 -> new MendingDrone(entity);
			case 3 -> new FirstAidKitTool(entity, 0.6F, 4.0F);
			case 4 -> new Gun20Tool(entity, getLevelScale(item) * 7.21F);
			case 5 -> new RadarMineableResTool();
			case 6 -> new RadarEnemyTool();
			// The last ShotPattern argument, 2 here and 6 for id 8, matches the projectile count
			// that getDescription gives for these two missiles.
			case 7 ->
					new RocketsTool(entity, 9.5F * getLevelScale(item), new ShotPattern(0.2F, 0.9F, 2), 300L);
			case 8 ->
					new RocketsTool(entity, getLevelScale(item) * 7.0F, new ShotPattern(0.1F, 1.5F, 6), 650L);
			case 9 -> {
				yield new RifleGun(entity, getLevelScale(item) * 24.0F);
			}
			case 10 -> {
				yield new PlasmaGunTool(entity, getLevelScale(item) * 35.0F);
			}
			case 11 -> {
				yield new LaserGun(entity, getLevelScale(item) * 7.7F);
			}
			// Speed values differ only by id: 33 gives 1.5, 12 gives 3.0 and 34 gives 5.0. None of
			// the three use the item level.
			case 12 -> new SpeedBoosterTool(3.0F);
			case 13 -> {
				yield new Gun2Tool(entity, getLevelScale(item) * 5.047F, 0.0F, 60);
			}
			case 14 -> {
				yield new Gun3Tool(entity, getLevelScale(item) * 3.9655F);
			}
			case 15 -> {
				yield new RocketLauncherTool(entity, getLevelScale(item) * 30.0F);
			}
			case 16 -> {
				// The three melee weapons share the trailing 16 and differ in base value,
				// BasicReloader value and ToolType. The sword uses 0.75, the spear 1.0 and the
				// hammer 1.25.
				yield new BiteWeapon(entity, 25.0F * getLevelScale(item), new BasicReloader(0.75F), ToolType.SWORD_1, 16);
			}
			case 17 -> {
				yield new BiteWeapon(entity, getLevelScale(item) * 35.0F, new BasicReloader(1.25F), ToolType.HAMMER, 16);
			}
			case 18 -> {
				yield new BiteWeapon(entity, getLevelScale(item) * 20.0F, new BasicReloader(1.0F), ToolType.SPEAR_1, 16);
			}
			// Body armor uses the plain level scale, while the gloves and shoes below use a
			// doubled one. All TypedTool entries pass 0 as their last argument.
			case 19 ->
					new TypedTool(ToolType.BODY_ARMOR_1, getLevelScale(item) * 10.0F, 0.0F);
			case 20 ->
					new TypedTool(ToolType.BODY_ARMOR_2, getLevelScale(item) * 14.0F, 0.0F);
			case 21 ->
					new TypedTool(ToolType.BODY_ARMOR_3, getLevelScale(item) * 18.0F, 0.0F);
			// Gloves and shoes get twice the level bonus.
			case 22 ->
					new TypedTool(ToolType.GLOVES_1, 5.0F * (1 + 2 * (getLevelScale(item) - 1.0F)), 0.0F);
			// Doubling applies only to the bonus part of the scale. A level-3 item has a scale of
			// 1.1, so the factor is 1 + 2 × 0.1 = 1.2, and the first gloves give 5 × 1.2 = 6.0
			// where body-armor scaling would give 5.5.
			case 23 ->
					new TypedTool(ToolType.GLOVES_2, 7.0F * (1 + 2 * (getLevelScale(item) - 1.0F)), 0.0F);
			case 24 ->
					new TypedTool(ToolType.GLOVES_3, 9.0F * (1 + 2 * (getLevelScale(item) - 1.0F)), 0.0F);
			case 25 ->
					new TypedTool(ToolType.SHOES_1, 6.0F * (1 + 2 * (getLevelScale(item) - 1.0F)), 0.0F);
			case 26 ->
					new TypedTool(ToolType.SHOES_2, 8.0F * (1 + 2 * (getLevelScale(item) - 1.0F)), 0.0F);
			case 27 ->
					new TypedTool(ToolType.SHOES_3, 10.0F * (1 + 2 * (getLevelScale(item) - 1.0F)), 0.0F);
			case 28 -> {
				yield new MachineGunTool(entity, getLevelScale(item) * 5.0F);
			}
			case 29 -> {
				yield new Grenade1Tool(entity, getLevelScale(item) * 12.0F);
			}
			case 30 -> {
				yield new Grenade2Tool(entity, getLevelScale(item) * 5.0F);
			}
			case 31 -> {
				yield new AcidFlaskTool(entity, 15.0F * getLevelScale(item));
			}
			case 32 -> {
				yield new DragonPawTool(entity, getLevelScale(item) * 20.0F);
			}
			case 33 -> new SpeedBoosterTool(1.5F);
			case 34 -> new SpeedBoosterTool(5.0F);
			// Loot, resources, crops and unknown ids produce no Tool, so callers must handle null
			// even though the return type is not annotated.
			default -> null;
		};
	}

	@Nullable
	public static final Integer getUnlockLevel(@NotNull final InventoryItem item) {
		// Only ids 1 to 34 have an unlock level, and every other id gives null. The values do not
		// follow id order: the machine gun (28) needs 55, the highest, while the first gloves (22)
		// need 1.
		return switch (item.itemId) {
			case 1 -> 20;
			case 2 -> 20;
			case 3 -> 15;
			case 4 -> 18;
			case 5 -> 5;
			case 6 -> 5;
			case 7 -> 25;
			case 8 -> 30;
			case 9 -> 28;
			case 10 -> 32;
			case 11 -> 27;
			case 12 -> 8;
			case 13 -> 20;
			case 14 -> 21;
			case 15 -> 30;
			case 16 -> 15;
			case 17 -> 20;
			case 18 -> 17;
			case 19 -> 8;
			case 20 -> 12;
			case 21 -> 15;
			case 22 -> 1;
			case 23 -> 2;
			case 24 -> 3;
			case 25 -> 2;
			case 26 -> 3;
			case 27 -> 4;
			case 28 -> 55;
			case 29 -> 23;
			case 30 -> 19;
			case 31 -> 28;
			case 32 -> 32;
			case 33 -> 5;
			case 34 -> 45;
			default -> null;
		};
	}

	/**
	 * A leveled item reads like "Sword.\nlvl. 2", and all other items show just the name, such as
	 * "Pickaxe". An unknown id is not in leveledItemIds, so it yields the empty name.
	 */
	@NotNull public static final String getTitleWithLevel(@NotNull final InventoryItem item) {
		var name = getDisplayName(item);
		return hasLevel(item) ? name + ".\nlvl. " + item.level : name;
	}

	public ItemInfo() {
	}

	// Inventory sprite for each item id.
	static {
		// Pairs are listed in no id order, and map lookup does not depend on that order. The
		// entries cover every id that getDisplayName names, including 206, which has no
		// description.
		iconsById = MapsKt.mapOf(new Pair[]{new Pair(1, SpriteKind.INV_MINING_TOOL), new Pair(2, SpriteKind.INV_REPAIR_DRONE), new Pair(3, SpriteKind.INV_REPAIR_KIT), new Pair(4, SpriteKind.IC_INV_GUN_1), new Pair(13, SpriteKind.IC_INV_GUN_2), new Pair(28, SpriteKind.IC_INV_MACHINE_GUN), new Pair(29, SpriteKind.IC_INV_GRENADE_1), new Pair(30, SpriteKind.IC_INV_GRENADE_2), new Pair(31, SpriteKind.IC_INV_ACID_FLASK), new Pair(32, SpriteKind.IC_INV_DRAGON_PAW), new Pair(14, SpriteKind.IC_INV_GUN_3), new Pair(11, SpriteKind.IC_INV_GUN_LASER), new Pair(9, SpriteKind.IC_INV_GUN_R), new Pair(10, SpriteKind.IC_INV_GUN_PLASMA), new Pair(15, SpriteKind.IC_INV_ROCKET_LAUNCHER), new Pair(16, SpriteKind.IC_INV_SWORD_1), new Pair(17, SpriteKind.IC_INV_HAMMER), new Pair(18, SpriteKind.IC_INV_SPEAR_1), new Pair(5, SpriteKind.INV_ASTEROIDS_RADAR), new Pair(6, SpriteKind.INV_ENEMIES_RADAR), new Pair(7, SpriteKind.INV_MISSILE_1), new Pair(8, SpriteKind.INV_MISSILE_2), new Pair(12, SpriteKind.INV_SPEED), new Pair(33, SpriteKind.INV_SPEED_2), new Pair(34, SpriteKind.INV_SPEED_3), new Pair(19, SpriteKind.BODY_ARMOR_1), new Pair(20, SpriteKind.BODY_ARMOR_2), new Pair(21, SpriteKind.BODY_ARMOR_3), new Pair(22, SpriteKind.GLOVES_1), new Pair(23, SpriteKind.GLOVES_2), new Pair(24, SpriteKind.GLOVES_3), new Pair(25, SpriteKind.SHOES_1), new Pair(26, SpriteKind.SHOES_2), new Pair(27, SpriteKind.SHOES_3), new Pair(100, SpriteKind.IC_INV_LOOT_GARBAGE), new Pair(101, SpriteKind.IC_INV_LOOT_METAL_S), new Pair(102, SpriteKind.IC_INV_LOOT_SLIME), new Pair(105, SpriteKind.LOOT_SEED_1), new Pair(106, SpriteKind.LOOT_SEED_2), new Pair(107, SpriteKind.LOOT_SEED_3), new Pair(108, SpriteKind.LOOT_CRYSTAL_1), new Pair(109, SpriteKind.LOOT_CRYSTAL_2), new Pair(110, SpriteKind.LOOT_CRYSTAL_3), new Pair(111, SpriteKind.LOOT_CRYSTAL_4), new Pair(103, SpriteKind.LOOT_CHEST), new Pair(104, SpriteKind.LOOT_KEY), new Pair(112, SpriteKind.LOOT_SCREW_1), new Pair(201, SpriteKind.IC_IRON_S), new Pair(202, SpriteKind.IC_CARBON_S), new Pair(203, SpriteKind.IC_HYDROGEN_S), new Pair(204, SpriteKind.IC_PLATINUM_S), new Pair(205, SpriteKind.IC_PROMETHIUM_S), new Pair(206, SpriteKind.IC_CREDITS_S), new Pair(301, SpriteKind.FARM_RESULT_1), new Pair(302, SpriteKind.FARM_RESULT_2), new Pair(303, SpriteKind.FARM_RESULT_3)});
	}
}
