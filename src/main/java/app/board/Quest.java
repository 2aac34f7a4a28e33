/*
 * Immutable quest record holding a type, a required count, a done count and a huntType, serialized
 * with kotlinx.serialization through QuestSerializer. One constructor is for decoding and takes a
 * bitmask of which fields were read. The other is for direct use. equals, hashCode and toString
 * all cover the four fields, and isComplete compares the two counts.
 */
package app.board;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class Quest {
  public static final QuestCompanion Companion = new QuestCompanion();

  /**
   * Only the enum type field needs a child serializer, so the three int slots hold null.
   */
  public static final KSerializer[] $childSerializers = {new EnumSerializer("crocodile8.common.logic.QuestType", QuestType.values()), null, null, null};

  public final int huntType;
  public final int quantityRequired;
  public final int quantityDone;
  public final QuestType type;

  public Quest(int seen, QuestType type, int quantityRequired, int quantityDone, int huntType) {
    // all four properties must have been read
    if ((seen & 15) == 15) {
      this.type = type;
      this.quantityRequired = quantityRequired;
      this.quantityDone = quantityDone;
      this.huntType = huntType;
    } else {
      // For example, seen = 7 has the huntType bit missing, and 7 & 15 = 7, so this reports the
      // missing field against the descriptor. The throw null only ends the branch, because this
      // call itself throws.
      PluginExceptionsKt.throwMissingFieldException(seen, 15, QuestSerializer.descriptor);
      throw null;
    }
  }

  /**
   * This constructor does no field check; it just assigns all four values.
   */
  public Quest(QuestType type, int quantityRequired, int quantityDone, int huntType) {
    this.type = type;
    this.quantityRequired = quantityRequired;
    this.quantityDone = quantityDone;
    this.huntType = huntType;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(this == o)) {
      if (o instanceof Quest) {
        Quest quest = (Quest) o;
        // QuestType is an enum, so comparing with == checks identity of the constants.
        if (type == quest.type && quantityRequired == quest.quantityRequired && quantityDone == quest.quantityDone && huntType == quest.huntType) {
          return true;
        }
        return false;
      } else {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() { return huntType + (quantityDone + (quantityRequired + type.hashCode() * 31) * 31) * 31; }

  @Override
  public final String toString() {
    QuestType type = this.type;
    int quantityRequired = this.quantityRequired;
    int quantityDone = this.quantityDone;
    int huntType = this.huntType;
    return "Quest(type=" + type + ", quantityRequired=" + quantityRequired + ", quantityDone=" + quantityDone + ", huntType=" + huntType + ")";
  }

  /** The objective is done once the count reaches the required quantity. */
  public final boolean isComplete() { return quantityDone >= quantityRequired; }
}
