package app.shop;

import com.google.android.gms.internal.play_billing.y2_2;

import descriptors.Descriptor;
import encoding.DataDecoder;
import encoding.DataEncoder;
import encoding.StructDecoder;
import encoding.StructEncoder;
import serialization.Serializer;
import serialization.UnknownIndexException;
import serializers.ClassSerializer;
import serializers.FloatCodec;
import serializers.IntCodec;
import serializers.StructDescriptor;

/**
 * Six optional elements x, y, r, a, h, m map to the fields x, y, radius, type, offset and
 * maxValue, in that order.
 */
public final class ObjDataSerializer implements ClassSerializer {
    public static final ObjDataSerializer INSTANCE;
    public static final StructDescriptor descriptor;

    static {
        INSTANCE = new ObjDataSerializer();
        // This element order fixes the indices 0 to 5 used in deserialize, serialize and
        // childSerializers, so all four must change together.
        final StructDescriptor structDescriptor = new StructDescriptor("crocodile8.common.models.ObjData", INSTANCE, 6);
        structDescriptor.addElement("x", true);
        structDescriptor.addElement("y", true);
        structDescriptor.addElement("r", true);
        structDescriptor.addElement("a", true);
        structDescriptor.addElement("h", true);
        structDescriptor.addElement("m", true);
        descriptor = structDescriptor;
    }

    @Override
    public Object deserialize(final DataDecoder decoder) {
        y2_2.H(decoder, "decoder");
        final StructDescriptor descriptor = ObjDataSerializer.descriptor;
        final StructDecoder structure = decoder.beginStructure(descriptor);
        // The result is ignored, so elements are always read through the index loop below.
        structure.decodeSequentially();
        int reading = 1;
        float x = 0.0f;
        float y = 0.0f;
        float radius = 0.0f;
        int type = 0;
        int mask = 0;
        float offset = 0.0f;
        float maxValue = 0.0f;
        // Reads indices until -1. Each element read sets its bit, from x = 0x1 up to maxValue =
        // 0x20. Any index outside 0 to 5 throws UnknownIndexException.
        while (reading != 0) {
            final int index = structure.decodeElementIndex(descriptor);
            switch (index) {
                default: {
                    throw new UnknownIndexException(index);
                }
                case -1: {
                    reading = 0;
                    break;
                }
                case 5: {
                    maxValue = structure.decodeFloatElement(descriptor, 5);
                    mask |= 0x20;
                    break;
                }
                case 4: {
                    offset = structure.decodeFloatElement(descriptor, 4);
                    mask |= 0x10;
                    break;
                }
                case 3: {
                    type = structure.decodeIntElement(descriptor, 3);
                    mask |= 8;
                    break;
                }
                case 2: {
                    radius = structure.decodeFloatElement(descriptor, 2);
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
        structure.endStructure(descriptor);
        final ObjData obj = new ObjData();
        // A missing element falls back to 0. The locals also start at 0, so both defaults must
        // change together.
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
            obj.radius = 0.0f;
        } else {
            obj.radius = radius;
        }
        if ((mask & 0x8) == 0x0) {
            obj.type = 0;
        } else {
            obj.type = type;
        }
        if ((mask & 0x10) == 0x0) {
            obj.offset = 0.0f;
        } else {
            obj.offset = offset;
        }
        if ((mask & 0x20) == 0x0) {
            obj.maxValue = 0.0f;
        } else {
            obj.maxValue = maxValue;
        }
        // locked is not part of the serialized form, so every decoded object starts with locked
        // false.
        obj.locked = false;
        return obj;
    }

    @Override
    public void serialize(final DataEncoder encoder, final Object o) {
        final ObjData obj = (ObjData) o;
        y2_2.H(encoder, "encoder");
        y2_2.H(obj, "value");
        final StructDescriptor descriptor = ObjDataSerializer.descriptor;
        final StructEncoder structure = encoder.beginStructure(descriptor);
        // A field is written only when nonzero or when shouldEncodeElementDefault returns true.
        // Float.compare treats -0.0f and NaN as nonzero, so both are written.
        if (structure.shouldEncodeElementDefault(descriptor) || Float.compare(obj.x, 0.0f) != 0) {
            ((y2_2) structure).U(descriptor, 0, obj.x);
        }
        if (structure.shouldEncodeElementDefault(descriptor) || Float.compare(obj.y, 0.0f) != 0) {
            ((y2_2) structure).U(descriptor, 1, obj.y);
        }
        if (structure.shouldEncodeElementDefault(descriptor) || Float.compare(obj.radius, 0.0f) != 0) {
            ((y2_2) structure).U(descriptor, 2, obj.radius);
        }
        if (structure.shouldEncodeElementDefault(descriptor) || obj.type != 0) {
            ((y2_2) structure).V(3, obj.type, descriptor);
        }
        if (structure.shouldEncodeElementDefault(descriptor) || Float.compare(obj.offset, 0.0f) != 0) {
            ((y2_2) structure).U(descriptor, 4, obj.offset);
        }
        if (structure.shouldEncodeElementDefault(descriptor) || Float.compare(obj.maxValue, 0.0f) != 0) {
            ((y2_2) structure).U(descriptor, 5, obj.maxValue);
        }
        structure.endStructure(descriptor);
    }

    @Override
    public Serializer[] childSerializers() {
        final FloatCodec floatCodec = FloatCodec.INSTANCE;
        // The order must match the descriptor: float for x, y and r, int for a, and float for h
        // and m.
        return new Serializer[] { floatCodec, floatCodec, floatCodec, IntCodec.INSTANCE, floatCodec, floatCodec };
    }

    @Override
    public void clear() {
    }

    @Override
    public Descriptor getDescriptor() {
        return ObjDataSerializer.descriptor;
    }
}
