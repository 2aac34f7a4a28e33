/*
 * Returns the shared RegionObjectsSerializer instance for RegionObjects, in the
 * kotlinx.serialization companion style.
 */
package app.game;

import kotlinx.serialization.KSerializer;

public final class RegionObjectsCompanion {
    public final KSerializer serializer() {
        return RegionObjectsSerializer.INSTANCE;
    }
}
