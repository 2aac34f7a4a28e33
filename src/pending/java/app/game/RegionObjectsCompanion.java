package app.game;

import serial.ValueSerializer;

public final class RegionObjectsCompanion {
    /**
     * Always returns the shared RegionObjectsSerializer instance, never a new one.
     */
    public final ValueSerializer serializer() {
        return RegionObjectsSerializer.INSTANCE;
    }
}
