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
    /**
     * Layers that hunt objectives can target.
     */
    public static final List huntTypes = ArraysKt.asList(new Integer[]{101, 102, 103, 104, 105, 111, 112, 113, 116, 117, 118, 119, 122});

    /**
     * Returns null when there are no objectives.
     */
    public static Quest currentHuntObjective() {
        return (Quest) CollectionsKt.firstOrNull((List) huntObjectivesFlow.getValue());
    }

    /**
     * Adds one to every HUNT objective whose huntType matches the target's layer. A floating text
     * shows only when the first match was not yet complete.
     */
    public static void advanceHuntObjective(Entity target) {
        Object obj;
        ArrayList list;
        Intrinsics.checkNotNullParameter(target, "target");
        MutableStateFlow interfaceFlow = huntObjectivesFlow;
        Iterator it = ((List) interfaceFlow.getValue()).iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            Quest quest = (Quest) obj;
            if (quest.type == QuestType.HUNT && quest.huntType == target.layer) {
                break;
            }
        }
        Quest quest2 = (Quest) obj;
        if (quest2 != null) {
            Object expected;
            // Retry until the updated list replaces the one it was built from.
            do {
                Object value;
                expected = value = interfaceFlow.getValue();
                Iterable quests = (List) value;
                // Rebuilt from the current value on every retry, so an increment made by another
                // writer is kept.
                list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(quests, 10));
                for (Quest quest3 : (Iterable<Quest>) quests) {
                    QuestType type = quest3.type;
                    if (type == QuestType.HUNT) {
                        int huntType = quest3.huntType;
                        if (huntType == target.layer) {
                            int done = quest3.quantityDone + 1;
                            Intrinsics.checkNotNullParameter(type, "type");
                            quest3 = new Quest(type, quest3.quantityRequired, done, huntType);
                        }
                    }
                    list.add(quest3);
                }
            } while (!interfaceFlow.compareAndSet(expected, list));
            // These are counts from before the increment, so done == required - 1 means this kill
            // completes the objective. Objectives that are already complete still get incremented,
            // but show no text.
            int done = quest2.quantityDone;
            int required = quest2.quantityRequired;
            if (done < required) {
                String str = done == required - 1 ? "Objective completed" : "Objective +1";
                FloatingText floatingText = new FloatingText();
                ObjData position = target.position;
                floatingText.x = position.x;
                floatingText.y = position.y;
                floatingText.text = str;
                floatingText.color = 4294967295L;
                floatingText.size = 20;
                floatingText.scaleX = 2.5f;
                floatingText.scaleY = 2.5f;
                Notifier.instance.emit(floatingText);
            }
        }
    }
}
