package app.ui;

public abstract class SwitchMapHolder {

    // Branch index per ObjectType ordinal, used by a switch over ObjectType
    public static final int[] $SwitchMap$app$ui$ObjectType;

    static {
        int[] values = new int[ObjectType.values().length];
        try {
            ObjectType beacon = ObjectType.BEACON;
            // Slot 5 must equal BEACON's ordinal; other slots stay 0, and a missing BEACON leaves
            // all of them 0.
            values[5] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$ObjectType = values;
    }
}
