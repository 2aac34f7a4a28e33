/*
 * Folds items into a comma-separated string, so 1 and 2 give "1, 2".
 */
package app.util.text

object JoinSeparatorReducer : (String, Any) -> String {
    override fun invoke(acc: String, item: Any): String {
        // An empty accumulator avoids a leading separator.
        return if (acc.isEmpty()) item.toString() else "$acc, $item"
    }
}
