/*
 * Supplies the shared ObjDataSerializer instance that encodes and decodes ObjData.
 */
package app.shop;

import kotlinx.serialization.KSerializer;

public final class ObjDataCompanion {

    public final KSerializer serializer() {
        return ObjDataSerializer.INSTANCE;
    }
}
