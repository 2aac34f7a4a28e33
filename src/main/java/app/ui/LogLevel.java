package app.ui;

/**
 * Kind of a dialog in DialogState's dialog queue. ARMORY must stay at ordinal 5: SwitchMapHolder's
 * table gives it the armory branch of ItemFilter (weapons).
 */
public enum LogLevel {
    LVL_INFO,
    STAT,
    ABOUT,
    D,
    BEACON,
    ARMORY,
    WORKSHOP,
    ARMORY_WORKSHOP_UPGRADE,
    CHEST_OPENING_2,
    WAN_MECH;
}
