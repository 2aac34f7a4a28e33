/*
 * Value holder for a list of dialogs. Its equality, hash and string form all delegate to that
 * list.
 */
package app.ui;

import java.util.List;

public final class GameScreenDialogs {

    public final List dialogs;

    public GameScreenDialogs(List dialogs) {
        this.dialogs = dialogs;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameScreenDialogs)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dialogs, ((GameScreenDialogs) obj).dialogs)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Two holders with equal lists give equal hashes, which matches equals.
        return this.dialogs.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // The string form prints the list under the label list=, not under the field name.
        return "GameScreenDialogs(list=" + this.dialogs + ")";
    }
}
