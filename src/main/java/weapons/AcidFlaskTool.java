/*
 * Configures the shared thrown-arc weapon with this tool's reloader, sprite layer and type. All
 * throwing logic is inherited.
 */
package weapons;

import app.reload.ReloaderFactory;
import app.shop.Entity;

/** A thrown arc (layer 615) that bursts on its target, thrown like the grenades (reload: ReloaderFactory 31). */
public final class AcidFlaskTool extends ThrownArcTool {
    /**
     * One static factory is shared by every flask.
     */
    public static final ReloaderFactory reloaderFactory = new ReloaderFactory(31, null);

    public AcidFlaskTool(Entity owner, float damage) {
        // Passes damage through unchanged.
        super(owner, damage, reloaderFactory, 12.0F, 615);
    }

    @Override
    public ToolType getType() {
        return ToolType.ACID_FLASK;
    }
}
