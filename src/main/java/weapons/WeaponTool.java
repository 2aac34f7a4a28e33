/*
 * Base class for aimed weapons. The constructor resolves argument defaults from a bit mask and
 * derives an attack level from damage and reload time. update() ticks the timer and reloader; when
 * a target with positive HP is set and the reloader is ready, it computes a lead-adjusted,
 * randomly spread direction and a muzzle point, then hands them to the subclass's fire(). It then
 * resets the reloader and records combat time if the current player is involved. Subclasses only
 * build the projectile, and isValidTarget supplies the flag they pass to it.
 */
package weapons;

import app.reload.Reload;
import app.game.GameState;
import app.game.GameClock;
import app.game.handler.ObjectHandler;
import app.game.task.TaskRunner;
import app.reload.Reloader;
import app.shop.Entity;
import app.shop.ObjData;
import kotlin.random.Random;
import app.util.Timer;
import app.util.Direction;
import app.util.Vec2;

public abstract class WeaponTool extends Tool {
   public final float damage;
   public final Reloader reloader;
   public final float spread;
   public final Entity owner;
   public final float projectileSpeed;
   public final float projectileLength;
   public final float radius;
   public final float yOffset;
   public final float sway;
   public final float attackLevel;
   public final Vec2 aimVector;
   public final ObjectHandler filter;
   public final Timer timer;

   // Bits of defaults select the default value for the matching argument.
   public WeaponTool(Entity owner, float damage, Reloader reloader, float attackFactor, float spread,
                     float projectileSpeed, float projectileLength,
                     float radius, float yOffset, float sway, int defaults) {
      super();
      // Mask bits: 2 forces damage 5, 0x20 speed 35, 0x40 length 30, 0x80 radius 3.8, 0x100
      // yOffset -0.625, 0x200 sway 2.5 and 0x400 a 300 ms timer. A clear bit keeps the argument,
      // except that a clear 0x400 gives a 0 ms timer. Damage is replaced before the attack level
      // is derived, so bit 2 changes the attack level too.
      if ((defaults & 2) != 0) {
         damage = 5.0F;
      }
      float speed = (defaults & 0x20) != 0 ? 35.0F : projectileSpeed;
      float length = (defaults & 0x40) != 0 ? 30.0F : projectileLength;
      float muzzle = (defaults & 0x80) != 0 ? 3.8F : radius;
      float offsetY = (defaults & 0x100) != 0 ? -0.625F : yOffset;
      float lead = (defaults & 0x200) != 0 ? 2.5F : sway;
      long updateMs = (defaults & 0x400) != 0 ? 300L : 0L;
      this.owner = owner;
      this.damage = damage;
      this.reloader = reloader;
      this.spread = spread;
      this.projectileSpeed = speed;
      this.projectileLength = length;
      this.radius = muzzle;
      this.yOffset = offsetY;
      this.sway = lead;
      // The reloader must not be null here. The attack level is factor times damage over reload time; 0.5
      // with damage 10 and reload time 2 gives 2.5.
      this.attackLevel = 1.0F / reloader.getReloadTime() * damage * attackFactor;
      this.aimVector = new Vec2();
      this.filter = new ObjectHandler(this, 4);
      this.timer = new Timer(updateMs, new TaskRunner(this, 7));
   }

   @Override
   public final void update() {
      this.timer.update();
      Reloader reloader = this.reloader;
      Reload.tick(reloader);
      Entity target = this.target;
      if (target != null) {
         ObjData targetPosition = target.position;
         if (!targetPosition.hasPositiveHp()) {
            return;
         }

         if (reloader.isReady()) {
            float x = targetPosition.x;
            Vec2 aim = this.aimVector;
            aim.x = x;
            float y = aim.y = targetPosition.y;
            // Shift the aim point along the target's heading (degrees).
            if (targetPosition.locked) {
               // 57.2958 is degrees per radian; a heading of 90 with sway 2.5 moves the aim point
               // about 2.5 along +y.
               double angle = targetPosition.angle / 57.2958F;
               float cos = (float)Math.cos(angle);
               float sin = (float)Math.sin(angle);
               aim.x = cos * this.sway + x;
               aim.y = sin * this.sway + y;
            }

            Direction vec = AngleMath.aimAt(this.owner.position, aim);
            float spread = this.spread;
            if (spread > 0.0F) {
               float base = vec.angle - spread;
               // nextFloat is in [0, 1), so the angle lands in [angle - spread, angle + spread);
               // spread 12 and angle 30 give 18 up to just under 42.
               vec.setAngle(Random.Default.nextFloat() * spread * 2.0F + base);
            }

            ObjData objPosition = this.owner.position;
            float startX = vec.dirX * this.radius + objPosition.x;
            // yOffset shifts the owner's y before the radius step is added: direction (1, 0),
            // radius 3.8, owner (10, 5) and yOffset -0.625 give (13.8, 4.375).
            float startY = vec.dirY * this.radius + (objPosition.y + this.yOffset);
            this.fire(startX, startY, vec);
            // The reloader is reset only after a real shot, so a weapon with no target stays ready
            // and fires as soon as a target appears.
            reloader.reset();
            if (this.owner.isCurrentPlayer || target.isCurrentPlayer) {
               GameState.lastCombatTime = GameClock.gameTime;
            }

         }
      }
   }

   @Override
   public final float getAttackLevel() {
      return this.attackLevel;
   }

   public final boolean isValidTarget(Entity target) {
      Entity obj = this.owner;
      // False when either side is on layer 317 or there is no target; subclasses pass the result
      // into the bullet they create.
      return obj.layer != 317 && target != null && target.layer != 317;
   }

   public abstract void fire(float startX, float startY, Direction vec);
}
