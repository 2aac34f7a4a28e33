/*
 * Keeps the game's shared mutable state in static fields: player position and rotation, level and
 * experience, per-currency counts, run counters and the inventory, plus a set of datastore
 * preference keys. The inventory lists live in MutableStateFlows. Every change to allItemsState or
 * equippedItems reads the list, rebuilds it and calls compareAndSet, so a concurrent change makes
 * the loop start over instead of being lost. Currency counts change in the countsView map and are
 * then republished as a copied map in countsState. Prices are checked with canAfford and paid with
 * spend, which go through addCurrency and reduceItem. updateItem and syncEquipment push the
 * resulting equipment to ListNotifier as a GameSnapshot.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.board.GameSnapshot;
import app.board.ListAddTask;
import app.board.ListNotifier;
import app.shop.Amount;
import app.shop.BaseAmount;
import app.shop.CurrencyType;
import app.shop.Entity;
import app.shop.InvAmount;
import app.shop.Price;
import app.shop.PriceItem;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import util.AppLogger;
import core.Bounds;
import app.util.Vec2;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.CollectionsKt;
import androidx.datastore.preferences.core.Preferences.Key;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

public final class GameState {
   /**
    * Datastore preference keys are identified by these short names, and a stored value is found
    * only by a key with the same name, so these strings must stay as they are.
    */
   public static final Key aqKey = new Key("aq");
   public static boolean steering;
   public static float steerAngle;
   /**
    * Grows only when addCurrency is called for CREDITS with countInRun set and a positive amount.
    */
   public static int creditsGained;
   public static boolean loadStarted;
   public static final Key edKey = new Key("ed");
   public static final Key fcKey = new Key("fc");
   public static final Key fkKey = new Key("fk");
   public static final Key fs1Key = new Key("fs1");
   public static final Key fs2Key = new Key("fs2");
   public static final Key fs3Key = new Key("fs3");
   public static final Key goKey = new Key("go");
   public static final Key healthKey = new Key("h");
   public static final Key itemAcKey = new Key("iac");
   public static final Key iuKey = new Key("iu");
   public static final Key itemAlcKey = new Key("ialc");
   public static final Key itemAcmKey = new Key("iacm");
   public static final Key ktsKey = new Key("kts");
   public static final Key rewardKey1 = new Key("r1");
   public static final Key rewardKey2 = new Key("r2");
   public static final Key rewardKey3 = new Key("r3");
   public static final Key rewardKey4 = new Key("r4");
   public static final Key rewardKey5 = new Key("r5");
   public static final Key rewardKey6 = new Key("r6");
   public static final Key rdKey = new Key("rd");
   public static final Key smeKey = new Key("sme");
   public static final Key sowKey = new Key("sow");
   public static final Key tg1Key = new Key("tg1");
   public static final Key expKey = new Key("exp");
   public static final Key rotationKey = new Key("pr");
   public static final Key qdKey = new Key("qd");
   public static final Key questTargetXKey = new Key("qx");
   public static final Key questTargetYKey = new Key("qy");
   public static final Key soundKey = new Key("sli");
   public static final Key shipKey = new Key("shp");
   public static final Key levelKey = new Key("lvl");
   public static final Key posXKey = new Key("px");
   public static final Key posYKey = new Key("py");
   /**
    * Experience gathered toward the next level; addExperience resets it to zero on each level-up
    * and holds it at zero at level 250.
    */
   public static float levelProgress;
   public static float playerRotation;
   /** The overlay the world screen shows (TaskRunner kinds 21 and 23 switch it). */
   public static world.Screen screen = world.Screens.DEFAULT;

   public static void setScreen(world.Screen value) {
      screen = value;
   }

   public static float playerX = 50.0F;
   public static float playerY = 50.0F;
   public static Entity player;
   public static int tutorialStep = -1;
   public static Float playerHealth;
   public static int welcomeShownCount;
   /**
    * Starts at 1; addExperience raises it and caps it at 250.
    */
   public static int level = 1;
   public static final Vec2 pointer = new Vec2(-1000.0F, -1000.0F);
   public static float lastCombatTime = -1000.0F;
   /**
    * Item id 4 with localUid -100; it is the initial main weapon and is also put into
    * allItemsState at startup.
    */
   public static final InventoryItem startingItem;
   public static final MutableStateFlow<InventoryItem> mainWeaponState;
   /**
    * Item id 1 with localUid -99; it is not placed in allItemsState here and is only passed into
    * each GameSnapshot by syncEquipment.
    */
   public static final InventoryItem secondaryItem;
   /**
    * Starts as a one-element list holding item id 3 with localUid -101.
    */
   public static final MutableStateFlow<java.util.List<InventoryItem>> equippedItems;
   /**
    * The full inventory; it starts as the equipped list followed by startingItem, so item 3 and
    * then item 4.
    */
   public static final MutableStateFlow<java.util.List<InventoryItem>> allItemsState;
   public static final MutableStateFlow shipLayerState;
   public static final MutableStateFlow ownedShipsState;
   /**
    * Keyed by CurrencyType in the iteration order of CurrencyTypeEntries.entries.
    */
   public static Bounds questTarget;
   /**
    * Counters for items 103 to 107 added with countInRun; each addItem call adds one, whatever the
    * quantity.
    */
   public static int slot103Count;
   public static int slot104Count;
   public static int slot105Count;
   public static int slot106Count;
   public static int slot107Count;
   public static int objectivesDone;
   public static int enemiesDefeated;
   /**
    * Holds one entry per CurrencyType, all zero at startup; addCurrency changes it in place.
    */
   public static final LinkedHashMap<CurrencyType, Integer> countsView;
   public static final MutableStateFlow countsState;

   static {
      InventoryItem item = new InventoryItem(4, -100L, 0, 12, 0);
      startingItem = item;
      mainWeaponState = StateFlowKt.MutableStateFlow(item);
      secondaryItem = new InventoryItem(1, -99L, 0, 12, 0);
      item = new InventoryItem(3, -101L, 0, 12, 0);
      List activeItems = CollectionsKt.listOf(item);
      equippedItems = StateFlowKt.MutableStateFlow(activeItems);
      List startingItems = CollectionsKt.listOf(startingItem);
      List combined = CollectionsKt.plus((Iterable) equippedItems.getValue(), startingItems);
      allItemsState = StateFlowKt.MutableStateFlow(CollectionsKt.plus(EmptyList.INSTANCE, combined));
      MutableStateFlow shipLayer = StateFlowKt.MutableStateFlow(110);
      shipLayerState = shipLayer;
      StateFlowKt.MutableStateFlow(CollectionsKt.listOf(110));
      ownedShipsState = StateFlowKt.MutableStateFlow(CollectionsKt.listOf(110));
      LinkedHashMap initialCounts = new LinkedHashMap();
      // Every CurrencyType gets a zero entry, so a lookup of a known type finds a count from the
      // start.
      Iterator types = ((Iterable) CurrencyTypeEntries.entries).iterator();

      while (types.hasNext()) {
         initialCounts.put((CurrencyType) types.next(), 0);
      }

      countsView = initialCounts;
      // countsState holds a map built from countsView at this moment. It must be set again after every
      // change to countsView, as addCurrency does.
      MutableStateFlow countsFlow = StateFlowKt.MutableStateFlow(MapsKt.toMap(countsView));
      countsState = countsFlow;
   }

   /**
    * Joins id, level, quantity and localUid with underscores, in the order parseItem reads them
    * back; item 7, level 2, quantity 3, uid -1 gives "7_2_3_-1", which parseItem turns back into
    * the same four values.
    */
   public static final String itemKey(InventoryItem item) {
      return item.itemId + "_" + item.level + "_" + item.quantity + "_" + item.localUid;
   }

   /**
    * Splits on "###" and drops empty pieces and pieces parseItem rejects. For example,
    * "4_1_1_-1###abc###" yields one item, because "abc" has no numeric id and the trailing piece
    * is empty.
    */
   public static final ArrayList parseItems(String value) {
      Iterable parts = StringsKt.split(value, new String[]{"###"}, false, 0);
      ArrayList nonEmpty = new ArrayList();
      for (Object part : parts) {
         String text = (String) part;
         if (text != null && text.length() > 0) {
            nonEmpty.add(part);
         }
      }

      ArrayList items = new ArrayList();
      for (Object part : nonEmpty) {
         InventoryItem item = parseItem((String) part);
         if (item != null) {
            items.add(item);
         }
      }

      return items;
   }

   /**
    * Adds amount to the stored count, treating a missing count as zero; amount may be negative, as
    * spend passes it, so 10 credits plus -3 leaves 7.
    */
   public static void addCurrency(CurrencyType type, int amount, boolean countInRun) {
      Intrinsics.checkNotNullParameter(type, "type");
      Integer current = (Integer) countsView.get(type);
      countsView.put(type, (current != null ? current : 0) + amount);
      Map snapshot = MapsKt.toMap(countsView);
      countsState.setValue(snapshot);
      // Only gains count towards creditsGained, so spending credits never lowers it.
      if (countInRun && amount > 0) {
         switch (type) {
            case CREDITS:
               creditsGained += amount;
               break;
            default:
               break;
         }
      }

   }

   /**
    * Turns experience into levels, where each level needs (level * 0.6 + 1) * 12 points. From
    * level 1 with no progress, 30 points use 19.2 to reach level 2, and the remaining 10.8 stays
    * as progress toward the 26.4 that level 2 needs.
    */
   public static void addExperience(float amount) {
      if (level >= 250) {
         level = 250;
         levelProgress = 0.0F;
      } else {
         float remainingXp = amount;

         // Level up as long as the remaining experience fills the current level.
         while (remainingXp > 0.0F) {
            float requiredXp = ((float) level * 0.6F + 1.0F) * 12.0F;
            float missingXp = requiredXp - levelProgress;
            // The test is strictly greater, so gaining exactly the missing amount leaves progress
            // full without a level-up; the next gain of any size then raises the level.
            if (remainingXp > missingXp) {
               remainingXp -= missingXp;
               ++level;
               levelProgress = 0.0F;
            } else {
               levelProgress += remainingXp;
               remainingXp = 0.0F;
            }
         }

         // The loop can pass 250 within one call, so the cap is applied again afterwards.
         if (level >= 250) {
            level = 250;
            levelProgress = 0.0F;
         }

      }
   }

   /**
    * Adds item to allItemsState. Each try rebuilds the list from a fresh read, so an update made
    * by another caller in between is not overwritten.
    */
   public static void addItem(InventoryItem item, boolean countInRun) {
      Intrinsics.checkNotNullParameter(item, "item");

      MutableStateFlow state;
      Object current;
      int itemId;
      List updated;
      // Retry until the state accepts the update.
      do {
         state = allItemsState;
         current = state.getValue();
         List items = (List) current;
         itemId = item.itemId;
         if (item.localUid == -1L) {
            // Items without a unique id are stacked onto an existing entry of the same id and level.
            ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            boolean merged = false;

            for (Object element : items) {
               InventoryItem existing = (InventoryItem) element;
               if (existing.itemId == itemId && existing.level == item.level) {
                  // Every entry with the same id and level gets the summed quantity; adding 3 to a
                  // stack of 2 leaves one entry of 5.
                  existing = InventoryItem.copy(existing, 0L, 0, existing.quantity + item.quantity, 7);
                  merged = true;
               }

               mapped.add(existing);
            }

            // With no matching entry, the item is appended as a new one.
            updated = merged ? mapped : CollectionsKt.plus(items, item);
         } else {
            updated = CollectionsKt.plus(items, item);
         }
      } while (!state.compareAndSet(current, updated));

      if (countInRun) {
         if (itemId == 103) {
            ++slot103Count;
         }

         if (itemId == 104) {
            ++slot104Count;
         }

         if (itemId == 105) {
            ++slot105Count;
         }

         if (itemId == 106) {
            ++slot106Count;
         }

         if (itemId == 107) {
            ++slot107Count;
         }
      }

   }

   /**
    * Returns false at the first price entry the player cannot cover, and true for an empty price.
    * Currency entries are compared with countsView, counting an absent entry as zero. Inventory
    * entries are compared only with the quantity of the first item of that id, so other stacks of
    * the same id are not added in. Entries of any other Amount type are not checked.
    */
   public static boolean canAfford(Price price) {
      Intrinsics.checkNotNullParameter(price, "price");
      Iterator entries = price.items.iterator();

      while (entries.hasNext()) {
         PriceItem entry = (PriceItem) entries.next();
         Amount currency = entry.currency;
         int quantity = entry.quantity;
         if (currency instanceof BaseAmount) {
            Integer owned = (Integer) countsView.get(((BaseAmount) currency).value);
            if (quantity > (owned != null ? owned : 0)) {
               return false;
            }
         } else if (currency instanceof InvAmount) {
            InventoryItem found = null;
            Iterator items = ((Iterable) allItemsState.getValue()).iterator();

            while (items.hasNext()) {
               InventoryItem candidate = (InventoryItem) items.next();
               if (candidate.itemId == ((InvAmount) entry.currency).value) {
                  found = candidate;
                  break;
               }
            }

            if (quantity > (found != null ? found.quantity : 0)) {
               return false;
            }
         }
      }

      return true;
   }

   /**
    * Emits the equipped list with the main weapon appended at the end, and emits again whenever
    * either flow changes.
    */
   @SuppressWarnings("unchecked")
   public static Flow<java.util.List<InventoryItem>> activeInventory() {
      // ItemFilter kind 0 (the list plus the main item) stays pending with ItemInfo; the same transform, inline.
      return (Flow<java.util.List<InventoryItem>>) (Flow) FlowKt.combine(equippedItems, mainWeaponState, (active, main, c) -> CollectionsKt.plus((java.util.Collection) active, main));
   }

   /**
    * Reads up to four underscore-separated fields: id, level (default 1), quantity (default 1) and
    * localUid (default -1). A missing or non-numeric id gives null.
    */
   public static InventoryItem parseItem(String value) {
      Iterable parts = StringsKt.split(value, new String[]{"_"}, false, 0);
      // Empty fields are dropped before indexing, so later fields move up: "5__2" gives id 5 with
      // level 2, not quantity 2.
      ArrayList nonEmpty = new ArrayList();
      for (Object part : parts) {
         String text = (String) part;
         if (text != null && text.length() > 0) {
            nonEmpty.add(part);
         }
      }

      String idText = (String) CollectionsKt.getOrNull(nonEmpty, 0);
      Integer id = idText != null ? StringsKt.toIntOrNull(idText) : null;
      String levelText = (String) CollectionsKt.getOrNull(nonEmpty, 1);
      Integer parsedLevel;
      int itemLevel;
      if (levelText != null && (parsedLevel = StringsKt.toIntOrNull(levelText)) != null) {
         itemLevel = parsedLevel;
      } else {
         itemLevel = 1;
      }

      int quantity = 1;
      String quantityText = (String) CollectionsKt.getOrNull(nonEmpty, 2);
      if (quantityText != null) {
         Integer parsedQuantity = StringsKt.toIntOrNull(quantityText);
         if (parsedQuantity != null) {
            quantity = parsedQuantity;
         }
      }

      String uidText = (String) CollectionsKt.getOrNull(nonEmpty, 3);
      Long parsedUid;
      long localUid;
      if (uidText != null && (parsedUid = StringsKt.toLongOrNull(uidText)) != null) {
         localUid = parsedUid;
      } else {
         localUid = -1L;
      }

      return id != null ? new InventoryItem(id, localUid, itemLevel, quantity) : null;
   }

   /**
    * Takes amount out of allItemsState in the same compareAndSet retry loop that addItem uses.
    */
   public static void reduceItem(InventoryItem item, int amount) {
      MutableStateFlow state;
      Object current;
      List updated;
      do {
         state = allItemsState;
         current = state.getValue();
         Iterable items = (List) current;
         long localUid = item.localUid;
         if (localUid != -1L) {
            // Unique items are removed entirely.
            updated = new ArrayList();

            for (Object element : items) {
               if (((InventoryItem) element).localUid != localUid) {
                  updated.add(element);
               }
            }
         } else {
            // For stackable items, every entry with the same id and level loses amount, and any
            // entry that reaches zero or below is dropped; a stack of 3 reduced by 5 disappears.
            updated = new ArrayList();

            for (Object element : items) {
               InventoryItem existing = (InventoryItem) element;
               if (existing.itemId == item.itemId && existing.level == item.level) {
                  existing = InventoryItem.copy(existing, 0L, 0, existing.quantity - amount, 7);
                  if (existing.quantity <= 0) {
                     existing = null;
                  }
               }

               if (existing != null) {
                  updated.add(existing);
               }
            }
         }
      } while (!state.compareAndSet(current, updated));

   }

   /**
    * Replaces item with a copy at newLevel in allItemsState, and in whichever of mainWeaponState
    * or equippedItems holds it. It then syncs the equipment and returns the copy, which is the
    * value now stored in the lists.
    */
   public static InventoryItem updateItem(InventoryItem item, int newLevel) {
      Intrinsics.checkNotNullParameter(item, "item");
      InventoryItem replacement = InventoryItem.copy(item, 0L, newLevel, 0, 11);

      MutableStateFlow state;
      Object current;
      List updated;
      do {
         state = allItemsState;
         current = state.getValue();
         updated = CollectionsKt.toMutableList((List) current);
         // The item is found by equality. When it is absent, the error is logged and the unchanged
         // list is still stored, so the loop ends.
         int index = updated.indexOf(item);
         if (index >= 0) {
            updated.set(index, replacement);
         } else {
            AppLogger.error("Can't find in all: " + item, null);
         }
      } while (!state.compareAndSet(current, updated));

      // Ids in weaponIds live in mainWeaponState, which is replaced only when it equals item. All
      // other ids are looked up in the active list.
      if (ItemTypeMapper.weaponIds.contains(item.itemId)) {
         MutableStateFlow mainWeapon = mainWeaponState;
         if (Intrinsics.areEqual(mainWeapon.getValue(), item)) {
            mainWeapon.setValue(replacement);
         }
      } else {
         MutableStateFlow active;
         Object currentActive;
         List updatedActive;
         do {
            active = equippedItems;
            currentActive = active.getValue();
            updatedActive = CollectionsKt.toMutableList((List) currentActive);
            int index = updatedActive.indexOf(item);
            if (index >= 0) {
               updatedActive.set(index, replacement);
            } else {
               AppLogger.error("Can't find in active: " + item, null);
            }
         } while (!active.compareAndSet(currentActive, updatedActive));
      }

      // Runs after both lists hold the replacement, so the snapshot carries the new level.
      syncEquipment();
      return replacement;
   }

   /**
    * The mechanic buys the screws (item 112): count is taken from the first stack of screws and
    * price credits are added; without a stack nothing is paid.
    */
   public static void sellScrews(int count, int price) {
      for (Object element : (List) allItemsState.getValue()) {
         InventoryItem item = (InventoryItem) element;
         if (item.itemId == 112) {
            reduceItem(item, count);
            addCurrency(CurrencyType.CREDITS, price, true);
            break;
         }
      }
   }

   /**
    * Blocks the calling thread until SaveGameJob completes; an interruption is rethrown as a
    * RuntimeException.
    */
   public static void saveGame() {
      AppLogger.log("save...");
      try { BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SaveGameJob(2, null)); } catch (InterruptedException e) { throw new RuntimeException(e); }
   }

   /**
    * Pays each price entry: currencies through addCurrency with a negative amount, which leaves
    * creditsGained unchanged, and items through reduceItem. Nothing here checks that the player
    * can pay, since canAfford is the separate check.
    */
   public static void spend(Price price) {
      Intrinsics.checkNotNullParameter(price, "price");
      Iterator entries = price.items.iterator();

      while (entries.hasNext()) {
         PriceItem entry = (PriceItem) entries.next();
         Amount currency = entry.currency;
         int quantity = entry.quantity;
         if (currency instanceof BaseAmount) {
            addCurrency(((BaseAmount) currency).value, -quantity, true);
         } else if (currency instanceof InvAmount) {
            InventoryItem item = new InventoryItem(((InvAmount) currency).value, 0L, 0, 14, 0);
            reduceItem(item, quantity);
         }
      }

   }

   /**
    * Does nothing without a player. The snapshot holds the values read now, so later
    * changes are not part of it.
    */
   public static void syncEquipment() {
      Entity ship = player;
      if (ship != null) {
         ListNotifier notifier = ListNotifier.INSTANCE;
         InventoryItem mainWeapon = (InventoryItem) mainWeaponState.getValue();
         List active = (List) equippedItems.getValue();
         InventoryItem secondary = secondaryItem;
         GameSnapshot snapshot = new GameSnapshot(ship, mainWeapon, secondary, active);
         // launch returns at once; ListAddTask runs later on ListNotifier.scope with the snapshot
         // built above.
         BuildersKt.launch(ListNotifier.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListAddTask(snapshot, null));
      }

   }
}
