/*
 * Encodes and decodes ObjSavable as a nine-element structure whose short element names map to the
 * fields in declaration order. Element data is delegated to ObjDataSerializer, and extras to the
 * map serializer held in ObjSavable.CHILD_SERIALIZERS. Decoding gathers the elements in any order
 * into local variables and a bit mask, then passes both to ObjSavable's mask constructor, which
 * throws when data or appearanceType is absent. Encoding always writes those two elements, and
 * writes each optional one only when it is non-null or the format asks for defaults. The static
 * block builds the shared descriptor once.
 */
package app.shop;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ObjSavableSerializer implements GeneratedSerializer {
   /**
    * The shared instance returned by ObjSavableCompanion.
    */
   public static final ObjSavableSerializer INSTANCE;
   /**
    * Nine elements in the same order as the ObjSavable mask bits, from bit 1 for index 0 up to
    * 0x100 for index 8.
    */
   public static final PluginGeneratedSerialDescriptor descriptor;


   static {
      ObjSavableSerializer serializer = new ObjSavableSerializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor structDescriptor = new PluginGeneratedSerialDescriptor("crocodile8.common.models.ObjSavable", serializer, 9);
      // The false flag makes d required, and the mask constructor enforces this together with at.
      // Elements marked true are optional.
      structDescriptor.addElement("d", false);
      structDescriptor.addElement("ta", true);
      // at is also required, so input without it fails to decode.
      structDescriptor.addElement("at", false);
      structDescriptor.addElement("b", true);
      structDescriptor.addElement("ip", true);
      structDescriptor.addElement("icp", true);
      structDescriptor.addElement("imr", true);
      structDescriptor.addElement("ipi", true);
      structDescriptor.addElement("e", true);
      descriptor = structDescriptor;
   }


   @Override
   public Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      PluginGeneratedSerialDescriptor descriptor = ObjSavableSerializer.descriptor;
      CompositeDecoder structure = decoder.beginStructure(descriptor);
      // Index 8 of this array holds the Int-to-String map serializer used for extras.
      KSerializer[] childSerializers = ObjSavable.CHILD_SERIALIZERS;
      structure.decodeSequentially();
      int reading = 1;
      // Optional locals start as null, so any element that never arrives stays null. A missing d
      // is caught by the mask check in the constructor.
      Map extras = null;
      ObjData data = null;
      // Each decoded index sets bit 1 << index. For example, decoding d, at and ip gives 1 | 4 |
      // 16 = 21.
      int mask = 0;
      int appearanceType = 0;
      Float toolsAttackLevel = null;
      String built = null;
      Boolean isPlayer = null;
      Boolean isCurrentPlayer = null;
      Boolean isMineableResource = null;
      Boolean isPickable = null;

      while(reading != 0) {
         int index = structure.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            reading = 0;
            break;
         case 0:
            // The current value is passed as the previous value, which the decoder may use when an
            // element appears more than once.
            data = (ObjData)structure.decodeSerializableElement(descriptor, 0, ObjDataSerializer.INSTANCE, data);
            mask |= 1;
            break;
         case 1:
            // A nullable decode still sets the bit when the input holds an explicit null, so the
            // constructor keeps that null.
            toolsAttackLevel = (Float)structure.decodeNullableSerializableElement(descriptor, 1, FloatSerializer.INSTANCE, toolsAttackLevel);
            mask |= 2;
            break;
         case 2:
            appearanceType = structure.decodeIntElement(descriptor, 2);
            mask |= 4;
            break;
         case 3:
            built = (String)structure.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, built);
            mask |= 8;
            break;
         case 4:
            isPlayer = (Boolean)structure.decodeNullableSerializableElement(descriptor, 4, BooleanSerializer.INSTANCE, isPlayer);
            mask |= 16;
            break;
         case 5:
            isCurrentPlayer = (Boolean)structure.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer.INSTANCE, isCurrentPlayer);
            mask |= 32;
            break;
         case 6:
            isMineableResource = (Boolean)structure.decodeNullableSerializableElement(descriptor, 6, BooleanSerializer.INSTANCE, isMineableResource);
            mask |= 64;
            break;
         case 7:
            isPickable = (Boolean)structure.decodeNullableSerializableElement(descriptor, 7, BooleanSerializer.INSTANCE, isPickable);
            mask |= 128;
            break;
         case 8:
            extras = (Map)structure.decodeNullableSerializableElement(descriptor, 8, childSerializers[8], extras);
            mask |= 256;
            break;
         default:
            // Any index outside the range -1 to 8 aborts decoding.
            throw new UnknownFieldException(index);
         }
      }

      structure.endStructure(descriptor);
      // The constructor throws a missing-field error unless bits 1 and 4 are both set.
      return new ObjSavable(mask, data, toolsAttackLevel, appearanceType, built, isPlayer, isCurrentPlayer, isMineableResource, isPickable, extras);
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      ObjSavable savable = (ObjSavable)value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(savable, "value");
      PluginGeneratedSerialDescriptor descriptor = ObjSavableSerializer.descriptor;
      CompositeEncoder structure = encoder.beginStructure(descriptor);
      ObjDataSerializer dataSerializer = ObjDataSerializer.INSTANCE;
      // d and at are always written, matching their required status. The other seven are written
      // only when non-null or when structure.shouldEncodeElementDefault(descriptor) returns true.
      structure.encodeSerializableElement(descriptor, 0, dataSerializer, savable.data);
      if(structure.shouldEncodeElementDefault(descriptor, 1) || savable.toolsAttackLevel != null) {
         structure.encodeNullableSerializableElement(descriptor, 1, FloatSerializer.INSTANCE, savable.toolsAttackLevel);
      }

      // Written even when it is 0, with no default check, because at is required on decode.
      structure.encodeIntElement(descriptor, 2, savable.appearanceType);
      if(structure.shouldEncodeElementDefault(descriptor, 3) || savable.built != null) {
         structure.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, savable.built);
      }

      if(structure.shouldEncodeElementDefault(descriptor, 4) || savable.isPlayer != null) {
         structure.encodeNullableSerializableElement(descriptor, 4, BooleanSerializer.INSTANCE, savable.isPlayer);
      }

      if(structure.shouldEncodeElementDefault(descriptor, 5) || savable.isCurrentPlayer != null) {
         structure.encodeNullableSerializableElement(descriptor, 5, BooleanSerializer.INSTANCE, savable.isCurrentPlayer);
      }

      if(structure.shouldEncodeElementDefault(descriptor, 6) || savable.isMineableResource != null) {
         structure.encodeNullableSerializableElement(descriptor, 6, BooleanSerializer.INSTANCE, savable.isMineableResource);
      }

      if(structure.shouldEncodeElementDefault(descriptor, 7) || savable.isPickable != null) {
         structure.encodeNullableSerializableElement(descriptor, 7, BooleanSerializer.INSTANCE, savable.isPickable);
      }

      if(structure.shouldEncodeElementDefault(descriptor, 8) || savable.extras != null) {
         // Uses the same map serializer as deserialize, so keys must be Integer and values String.
         structure.encodeNullableSerializableElement(descriptor, 8, ObjSavable.CHILD_SERIALIZERS[8], savable.extras);
      }

      structure.endStructure(descriptor);
   }

   @Override
   public KSerializer[] childSerializers() {
      // Serializers are returned in descriptor order. The nullable wrappers mark the optional
      // fields that may hold null, while d and at stay non-null.
      KSerializer[] childSerializers = ObjSavable.CHILD_SERIALIZERS;
      BooleanSerializer booleanCodec = BooleanSerializer.INSTANCE;
      return new KSerializer[]{ObjDataSerializer.INSTANCE, BuiltinSerializersKt.getNullable(FloatSerializer.INSTANCE), IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(booleanCodec), BuiltinSerializersKt.getNullable(booleanCodec), BuiltinSerializersKt.getNullable(booleanCodec), BuiltinSerializersKt.getNullable(booleanCodec), BuiltinSerializersKt.getNullable(childSerializers[8])};
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      // ObjSavable takes no type parameters.
      return new KSerializer[0];
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
