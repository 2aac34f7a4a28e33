/*
 * Renders a content layout from a fixed set of captured parameters as a two-argument callback.
 * Every field is forwarded unchanged except width and height, which go through
 * ChangedFlags.update.
 */
package app.ui.render

import callback.BiCallback
import callback.Logger
import core.InputStyle
import element.Decoration
import element.DragHandler
import element.InputSource
import input.FocusHandle
import input.InteractionHandle
import input.ScrollPosition
import kotlin.jvm.internal.Lambda
import runtime.ChangedFlags
import runtime.ComposeContext
import shared.ContentLayout

class LayoutContentBinder(
  val modifier: Decoration,
  val graphState: ListState,
  val scrollState: ScrollPosition,
  val reverse: Boolean,
  val clipToBounds: Boolean,
  val textStyle: InputStyle,
  val enabled: Boolean,
  val maxLines: Int,
  val inputSource: InputSource,
  val focusRequester: FocusHandle,
  val dragHandler: DragHandler,
  val interaction: InteractionHandle,
  val onChange: Logger,
  val width: Int,
  val height: Int,
  val padding: Int,
): Lambda<Any?>(2), BiCallback {

  override fun invoke(
    composer: Any?,
    changed: Any?,
  ): Any? {
    val context = composer as ComposeContext
    (changed as Number).toInt()
    ContentLayout.render(
      modifier,
      graphState,
      scrollState,
      reverse,
      clipToBounds,
      textStyle,
      enabled,
      maxLines,
      inputSource,
      focusRequester,
      dragHandler,
      interaction,
      onChange,
      context,
      ChangedFlags.update(width or 1),
      ChangedFlags.update(height),
      padding,
    )
    return Unit
  }
}
