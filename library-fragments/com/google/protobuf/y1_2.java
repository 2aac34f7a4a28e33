/*
 * Handles repeated list fields of a message addressed by offset: freezing them, merging another
 * message's list in, and handing out a writable list. Each method reads the field with h4_2.c.m
 * and writes any replacement back with h4_2.y at the same offset, and d turns whatever list is
 * stored into one that can be written.
 */
package com.google.protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class y1_2 extends a2_2 {
    /**
     * Class of the wrapper Collections.unmodifiableList returns for a random-access list, used to
     * spot lists already wrapped that way.
     */
    public static final Class<?> c = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void a(long offset, Object message) {
        List<?> list = (List) h4_2.c.m(offset, message);
        List<?> immutable;
        if (list instanceof LazyStringList) {
            immutable = ((LazyStringList) list).getUnmodifiableView();
        } else {
            // A list already wrapped this way is left alone, so a second call does not wrap it
            // again.
            if (c.isAssignableFrom(list.getClass())) {
                return;
            }
            // Protobuf lists are frozen in place rather than wrapped; one that is already
            // immutable needs nothing.
            if ((list instanceof a3_2) && (list instanceof Internal.ProtobufList)) {
                Internal.ProtobufList<?> protoList = (Internal.ProtobufList) list;
                if (protoList.isModifiable()) {
                    protoList.makeImmutable();
                    return;
                }
                return;
            }
            immutable = Collections.unmodifiableList(list);
        }
        h4_2.y(offset, message, immutable);
    }

    @Override
    public final void b(long offset, Object message, Object other) {
        List theirs = (List) h4_2.c.m(offset, other);
        // Gets this message's list in writable form with room for the other list's elements,
        // replacing an empty or read-only list first.
        List merged = d(theirs.size(), offset, message);
        int mineSize = merged.size();
        int theirsSize = theirs.size();
        if (mineSize > 0 && theirsSize > 0) {
            merged.addAll(theirs);
        }
        // When this list was empty the other message's list object itself is stored, not a copy;
        // sizes 0 and 3 leave both messages holding the same three-element list.
        h4_2.y(offset, message, mineSize > 0 ? merged : theirs);
    }

    @Override
    public final List c(long offset, Object message) {
        return d(10, offset, message);
    }

    // Returns a mutable list stored at the offset, copying an immutable one with room for the extra elements.
    public static List d(int additionalCapacity, long offset, Object message) {
        List mutableList;
        List list = (List) h4_2.c.m(offset, message);
        if (list.isEmpty()) {
            if (list instanceof LazyStringList) {
                mutableList = new LazyStringArrayList(additionalCapacity);
            } else if ((list instanceof a3_2) && (list instanceof Internal.ProtobufList)) {
                mutableList = ((Internal.ProtobufList) list).mutableCopyWithCapacity(additionalCapacity);
            } else {
                mutableList = new ArrayList(additionalCapacity);
            }
            h4_2.y(offset, message, mutableList);
            return mutableList;
        }
        // A non-empty read-only wrapper is copied into an ArrayList sized for its elements plus
        // the extra, so 4 elements and 10 extra give capacity 14.
        if (c.isAssignableFrom(list.getClass())) {
            ArrayList newList = new ArrayList(list.size() + additionalCapacity);
            newList.addAll(list);
            h4_2.y(offset, message, newList);
            return newList;
        } else if (list instanceof UnmodifiableLazyStringList) {
            LazyStringArrayList lazyList = new LazyStringArrayList(list.size() + additionalCapacity);
            lazyList.addAll((UnmodifiableLazyStringList) list);
            h4_2.y(offset, message, lazyList);
            return lazyList;
        } else if (!(list instanceof a3_2) || !(list instanceof Internal.ProtobufList)) {
            return list;
        } else {
            Internal.ProtobufList protoList = (Internal.ProtobufList) list;
            if (protoList.isModifiable()) {
                return list;
            }
            List copy = protoList.mutableCopyWithCapacity(list.size() + additionalCapacity);
            h4_2.y(offset, message, copy);
            return copy;
        }
    }
}
