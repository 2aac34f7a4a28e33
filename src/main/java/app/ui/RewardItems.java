/*
 * Groups ItemProvider entries for one reward and compares them as a whole list.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

// Reward items in a list
public final class RewardItems {
    // List of reward items
    public final List<ItemProvider> items;

    // Initialize with a list of reward items
    public RewardItems(ArrayList<ItemProvider> items) {
        // The list is kept as passed, not copied, so later changes to it show in equals, hashCode
        // and toString.
        this.items = items;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RewardItems)) {
            return false;
        }
        RewardItems other = (RewardItems) o;
        // List equality is checked element by element and in order.
        if (!Intrinsics.areEqual(items, other.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return items.hashCode();
    }

    @Override
    public final String toString() {
        return "RewardItems(list=" + items + ")";
    }
}
