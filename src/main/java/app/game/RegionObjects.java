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
    public final List lights;
    public final List gates;

    static {
        final ObjSavableSerializer elementSerializer = ObjSavableSerializer.INSTANCE;
        // Slots follow field order: indexX and indexY get no child serializer, while lights and
        // gates get list codecs over ObjSavableSerializer.
        childSerializers = new KSerializer[]{null, null, new ArrayListSerializer(elementSerializer), new ArrayListSerializer(elementSerializer)};
    }

    /**
     * Both lists start empty and mutable.
     */
    public RegionObjects(final int indexX, final int indexY) {
        this.indexX = indexX;
        this.indexY = indexY;
        this.lights = new ArrayList();
        this.gates = new ArrayList();
    }

    // seen is the bit mask of the fields present in the serialized form
    public RegionObjects(final int seen, final int indexX, final int indexY, final List lights, final List gates) {
        // Bits 1 and 2 (indexX, indexY) are required; throw null runs only if throwMissingFields
        // returns.
        if (0x3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, RegionObjectsSerializer.descriptor);
            throw null;
        }
        this.indexX = indexX;
        this.indexY = indexY;
        // Absent lights or gates become fresh empty lists, so seen = 3 yields both lists empty.
        if ((seen & 0x4) == 0) {
            this.lights = new ArrayList();
        } else {
            this.lights = lights;
        }
        if ((seen & 0x8) == 0) {
            this.gates = new ArrayList();
        } else {
            this.gates = gates;
        }
    }

    @Override
    public final String toString() {
        // Prints only the list sizes, not their contents.
        final int size1 = this.lights.size();
        final int size2 = this.gates.size();
        return "RegionObjects(indexX=" + this.indexX + ", indexY=" + this.indexY + ", l=" + size1 + ", g=" + size2 + ")";
    }
}
