/*
 * Lists the quest kinds, and HUNT is currently the only one.
 */
package app.board;

/**
 * Kind of a quest; saved by name (Quest.$childSerializers).
 */
public enum QuestType {
    /**
     * Because saves store the name, renaming this constant stops older saves from decoding.
     */
    HUNT;
}
