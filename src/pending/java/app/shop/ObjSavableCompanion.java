package app.shop;

import serialization.Serializer;

public final class ObjSavableCompanion {

    public final Serializer serializer() {
        // Returns the shared singleton, never a new serializer.
        return ObjSavableSerializer.INSTANCE;
    }
}
