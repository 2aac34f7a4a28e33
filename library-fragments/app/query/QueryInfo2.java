/*
 * Builds a tag by putting a fixed prefix before the given suffix, and creates a Bundle holding one
 * fixed query-type string entry.
 */
package app.query;

import android.os.Bundle;

public final class QueryInfo2 {

    public final String tag;

    public QueryInfo2(String suffix) {
        this.tag = "UnityScar" + suffix;
    }

    public static Bundle createBundle() {
        Bundle queryInfoBundle = new Bundle();
        queryInfoBundle.putString("query_info_type", "requester_type_5");
        return queryInfoBundle;
    }

    public final String getTag() {
        return tag;
    }

}
