package app.ui;

public abstract class SwitchMapHolder {

    // Branch index per LogLevel ordinal, used by a switch over LogLevel
    public static final int[] $SwitchMap$app$ui$LogLevel;

    static {
        int[] values = new int[LogLevel.values().length];
        try {
            LogLevel beacon = LogLevel.BEACON;
            // Slot 5 must equal BEACON's ordinal; other slots stay 0, and a missing BEACON leaves
            // all of them 0.
            values[5] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$LogLevel = values;
    }
}
