package app.board;

import app.serialization.KSerializer;
import app.serialization.UnknownFieldException;
import app.serialization.descriptors.Descriptor;
import app.serialization.encoding.CompositeDecoder;
import app.serialization.encoding.CompositeEncoder;
import app.serialization.encoding.Decoder;
import app.serialization.encoding.Encoder;
import app.serialization.internal.EnumDescriptor;
import app.serialization.internal.GeneratedSerializer;
import app.serialization.internal.IntSerializer;
import com.google.android.gms.internal.play_billing.y2_2;

/**
 * Serializer for Quest, with four elements in fixed order: type, quantityRequired, quantityDone
 * and huntType. Indices 0 to 3 must agree across the descriptor, deserialize, serialize and
 * childSerializers.
 */
public final class QuestSerializer implements GeneratedSerializer {
    public static final EnumDescriptor descriptor;
    public static final QuestSerializer INSTANCE = new QuestSerializer();

    static {
        // The serial name and element order define the stored format. Renaming or reordering them
        // breaks reading data that was written earlier.
        EnumDescriptor desc = new EnumDescriptor("crocodile8.common.logic.Quest", INSTANCE, 4);
        desc.addElement("type", false);
        desc.addElement("quantityRequired", false);
        desc.addElement("quantityDone", false);
        desc.addElement("huntType", false);
        descriptor = desc;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        y2_2.H(decoder, "decoder");
        EnumDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        KSerializer[] childSerializers = Quest.serializers;
        input.decodeSequentially();
        QuestType type = null;
        int requiredQuantity = 0;
        int doneQuantity = 0;
        int huntType = 0;
        int index = 0;
        int flags = 1;
        // Reads elements in any order until the decoder returns -1 for end of structure.
        while (flags != 0) {
            int idx = input.decodeElementIndex(desc);
            if (idx == -1) {
                flags = 0;
                continue;
            }
            switch (idx) {
                case 0:
                    type = (QuestType) input.decodeSerializableElement(desc, 0, childSerializers[0], type);
                    // Each decoded element sets its own bit in index. For example, reading only
                    // type and quantityDone gives 0b0101.
                    index |= 0b0001;
                    break;
                case 1:
                    requiredQuantity = input.decodeIntElement(desc, 1);
                    index |= 0b0010;
                    break;
                case 2:
                    doneQuantity = input.decodeIntElement(desc, 2);
                    index |= 0b0100;
                    break;
                case 3:
                    huntType = input.decodeIntElement(desc, 3);
                    index |= 0b1000;
                    break;
                default:
                    // An index outside 0 to 3 fails the whole decode instead of being skipped.
                    throw new UnknownFieldException(idx);
            }
        }
        input.endStructure(desc);
        // Elements that were absent keep null or 0. The bit mask tells Quest which elements were
        // actually read.
        return new Quest(index, type, requiredQuantity, doneQuantity, huntType);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Quest quest = (Quest) value;
        y2_2.H(encoder, "encoder");
        y2_2.H(quest, "value");
        EnumDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Element 0 uses the same serializer as childSerializers, so encoding and decoding stay
        // symmetric.
        KSerializer serializer = Quest.serializers[0];
        y2_2 writer = (y2_2) output;
        writer.W(desc, 0, serializer, quest.type);
        writer.V(1, quest.quantityRequired, desc);
        writer.V(2, quest.quantityDone, desc);
        writer.V(3, quest.huntType, desc);
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] childSerializers = Quest.serializers;
        IntSerializer int_SERIALIZER = IntSerializer.INSTANCE;
        // The order must match element indices 0 to 3, with type first and then the three int
        // quantities.
        return new KSerializer[]{childSerializers[0], int_SERIALIZER, int_SERIALIZER, int_SERIALIZER};
    }

    @Override
    public final void reset() {}

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }
}
