/*
 * Holds a snapshot of an entity in final fields: its ObjData, an optional tool attack level, an
 * appearance type, and an optional built string, flags and string extras. ObjSavableSerializer
 * calls the constructor that takes a mask after decoding. That constructor rejects input lacking
 * data or appearanceType and sets to null every optional field whose bit is unset. The other
 * constructor builds a snapshot directly, as Entity.toSavable does, and requires a non-null data.
 * equals, hashCode and toString cover all nine fields.
 */
package app.shop;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Saved snapshot of an object's state.
 */
public final class ObjSavable {

    /**
     * Gives access to the serializer through ObjSavableCompanion.serializer().
     */
    public static final ObjSavableCompanion Companion = new ObjSavableCompanion();

    // Only the extras map (index 8) needs an explicit serializer.
    public static final KSerializer[] CHILD_SERIALIZERS = {
            null, null, null, null, null, null, null, null,
            new LinkedHashMapSerializer(IntSerializer.INSTANCE, StringSerializer.INSTANCE)
    };

    public final ObjData data;
    /**
     * Null means there is no attack level; Entity.toSavable passes null in place of 0.
     */
    public final Float toolsAttackLevel;
    /**
     * Always present because it is a primitive int; decoding fails when it is missing.
     */
    public final int appearanceType;
    public final String built;
    /**
     * Flags hold null rather than false when unset, as Entity.toSavable sets them, so serialize
     * can leave them out.
     */
    public final Boolean isPlayer;
    public final Boolean isCurrentPlayer;
    public final Boolean isMineableResource;
    public final Boolean isPickable;
    /**
     * Maps integer keys to string values; Entity.toSavable keeps only the entry with key 5.
     */
    public final Map extras;

    /**
     * Mask bits follow element order: 1 for data, 2 for toolsAttackLevel, 4 for appearanceType, 8
     * for built, 0x10 to 0x80 for the four flags, and 0x100 for extras.
     */
    public ObjSavable(int mask, ObjData data, Float toolsAttackLevel, int appearanceType, String built,
                      Boolean isPlayer, Boolean isCurrentPlayer, Boolean isMineableResource, Boolean isPickable,
                      Map extras) {
        // "d" and "at" are required
        if (5 != (mask & 5)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 5, ObjSavableSerializer.descriptor);
            // Makes sure construction stops here: if the call above ever returned, throw null
            // would raise NullPointerException.
            throw null;
        }
        this.data = data;
        // An unset bit gives null even when a value was passed in. For example, mask 0x15 keeps
        // data, appearanceType and isPlayer, and sets the other optional fields to null.
        if ((mask & 2) == 0) {
            this.toolsAttackLevel = null;
        } else {
            this.toolsAttackLevel = toolsAttackLevel;
        }
        // No bit check is needed here, because the mask test above has already required bit 4.
        this.appearanceType = appearanceType;
        if ((mask & 8) == 0) {
            this.built = null;
        } else {
            this.built = built;
        }
        if ((mask & 0x10) == 0) {
            this.isPlayer = null;
        } else {
            this.isPlayer = isPlayer;
        }
        if ((mask & 0x20) == 0) {
            this.isCurrentPlayer = null;
        } else {
            this.isCurrentPlayer = isCurrentPlayer;
        }
        if ((mask & 0x40) == 0) {
            this.isMineableResource = null;
        } else {
            this.isMineableResource = isMineableResource;
        }
        if ((mask & 0x80) == 0) {
            this.isPickable = null;
        } else {
            this.isPickable = isPickable;
        }
        if ((mask & 0x100) == 0) {
            this.extras = null;
        } else {
            this.extras = extras;
        }
    }

    public ObjSavable(ObjData data, Float toolsAttackLevel, int appearanceType, String built,
                      Boolean isPlayer, Boolean isCurrentPlayer, Boolean isMineableResource, Boolean isPickable,
                      LinkedHashMap extras) {
        // Only data is checked for null; every other argument may be null.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.toolsAttackLevel = toolsAttackLevel;
        this.appearanceType = appearanceType;
        this.built = built;
        this.isPlayer = isPlayer;
        this.isCurrentPlayer = isCurrentPlayer;
        this.isMineableResource = isMineableResource;
        this.isPickable = isPickable;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ObjSavable)) {
            return false;
        }
        ObjSavable other = (ObjSavable) o;
        if (!Intrinsics.areEqual(data, other.data)) {
            return false;
        }
        // Intrinsics.areEqual accepts null on either side, so two null optional fields count as
        // equal.
        if (!Intrinsics.areEqual(toolsAttackLevel, other.toolsAttackLevel)) {
            return false;
        }
        if (appearanceType != other.appearanceType) {
            return false;
        }
        if (!Intrinsics.areEqual(built, other.built)) {
            return false;
        }
        if (!Intrinsics.areEqual(isPlayer, other.isPlayer)) {
            return false;
        }
        if (!Intrinsics.areEqual(isCurrentPlayer, other.isCurrentPlayer)) {
            return false;
        }
        if (!Intrinsics.areEqual(isMineableResource, other.isMineableResource)) {
            return false;
        }
        if (!Intrinsics.areEqual(isPickable, other.isPickable)) {
            return false;
        }
        if (!Intrinsics.areEqual(extras, other.extras)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each field into the result with multiplier 31 in declaration order; a null
        // optional field adds 0.
        int result = data.hashCode() * 31;
        result = (result + (toolsAttackLevel == null ? 0 : toolsAttackLevel.hashCode())) * 31;
        result = (result + Integer.hashCode(appearanceType)) * 31;
        result = (result + (built == null ? 0 : built.hashCode())) * 31;
        result = (result + (isPlayer == null ? 0 : isPlayer.hashCode())) * 31;
        result = (result + (isCurrentPlayer == null ? 0 : isCurrentPlayer.hashCode())) * 31;
        result = (result + (isMineableResource == null ? 0 : isMineableResource.hashCode())) * 31;
        result = (result + (isPickable == null ? 0 : isPickable.hashCode())) * 31;
        return result + (extras != null ? extras.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The output labels this field toolsAttackLvl rather than by its full field name.
        return "ObjSavable(data=" + data + ", toolsAttackLvl=" + toolsAttackLevel + ", appearanceType=" + appearanceType
                + ", built=" + built + ", isPlayer=" + isPlayer + ", isCurrentPlayer=" + isCurrentPlayer
                + ", isMineableResource=" + isMineableResource + ", isPickable=" + isPickable
                + ", extras=" + extras + ")";
    }
}
