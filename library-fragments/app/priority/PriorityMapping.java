/*
 * Two-way mapping between Priority constants and small ints. The static block fills
 * priorityToValue with DEFAULT as 0, VERY_LOW as 1 and HIGHEST as 2. It then derives the reverse
 * SparseArray from that map, so both directions always hold the same three pairs.
 */
package app.priority;

import android.util.SparseArray;

import androidx.activity.b_2;

import java.util.HashMap;
import java.util.Set;

import transport.Priority;

public abstract class PriorityMapping {
  public static final SparseArray valueToPriority = new SparseArray<>();
  public static final HashMap priorityToValue = new HashMap<>();

  static {
    priorityToValue.put(Priority.DEFAULT, 0);
    priorityToValue.put(Priority.VERY_LOW, 1);
    priorityToValue.put(Priority.HIGHEST, 2);

    // The reverse table is built from the forward map rather than written by hand, so adding a
    // pair above is enough to extend both directions.
    for (Priority priority : (Set<Priority>) priorityToValue.keySet()) {
      valueToPriority.append((Integer) priorityToValue.get(priority), priority);
    }
  }

  public static int toValue(Priority interopPriority) {
    Integer integer = (Integer) priorityToValue.get(interopPriority);
    // A Priority missing from the map fails loudly with IllegalStateException instead of yielding
    // a default value.
    if (integer == null) {
      throw new IllegalStateException(
          "PriorityMapping is missing known Priority value " + interopPriority);
    }
    return integer;
  }

  public static Priority fromValue(int priorityValue) {
    Priority priority = (Priority) valueToPriority.get(priorityValue);
    // Any int other than 0, 1 or 2 has no entry, so for example fromValue(3) throws
    // IllegalArgumentException.
    if (priority == null) {
      throw new IllegalArgumentException(b_2.f("Unknown Priority for value ", priorityValue));
    }
    return priority;
  }
}
