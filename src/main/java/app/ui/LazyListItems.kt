package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/** A list item whose content is one of the held composable lambdas (StoreListItems), as StateLambda kind 4 adds them. */
fun LazyListScope.item(content: ComposableLambda) = item { content.invoke(this, currentComposer, 0) }
