/*
 * Singleton front door for particle bursts that does no particle work itself. emit only appends
 * the config to the shared emitter list, and particles appear later when ParticleUpdater fires
 * that emitter.
 */
package particles;

import app.ui.BubbleStore;
import app.ui.ParticleConfig;

/**
 * Entry point for particle bursts. A config passed to emit becomes an emitter in
 * BubbleStore.emitters: ParticleUpdater fires it every interval seconds, one particle a firing,
 * until count firings are spent.
 */
public final class ParticleSystem {
    /**
     * A single shared instance; the class has no state of its own.
     */
    public static final ParticleSystem instance = new ParticleSystem();

    public void emit(ParticleConfig config) {
        BubbleStore.emitters.add(config);
    }
}
