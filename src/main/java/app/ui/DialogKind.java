/*
 * Lists the dialog kinds the queue can hold. dialogBody picks each kind's content, and
 * drawDialogQueue keys each dialog's fade by its constant.
 */
package app.ui;

/**
 * Kind of a dialog in DialogState's dialog queue. BEACON must stay at ordinal 5 (SwitchMapHolder,
 * BeaconTypeMap).
 */
public enum DialogKind {
    LVL_INFO,
    STAT,
    ABOUT,
    D,
    WAN_MECH,
    BEACON,
    ARMORY,
    WORKSHOP,
    ARMORY_WORKSHOP_UPGRADE,
    CHEST_OPENING_2;
}
