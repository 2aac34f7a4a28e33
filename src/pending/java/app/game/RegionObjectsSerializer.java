package app.game;

import com.google.android.gms.internal.play_billing.y2_2;
import descriptors.Descriptor;
import encoding.CompositeDecoder;
import encoding.CompositeEncoder;
import encoding.Decoder;
import encoding.Encoder;
import serialization.Serializer;
import serialization.UnknownFieldException;
import serializers.EnumDescriptor;
import serializers.GeneratedSerializer;
import serializers.IntSerializer;

import java.util.ArrayList;
import java.util.List;

public final class RegionObjectsSerializer implements GeneratedSerializer {
   public static final RegionObjectsSerializer INSTANCE = new RegionObjectsSerializer();
   public static final EnumDescriptor descriptor;

   @Override
   public final Serializer[] childSerializers() {
      Serializer[] serializers = RegionObjects.childSerializers;
      // Index order must match the descriptor: two ints, then the list serializers for "l" and
      // "g".
      return new Serializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, serializers[2], serializers[3]};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      y2_2.H(decoder, "decoder");
      EnumDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      Serializer[] serializers = RegionObjects.childSerializers;
      // Its result is ignored, so fields are always read by index in a loop and may arrive in any
      // order.
      input.decodeSequentially();
      List lights = null;
      List gates = null;
      // Bits 1, 2, 4 and 8 record which of ix, iy, l and g were present, and the mask goes to
      // RegionObjects.
      int mask = 0;
      int indexX = 0;
      int indexY = 0;
      boolean reading = true;

      while (reading) {
         int index = input.decodeElementIndex(desc);
         switch (index) {
            // -1 marks the end of the structure.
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
               lights = (List)input.decodeSerializableElement(desc, 2, serializers[2], lights);
               mask |= 4;
               break;
            case 3:
               gates = (List)input.decodeSerializableElement(desc, 3, serializers[3], gates);
               mask |= 8;
               break;
            default:
               // Any index beyond 3 fails the whole decode instead of being skipped.
               throw new UnknownFieldException(index);
         }
      }

      input.endStructure(desc);
      return new RegionObjects(mask, indexX, indexY, lights, gates);
   }

   @Override
   public final Descriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      RegionObjects regionObjects = (RegionObjects)value;
      y2_2.H(encoder, "encoder");
      y2_2.H(regionObjects, "value");
      EnumDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      y2_2 output = (y2_2)composite;
      // ix and iy are written every time.
      output.V(0, regionObjects.indexX, desc);
      output.V(1, regionObjects.indexY, desc);
      boolean encodeLights = output.j(desc);
      Serializer[] serializers = RegionObjects.childSerializers;
      List lights = regionObjects.lights;
      // Default (empty) lists are skipped unless the format asks for defaults.
      if (encodeLights || !y2_2.B(lights, new ArrayList())) {
         output.W(desc, 2, serializers[2], lights);
      }

      boolean encodeGates = output.j(desc);
      List gates = regionObjects.gates;
      if (encodeGates || !y2_2.B(gates, new ArrayList())) {
         output.W(desc, 3, serializers[3], gates);
      }

      composite.endStructure(desc);
   }

   @Override
   public final void typeParametersSerializers() {
   }

   static {
      EnumDescriptor desc = new EnumDescriptor("crocodile8.common.data.RegionObjects", INSTANCE, 4);
      // ix and iy are required, while l and g are optional. Element order here fixes the indices
      // used in deserialize and serialize.
      desc.addElement("ix", false);
      desc.addElement("iy", false);
      desc.addElement("l", true);
      desc.addElement("g", true);
      descriptor = desc;
   }
}
