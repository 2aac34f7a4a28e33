package app.game;

import kotlinx.serialization.internal.ArrayListSerializer;

import app.shop.ObjSavableSerializer;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.ArrayList;
import java.util.List;

public final class RegionObjects {
    public static final RegionObjectsCompanion Companion = new RegionObjectsCompanion();
    public static final KSerializer[] childSerializers;
    public final int indexX;
    public final int indexY;
    public final List entities;
    public final List attached;

    static {
        final ObjSavableSerializer elementSerializer = ObjSavableSerializer.INSTANCE;
        // Slots follow field order: indexX and indexY get no child serializer, while entities and
        // attached get list codecs over ObjSavableSerializer.
        childSerializers = new KSerializer[]{null, null, new ArrayListSerializer(elementSerializer), new ArrayListSerializer(elementSerializer)};
    }

    /**
     * Both lists start empty and mutable.
     */
    public RegionObjects(final int indexX, final int indexY) {
        this.indexX = indexX;
        this.indexY = indexY;
        this.entities = new ArrayList();
        this.attached = new ArrayList();
    }

    // seen is the bit mask of the fields present in the serialized form
    public RegionObjects(final int seen, final int indexX, final int indexY, final List entities, final List attached) {
        // Bits 1 and 2 (indexX, indexY) are required; throw null runs only if throwMissingFields
        // returns.
        if (0x3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, RegionObjectsSerializer.descriptor);
            throw null;
        }
        this.indexX = indexX;
        this.indexY = indexY;
        // Absent entities or attached become fresh empty lists, so seen = 3 yields both lists empty.
        if ((seen & 0x4) == 0) {
            this.entities = new ArrayList();
        } else {
            this.entities = entities;
        }
        if ((seen & 0x8) == 0) {
            this.attached = new ArrayList();
        } else {
            this.attached = attached;
        }
    }

    @Override
    public final String toString() {
        // Prints only the list sizes, not their contents.
        final int size1 = this.entities.size();
        final int size2 = this.attached.size();
        return "RegionObjects(indexX=" + this.indexX + ", indexY=" + this.indexY + ", l=" + size1 + ", g=" + size2 + ")";
    }
}
