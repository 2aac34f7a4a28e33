package app.ui

import androidx.compose.foundation.lazy.LazyListScope

// StateLambda kind 4 (its `4 ->` branch), set apart so that StateLambda (kinds 5, 6, 19: the world
// canvas) compiles while ThemeStyles waits on DialogContentLambda (issue 12). Nothing constructs
// StateLambda(4) yet; when ThemeStyles compiles, put this body back as StateLambda's `4 ->` branch.
fun stateLambdaKind4(p1: Any?): Any? {
    val dsl = p1 as LazyListScope
    // Items are added in this order, so reordering these calls reorders the list.
    dsl.item(content = ThemeStyles.titleStyle)
    dsl.item(content = ThemeStyles.subtitleStyle)
    dsl.item(content = ThemeStyles.bodyStyle)
    dsl.item(content = ThemeStyles.captionStyle)
    dsl.item(content = ThemeStyles.labelStyle)
    dsl.item(content = ThemeStyles.buttonStyle)
    dsl.item(content = ThemeStyles.overlineStyle)
    dsl.item(content = ThemeStyles.headerStyle)
    dsl.item(content = ThemeStyles.footerStyle)
    return kotlin.Unit
}
