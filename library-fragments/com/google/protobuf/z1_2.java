/*
 * Performs the same list-field operations for fields that hold protobuf lists: freezing in place,
 * merging another message's list, and returning a writable list.
 */
package com.google.protobuf;

import java.util.List;

public final class z1_2 extends a2_2 {
    @Override
    public final void a(long offset, Object message) {
        Internal.ProtobufList<?> list = (Internal.ProtobufList) h4_2.c.m(offset, message);
        list.makeImmutable();
    }

    @Override
    public final void b(long offset, Object message, Object other) {
        Internal.ProtobufList mine = (Internal.ProtobufList) h4_2.c.m(offset, message);
        Internal.ProtobufList theirs = (Internal.ProtobufList) h4_2.c.m(offset, other);
        int mineSize = mine.size();
        int theirsSize = theirs.size();
        if (mineSize > 0 && theirsSize > 0) {
            if (!mine.isModifiable()) {
                // An immutable list is first copied with capacity for both lists, then appended
                // to.
                mine = mine.mutableCopyWithCapacity(mineSize + theirsSize);
            }
            mine.addAll(theirs);
        }
        // If this list is empty, the other message's list object is stored directly instead of a
        // copy.
        h4_2.y(offset, message, mineSize > 0 ? mine : theirs);
    }

    @Override
    public final List c(long offset, Object message) {
        Internal.ProtobufList list = (Internal.ProtobufList) h4_2.c.m(offset, message);
        if (!list.isModifiable()) {
            int size = list.size();
            // An empty read-only list gets capacity 10; otherwise capacity doubles, so 5 elements
            // give 10.
            Internal.ProtobufList newList = list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
            h4_2.y(offset, message, newList);
            return newList;
        }
        return list;
    }
}
