@file:JvmName("ResourceFonts")

package app.billing.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

/**
 * The font res/font/[resId] (Compose's ResourceFont arguments) in the form this host's Compose
 * loads: its bytes are read through the app resources the first time text uses it.
 */
fun resourceFont(resId: Int, weight: FontWeight, style: Int, settings: FontVariation.Settings, loadingStrategy: Int): Font =
    androidx.compose.ui.text.platform.Font(
        "res-font-$resId",
        { ResourceRegistry.resources.openRawResource(resId).use { it.readBytes() } },
        weight,
        FontStyle(style),
        settings,
    )
