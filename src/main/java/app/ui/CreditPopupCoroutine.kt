/*
 * Half a second after being invoked, shows a double-size "+amount" credits bubble at the player's
 * current position, then waits two more seconds before possibly opening the board offer.
 */
package app.ui

import app.sprite.SpriteKind
import app.board.ObjectiveTracker
import notify.FloatingText
import app.game.GameState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CreditPopupCoroutine(private val amount: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(500L)
        val bubble = FloatingText()
        bubble.x = GameState.playerX - 7.5f
        bubble.y = GameState.playerY
        bubble.setText("+" + amount)
        bubble.icon = SpriteKind.IC_CREDITS_S
        bubble.color = 0xFFFFFFFFL
        bubble.scaleX = 2f
        bubble.scaleY = 2f
        BubbleRegistry.addBubble(bubble)
        delay(2000L)
        // The offer is opened only when no hunt objective is active, the tutorial step is 2, and
        // the offer is not already visible.
        if (ObjectiveTracker.currentHuntObjective() == null && GameState.tutorialStep == 2 && !DialogState.isBoardOfferVisible.value) DialogState.isBoardOfferVisible.value = true
    }
}
