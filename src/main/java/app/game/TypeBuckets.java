/*
 * Groups entities into four separate lists, each created empty per instance. The fields are final,
 * so the list references never change, but callers add to and read their contents directly.
 */
package app.game;

import java.util.ArrayList;

import app.shop.Entity;

public final class TypeBuckets {
    public final ArrayList<Entity> modeOneDecors;
    public final ArrayList<Entity> otherDecors;
    public final ArrayList<Entity> attachedDecors;
    public final ArrayList<Entity> pendingDecors;

    public TypeBuckets() {
        this.modeOneDecors = new ArrayList<>();
        this.otherDecors = new ArrayList<>();
        this.attachedDecors = new ArrayList<>();
        this.pendingDecors = new ArrayList<>();
    }
}
