/*
 * Configures the shared thrown-arc weapon with its own reloader, sprite layer and type. All
 * throwing logic is inherited.
 */
package weapons;

import app.reload.ReloaderFactory;
import app.shop.Entity;

/** A thrown arc (layer 616) that bursts on its target, thrown like the grenades (reload: ReloaderFactory 32). */
public final class DragonPawTool extends ThrownArcTool {
    /**
     * One static factory is shared by every paw.
     */
    public static final ReloaderFactory reloaderFactory = new ReloaderFactory(32, null);

    public DragonPawTool(Entity owner, float damage) {
        // Passes damage through unchanged.
        super(owner, damage, reloaderFactory, 10.0F, 616);
    }

    @Override
    public ToolType getType() {
        return ToolType.DRAGON_PAW;
    }
}
