package app.game;

import java.util.ArrayList;

public final class TypeBuckets {
    public final ArrayList modeOneDecors;
    public final ArrayList otherDecors;
    public final ArrayList attachedDecors;
    public final ArrayList pendingDecors;

    /**
     * All four lists start empty, and the final fields are never replaced.
     */
    public TypeBuckets() {
        this.modeOneDecors = new ArrayList();
        this.otherDecors = new ArrayList();
        this.attachedDecors = new ArrayList();
        this.pendingDecors = new ArrayList();
    }
}
