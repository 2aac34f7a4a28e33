/*
 * Composes a shadowed, rounded button: a centred title with an optional subtitle over the badge
 * colour, click and long-click handling, and optional extra content layered in the same box. The
 * enabled flag both gates the clicks and dims everything to alpha 0.25.
 */
package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle

/**
 * The shadowed button ButtonWrapperContent forwards to: title (and subtitle) over the badge
 * background with the given corner radius, click and long click while enabled, then the extra
 * content. Its body is lost; the 8 dp padding and the 0.25 disabled alpha follow DecrementBadge.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShadowButton(
    title: String,
    onClick: () -> Unit,
    subtitle: String?,
    onLongClick: (() -> Unit)?,
    enabled: Boolean,
    cornerRadius: Float,
    content: (@Composable BoxScope.() -> Unit)?,
) {
    // The corner radius is taken as dp, so 12f gives 12.dp corners, and the same shape serves both
    // clip and background.
    val shape = RoundedCornerShape(cornerRadius.dp)
    // The alpha sits on the outer shadow box, so a disabled button fades its shadow, text and
    // extra content alike.
    BoxWithAppShadow(if (enabled) Modifier else Modifier.alpha(0.25f)) {
        // clip precedes background and combinedClickable, so the fill and the ripple follow the
        // corners. Padding comes last, which keeps the 8 dp inside the tap area. A null
        // onLongClick leaves long presses unhandled.
        Box(
            Modifier.clip(shape).background(AppColors.badgeBackground, shape)
                .combinedClickable(enabled = enabled, onLongClick = onLongClick, onClick = onClick)
                .padding(8.dp),
        ) {
            Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(title, style = itemNameStyle())
                // A null subtitle adds no line, so the title is then centred alone.
                if (subtitle != null) Text(subtitle, Modifier.labelStyle())
            }
            // The content is invoked with this Box's scope after the column, so it draws over the
            // title and can align itself within the padded box. When content is null nothing is
            // added.
            content?.invoke(this)
        }
    }
}
