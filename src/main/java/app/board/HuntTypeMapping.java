package app.board;

/**
 * Switch table for QuestType. Entry 0 maps to case 1.
 */
public abstract class HuntTypeMapping {
    public static final int[] $SwitchMap$app$board$QuestType;

    static {
        int[] map = new int[QuestType.values().length];
        try {
            // Reading the constant fails with NoSuchFieldError if it no longer exists.
            QuestType hunt = QuestType.HUNT;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$board$QuestType = map;
    }
}
