/*
 * Converts RegionObjects to and from kotlinx.serialization formats as a structure of four
 * elements: the integers ix and iy and the lists l and g. serialize always writes both integers,
 * but writes a list only when it is non-empty or the format asks for defaults. deserialize reads
 * elements in whatever order the decoder reports them until the decoder signals the end. It then
 * builds RegionObjects from the values and a bitmask of the elements that were present. The list
 * serializers come from RegionObjects.childSerializers, so reading, writing and childSerializers
 * all use the same ones.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;

import java.util.ArrayList;
import java.util.List;

public final class RegionObjectsSerializer implements GeneratedSerializer {
   public static final RegionObjectsSerializer INSTANCE = new RegionObjectsSerializer();
   /**
    * Names the structure and lists its four element names in index order; both directions address
    * elements by these indexes 0 to 3.
    */
   public static final PluginGeneratedSerialDescriptor descriptor;

   @Override
   public final KSerializer[] childSerializers() {
      KSerializer[] serializers = RegionObjects.childSerializers;
      // The order must match the descriptor: two int serializers for ix and iy, then the shared
      // serializers at positions 2 and 3 for the two lists.
      return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, serializers[2], serializers[3]};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      KSerializer[] serializers = RegionObjects.childSerializers;
      input.decodeSequentially();
      List entities = null;
      List attached = null;
      // Bit n is set when element n was read. Input with ix, iy and l but no g gives mask 1 | 2 |
      // 4 = 7, and attached stays null.
      int mask = 0;
      int indexX = 0;
      int indexY = 0;
      boolean reading = true;

      while (reading) {
         int index = input.decodeElementIndex(desc);
         switch (index) {
            // -1 is the decoder's end-of-structure signal.
            case -1:
               reading = false;
               break;
            case 0:
               indexX = input.decodeIntElement(desc, 0);
               mask |= 1;
               break;
            case 1:
               indexY = input.decodeIntElement(desc, 1);
               mask |= 2;
               break;
            case 2:
               // The earlier list is passed as previousValue, so a repeated element is decoded
               // with the value already read available.
               entities = (List)input.decodeSerializableElement(desc, 2, serializers[2], entities);
               mask |= 4;
               break;
            case 3:
               attached = (List)input.decodeSerializableElement(desc, 3, serializers[3], attached);
               mask |= 8;
               break;
            default:
               throw new UnknownFieldException(index);
         }
      }

      input.endStructure(desc);
      // The mask goes to the constructor with the raw values; absent lists arrive as null.
      return new RegionObjects(mask, indexX, indexY, entities, attached);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      RegionObjects regionObjects = (RegionObjects)value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(regionObjects, "value");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      CompositeEncoder output = (CompositeEncoder)composite;
      output.encodeIntElement(desc, 0, regionObjects.indexX);
      output.encodeIntElement(desc, 1, regionObjects.indexY);
      // List equality compares elements, so any empty list counts as the default, whatever its
      // class.
      boolean encodeEntities = output.shouldEncodeElementDefault(desc, 2);
      KSerializer[] serializers = RegionObjects.childSerializers;
      List entities = regionObjects.entities;
      // Default (empty) lists are skipped unless the format asks for defaults.
      if (encodeEntities || !Intrinsics.areEqual(entities, new ArrayList())) {
         output.encodeSerializableElement(desc, 2, serializers[2], entities);
      }

      boolean encodeAttached = output.shouldEncodeElementDefault(desc, 3);
      List attached = regionObjects.attached;
      if (encodeAttached || !Intrinsics.areEqual(attached, new ArrayList())) {
         output.encodeSerializableElement(desc, 3, serializers[3], attached);
      }

      composite.endStructure(desc);
   }

   /**
    * RegionObjects takes no type parameters, so there are no serializers to supply.
    */
   @Override
   public final KSerializer[] typeParametersSerializers() {
      return new KSerializer[0];
   }

   static {
      // The last argument, 4, is the element count and must match the four addElement calls below.
      PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("crocodile8.common.data.RegionObjects", INSTANCE, 4);
      desc.addElement("ix", false);
      desc.addElement("iy", false);
      // Passing true marks l and g optional, so an input may leave them out; ix and iy are
      // required.
      desc.addElement("l", true);
      desc.addElement("g", true);
      descriptor = desc;
   }
}
