/*
 * Stores one fixed set of ShadowButton arguments so the same button can be drawn later from any
 * composable context. Invoking the instance is the same as calling render, which passes each
 * stored value through unchanged.
 */
package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Renders [ShadowButton] again with the captured arguments.
 */
class ButtonWrapperContent(
    private val title: String,
    private val onClick: () -> Unit,
    private val subtitle: String?,
    private val onLongClick: (() -> Unit)?,
    private val enabled: Boolean,
    private val cornerRadius: Float,
    private val content: (@Composable BoxScope.() -> Unit)?,
) {
    @Composable
    fun render() {
        ShadowButton(
            title = title,
            onClick = onClick,
            subtitle = subtitle,
            onLongClick = onLongClick,
            enabled = enabled,
            cornerRadius = cornerRadius,
            content = content
        )
    }

    /**
     * Lets callers write wrapper() inside composition instead of wrapper.render().
     */
    @Composable
    operator fun invoke() {
        render()
    }
}
