package app.ui;

public abstract class SwitchMapHolder {

    // Branch index per DialogKind ordinal, used by a switch over DialogKind
    public static final int[] $SwitchMap$app$ui$DialogKind;

    static {
        int[] values = new int[DialogKind.values().length];
        try {
            DialogKind beacon = DialogKind.BEACON;
            // Slot 5 must equal BEACON's ordinal; other slots stay 0, and a missing BEACON leaves
            // all of them 0.
            values[5] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$DialogKind = values;
    }
}
