/*
 * One shared flow for the credit drop on show; it holds CreditPickup.NONE until a drop is set.
 */
package ui

import kotlinx.coroutines.flow.MutableStateFlow
import world.CreditPickup

/** The credit drop on show (TaskRunner kind 23 clears it when granted). */
object UiState {
    @JvmField val activeDrop = MutableStateFlow(CreditPickup.NONE)
}
