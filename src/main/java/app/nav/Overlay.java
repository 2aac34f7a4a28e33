/*
 * Two values only; NONE is declared first, so ordinal 0 means no panel is shown.
 */
package app.nav;

/** Which full-screen panel covers the HUD (DialogState.activeOverlay): none, or the inventory. */
public enum Overlay {
    NONE,
    INVENTORY;
}
