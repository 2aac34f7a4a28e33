/*
 * Case table filled once at class load; a 0 entry sends that DialogKind to the default branch.
 */
package app.game;

import app.ui.DialogKind;

/**
 * Case table for ItemFilter's switch over DialogKind. The armory lists the weapons (weaponIds), so
 * ARMORY is case 1; the workshop and every other kind take the default branch. (SwitchMapHolder is
 * another table: it holds BEACON, which lists no items.)
 */
public abstract class ItemFilterMappings {
    public static final int[] $SwitchMap$app$ui$DialogKind;

    static {
        int[] table = new int[DialogKind.values().length];
        try {
            // If ARMORY is absent, the error is swallowed and every entry stays 0.
            table[DialogKind.ARMORY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$ui$DialogKind = table;
    }
}
