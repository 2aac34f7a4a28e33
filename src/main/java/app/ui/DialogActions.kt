/*
 * Gathers the menu and dialog button callbacks as ready-made function fields that Java reads
 * directly. Each callback flips a DialogState flag, removes a dialog kind from the queue, or
 * forwards to a MenuAction or ButtonAction. The menu entries close the menu before opening their
 * target, so the menu is dismissed as the target appears.
 */
package app.ui

import app.nav.Overlay

/** Button callbacks of the menu and the dialogs (the URL and dialog actions are MenuAction's). */
object DialogActions {
    /** Play Store page (MenuAction 17). */
    @JvmField val leaveFeedback: () -> Unit = { MenuAction(17).invoke() }

    /** Privacy policy page (MenuAction 18). */
    @JvmField val openPrivacyPolicy: () -> Unit = { MenuAction(18).invoke() }

    /**
     * Closes the About dialog by removing the ABOUT kind from the queue.
     */
    @JvmField val closePixelPlains: () -> Unit = { DialogState.removeDialog(DialogKind.ABOUT) }

    /** The message dialog (DialogState.currentLabel) closes by clearing its text. */
    @JvmField val closeLabelDialog: () -> Unit = { DialogState.currentLabel.value = null }

    /**
     * Clears whichever overlay is active, the inventory included.
     */
    @JvmField val closePanel: () -> Unit = { DialogState.activeOverlay.value = Overlay.NONE }

    /** The menu's Cancel. */
    @JvmField val cancel: () -> Unit = { DialogState.menuOpen.value = false }

    /**
     * Closes the menu and shows the inventory overlay in one step.
     */
    @JvmField val openInventory: () -> Unit = {
        DialogState.menuOpen.value = false
        DialogState.activeOverlay.value = Overlay.INVENTORY
    }

    @JvmField val openStore: () -> Unit = {
        DialogState.menuOpen.value = false
        DialogState.storeOpen.value = true
    }

    /** Statistics and About open once (MenuAction 24 and 25). */
    @JvmField val openStatistics: () -> Unit = {
        DialogState.menuOpen.value = false
        MenuAction(24).invoke()
    }

    @JvmField val openAbout: () -> Unit = {
        DialogState.menuOpen.value = false
        MenuAction(25).invoke()
    }

    /** The mechanic's Nope (ButtonAction's default closes WAN_MECH). */
    @JvmField val dismissMechanic: () -> Unit = ButtonAction.ACTION_25
}

/** The character-level dialog's OK. */
object LevelInfoActions {
    /**
     * Shares ButtonAction.ACTION_0's instance, so this OK behaves exactly like that action.
     */
    @JvmField val close: () -> Unit = ButtonAction.ACTION_0
}
