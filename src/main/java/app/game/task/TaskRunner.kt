/*
 * Runs one of many small game actions chosen by the integer kind, and acts on the object passed in
 * state. Most kinds cast state to a tool or behaviour and scan the world around its owner with
 * WorldGrid. They then clear the owner's target when the scan returns false. Other kinds advance
 * crop growth, heal owners, queue dialogs, collect loot at a point, or grant credits from a
 * pickup. invoke is the single entry point: it sends each kind to runTask, evaluate or the
 * TextStyle builder, so the kind given at construction must match the runtime type of state, or
 * the cast fails.
 */
package app.game.task

import app.sprite.SpriteKind
import assets.WorldPoint
import app.audio.SoundEffect.REWARD
import weapons.ProximityTool
import weapons.BeaconBehavior
import weapons.SpikesTool
import weapons.ParticleFieldTool
import weapons.FarmTool
import weapons.Gun20Tool
import weapons.MendingDrone
import weapons.WeaponTool
import weapons.StashTool
import weapons.MiningTool
import weapons.LaserGun
import weapons.SlowWebTool
import weapons.FirstAidKitTool
import weapons.BiteWeapon
import behavior.SwarmBehavior
import weapons.RocketsTool
import weapons.PickingTool
import app.combat.Targeting
import app.sound.SoundManager
import app.sound.SoundRegistry
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.board.CombatEffects
import control.StopSignal
import app.shop.Entity
import entity.ItemReward
import app.shop.CurrencyType
import entity.ResourceReward
import app.theme.AppFonts
import app.sound.SoundPlayJob
import notify.FloatingText
import notify.Notifier
import search.NearestLootFinder
import app.ui.CameraHolder
import app.billing.compose.ResourceRegistry
import ui.UiState
import app.ui.DialogKind
import app.ui.DialogState
import world.CreditPickup
import app.game.WorldGrid
import app.game.GameState
import app.game.GameClock
import app.game.InventoryItem
import world.LootTables
import world.Screen
import world.Screens
import app.game.FeatureFlags

import java.io.File
import java.io.IOException
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import kotlin.jvm.internal.Lambda
import kotlin.random.Random

/**
 * One instance is one deferred call, with kind choosing both the action and the type state is cast
 * to. The instance can be passed anywhere a no-argument function is expected.
 */
