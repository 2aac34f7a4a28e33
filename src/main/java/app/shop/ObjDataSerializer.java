/*
 * Converts ObjData to and from a kotlinx.serialization structure of six optional elements with
 * short names. Decoding accepts element indices in any order, records each one that arrives as a
 * bit in a mask, and sets every missing field to zero. Encoding leaves out any field equal to zero
 * unless the format asks for defaults. A round trip keeps x, y, angle, type, hp and maxHp. The
 * locked field is never written and always comes back false. The static block builds the
 * descriptor once, and ObjSavableSerializer uses this serializer for its nested data element.
 */
package app.shop;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Six optional elements x, y, r, a, h, m map to the fields x, y, angle, type, hp and
 * maxHp, in that order.
 */
public final class ObjDataSerializer implements GeneratedSerializer {
    /**
     * The single shared instance, returned by ObjDataCompanion and used by ObjSavableSerializer
     * for element d.
     */
    public static final ObjDataSerializer INSTANCE;
    /**
     * The element order in this descriptor fixes the indices 0 to 5 that deserialize, serialize
     * and childSerializers depend on. Reordering the addElement calls would silently swap fields.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new ObjDataSerializer();
        // The count of six must match the number of addElement calls below.
        final PluginGeneratedSerialDescriptor structDescriptor = new PluginGeneratedSerialDescriptor("crocodile8.common.models.ObjData", INSTANCE, 6);
        // The true flag marks an element optional, so a decoder accepts input that leaves it out.
        structDescriptor.addElement("x", true);
        structDescriptor.addElement("y", true);
        structDescriptor.addElement("r", true);
        structDescriptor.addElement("a", true);
        structDescriptor.addElement("h", true);
        structDescriptor.addElement("m", true);
        descriptor = structDescriptor;
    }

    @Override
    public Object deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        final PluginGeneratedSerialDescriptor descriptor = ObjDataSerializer.descriptor;
        final CompositeDecoder structure = decoder.beginStructure(descriptor);
        structure.decodeSequentially();
        // Loop flag, cleared when decodeElementIndex returns -1 to signal that no elements remain.
        int reading = 1;
        float x = 0.0f;
        float y = 0.0f;
        float angle = 0.0f;
        int type = 0;
        int mask = 0;
        float hp = 0.0f;
        float maxHp = 0.0f;
        // Reads indices until -1. Each element read sets its bit, from x = 0x1 up to maxHp =
        // 0x20. Any index outside 0 to 5 throws UnknownFieldException.
        while (reading != 0) {
            final int index = structure.decodeElementIndex(descriptor);
            switch (index) {
                default: {
                    throw new UnknownFieldException(index);
                }
                case -1: {
                    reading = 0;
                    break;
                }
                case 5: {
                    maxHp = structure.decodeFloatElement(descriptor, 5);
                    mask |= 0x20;
                    break;
                }
                case 4: {
                    hp = structure.decodeFloatElement(descriptor, 4);
                    mask |= 0x10;
                    break;
                }
                case 3: {
                    type = structure.decodeIntElement(descriptor, 3);
                    mask |= 8;
                    break;
                }
                case 2: {
                    angle = structure.decodeFloatElement(descriptor, 2);
                    mask |= 4;
                    break;
                }
                case 1: {
                    y = structure.decodeFloatElement(descriptor, 1);
                    mask |= 2;
                    break;
                }
                case 0: {
                    x = structure.decodeFloatElement(descriptor, 0);
                    mask |= 1;
                    break;
                }
            }
        }
        // The structure is closed before the object is built so the decoder can finish reading the
        // enclosing input.
        structure.endStructure(descriptor);
        final ObjData obj = new ObjData();
        // Each unset bit falls back to zero. For example, input containing only h = 5 gives mask
        // 0x10, so hp is 5 and every other field is 0.
        if ((mask & 0x1) == 0x0) {
            obj.x = 0.0f;
        } else {
            obj.x = x;
        }
        if ((mask & 0x2) == 0x0) {
            obj.y = 0.0f;
        } else {
            obj.y = y;
        }
        if ((mask & 0x4) == 0x0) {
            obj.angle = 0.0f;
        } else {
            obj.angle = angle;
        }
        if ((mask & 0x8) == 0x0) {
            obj.type = 0;
        } else {
            obj.type = type;
        }
        if ((mask & 0x10) == 0x0) {
            obj.hp = 0.0f;
        } else {
            obj.hp = hp;
        }
        if ((mask & 0x20) == 0x0) {
            obj.maxHp = 0.0f;
        } else {
            obj.maxHp = maxHp;
        }
        // No element exists for locked, so every decoded object starts unlocked.
        obj.locked = false;
        return obj;
    }

    @Override
    public void serialize(final Encoder encoder, final Object o) {
        final ObjData obj = (ObjData) o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(obj, "value");
        final PluginGeneratedSerialDescriptor descriptor = ObjDataSerializer.descriptor;
        final CompositeEncoder structure = encoder.beginStructure(descriptor);
        // A zero field is skipped unless shouldEncodeElementDefault asks for defaults.
        // Float.compare treats -0.0 as different from 0.0, so a negative zero is still written.
        if (structure.shouldEncodeElementDefault(descriptor, 0) || Float.compare(obj.x, 0.0f) != 0) {
            structure.encodeFloatElement(descriptor, 0, obj.x);
        }
        if (structure.shouldEncodeElementDefault(descriptor, 1) || Float.compare(obj.y, 0.0f) != 0) {
            structure.encodeFloatElement(descriptor, 1, obj.y);
        }
        if (structure.shouldEncodeElementDefault(descriptor, 2) || Float.compare(obj.angle, 0.0f) != 0) {
            structure.encodeFloatElement(descriptor, 2, obj.angle);
        }
        // type is checked as a plain int and written with encodeIntElement, matching IntSerializer
        // at index 3.
        if (structure.shouldEncodeElementDefault(descriptor, 3) || obj.type != 0) {
            structure.encodeIntElement(descriptor, 3, obj.type);
        }
        if (structure.shouldEncodeElementDefault(descriptor, 4) || Float.compare(obj.hp, 0.0f) != 0) {
            structure.encodeFloatElement(descriptor, 4, obj.hp);
        }
        if (structure.shouldEncodeElementDefault(descriptor, 5) || Float.compare(obj.maxHp, 0.0f) != 0) {
            structure.encodeFloatElement(descriptor, 5, obj.maxHp);
        }
        structure.endStructure(descriptor);
    }

    @Override
    public KSerializer[] childSerializers() {
        final FloatSerializer floatCodec = FloatSerializer.INSTANCE;
        return new KSerializer[] { floatCodec, floatCodec, floatCodec, IntSerializer.INSTANCE, floatCodec, floatCodec };
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
       // ObjData takes no type parameters, so this array is empty.
       return new KSerializer[0];
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return ObjDataSerializer.descriptor;
    }
}
