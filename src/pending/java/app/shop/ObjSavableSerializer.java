package app.shop;

import com.google.android.gms.internal.play_billing.y2_2;

import java.util.Map;

import builders.Builder;

import descriptors.Descriptor;
import encoding.DataDecoder;
import encoding.DataEncoder;
import encoding.StructDecoder;
import encoding.StructEncoder;
import serialization.Serializer;
import serialization.UnknownIndexException;
import serializers.BooleanCodec;
import serializers.ClassSerializer;
import serializers.FloatCodec;
import serializers.IntCodec;
import serializers.StringCodec;
import serializers.StructDescriptor;

/**
 * Elements d and at, at indices 0 and 2, are added with false. They are the two that ObjSavable's
 * mask constructor requires.
 */
public final class ObjSavableSerializer implements ClassSerializer {
   public static final ObjSavableSerializer INSTANCE;
   public static final StructDescriptor descriptor;


   static {
      ObjSavableSerializer serializer = new ObjSavableSerializer();
      INSTANCE = serializer;
      // Indices 0 to 8 must stay aligned with the deserialize cases, the serialize writes,
      // childSerializers and CHILD_SERIALIZERS[8].
      StructDescriptor structDescriptor = new StructDescriptor("crocodile8.common.models.ObjSavable", serializer, 9);
      structDescriptor.addElement("d", false);
      structDescriptor.addElement("ta", true);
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
   public Object deserialize(DataDecoder decoder) {
      y2_2.H(decoder, "decoder");
      StructDescriptor descriptor = ObjSavableSerializer.descriptor;
      StructDecoder structure = decoder.beginStructure(descriptor);
      Serializer[] childSerializers = ObjSavable.CHILD_SERIALIZERS;
      // The result is ignored, so decoding always goes through the index loop.
      structure.decodeSequentially();
      int reading = 1;
      Map extras = null;
      ObjData data = null;
      int mask = 0;
      int appearanceType = 0;
      Float toolsAttackLevel = null;
      String built = null;
      Boolean isPlayer = null;
      Boolean isCurrentPlayer = null;
      Boolean isMineableResource = null;
      Boolean isPickable = null;

      // Reading index n sets bit 1 << n. For example, input holding only d and at gives mask 5,
      // the minimum the constructor accepts.
      while(reading != 0) {
         int index = structure.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            reading = 0;
            break;
         case 0:
            data = (ObjData)structure.decodeSerializableElement(descriptor, 0, ObjDataSerializer.INSTANCE, data);
            mask |= 1;
            break;
         case 1:
            toolsAttackLevel = (Float)structure.decodeNullableSerializableElement(descriptor, 1, FloatCodec.INSTANCE, toolsAttackLevel);
            mask |= 2;
            break;
         case 2:
            appearanceType = structure.decodeIntElement(descriptor, 2);
            mask |= 4;
            break;
         case 3:
            built = (String)structure.decodeNullableSerializableElement(descriptor, 3, StringCodec.INSTANCE, built);
            mask |= 8;
            break;
         case 4:
            isPlayer = (Boolean)structure.decodeNullableSerializableElement(descriptor, 4, BooleanCodec.INSTANCE, isPlayer);
            mask |= 16;
            break;
         case 5:
            isCurrentPlayer = (Boolean)structure.decodeNullableSerializableElement(descriptor, 5, BooleanCodec.INSTANCE, isCurrentPlayer);
            mask |= 32;
            break;
         case 6:
            isMineableResource = (Boolean)structure.decodeNullableSerializableElement(descriptor, 6, BooleanCodec.INSTANCE, isMineableResource);
            mask |= 64;
            break;
         case 7:
            isPickable = (Boolean)structure.decodeNullableSerializableElement(descriptor, 7, BooleanCodec.INSTANCE, isPickable);
            mask |= 128;
            break;
         case 8:
            // Extras use the Int-to-String map codec kept at CHILD_SERIALIZERS[8].
            extras = (Map)structure.decodeNullableSerializableElement(descriptor, 8, childSerializers[8], extras);
            mask |= 256;
            break;
         default:
            throw new UnknownIndexException(index);
         }
      }

      structure.endStructure(descriptor);
      // Optional fields that were not read stay null. If d or at is missing, the constructor
      // throws.
      return new ObjSavable(mask, data, toolsAttackLevel, appearanceType, built, isPlayer, isCurrentPlayer, isMineableResource, isPickable, extras);
   }

   @Override
   public void serialize(DataEncoder encoder, Object value) {
      ObjSavable savable = (ObjSavable)value;
      y2_2.H(encoder, "encoder");
      y2_2.H(savable, "value");
      StructDescriptor descriptor = ObjSavableSerializer.descriptor;
      StructEncoder structure = encoder.beginStructure(descriptor);
      ObjSavableCompanion companion = ObjSavable.Companion;
      ObjDataSerializer dataSerializer = ObjDataSerializer.INSTANCE;
      y2_2 output = (y2_2)structure;
      // d and at are always written, matching their required status. The other seven are written
      // only when non-null or when output.j(descriptor) returns true.
      output.W(descriptor, 0, dataSerializer, savable.data);
      if(output.j(descriptor) || savable.toolsAttackLevel != null) {
         output.c(descriptor, 1, FloatCodec.INSTANCE, savable.toolsAttackLevel);
      }

      output.V(2, savable.appearanceType, descriptor);
      if(output.j(descriptor) || savable.built != null) {
         output.c(descriptor, 3, StringCodec.INSTANCE, savable.built);
      }

      if(output.j(descriptor) || savable.isPlayer != null) {
         output.c(descriptor, 4, BooleanCodec.INSTANCE, savable.isPlayer);
      }

      if(output.j(descriptor) || savable.isCurrentPlayer != null) {
         output.c(descriptor, 5, BooleanCodec.INSTANCE, savable.isCurrentPlayer);
      }

      if(output.j(descriptor) || savable.isMineableResource != null) {
         output.c(descriptor, 6, BooleanCodec.INSTANCE, savable.isMineableResource);
      }

      if(output.j(descriptor) || savable.isPickable != null) {
         output.c(descriptor, 7, BooleanCodec.INSTANCE, savable.isPickable);
      }

      if(output.j(descriptor) || savable.extras != null) {
         output.c(descriptor, 8, ObjSavable.CHILD_SERIALIZERS[8], savable.extras);
      }

      structure.endStructure(descriptor);
   }

   @Override
   public Serializer[] childSerializers() {
      Serializer[] childSerializers = ObjSavable.CHILD_SERIALIZERS;
      BooleanCodec booleanCodec = BooleanCodec.INSTANCE;
      // Every optional element is wrapped as nullable. The order must match the descriptor
      // indices.
      return new Serializer[]{ObjDataSerializer.INSTANCE, Builder.nullable(FloatCodec.INSTANCE), IntCodec.INSTANCE, Builder.nullable(StringCodec.INSTANCE), Builder.nullable(booleanCodec), Builder.nullable(booleanCodec), Builder.nullable(booleanCodec), Builder.nullable(booleanCodec), Builder.nullable(childSerializers[8])};
   }

   @Override
   public void clear() {
   }

   @Override
   public Descriptor getDescriptor() {
      return descriptor;
   }
}
