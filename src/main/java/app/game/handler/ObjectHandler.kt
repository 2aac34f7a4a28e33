/*
 * Decides how a tool reacts to one visited entity, using the integer kind to pick both the branch
 * and the tool class that target is cast to. Each branch filters the entity by position type, hp,
 * distance and sometimes line of sight. It then sets the tool's target, deals damage, spawns
 * projectile or decor entities, grants currency or items, or shows floating text, particles and
 * sounds. Most effects go through shared singletons (GameState, Notifier, WorldGrid, GameClock,
 * SoundRegistry), so a visit changes global game state as well as the tool. The Boolean result
 * reports whether the branch claimed the entity; several branches act on an entity yet still
 * return false.
 */
package app.game.handler

import app.audio.SoundEffect
import app.entity.HitExplodeBullet
import app.board.ActionTask
import app.board.CombatEffects.applyHitEffects
import app.board.CombatEffects.showDefaultHitSplash
import app.board.CombatEffects.showSquareBurst
import app.grid.LineOfSight
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.factory.Factory
import app.game.FeatureFlags
import app.game.GameState
import app.game.InventoryItem
import app.game.ProcessingVisitor
import app.game.GameClock
import app.game.WorldGrid
import kotlin.jvm.internal.Ref
import app.math.MathUtil
import app.util.Geometry
import weapons.HealAura
import app.sprite.SpriteKind
import notify.FloatingText
import notify.Notifier
import app.ui.ParticleConfig
import particles.ParticleShape
import particles.ParticleSystem
import kotlin.random.Random
import app.sound.SoundManager
import app.sound.SoundPlayJob
import app.sound.SoundRegistry
import weapons.AngleMath
import weapons.BeaconBehavior
import weapons.BiteWeapon
import weapons.MiningTool
import weapons.CooldownTick
import weapons.Gun20Tool
import weapons.LaserGun
import weapons.ParticleFieldTool
import weapons.PickingTool
import weapons.ProximityTool
import weapons.RocketsTool
import weapons.SlowWebTool
import weapons.SpikesTool
import weapons.StashTool
import weapons.WeaponTool
import app.shop.CurrencyType
import app.shop.Entity

/**
 * Pairs one tool object with a kind code. A branch that reaches its cast of target throws
 * ClassCastException if the two do not match.
 */
class ObjectHandler : ProcessingVisitor
{
	@JvmField
	var target: Any? = null
	@JvmField
	var kind: Int = 0

	constructor(target: Any?, kind: Int) {
		this.kind = kind
		this.target = target
	}


	// Heals one entity for kind 0. It skips positions of type 0 or 4 and those without positive
	// hp, then asks addClamped for aura.percent of maxHp. For example, percent 5 and maxHp 300
	// requests 15. The amount addClamped returns is what gets displayed.
	private fun healInRange(processingObj: Entity)
	{
		val pos = processingObj.position
		val type = pos.type
		if(type != 0 && type != 4 && pos.hasPositiveHp()) {
			val aura = target as HealAura
			if(MathUtil.withinRange(aura.owner.position, pos, aura.range)) {
				val maxValue = pos.maxHp
				val healed = pos.addClamped(aura.percent / 100.0f * maxValue)
				// Text appears only when at least 1 point was added, so the truncated toInt value
				// shown is never 0.
				if (healed >= 1.0f){
					val text = FloatingText()
					text.x = pos.x
					text.y = pos.y
					text.setText(healed.toInt().toString())
					text.color = 4278255360L
					Notifier.instance.emit(text)
				}
			}
		}
	}
	

