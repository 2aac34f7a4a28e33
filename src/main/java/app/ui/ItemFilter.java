package app.ui;

import app.game.InventoryItem;

import comparators.TileComparator;

import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ItemFilter extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    // 0: all items, selected ones marked active; otherwise only the unselected items.
    public final int variant;

    public List items;

    public List selected;

    public Map counts;

    public ItemFilter(int i, Continuation continuation) {
        super(4, continuation);
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Both variants dispatch the same way. The variant only matters inside invokeSuspend.
        switch (this.variant) {
            case 0:
                return filterItems((List) obj, (List) obj2, (Map) obj3, (Continuation) obj4);
            default:
                return filterItems((List) obj, (List) obj2, (Map) obj3, (Continuation) obj4);
        }
    }

    /**
     * Each call builds a new ItemFilter, so calls never share the three fields. It runs at once
     * and never suspends.
     */
    public final ArrayList filterItems(List list, List list2, Map map, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                ItemFilter filter = new ItemFilter(0, continuation);
                filter.items = list;
                filter.selected = list2;
                filter.counts = map;
                return (ArrayList) filter.invokeSuspend(unit);
            default:
                ItemFilter filter2 = new ItemFilter(1, continuation);
                filter2.items = list;
                filter2.selected = list2;
                filter2.counts = map;
                return (ArrayList) filter2.invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // For example, with items [A, B, C] and selected [B], variant 0 yields B active first,
        // then A and C inactive. Variant 1 yields only A and C.
        switch (this.variant) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                List<InventoryItem> list = this.items;
                List list2 = this.selected;
                Map map2 = this.counts;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                // contains scans the selected list for every item, so the cost grows with both
                // list sizes.
                for (InventoryItem inventoryItem : list) {
                    arrayList.add(new InventoryUiListItem(inventoryItem, list2.contains(inventoryItem)));
                }
                // TileComparator(2) runs first and the active flag last, so the active flag is the
                // primary key.
                List sorted = CollectionsKt.sortedWith(CollectionsKt.sortedWith(arrayList, new TileComparator(2)), new ItemSorter());
                return CollectionsKt.plus(CurrencyItemsKt.currencyItems(map2), sorted);
            default:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                List<InventoryItem> list3 = this.items;
                List list4 = this.selected;
                Map map3 = this.counts;
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : list3) {
                    // Selected items are dropped, so every kept item is inactive and only tile
                    // order applies.
                    if (!list4.contains((InventoryItem) obj2)) {
                        arrayList2.add(obj2);
                    }
                }
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                for (InventoryItem inventoryItem2 : (ArrayList<InventoryItem>) arrayList2) {
                    arrayList3.add(new InventoryUiListItem(inventoryItem2, false));
                }
                List sorted2 = CollectionsKt.sortedWith(arrayList3, new TileComparator(2));
                return CollectionsKt.plus(CurrencyItemsKt.currencyItems(map3), sorted2);
        }
    }
}
