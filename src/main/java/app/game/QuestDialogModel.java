/*
 * Holds quest dialog text and the last target coordinates as an immutable value, compared and
 * hashed by all three fields; EMPTY is the instance with zero coordinates and empty text.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;

public final class QuestDialogModel {
   public final float lastTargetX;
   public final float lastTargetY;
   public final String text;
   public static final QuestDialogModel EMPTY = new QuestDialogModel(0.0F, 0.0F, "");

   public QuestDialogModel(float lastTargetX, float lastTargetY, String text) {
      Intrinsics.checkNotNullParameter(text, "text");
      this.lastTargetX = lastTargetX;
      this.lastTargetY = lastTargetY;
      this.text = text;
   }

   @Override
   public final String toString() {
      return "QuestDialogModel(lastTargetX=" + this.lastTargetX + ", lastTargetY=" + this.lastTargetY + ", text=" + this.text + ")";
   }

   @Override
   public final int hashCode() {
      // Combines the fields as (hash(x) * 31 + hash(y)) * 31 + hash(text), the same three fields
      // that equals compares.
      int hash = Float.hashCode(this.lastTargetX) * 31;
      return (hash + Float.hashCode(this.lastTargetY)) * 31 + this.text.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof QuestDialogModel)) {
         return false;
      } else {
         QuestDialogModel model = (QuestDialogModel)other;
         // Unlike ==, Float.compare treats NaN as equal to itself and 0.0 as different from -0.0,
         // which matches how Float.hashCode treats those values.
         if (Float.compare(this.lastTargetX, model.lastTargetX) != 0) {
            return false;
         } else if (Float.compare(this.lastTargetY, model.lastTargetY) != 0) {
            return false;
         } else {
            return Intrinsics.areEqual(this.text, model.text);
         }
      }
   }
}