	// Each kind is one tool's reaction to a nearby object; true means the object was taken.
	override fun visit(entity: Entity): Boolean {
		// Shared by the mining and picking branches, which play it after a current-player gain.
		val pickupSound = SoundEffect.PICKUP
		when(kind) {
			0 -> {
				// No return here, so control reaches the final return false. Every entity visited
				// is healed and none is claimed.
				healInRange(entity)
			}
			1 -> {
				val weapon = target as BiteWeapon
				val pos1 = weapon.owner.position
				val type1 = pos1.type
				val pos2 = entity.position
				val type2 = pos2.type

				// Rejects type 4 entities, type 0 on either side, and equal types unless both are
				// 3, then anything out of range. For example, owner type 2 and entity type 2 is
				// rejected, while two type 3 positions go on to the range check.
				return if (
					type2 == 4 ||
					type1 == 0 ||
					type2 == 0 ||
					((type1 != 3 || type2 != 3) && type1 == type2) ||
					!MathUtil.withinRange(pos1, pos2, weapon.range)
				) {
					false
				} else {
					weapon.target = entity
					true
				}
			}
			2 -> {
				// Acts only while the player steers and only on flipped entities.
				return if (!GameState.steering || !entity.isPlayer) {
					false
				} else {
					val beacon = target as BeaconBehavior
					val pos1 = beacon.owner.position
					val pos2 = entity.position

					// Uses the loose range test, unlike the bite branch, and also skips entities
					// without positive hp.
					return if (!MathUtil.withinLooseRange(pos1, pos2, beacon.range) || !pos2.hasPositiveHp()) {
						false
					} else {
						beacon.target = entity
						val x2 = pos2.x
						val aim = beacon.aim
						// The aim point starts at the entity and is then pushed along its facing
						// angle by either half or all of beacon.scale, chosen by a random coin.
						aim.x = x2
						aim.y = pos2.y
						val rng = Random.Default
						val coin = rng.nextBoolean()
						val scale = beacon.scale
						val aimScale = if(!coin) {
							scale * 0.5f
						} else {
							scale
						}
						MathUtil.addPolar(aim, pos2.angle, aimScale)
						// The spread is 45 to 90 degrees, and its sign comes from the parity of
						// the truncated x. For example, x 7.3 gives 7, which is odd, so the turn
						// is negative. Because -7 % 2 is -1, a negative odd x also turns negative.
						val spread = rng.nextFloat() * 45.0f + 45.0f
						val turn = if (pos2.x.toInt() % 2 != 0) -spread else spread
						val direction = AngleMath.directionOf(pos2.angle + turn)
						// Steps the aim back by yOffset, opposite to the chosen direction, so the
						// bullet starts behind the line it flies along.
						MathUtil.addPolar(aim, Geometry.normalizeAngle(direction.angle + 180.0f), beacon.yOffset)
						val bullet = Entity()
						val aimX = aim.x
						val bulletPos = bullet.position
						bulletPos.x = aimX
						bulletPos.y = aim.y
						// Type 4 bullets are rejected by every targeting branch here, so the
						// spawned shots are never picked as targets.
						bulletPos.type = 4
						bullet.layer = 606
						bullet.enabled = false
						val owner = beacon.owner
						val damage = beacon.damage
						// The speed is uniform in 27.5 to 37.5. The bullet starts disabled and
						// carries an ActionTask with code 8 as its hit action.
						val speed = rng.nextFloat() * 10.0f + 27.5f
						val lifetime = 5.0f
						val onHit = ActionTask(bullet, 8)
						bullet.behavior = HitExplodeBullet(bullet, owner, damage, direction, speed, 250.0f, lifetime, 4278255360L, 1.25f, 1.0f, false, onHit, 2048)
						WorldGrid.relocateDecor(bullet)
						true
					}
				}
			}
			3 -> {
				val gun = target as Gun20Tool
				val owner = gun.owner
				val pos1 = owner.position
				val type1 = pos1.type
				val pos2 = entity.position
				val type2 = pos2.type
				when {
					type2 == 4 -> return false
					type1 == 0 || type2 == 0 -> return false
					(type1 != 3 || type2 != 3) && type1 == type2 -> return false
					// The range test for guns uses projectileSpeed and projectileLength rather
					// than a radius.
					!MathUtil.insideBounds(gun.projectileSpeed, gun.projectileLength, pos1, pos2) -> return false
					// Entities without positive hp, or with blocked line of sight, drop out of
					// this when and reach the final return false.
					pos2.hasPositiveHp() -> {
						val ownerPos = owner.position
						if(LineOfSight.isClear(ownerPos.x, ownerPos.y, pos2.x, pos2.y, 2.0f, true, true, false)) {
							gun.target = entity
							val x2 = pos2.x
							val aim = gun.aimVector 
							aim.x = x2
							aim.y = pos2.y
							// For locked entities, the aim leads the target along its facing angle
							// by gun.spread.
							if(pos2.locked) {
								MathUtil.addPolar(aim, pos2.angle, gun.spread)
							}
							val direction = AngleMath.aimAt(owner.position, aim)
							val range = gun.range
							// Randomizes the heading uniformly over plus or minus range degrees.
							// For example, angle 30 and range 5 gives a heading between 25 and 35.
							// A range of zero or less keeps the exact aim.
							if(range > 0.0f) {
								val minAngle = direction.angle - range
								direction.setAngle(Random.Default.nextFloat() * range * 2.0f + minAngle)
							}
							val bullet = Entity()
							val origin = owner.position
							val originX = origin.x
							val dx = direction.dirX
							val scale = gun.scale
							val bulletPos = bullet.position
							// The bullet spawns scale units ahead of the owner along the heading,
							// with y shifted by yOffset. It takes the owner's position type.
							bulletPos.x = dx * scale + originX
							val baseY = origin.y + gun.yOffset
							bulletPos.y = direction.dirY * scale + baseY
							bulletPos.type = origin.type
							bullet.layer = 601
							val damage = gun.damage
							val current = gun.target
							// The flag passed to the bullet is false when either the owner or the
							// chosen target has layer 317.
							val hitsAll = owner.layer != 317 && current != null && current.layer != 317
							bullet.behavior = HitExplodeBullet(bullet, owner, damage, direction, 0.0f, 0.0f, null, 0L, 0.0f, 0.0f, hitsAll, null, 6128)
							WorldGrid.relocateDecorToCell(bullet)
							Factory.addRotatedCopy(bullet, 0.75f)
							// Either side hidden records the current gameTime as lastCombatTime.
							val ownerHidden = owner.isCurrentPlayer
							if (ownerHidden || entity.isCurrentPlayer) {
								GameState.lastCombatTime = GameClock.gameTime
							}
							if(ownerHidden) {
								val shotSound = SoundEffect.SHOT
								// The shot sound plays only for a current-player owner with sound
								// enabled and a registered manager. The result is true in every
								// case.
								return if (!(FeatureFlags.soundEnabled.value as Boolean))
									true
								else {
									val handle = SoundRegistry.soundManager
									if (handle == null) true
									else {
										val manager = handle as SoundManager
										val dispatcher = Dispatchers.Default
										val job = SoundPlayJob(manager, shotSound, 1.0f, null)
										// Launched on the manager's own scope with
										// Dispatchers.Default, so visit returns without waiting
										// for playback.
										manager.scope.launch(dispatcher, CoroutineStart.DEFAULT, job)
										true
									}
								}
							}
							return true
						}
					}
				}
			}
			4 -> {
				val tool = target as WeaponTool
				val pos1 = tool.owner.position
				val type1 = pos1.type
				val pos2 = entity.position
				val type2 = pos2.type
				when {
					type2 == 4 -> return false
					type1 == 0 || type2 == 0 -> return false
					(type1 != 3 || type2 != 3) && type1 == type2 -> return false
					!MathUtil.insideBounds(tool.projectileSpeed, tool.projectileLength, pos1, pos2) -> return false
					// Uses the same filters as the gun branch, but on success it only stores the
					// target and spawns nothing.
					pos2.hasPositiveHp() -> {
						val ownerPos = tool.owner.position
						if(LineOfSight.isClear(ownerPos.x, ownerPos.y, pos2.x, pos2.y, 2.0f, true, true, false) || !tool.isValidTarget(entity)) {
							tool.target = entity
							return true
						}
					}
				}
			}
			5 -> {
				val laser = target as LaserGun
				val pos1 = laser.owner.position
				val type1 = pos1.type
				val pos2 = entity.position
				val type2 = pos2.type
				when {
					type2 == 4 -> return false
					type1 == 0 || type2 == 0 -> return false
					(type1 != 3 || type2 != 3) && type1 == type2 -> return false
					// The range test for lasers uses maxRange and beamLength. Blocked sight
					// returns false explicitly.
					!MathUtil.insideBounds(laser.maxRange, laser.beamLength, pos1, pos2) -> return false
					pos2.hasPositiveHp() -> {
						val ownerPos = laser.owner.position
						if(!LineOfSight.isClear(ownerPos.x, ownerPos.y, pos2.x, pos2.y, 2.0f, true, true, false)) return false
						laser.target = entity
						return true
					}
				}
			}
			6 -> {
				val pos1 = entity.position
				val type1 = pos1.type
				when {
					type1 == 0 || type1 == 4 -> return false
					else -> {}
				}
				val field = target as ParticleFieldTool
				val pos2 = field.owner.position
				val x2 = pos2.x
				val y2 = pos2.y
				val x3 = pos1.x
				val y3 = pos1.y
				val dx = x2 - x3
				// Uses a square box of just under 50 units on each axis around the owner. For
				// example, dx 49.9 passes and dx 50 is rejected.
				if(dx <= -49.999992f || dx >= 49.999992f) return false
				val dy = y2 - y3
				return when {
					dy <= -49.999992f -> false
					dy >= 49.999992f -> false
					else -> {
						when {
							!pos1.hasPositiveHp() -> return false
							// Damage applies only above a quarter of maxHp. With maxHp 100, hp 30
							// is hit and hp 25 is not. Every path returns false, so the whole
							// field keeps being processed.
							pos1.hp > pos1.maxHp * 0.25f -> {
								val hit = applyHitEffects(null, entity, field.damage, 24)
								Notifier.showDamage(entity, hit, 3.5f)
								false
							}
							else -> false
						}
					}
				}
			}
			7 -> {
				val pos1 = entity.position
				val type1 = pos1.type
				when {
					type1 == 0 || type1 == 4 -> return false
					else -> {}
				}
				val proximity = target as ProximityTool
				return when {
					// Uses a fixed radius of 6.5. The first living entity inside triggers the
					// splash and burst at the owner and moves the tool to phase 1.
					!MathUtil.withinRange(proximity.owner.position, pos1, 6.5f) -> false
					!pos1.hasPositiveHp() -> false
					else -> {
						val owner = proximity.owner
						showDefaultHitSplash(owner, 0L, 25.0f, 2)
						showSquareBurst(owner, 0L, 0.75f, 2)
						proximity.phase = 1
						proximity.target = entity
						true
					}
				}
			}
			8 -> {
				if(!entity.mineableResource) return false
				val pos1 = entity.position
				if(!pos1.hasPositiveHp()) return false
				val miner = target as MiningTool
				// Only mineable entities with a positive offset within miner.radius are mined.
				if(!MathUtil.withinRange(miner.owner.position, pos1, miner.radius)) return false
				miner.target = entity
				val tick = miner.tick
				// The target is set on every visit, but damage lands only on ticks divisible by
				// interval. With interval 4, ticks 0, 4 and 8 hit, while ticks 1 to 3 return true
				// without damage.
				if(tick % miner.interval != 0) return true
				val owner = miner.owner
				applyHitEffects(owner, entity, miner.damage, 40)
				return when {
					// Only a current-player owner receives currency, a popup and sound. Other
					// owners just deal damage.
					!owner.isCurrentPlayer -> return true
					else -> {
						val currency: CurrencyType? = when(entity.layer){
							// Layers 301 and 306 both yield IRON. Layers outside 301 to 306 are
							// still mined but grant nothing.
							301, 306 -> CurrencyType.IRON
							302 -> CurrencyType.CARBON
							303 -> CurrencyType.HYDROGEN
							304 -> CurrencyType.PLATINUM
							305 -> CurrencyType.PROMETHIUM
							else -> null
						}
						if(currency != null) {
							GameState.addCurrency(currency, miner.amount, true)
							AngleMath.popup(pos1.x, pos1.y, miner.amount, currency, 0.0f, 48)
						}
						if(!(FeatureFlags.soundEnabled.value as Boolean))
							true
						else {
							val handle = SoundRegistry.soundManager
							if(handle == null) return true
							val manager = handle as SoundManager
							val dispatcher = Dispatchers.Default
							val job = SoundPlayJob(manager, pickupSound, 1.0f, null)
							manager.scope.launch(dispatcher, CoroutineStart.DEFAULT, job)
							true
						}
					}
				}
			}
			9 -> {
				if(!entity.pickable) return false
				val pos1 = entity.position
				if(!pos1.hasPositiveHp() ) return false
				val picker = target as PickingTool
				if(!MathUtil.withinRange(picker.owner.position, pos1, picker.range)) return false
				// Subtracts the full hp so the pickup ends at zero, and flags the entity finished
				// so it is consumed.
				pos1.addClamped(-pos1.hp)
				entity.finished = true
				val owner = picker.owner
				// Pickups by an owner that is not the current player are consumed silently.
				return if(!owner.isCurrentPlayer) true
				else {
					val layer = entity.layer
					val currency: CurrencyType? = when(layer){
						351 -> CurrencyType.IRON
						352 -> CurrencyType.CARBON
						353 -> CurrencyType.HYDROGEN
						else -> null
					}
					val textOffset = picker.radius
					var color = 4294967295L

					when{
						currency != null -> {
							GameState.addCurrency(currency, 1, true)
							val notifier = Notifier.instance
							val text = FloatingText()
							text.x = pos1.x
							text.y = pos1.y + textOffset
							text.setText(1.toString())
							// CARBON keeps the starting color value, because only the other four
							// currencies are mapped.
							color = when(currency) {
								CurrencyType.IRON -> 4294935296L
								CurrencyType.HYDROGEN -> 4278220517L
								CurrencyType.PLATINUM -> 4292127487L
								CurrencyType.PROMETHIUM -> 4289818111L
								else -> color
							}
							text.color = color
							text.icon = when(currency) {
								CurrencyType.IRON -> SpriteKind.IC_IRON_S
								CurrencyType.CARBON -> SpriteKind.IC_CARBON_S
								CurrencyType.HYDROGEN -> SpriteKind.IC_HYDROGEN_S
								CurrencyType.PLATINUM -> SpriteKind.IC_PLATINUM_S
								CurrencyType.PROMETHIUM -> SpriteKind.IC_PROMETHIUM_S
								else -> null
							}
							notifier.emit(text)
							return if(!(FeatureFlags.soundEnabled.value as Boolean))
								true
							else {
								val handle = SoundRegistry.soundManager
								if(handle == null) return true
								val manager = handle as SoundManager
								val dispatcher = Dispatchers.Default
								val job = SoundPlayJob(manager, pickupSound, 1.0f, null)
								manager.scope.launch(dispatcher, CoroutineStart.DEFAULT, job)
								true
							}
						}
						// Layer 401 adds a 1.5 sample with 7.0 duration to the owner's multiplier,
						// when its behavior has one. Control then continues to the item lookup,
						// which yields null and returns true.
						layer == 401 -> {
							val tween = owner.behavior
							val multiplier = tween?.mult
							multiplier?.addSample(1.5f, 7.0f)
							val notifier = Notifier.instance
							val text = FloatingText()
							text.x = pos1.x
							text.y = pos1.y + textOffset
							text.text = "x 1.5"
							text.color = 4278229503L
							notifier.emit(text)
							if(!(FeatureFlags.soundEnabled.value as Boolean)) {}
							else {
								val handle = SoundRegistry.soundManager
								if(handle == null) {}
								else {
									val manager = handle as SoundManager
									val dispatcher = Dispatchers.Default
									val job = SoundPlayJob(manager, pickupSound, 1.0f, null)
									manager.scope.launch(dispatcher, CoroutineStart.DEFAULT, job)
								}
							}
						}
						layer == 402 -> {
							val ownerPos = owner.position
							// Layer 402 heals 40% of the owner's maxHp, not the pickup's. For
							// example, maxHp 250 requests 100, and the text shows what addClamped
							// returned.
							val healed = ownerPos.addClamped(0.4f * ownerPos.maxHp)
							val notifier = Notifier.instance
							val text = FloatingText()
							text.x = pos1.x
							text.y = pos1.y + textOffset
							text.setText(healed.toInt().toString())
							text.color = 4278255360L
							notifier.emit(text)
							if((FeatureFlags.soundEnabled.value as Boolean)) {
								val handle = SoundRegistry.soundManager
								if(handle == null) {}
								else {
									val manager = handle as SoundManager
									val dispatcher = Dispatchers.Default
									val job = SoundPlayJob(manager, pickupSound, 1.0f, null)
									manager.scope.launch(dispatcher, CoroutineStart.DEFAULT, job)
								}
							}
						}
					}

					// Layers 354 to 366 map to item ids 100 to 112, so id equals layer minus 254.
					// The label table below uses the same layers, with "Loot" as its fallback.
					val item: InventoryItem? = when(entity.layer){
						354 -> InventoryItem(100, 0L, 0, 14, 0)
						355 -> InventoryItem(101, 0L, 0, 14, 0)
						356 -> InventoryItem(102, 0L, 0, 14, 0)
						357 -> InventoryItem(103, 0L, 0, 14, 0)
						358 -> InventoryItem(104, 0L, 0, 14, 0)
						359 -> InventoryItem(105, 0L, 0, 14, 0)
						360 -> InventoryItem(106, 0L, 0, 14, 0)
						361 -> InventoryItem(107, 0L, 0, 14, 0)
						362 -> InventoryItem(108, 0L, 0, 14, 0)
						363 -> InventoryItem(109, 0L, 0, 14, 0)
						364 -> InventoryItem(110, 0L, 0, 14, 0)
						365 -> InventoryItem(111, 0L, 0, 14, 0)
						366 -> InventoryItem(112, 0L, 0, 14, 0)
						else -> null
					}
					if(item != null) {
						GameState.addItem(item, true)
						val notifier = Notifier.instance
						val text = FloatingText()
						text.x = pos1.x
						text.y = pos1.y + textOffset
						val label: String = when(entity.layer){
							354 -> "Garbage"
							355 -> "Metal scrap"
							356 -> "Slime"
							357 -> "Mysterious chest"
							358 -> {
								"Mysterious key"
							}
							359 -> {
								"Turnip seed"
							}
							360 -> {
								"Carrot seed"
							}
							361 -> {
								"Onion seed"
							}
							362 -> {
								"Radiating crystal"
							}
							363 -> {
								"Red radiating crystal"
							}
							364 -> {
								"Black radiating crystal"
							}
							365 -> {
								"Orange radiating crystal"
							}
							366 -> {
								"Unusual screw"
							}
							else -> "Loot"
						}
						text.text = label
						text.color = 4294967295L
						notifier.emit(text)
						return if(!(FeatureFlags.soundEnabled.value as Boolean))
							true
						else {
							val handle = SoundRegistry.soundManager
							if(handle == null) return true
							val manager = handle as SoundManager
							val dispatcher = Dispatchers.Default
							val job = SoundPlayJob(manager, pickupSound, 1.0f, null)
							manager.scope.launch(dispatcher, CoroutineStart.DEFAULT, job)
							true
						}
					} else {
						// Pickups with no item mapping, including the currency and 401/402 cases,
						// are still claimed.
						true
					}
				}
			}
			10 -> {
				val rockets = target as RocketsTool
				val pos1 = rockets.owner.position
				val type1 = pos1.type
				val pos2 = entity.position
				val type2 = pos2.type
				when {
					type2 == 4 -> return false
					type1 == 0 || type2 == 0 -> return false
					(type1 != 3 || type2 != 3) && type1 == type2 -> return false
					// Unlike the gun and laser branches, this one has no hp check. Any entity
					// passing the filters with clear sight becomes the rockets' target.
					!MathUtil.insideBounds(rockets.projectileSpeed, rockets.projectileLength, pos1, pos2) -> return false
					else -> {
						val ownerPos = rockets.owner.position
						if(!LineOfSight.isClear(ownerPos.x, ownerPos.y, pos2.x, pos2.y, 2.0f, true, true, false)) return false
						rockets.target = entity
						return true
					}
				}
			}
			11 -> {
				val pos1 = entity.position
				val type1 = pos1.type
				when {
					type1 == 0 || type1 == 4 -> return false
					else -> {}
				}
				val web = target as SlowWebTool
				return when {
					!MathUtil.withinLooseRange(web.owner.position, pos1, 8.0f) -> false
					!pos1.hasPositiveHp() -> false
					else -> {
						val ownerPos = web.owner.position
						val x2 = ownerPos.x
						val y2 = ownerPos.y
						val x3 = pos1.x
						val y3 = pos1.y
						// The distance is Chebyshev, the larger of the two axis gaps.
						val max = Math.max(Math.abs(x2 - x3), Math.abs(y2 - y3))
						val minFactor = if(entity.isPlayer) 0.2f else 0.4f
						// With minimum m and t = clamp((d - 2.5) / 5.5, 0, 1), factor = 1 - (1 -
						// m)(1 - t). For a player, d 2.5 gives 0.2, d 5.25 gives 0.6, and d 8
						// gives 1. A non-player at d 2.5 gets 0.4.
						val factor = (1.0f - (1.0f - minFactor) * (1.0f - Math.max(max - 2.5f, 0.0f) / Math.max(5.5f, 0.0f)).coerceIn(0.0f, 1.0f)).coerceIn(minFactor, 1.0f)
						val tween = entity.behavior
						val multiplier = tween?.mult
						multiplier?.addSample(factor, 0.25f)
						// Returns false so every entity within 8 units is slowed in the same pass.
						false
					}
				}
			}
			12 -> {
				val pos1 = entity.position
				val type1 = pos1.type
				when {
					type1 == 0 || type1 == 4 -> return false
					else -> {}
				}
				val spikes = target as SpikesTool
				return when {
					!MathUtil.withinLooseRange(spikes.owner.position, pos1, 7.5f) -> false
					!pos1.hasPositiveHp() -> false
					else -> {
						// Extra slot 7 holds the time of this entity's last spike hit, so each
						// entity is hit at most once per 0.45 of GameClock.gameTime. A
						// missing value counts as 0, so the first hit needs gameTime of at least
						// 0.45.
						val lastHit = entity.getExtra(7) as Float?
						return when {
							GameClock.gameTime - (lastHit ?: 0.0f) < 0.45f -> false
							else -> {
								entity.putExtra(7, GameClock.gameTime)
								// Each spike hit deals 10% of the entity's maxHp, so maxHp 80
								// takes 8. The attacker is null.
								val hit = applyHitEffects(null, entity, pos1.maxHp * 0.1f, 56)
								Notifier.showDamage(entity, hit, 0.0f)
								val spike = Entity()
								val startX = pos1.x
								val spikePos = spike.position
								spikePos.x = startX
								spikePos.y = pos1.y
								val owner = spikes.owner
								val distance = MathUtil.distance(pos1, owner.position)
								// The spike is placed up to 2.5 units from the entity toward the
								// owner, limited to their distance so it never passes the owner.
								val reach = 2.5f.coerceIn(0.0f, distance)
								val ownerPos = owner.position
								val angle = MathUtil.angleOf(ownerPos.x - pos1.x, ownerPos.y - pos1.y, distance)
								// The tool's own position object is reused to turn the angle into
								// a unit direction for the offset.
								val direction = spikes.position
								direction.setAngle(angle)
								val spikeX = spikePos.x
								spikePos.x = spikeX + direction.dirX * reach
								val spikeY = spikePos.y
								spikePos.y = spikeY + direction.dirY * reach
								spikePos.angle = 90.0f
								spike.layer = 607
								// The 0.3 countdown is held in a FloatRef so CooldownTick can
								// update it across frames.
								val cooldown = Ref.FloatRef()
								cooldown.element = 0.3f
								spike.onUpdate = CooldownTick(cooldown, spike, 3)
								WorldGrid.relocateDecorToCell(spike)
								spikes.lastTime = GameClock.gameTime
								false
							}
						}
					}
				}
			}
			else -> {
				if(!entity.isPlayer) return false
				val pos1 = entity.position
				if(!pos1.hasPositiveHp()) return false
				val stash = target as StashTool
				if(!MathUtil.withinRange(stash.owner.position, pos1, 6.5f)) return false
				// Credits start at 3 plus randomFloat(4.5). They are then scaled by the owner's
				// cell distance from the origin: 0.5 within 1 cell, 0.75 within 2, otherwise 1.
				// For example, base 5.2 at distance 1 gives 2.6, truncated to 2.
				val base = MathUtil.randomFloat(4.5f) + 3.0f
				val owner = stash.owner
				val ownerPos = owner.position
				val x2 = ownerPos.x
				val y2 = ownerPos.y
				val distance = Math.max(Math.abs(AngleMath.toCell(x2)), Math.abs(AngleMath.toCell(y2)))
				val scaled = (base * (if(distance <= 1) 0.5f else if(distance <= 2) 0.75f else 1.0f)).toInt()
				// The payout never drops below 1, so base 3.0 at distance 1, which truncates 1.5
				// to 1, still pays 1.
				val amount = if(scaled < 1) 1 else scaled
				GameState.addCurrency(CurrencyType.CREDITS, amount, true)
				val text = FloatingText()
				val textPos = owner.position
				text.x = textPos.x
				text.y = textPos.y
				text.setText(amount.toString())
				text.size = 18
				text.color = 4294967295L
				text.icon = SpriteKind.IC_CREDITS_S
				text.scaleX = 2.0f
				text.scaleY = 2.0f
				Notifier.instance.emit(text)
				val particles = ParticleSystem.instance
				val burst = ParticleConfig()
				val shape = ParticleShape.SQUARE
				val burstPos = owner.position
				burst.shape = shape
				burst.offsetX = burstPos.x
				burst.offsetY = burstPos.y
				burst.color = 4287848766L
				burst.lifetime = 0.5f
				burst.scale = 1.875f
				burst.count = 6
				burst.interval = 0.02f
				// Two square bursts at the owner use the same color and scale but differ in count,
				// lifetime, interval and rotation.
				particles.emit(burst)
				val sparks = ParticleConfig()
				sparks.shape = shape
				sparks.offsetX = burstPos.x
				sparks.offsetY = burstPos.y
				sparks.color = 4287848766L
				sparks.lifetime = 0.4f
				sparks.scale = 1.875f
				sparks.count = 4
				sparks.interval = 0.05f
				sparks.rotation = 14.0f
				particles.emit(sparks)
				// Marks the stash itself finished after paying out, so one stash pays once.
				owner.finished = true
				return true
			}
		}

		// Reached by the heal branch, and by the gun, weapon-tool and laser branches when the
		// entity has no positive hp or the gun or weapon-tool line-of-sight test fails.
		return false
	}

}
