/*
 * Keeps the current quests in a shared state flow and advances hunt quests when a target is hit.
 * advanceHuntObjective first scans for a hunt quest whose huntType equals the target's layer. It
 * then rebuilds the whole list with each such quest's done count raised by one, and publishes the
 * new list by compare-and-set. Finally, it shows a floating text at the target if the matched
 * quest had not yet reached its required count.
 */
package app.board;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.shop.Entity;
import app.shop.ObjData;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.CollectionsKt;
import notify.FloatingText;
import notify.Notifier;

public abstract class ObjectiveTracker {
    public static final MutableStateFlow huntObjectivesFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public static final List huntTypes = ArraysKt.asList(new Integer[]{101, 102, 103, 104, 105, 111, 112, 113, 116, 117, 118, 119, 122});

    /**
     * Returns the first quest in the list, or null when the list is empty, whether or not that
     * quest is a hunt quest.
     */
    public static Quest currentHuntObjective() {
        return (Quest) CollectionsKt.firstOrNull((List) huntObjectivesFlow.getValue());
    }

    public static void advanceHuntObjective(Entity target) {
        Object found;
        ArrayList list;
        Intrinsics.checkNotNullParameter(target, "target");
        MutableStateFlow flow = huntObjectivesFlow;
        Iterator it = ((List) flow.getValue()).iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            Quest quest = (Quest) found;
            // The search stops at the first match, but the rebuild below raises every matching
            // hunt quest.
            if (quest.type == QuestType.HUNT && quest.huntType == target.layer) {
                break;
            }
        }
        Quest match = (Quest) found;
        if (match != null) {
            Object expected;
            // Retry until the updated list replaces the one it was built from.
            do {
                Object value;
                expected = value = flow.getValue();
                Iterable quests = (List) value;
                list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(quests, 10));
                for (Quest quest : (Iterable<Quest>) quests) {
                    QuestType type = quest.type;
                    if (type == QuestType.HUNT) {
                        int huntType = quest.huntType;
                        if (huntType == target.layer) {
                            // The done count is not capped here, so it can go past
                            // quantityRequired.
                            int done = quest.quantityDone + 1;
                            Intrinsics.checkNotNullParameter(type, "type");
                            quest = new Quest(type, quest.quantityRequired, done, huntType);
                        }
                    }
                    list.add(quest);
                }
            } while (!flow.compareAndSet(expected, list));
            // match comes from the list read before the update, so these are the counts before
            // this hit. For example, required 5 and done 4 gives "Objective completed", done 3
            // gives "Objective +1", and done 5 shows nothing.
            int done = match.quantityDone;
            int required = match.quantityRequired;
            if (done < required) {
                String text = done == required - 1 ? "Objective completed" : "Objective +1";
                FloatingText floatingText = new FloatingText();
                ObjData position = target.position;
                floatingText.x = position.x;
                floatingText.y = position.y;
                floatingText.text = text;
                floatingText.color = 4294967295L;
                floatingText.size = 20;
                floatingText.scaleX = 2.5f;
                floatingText.scaleY = 2.5f;
                Notifier.instance.emit(floatingText);
            }
        }
    }
}
