@file:JvmName("ComposableContents")

package app.ui

import androidx.compose.runtime.Composable

/**
 * A DialogContentLambda as the composable lambda that ComposableLambdaImpl runs (the Java style holders
 * hand it over as their block; invoking the holder invokes [target] with the holder's scope).
 */
fun content(target: DialogContentLambda): Any = @Composable { scope: Any? -> target(scope) }
