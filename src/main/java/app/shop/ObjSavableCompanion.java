/*
 * Supplies the shared ObjSavableSerializer instance that encodes and decodes ObjSavable snapshots.
 */
package app.shop;

import kotlinx.serialization.KSerializer;

public final class ObjSavableCompanion {

    public final KSerializer serializer() {
        return ObjSavableSerializer.INSTANCE;
    }
}
