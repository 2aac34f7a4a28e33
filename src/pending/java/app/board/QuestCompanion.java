package app.board;

import serialization.Serializer;

public final class QuestCompanion {
  /**
   * Returns the shared QuestSerializer instance each time.
   */
  public final Serializer serializer() { return QuestSerializer.INSTANCE; }
}
