package app.game;

import java.util.ArrayList;

public final class TypeBuckets {
    public final ArrayList firstGroup;
    public final ArrayList secondGroup;
    public final ArrayList thirdGroup;
    public final ArrayList fourthGroup;

    /**
     * All four lists start empty, and the final fields are never replaced.
     */
    public TypeBuckets() {
        this.firstGroup = new ArrayList();
        this.secondGroup = new ArrayList();
        this.thirdGroup = new ArrayList();
        this.fourthGroup = new ArrayList();
    }
}
