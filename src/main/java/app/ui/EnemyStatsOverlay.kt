/*
 * Draws a translucent black panel of white text: the player's power to one decimal place, HP as
 * whole numbers, and the count of defeated enemies. The frames counter is read only so that the
 * panel recomposes each frame and keeps the GameState values current.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.game.GameState

/**
 * The debug panel the world canvas shows over the map while FeatureFlags.showEnemyStats is on
 * (HudActions ACTION_13 toggles it). Its layout is lost: it lists the player's fighting numbers
 * that enemies are measured against (power, HP) and the enemies defeated, re-read every frame.
 */
@Composable
fun EnemyStatsPanel(modifier: Modifier, frames: MutableState<Int>) {
    // Reading the counter recomposes the panel each frame.
    frames.value
    // GameState.player is read once per recomposition. While it is null, only the defeated count
    // is shown.
    val player = GameState.player
    // The background comes before the padding, so the 8 dp gap sits inside the tinted area.
    Column(modifier.background(Color(0x99000000)).padding(8.dp)) {
        if (player != null) {
            Text("Power: %.1f".format(player.power), color = Color.White)
            // %.0f rounds, so 99.6 of 100 HP reads "HP: 100 / 100".
            Text("HP: %.0f / %.0f".format(player.position.hp, player.position.maxHp), color = Color.White)
        }
        Text("Enemies defeated: ${GameState.enemiesDefeated}", color = Color.White)
    }
}
