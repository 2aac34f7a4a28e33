/*
 * Serializes and deserializes Quest with kotlinx.serialization as a structure of four elements,
 * with indices 0 to 3: type, quantityRequired, quantityDone and huntType. deserialize reads
 * elements by index until the decoder reports the end, marks each one it reads in a bitmask, and
 * passes that mask to the Quest constructor. serialize always writes all four elements in index
 * order. type goes through the first entry of Quest.$childSerializers, and the three counts go
 * through IntSerializer.
 */
package app.board;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;

public final class QuestSerializer implements GeneratedSerializer {
    /**
     * Built once in the static block and shared by deserialize, serialize and getDescriptor.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;
    public static final QuestSerializer INSTANCE = new QuestSerializer();

    static {
        // The element count of 4 must match the four addElement calls that follow. Their order
        // sets the indices that decode and encode use.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("crocodile8.common.logic.Quest", INSTANCE, 4);
        // The false argument marks each element as not optional.
        desc.addElement("type", false);
        desc.addElement("quantityRequired", false);
        desc.addElement("quantityDone", false);
        desc.addElement("huntType", false);
        descriptor = desc;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        KSerializer[] childSerializers = Quest.$childSerializers;
        input.decodeSequentially();
        QuestType type = null;
        int requiredQuantity = 0;
        int doneQuantity = 0;
        int huntType = 0;
        // Starts at 0, so an empty input passes 0 to Quest. If all four elements are read, seen
        // ends up as 0b1111.
        int seen = 0;
        int reading = 1;
        while (reading != 0) {
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop.
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                reading = 0;
                continue;
            }
            switch (index) {
                case 0:
                    // The current type, null on the first read, is passed in as the previous value
                    // for the element.
                    type = (QuestType) input.decodeSerializableElement(desc, 0, childSerializers[0], type);
                    // Each decoded element sets its own bit in seen. For example, reading only
                    // type and quantityDone gives 0b0101.
                    seen |= 0b0001;
                    break;
                case 1:
                    requiredQuantity = input.decodeIntElement(desc, 1);
                    seen |= 0b0010;
                    break;
                case 2:
                    doneQuantity = input.decodeIntElement(desc, 2);
                    seen |= 0b0100;
                    break;
                case 3:
                    huntType = input.decodeIntElement(desc, 3);
                    seen |= 0b1000;
                    break;
                default:
                    // Any index outside 0 to 3 aborts decoding.
                    throw new UnknownFieldException(index);
            }
        }
        // The structure is closed before the Quest is built.
        input.endStructure(desc);
        // Elements that were never read stay at their initial values here: 0 for the counts and
        // null for type.
        return new Quest(seen, type, requiredQuantity, doneQuantity, huntType);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Quest quest = (Quest) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(quest, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Uses the same child serializer that deserialize uses for type, so both directions agree.
        KSerializer serializer = Quest.$childSerializers[0];
        output.encodeSerializableElement(desc, 0, serializer, quest.type);
        output.encodeIntElement(desc, 1, quest.quantityRequired);
        output.encodeIntElement(desc, 2, quest.quantityDone);
        output.encodeIntElement(desc, 3, quest.huntType);
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] childSerializers = Quest.$childSerializers;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // The order must follow the element indices: type first, then the three ints.
        return new KSerializer[]{childSerializers[0], intSerializer, intSerializer, intSerializer};
    }

    public final void reset() {}

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
