/*
 * Gives Quest its serializer through the static Companion, which always returns the shared
 * QuestSerializer instance.
 */
package app.board;

import kotlinx.serialization.KSerializer;

public final class QuestCompanion {
  public final KSerializer serializer() { return QuestSerializer.INSTANCE; }
}
