/*
 * A Matcher that wraps a single key. Two KeyMatchers are equal when their keys are equal, compared
 * null-aware through Intrinsics.areEqual.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;

public final class KeyMatcher implements Matcher {
    public final Object key;

    public KeyMatcher(final Object key) {
        this.key = key;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyMatcher)) {
            return false;
        }
        return Intrinsics.areEqual(this.key, ((KeyMatcher) other).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as "Anything(key=…)" whatever the key's type.
        return "Anything(key=" + this.key + ")";
    }
}