class TaskRunner(@JvmField val state: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * Performs the action for kinds that return Unit. Any kind without a branch here falls to the
     * credit-pickup branch at the end, which is how kinds 0 and 23 from invoke are handled.
     */
    fun runTask() {
        when (kind) {
            2 -> {
                (state as StopSignal).stopped = true
            }
            3 -> {
                val bite = state as BiteWeapon
                val body = bite.owner.position
                // A false result from processNearby is taken as no entity being accepted by the
                // filter, so the previous target is dropped. Kinds 4, 9, 13 and 16 follow the same
                // pattern.
                if (!WorldGrid.processNearby(bite.filter, body.x, body.y)) {
                    bite.target = null
                }
            }
            4 -> {
                val beacon = state as BeaconBehavior
                val body = beacon.owner.position
                if (!WorldGrid.processNearby(beacon.filter, body.x, body.y)) {
                    beacon.target = null
                }
            }
            5 -> {
                val now = GameClock.nowWallMs
                val crop = state as FarmTool
                // Extra slot 6 holds the growth fraction and slot 5 holds the start time. A crop
                // with no start time yet begins growing now.
                val previousProgress = crop.owner.getExtra(6) as Float? ?: 0.0f
                val startTime = crop.owner.getExtra(5) as Long? ?: now
                // Harvesting uses the progress stored before this update, so a crop that reaches
                // 1.0 on this call can only be harvested on a later call.
                val wasGrown = previousProgress >= 1.0f
                // Progress is elapsed time over growTime, clamped to 0..1. For example, growTime
                // 10000 with 2500 ms elapsed gives 0.25, which later shows as "25%".
                val progress = (Math.abs(now - startTime).toFloat() / crop.growTime).coerceIn(0.0f, 1.0f)
                crop.owner.putExtra(6, progress)
                crop.owner.putExtra(5, startTime)

                // The player counts as near when inside a square around the crop
                val owner = crop.owner
                val ownerBody = owner.position
                val near = (ownerBody.x - GameState.playerX).let { it > -8.7625f && it < 8.7625f } &&
                        (ownerBody.y - GameState.playerY).let { it > -8.7625f && it < 8.7625f }

                if (near) {
                    if (wasGrown) {
                        // Layers other than 321 to 323 still yield item 100 and show "?", so an
                        // unknown crop type is still harvestable.
                        val itemId = when (owner.layer) {
                            321 -> 301
                            322 -> 302
                            323 -> 303
                            else -> 100
                        }
                        GameState.addItem(InventoryItem(itemId, 0L, 0, 14, 0), true)

                        val harvested = crop.owner
                        val harvestedBody = harvested.position
                        val name = when (harvested.layer) {
                            321 -> "Turnip"
                            322 -> "Carrot"
                            323 -> "Onion"
                            else -> "?"
                        }
                        Notifier.show(harvestedBody.x, harvestedBody.y, name)
                        // Harvesting restarts growth by resetting the start time to now and the
                        // progress to zero.
                        crop.owner.putExtra(5, now)
                        crop.owner.putExtra(6, 0.0f)
                    } else if (!crop.playerNear && progress < 1.0f) {
                        val percent = (progress * 100.0f).toInt().coerceIn(0, 100)
                        val body = crop.owner.position
                        Notifier.show(body.x, body.y, "$percent%")
                    }
                }
                // Updated after the checks above so that they compare against the previous call's
                // state.
                crop.playerNear = near
            }
            6 -> {
                val gun = state as Gun20Tool
                val target = gun.target
                // The current target is kept while the filter still accepts it and Targeting.isValidTarget holds.
                // Otherwise a new one is searched for around the owner.
                if (target == null || !gun.filter.visit(target) || !Targeting.isValidTarget(target)) {
                    gun.target = null
                    val body = gun.owner.position
                    // A false scan leaves the target null again, since the target was already
                    // cleared just before the search.
                    if (!WorldGrid.processNearby(gun.filter, body.x, body.y)) {
                        gun.target = null
                    }
                }
            }
            7 -> {
                val weapon = state as WeaponTool
                val target = weapon.target
                if (target == null || !weapon.filter.visit(target) || !Targeting.isValidTarget(target)) {
                    weapon.target = null
                    val body = weapon.owner.position
                    if (!WorldGrid.processNearby(weapon.filter, body.x, body.y)) {
                        weapon.target = null
                    }
                }
            }
            8 -> {
                val laser = state as LaserGun
                val target = laser.target
                if (target == null || !laser.filter.visit(target) || !Targeting.isValidTarget(target)) {
                    laser.target = null
                    val body = laser.owner.position
                    if (!WorldGrid.processNearby(laser.filter, body.x, body.y)) {
                        laser.target = null
                    }
                }
            }
            9 -> {
                val field = state as ParticleFieldTool
                val body = field.owner.position
                if (!WorldGrid.processNearby(field.filter, body.x, body.y)) {
                    field.target = null
                }
            }
            10 -> {
                val drone = state as MendingDrone
                // Healing is skipped for an owner with no positive health, so the dead are not
                // revived.
                if (drone.owner.position.hasPositiveHp()) {
                    val body = drone.owner.position
                    val maxHealth = body.maxHp
                    // The amount is a percentage of max health. The popup is placed at the drone's
                    // source rather than at the healed body.
                    val healed = body.addClamped(drone.percent / 100.0f * maxHealth)
                    // Gains under 1, including a full-health owner, produce no popup. The text
                    // shows the gain truncated to a whole number.
                    if (healed >= 1.0f) {
                        val events = Notifier.instance
                        val popup = FloatingText()
                        val sourceBody = drone.droneEntity.position
                        popup.x = sourceBody.x
                        popup.y = sourceBody.y
                        popup.setText(healed.toInt().toString())
                        popup.color = 4278255360L
                        events.emit(popup)
                    }
                }
            }
            11 -> {
                val kit = state as FirstAidKitTool
                if (kit.owner.position.hasPositiveHp()) {
                    val body = kit.owner.position
                    val maxHealth = body.maxHp
                    val amount = kit.percent / 100.0f * maxHealth
                    // The cap is maxFactor times max health, so a factor above 1 allows
                    // overhealing. For example, with maxHp 200, percent 5 and maxFactor 1.0, the
                    // amount is 10; at 195 health the sum of 205 is clamped to 200, so the gain is
                    // 5.
                    val cap = maxHealth * kit.maxFactor
                    val before = body.hp
                    var healed = 0.0f
                    // When health is already at or above the cap, nothing is added and the gain
                    // stays 0, so no popup appears.
                    if (!(before >= cap)) {
                        body.hp = amount + before
                        if (body.hp > cap) {
                            body.hp = cap
                        }
                        healed = body.hp - before
                    }
                    if (healed >= 1.0f) {
                        val events = Notifier.instance
                        val popup = FloatingText()
                        popup.x = body.x
                        popup.y = body.y
                        popup.setText(healed.toInt().toString())
                        popup.color = 4278255360L
                        events.emit(popup)
                    }
                }
            }
            12 -> {
                val burst = state as ProximityTool
                // A positive phase counts remaining hits, a negative phase means still searching,
                // and zero does nothing.
                val shots = burst.phase
                if (shots != 0) {
                    if (shots > 0) {
                        val victim = burst.target
                        // With no target, the positive count is not consumed, and the hit waits
                        // until a target is set.
                        if (victim != null) {
                            val damage = CombatEffects.applyHitEffects(null, victim, burst.damage, 56)
                            Notifier.showDamage(victim, damage, 0.0f)
                            CombatEffects.showDefaultHitSplash(burst.owner, 0L, 55.0f, 2)
                            CombatEffects.showSquareBurst(burst.owner, 4283782485L, 0f, 4)
                            // For example, a phase of 3 deals three hits on three calls. The third
                            // hit marks the owner finished.
                            if (--burst.phase == 0) {
                                burst.owner.finished = true
                            }
                        }
                    } else {
                        val body = burst.owner.position
                        // The scan result is ignored here. Any target or phase change must come
                        // from the filter itself.
                        WorldGrid.processNearby(burst.filter, body.x, body.y)
                    }
                }
            }
            13 -> {
                val miner = state as MiningTool
                // tick counts consecutive calls while the handler keeps accepting something
                // nearby. It restarts from 0 once a scan returns false.
                miner.tick++
                val body = miner.owner.position
                if (!WorldGrid.processNearby(miner.handler, body.x, body.y)) {
                    miner.target = null
                    miner.tick = 0
                }
            }
            14 -> {
                val swarm = state as SwarmBehavior
                val counter = swarm.counter
                val body = swarm.owner.position
                val x = body.x
                counter.x = x
                val y = body.y
                counter.y = y
                // The counter is reset and moved to the owner before each scan so that counts from
                // earlier calls do not add up.
                counter.count = 0
                WorldGrid.processNearby(counter, x, y)
                // With three or more entities counted nearby, the swarm drops its target instead
                // of searching for a new one.
                if (swarm.counter.count >= 3) {
                    swarm.swarmTarget = null
                } else {
                    val ownerBody = swarm.owner.position
                    if (!WorldGrid.processNearby(swarm.filter, ownerBody.x, ownerBody.y)) {
                        swarm.swarmTarget = null
                    }
                }
            }
            16 -> {
                val rockets = state as RocketsTool
                val body = rockets.owner.position
                if (!WorldGrid.processNearby(rockets.filter, body.x, body.y)) {
                    rockets.target = null
                }
            }
            18 -> {
                val spikes = state as SpikesTool
                // Scans run only after at least 0.5 game-time units have passed since lastTime.
                // That field is not updated here.
                if (GameClock.gameTime - spikes.lastTime >= 0.5f) {
                    val body = spikes.owner.position
                    WorldGrid.processNearby(spikes.filter, body.x, body.y)
                }
            }
            19 -> {
                val stash = state as StashTool
                val owner = stash.owner
                // A finished stash owner no longer scans.
                if (!owner.finished) {
                    val body = owner.position
                    WorldGrid.processNearby(stash.filter, body.x, body.y)
                }
            }
            20 -> {
                // Queues the dialog given as state.
                DialogState.addDialog(state as DialogKind)
            }
            21 -> {
                // The screen is switched before the beacon dialog is queued.
                GameState.setScreen(state as Screen)
                DialogState.addDialog(DialogKind.BEACON)
            }
            22 -> {
                // The ref is shared with NearestLootFinder, which may fill it in during the
                // adjacent scan below.
                val nearest = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                val point = state as WorldPoint

                // Grid cell of the point, rounded towards negative infinity
                val offsetX = point.x + 5.0f
                // For example, x = -7 gives offset -2 and quotient -0.2, which truncates to 0 and
                // is adjusted to cell -1; x = 12 gives cell 1.
                val cellX = (offsetX / 10.0f).toInt().let { if (!(offsetX >= 0.0f)) it - 1 else it }
                val offsetY = point.y + 5.0f
                val cellY = (offsetY / 10.0f).toInt().let { if (!(offsetY >= 0.0f)) it - 1 else it }

                var found: Entity? = null
                val candidate = WorldGrid.findAt(cellX, cellY)
                // The entity in the point's own cell is used only when its layer has a loot table.
                // Otherwise the neighbouring cells are searched.
                if (candidate != null && LootTables.byType[candidate.layer] != null) {
                    found = candidate
                }
                nearest.element = found
                if (found == null) {
                    WorldGrid.processAdjacent(NearestLootFinder(point, nearest), point.x, point.y)
                }

                val entity = nearest.element as Entity?
                if (entity != null) {
                    // Rewards are granted only when the entity has a loot tag. An untagged entity
                    // is still removed below.
                    if (entity.lootTag != null) {
                        val table = LootTables.byType[entity.layer]
                        if (table != null) {
                            for (entry in table.entries) {
                                val reward = entry.reward
                                if (reward is ResourceReward) {
                                    // Resource rewards become currency and item rewards become
                                    // inventory items, both added with the flag false. Entries of
                                    // other reward types are skipped.
                                    GameState.addCurrency(reward.resource, entry.amount, false)
                                    continue
                                }
                                if (reward is ItemReward) {
                                    GameState.addItem(InventoryItem(reward.itemId, 0L, entry.amount, 6, 0), false)
                                }
                            }
                        }
                    }
                    // The chunk is told of the removal before the entity is marked finished.
                    val listener = entity.chunk
                    if (listener != null) {
                        listener.onEntityRemoved(entity)
                    }
                    entity.finished = true
                }
            }
            else -> {
                val sound = REWARD
                // The reward sound plays only when sound is enabled and a manager is registered.
                // It is launched on the default dispatcher, so it does not block this call.
                if (FeatureFlags.soundEnabled.value) {
                    val player = SoundRegistry.soundManager
                    if (player != null) {
                        val androidPlayer = player as SoundManager
                        androidPlayer.scope.launch(Dispatchers.Default, CoroutineStart.DEFAULT, SoundPlayJob(androidPlayer, sound, 1.0f, null))
                    }
                }
                val pickup = state as CreditPickup
                GameState.setScreen(Screens.DEFAULT)
                // The active drop is cleared and the screen is reset, so the pickup cannot be
                // claimed twice from the UI.
                UiState.activeDrop.value = CreditPickup.NONE

                // Between 10 and 20 credits
                val credits = Random.nextInt(11) + 10
                // nextInt(11) yields 0 to 10 inclusive, so the range includes both 10 and 20.
                GameState.addCurrency(CurrencyType.CREDITS, credits, true)
                val popup = FloatingText()
                popup.x = pickup.x
                popup.y = pickup.y
                popup.setText(credits.toString())
                popup.color = 4294934272L
                popup.icon = SpriteKind.IC_CREDITS_S
                // The popup is drawn at twice normal scale with the credits icon, at the pickup's
                // position.
                popup.scaleX = 2.0f
                popup.scaleY = 2.0f
                Notifier.instance.emit(popup)
            }
        }
    }

    /**
     * Kinds 15 and 17 return a Boolean scan result, kind 24 returns a text style, and every other
     * listed kind returns Unit. Kind 1 and any unlisted kind throw.
     */
    override fun invoke(): Any? {
        when (kind) {
            0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 16, 18, 19, 20, 21, 22, 23 -> {
                runTask()
                return Unit
            }
            15, 17 -> {
                return evaluate()
            }
            24 -> {
                // The camera's pixel size for 2.8 units is divided by scaledDensity to give sp.
                // For example, 84 px at scaledDensity 3 gives 28 sp, so the text keeps its world
                // size whatever the user's font scale.
                return TextStyle(color = Color.White, fontSize = ((CameraHolder.camera.toPx(2.8f) / ResourceRegistry.getAppContext().resources.displayMetrics.scaledDensity).toInt()).sp, fontFamily = AppFonts.main)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    /**
     * Returns the raw scan result for kinds 15 and 17. It assumes invoke has already checked the
     * kind.
     */
    fun evaluate(): Boolean {
        when (kind) {
            15 -> {
                val picker = state as PickingTool
                val body = picker.owner.position
                return WorldGrid.processNearby(picker.filter, body.x, body.y)
            }
            else -> {
                val web = state as SlowWebTool
                val body = web.owner.position
                // Kind 17 scans a fixed radius of 20 around the owner instead of the default
                // neighbourhood.
                return WorldGrid.processRadius(web.filter, body.x, body.y, 20.0f)
            }
        }
    }
}
