package app.shop;

import serialization.Serializer;

public final class ObjDataCompanion {

    /**
     * Returns the shared singleton, never a new serializer.
     */
    public final Serializer serializer() {
        return ObjDataSerializer.INSTANCE;
    }
}
