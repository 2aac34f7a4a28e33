/*
 * Runs as a zero-argument callback tied to one quest object. When MathUtil.isWithinDistance
 * accepts the player and that object with 9f, and GameState.questTarget sits exactly on the
 * object, it picks a new target far from the fixed point (50, 50), stores it in GameState and
 * marks the object. It then builds a five-line message from random phrases and passes it, with the
 * origin given at construction, to QuestTargetState.showQuestDialog. Because the new target
 * replaces the one that matched, the next call for the same object no longer matches, so one
 * arrival yields one dialog.
 */
package app.board

import app.game.GameState
import app.game.QuestDialogModel
import app.shop.Entity
import app.util.Geometry
import util.AppLogger
import app.util.Vec2
import kotlin.jvm.internal.Lambda
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import app.math.MathUtil

/**
 * Callback for quest target arrival.
 * Generates a new random target location
 * and shows a quest dialog.
 */
class QuestTargetAction(
    val questObject: Entity,
    val originX: Float,
    val originY: Float
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        if (MathUtil.isWithinDistance(
                GameState
                    .playerX,
                GameState
                    .playerY,
                questObject
                    .position
                    .x,
                questObject
                    .position
                    .y,
                9f
            )
        ) {
            // Exact float match with the current target. A null questTarget makes both sides
            // unequal, so nothing is generated.
            if (GameState
                    .questTarget
                    ?.getX() ==
                questObject
                    .position
                    .x &&
                GameState
                    .questTarget
                    ?.getY() ==
                questObject
                    .position
                    .y
            ) {

                // Angle of the player to the center plus 120 to 210 degrees
                val targetAngle =
                    if (
                        GameState
                            .questTarget ==
                        null
                    ) {
                        45f
                    } else {
                        val playerAngle =
                            MathUtil.angleBetween(
                                50f,
                                50f,
                                GameState
                                    .playerX,
                                GameState
                                    .playerY
                            )
                        AppLogger.log(
                            "Player angle to center: ${playerAngle.toInt()}"
                        )
                        // nextFloat lies in [0, 1), so before Geometry.normalizeAngle the raw
                        // angle runs from playerAngle+120 up to just under playerAngle+210. For
                        // example, playerAngle 30 and a draw of 0.5 give 45 + 150 = 195.
                        Geometry.normalizeAngle(
                            Random
                                .nextFloat() *
                                90f +
                                (playerAngle +
                                    120f)
                        )
                    }
                // This is the same fixed point passed to MathUtil.angleBetween, so the offset is
                // measured from where the player angle was taken.
                val centerX =
                    50f
                val centerY =
                    50f
                val target =
                    Vec2(
                        centerX,
                        centerY
                    )
                // Distance from center grows with the level
                val distance =
                    when {
                        // Branches are checked in order: level 1 or less gets 2300, above 1
                        // through 10 gets 4000, and anything higher gets 14000.
                        GameState.level <= 1 -> 2300f
                        GameState.level <= 10 -> 4000f
                        else -> 14000f
                    }
                // Direction from the angle, scaled by distance
                val angle =
                    targetAngle /
                        57.2958f
                // Dividing by 57.2958, the degrees in one radian, turns targetAngle into radians
                // for cos and sin. At 90 degrees the unit vector is about (0, 1).
                val normalizedX =
                    cos(angle)
                val normalizedY =
                    sin(angle)
                val scaledX =
                    normalizedX *
                        distance
                val scaledY =
                    normalizedY *
                        distance
                // Apply to center position
                target.x =
                    centerX +
                        scaledX
                // For example, angle 90 at level 5 puts the target at about (50, 4050).
                target.y =
                    centerY +
                        scaledY
                AppLogger.log(
                    "New Quest Target: ${
                        target.x
                            .toInt()
                    } / ${
                        target.y
                            .toInt()
                    }, angle: ${targetAngle.toInt()}"
                )
                GameState.questTarget = target
                questObject.hasQuestTarget =
                    true

                val random = Random.Default
                // Generate quest content
                val cargo =
                    random.nextInt(5)
                // nextInt(5) returns 0 to 4, so the else branch covers 0 and each of the five
                // items is equally likely.
                val cargoText =
                    when (cargo) {
                        1 -> "cargo"
                        2 -> "box"
                        3 -> "data drive"
                        4 -> "microchip"
                        else -> "cylinder"
                    }
                val location =
                    random.nextInt(4)
                val locationText =
                    when (location) {
                        1 -> {
                            // nextInt(900) + 100 gives a three-digit number from 100 to 999, and
                            // each location name draws its own.
                            val value =
                                random.nextInt(
                                    900
                                ) + 100
                            "B-${
                                value
                            }C Galaxy"
                        }
                        2 -> {
                            val value =
                                random.nextInt(
                                    900
                                ) + 100
                            "AL-$value Galaxy"
                        }
                        3 -> {
                            val value =
                                random.nextInt(
                                    900
                                ) + 100
                            "WI-$value star cluster"
                        }
                        else -> {
                            val value =
                                random.nextInt(
                                    900
                                ) + 100
                            "GX-${
                                value
                            }P stellar nebula"
                        }
                    }
                // As with the other phrase choices, 0 falls to the else branch, and every talker
                // line draws a further three-digit number for its name.
                val talker =
                    random.nextInt(3)
                val talkerText =
                    when (talker) {
                        1 -> "Hi. I'm bot S-M" +
                                "${random.nextInt(900) + 100}."
                        2 -> "Hello, human. I'm " +
                                "entity A-V" +
                                "${random.nextInt(900) + 100}."
                        else -> "Hi there. I'm AI " +
                                "creature PE-1001-" +
                                "${random.nextInt(900) + 100}."
                    }
                val greeting = random.nextInt(5)
                // Values 0 and 4 both take the else branch, so the plain reward line comes up with
                // probability 2/5, against 1/5 for each of the others.
                val greetingText = when (greeting) {
                    1 -> "Thank you for your work."
                    2 -> "Please take this reward for your efforts."
                    3 -> "I was waiting for you. Here is your reward."
                    else -> "Here is your reward."
                }
                // The chosen cargoText is spliced into every variant, so the item drawn earlier
                // always appears in the instruction line.
                val command = random.nextInt(3)
                val commandText = when (command) {
                    1 -> "I need you to deliver a $cargoText."
                    2 -> "I have a new job for you. Get this $cargoText."
                    else -> "A new task awaits you. Please deliver this $cargoText."
                }
                val destination = random.nextInt(4)
                // This draws 0 to 3, but only 1 and 2 have their own wording. The plain sentence
                // therefore covers both 0 and 3, half of all draws.
                val destinationText = when (destination) {
                    1 -> "Your target is located in the $locationText far away from here."
                    2 -> "Your destination is $locationText far away from here."
                    else -> "The destination is $locationText."
                }
                val ending = random.nextInt(4)
                val endingText = when (ending) {
                    1 -> "Good luck."
                    2 -> "Be careful."
                    3 -> "It's very important."
                    else -> "Please do not lose it!"
                }
                // Lines appear in a fixed order (talker, greeting, command, destination, ending),
                // joined by newlines with no trailing newline.
                val message =
                    listOf(
                        talkerText,
                        greetingText,
                        commandText,
                        destinationText,
                        endingText
                    ).joinToString("\n")

                // The dialog is placed at originX and originY from the constructor, not at the
                // quest object's current position.
                QuestTargetState
                    .showQuestDialog(
                        QuestDialogModel(
                            originX,
                            originY,
                            message
                        )
                    )

            }
        }
    }
}
