/*
 * Supplies the fixed description text shown under the radio beacon title in the beacon dialog.
 */
package beacon

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.itemNameStyle

object RadioBeacon {
    /** The beacon's description under the panel title (the original text is lost; this one says what the button does). */
    @Composable
    fun details(scope: ColumnScope) {
        // The 8 dp top padding separates the text from the title drawn just before it.
        Text("The beacon can call a ship to take you back to the base.", Modifier.padding(top = 8.dp), style = itemNameStyle())
    }
}
