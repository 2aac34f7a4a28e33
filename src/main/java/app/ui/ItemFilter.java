/*
 * Builds the inventory list for the UI from all items, the selected items and a count map. Variant
 * 0 wraps every item, marking the selected ones active, and sorts by TileComparator(2) then
 * ItemSorter so that active items lead; variant 1 keeps only unselected items, all inactive,
 * sorted by TileComparator(2). Both put currency rows from the count map in front. invoke and
 * filterItems copy the inputs into a new instance of the same variant and call invokeSuspend
 * directly, so nothing suspends.
 */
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


import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ItemFilter extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    // 0: all items, selected ones marked active; otherwise only the unselected items.
    public final int variant;

    public List items;

    public List selected;

    public Map counts;

    public ItemFilter(int variant, Continuation continuation) {
        super(4, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object items, Object selected, Object counts, Object continuation) {
        // Both branches make the same call; filterItems does the branching on variant.
        switch (this.variant) {
            case 0:
                return filterItems((List) items, (List) selected, (Map) counts, (Continuation) continuation);
            default:
                return filterItems((List) items, (List) selected, (Map) counts, (Continuation) continuation);
        }
    }

    public final ArrayList filterItems(List items, List selected, Map counts, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // The inputs go into a new instance of this variant, leaving this instance's
                // fields unchanged.
                ItemFilter filter = new ItemFilter(0, continuation);
                filter.items = items;
                filter.selected = selected;
                filter.counts = counts;
                return (ArrayList) filter.invokeSuspend(unit);
            default:
                ItemFilter filter2 = new ItemFilter(1, continuation);
                filter2.items = items;
                filter2.selected = selected;
                filter2.counts = counts;
                return (ArrayList) filter2.invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                // throwOnFailure rethrows only for a failed Result; the callers above pass Unit.
                ResultKt.throwOnFailure(result);
                List<InventoryItem> allItems = this.items;
                List selected = this.selected;
                Map allCounts = this.counts;
                // The list is presized to the input size, or 10 when the input is not a
                // Collection.
                ArrayList listItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(allItems, 10));
                for (InventoryItem item : allItems) {
                    listItems.add(new InventoryUiListItem(item, selected.contains(item)));
                }
                // sortedWith is stable, so the active-first sort keeps tile order inside each
                // group; tile order A, C, B with A and B active becomes A, B, C.
                List sorted = CollectionsKt.sortedWith(CollectionsKt.sortedWith(listItems, new TileComparator(2)), new ItemSorter());
                // Currency rows built from the count map come first, followed by the sorted items.
                return CollectionsKt.plus(CurrencyItemsKt.currencyItems(allCounts), sorted);
            default:
                ResultKt.throwOnFailure(result);
                List<InventoryItem> candidates = this.items;
                List excluded = this.selected;
                Map candidateCounts = this.counts;
                ArrayList unselected = new ArrayList();
                for (Object entry : candidates) {
                    // contains compares with equals, so any item equal to a selected one is
                    // dropped.
                    if (!excluded.contains((InventoryItem) entry)) {
                        unselected.add(entry);
                    }
                }
                ArrayList unselectedItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(unselected, 10));
                for (InventoryItem unselectedItem : (ArrayList<InventoryItem>) unselected) {
                    unselectedItems.add(new InventoryUiListItem(unselectedItem, false));
                }
                // Every item here is inactive, so only tile order is applied.
                List sorted2 = CollectionsKt.sortedWith(unselectedItems, new TileComparator(2));
                return CollectionsKt.plus(CurrencyItemsKt.currencyItems(candidateCounts), sorted2);
        }
    }
}
