/*
 * Provides suspend blocks of three arguments used on inventory lists. Kind 0 returns the list with
 * one item appended. Kind 1 keeps the items suited to a DialogKind and returns them as
 * InventoryUiListItem rows sorted by TileComparator(2). invoke copies its arguments into a fresh
 * instance of the same kind and runs invokeSuspend at once, so nothing suspends. On the instance
 * invoke is called on, only kind and, for kind 1, the DialogKind are used.
 */
package app.game;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import app.ui.InventoryUiListItem;
import app.ui.DialogKind;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import comparators.TileComparator;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Suspend block of arity 3 with two behaviours picked by kind: 0 appends one item to a list, and 1
 * filters a list by a DialogKind and returns sorted UI rows.
 */
public final class ItemFilter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Fixed by the constructor: 1 for the DialogKind constructor, 0 for the other.
     */
    public final int kind;
    public List items;
    /**
     * For kind 1 this is the DialogKind to filter by. For kind 0, invoke sets it to the item to
     * append.
     */
    public Object extra;

    /**
     * Builds the filtering variant: extra holds the DialogKind to filter by.
     */
    public ItemFilter(DialogKind extra, Continuation completion) {
        super(3, completion);
        this.kind = 1;
        this.extra = extra;
    }

    /**
     * Builds the appending variant; items and extra are filled in by invoke.
     */
    public ItemFilter(Continuation completion) {
        super(3, completion);
        this.kind = 0;
    }

    @Override
    public final Object invoke(Object list, Object inventoryItem, Object completion) {
        int ordinal = this.kind;
        if (ordinal != 0) {
            // For kind 1 the second argument is ignored, and the DialogKind is carried over from
            // this instance.
            ItemFilter itemFilter = new ItemFilter((DialogKind) this.extra, (Continuation) completion);
            itemFilter.items = (List) list;
            return itemFilter.invokeSuspend(kotlin.Unit.INSTANCE);
        }
        ItemFilter itemFilter2 = new ItemFilter((Continuation) completion);
        itemFilter2.items = (List) list;
        itemFilter2.extra = (InventoryItem) inventoryItem;
        return itemFilter2.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // plus returns a new list, so the input list is left unchanged. For example, [a,
                // b] with item c gives [a, b, c].
                return CollectionsKt.plus(this.items, (InventoryItem) this.extra);
            }
            default: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                DialogKind level = (DialogKind) this.extra;
                Iterable iterable = this.items;
                ArrayList arrayList = new ArrayList();
                for (final Object object : iterable) {
                    InventoryItem inventoryItem = (InventoryItem) object;
                    // Only the DialogKind that maps to case 1 keeps drop items. Every other level
                    // keeps leveled items not in weaponIds. Items without a level are always
                    // skipped.
                    switch (ItemFilterMappings.$SwitchMap$app$ui$DialogKind[level.ordinal()]) {
                        case 1:
                            if (ItemInfo.hasLevel(inventoryItem) && ItemTypeMapper.weaponIds.contains(inventoryItem.itemId)) {
                                break;
                            }
                            // continue skips the add below, while break leaves only the inner
                            // switch and falls through to the add.
                            continue;
                        default:
                            if (ItemInfo.hasLevel(inventoryItem) && !ItemTypeMapper.weaponIds.contains(inventoryItem.itemId)) {
                                break;
                            }
                            continue;
                    }
                    arrayList.add(object);
                }
                ArrayList copy = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                for (Object obj : arrayList) {
                    InventoryItem item = (InventoryItem) obj;
                    // Every kept item becomes a row with the flag false.
                    copy.add(new InventoryUiListItem(item, false));
                }
                // sortedWith returns a new sorted list, and the unsorted copy is dropped.
                return CollectionsKt.sortedWith(copy, new TileComparator(2));
            }
        }
    }
}
