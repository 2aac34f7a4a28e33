package app.shop;

import com.google.android.gms.internal.play_billing.y2_2;

import java.util.LinkedHashMap;
import java.util.Map;

import serialization.Serializer;
import serializers.IntCodec;
import serializers.MapCodec;
import serializers.StringCodec;
import util.Lists;

/**
 * Saved snapshot of an object's state.
 */
public final class ObjSavable {

    public static final ObjSavableCompanion Companion = new ObjSavableCompanion();

    // Only the extras map (index 8) needs an explicit serializer.
    public static final Serializer[] CHILD_SERIALIZERS = {
            null, null, null, null, null, null, null, null,
            new MapCodec(IntCodec.INSTANCE, StringCodec.INSTANCE)
    };

    public final ObjData data;
    public final Float toolsAttackLevel;
    public final int appearanceType;
    public final String built;
    public final Boolean isPlayer;
    public final Boolean isCurrentPlayer;
    public final Boolean isMineableResource;
    public final Boolean isPickable;
    public final Map extras;

    /**
     * Used by deserialization: mask bit n marks element n as present. Bits 0x1 (d) and 0x4 (at)
     * are required. Otherwise throwMissingFields is called, and if it returns, throw null raises a
     * NullPointerException.
     */
    public ObjSavable(int mask, ObjData data, Float toolsAttackLevel, int appearanceType, String built,
                      Boolean isPlayer, Boolean isCurrentPlayer, Boolean isMineableResource, Boolean isPickable,
                      Map extras) {
        // "d" and "at" are required
        if (5 != (mask & 5)) {
            Lists.throwMissingFields(mask, 5, ObjSavableSerializer.descriptor);
            throw null;
        }
        this.data = data;
        // Absent optional fields are forced to null whatever argument was passed. appearanceType
        // is taken as given.
        if ((mask & 2) == 0) {
            this.toolsAttackLevel = null;
        } else {
            this.toolsAttackLevel = toolsAttackLevel;
        }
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

    /**
     * Used by Entity.toSavable: there is no mask, and every value is taken as given, with null
     * meaning absent.
     */
    public ObjSavable(ObjData data, Float toolsAttackLevel, int appearanceType, String built,
                      Boolean isPlayer, Boolean isCurrentPlayer, Boolean isMineableResource, Boolean isPickable,
                      LinkedHashMap extras) {
        y2_2.H(data, "data");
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
        if (!y2_2.B(data, other.data)) {
            return false;
        }
        if (!y2_2.B(toolsAttackLevel, other.toolsAttackLevel)) {
            return false;
        }
        if (appearanceType != other.appearanceType) {
            return false;
        }
        if (!y2_2.B(built, other.built)) {
            return false;
        }
        if (!y2_2.B(isPlayer, other.isPlayer)) {
            return false;
        }
        if (!y2_2.B(isCurrentPlayer, other.isCurrentPlayer)) {
            return false;
        }
        if (!y2_2.B(isMineableResource, other.isMineableResource)) {
            return false;
        }
        if (!y2_2.B(isPickable, other.isPickable)) {
            return false;
        }
        if (!y2_2.B(extras, other.extras)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold in field order, where null fields contribute 0. ObjData does not
        // override hashCode, so data contributes an identity hash and must not be null.
        int result = data.hashCode() * 31;
        result = (result + (toolsAttackLevel == null ? 0 : toolsAttackLevel.hashCode())) * 31;
        result = androidx.activity.b_2.b(appearanceType, result, 31);
        result = (result + (built == null ? 0 : built.hashCode())) * 31;
        result = (result + (isPlayer == null ? 0 : isPlayer.hashCode())) * 31;
        result = (result + (isCurrentPlayer == null ? 0 : isCurrentPlayer.hashCode())) * 31;
        result = (result + (isMineableResource == null ? 0 : isMineableResource.hashCode())) * 31;
        result = (result + (isPickable == null ? 0 : isPickable.hashCode())) * 31;
        return result + (extras != null ? extras.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The field is labelled toolsAttackLvl here, not toolsAttackLevel.
        return "ObjSavable(data=" + data + ", toolsAttackLvl=" + toolsAttackLevel + ", appearanceType=" + appearanceType
                + ", built=" + built + ", isPlayer=" + isPlayer + ", isCurrentPlayer=" + isCurrentPlayer
                + ", isMineableResource=" + isMineableResource + ", isPickable=" + isPickable
                + ", extras=" + extras + ")";
    }
}
