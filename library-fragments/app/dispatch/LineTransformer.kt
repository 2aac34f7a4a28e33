/*
 * Prefixes a message by mode: modes 0 and 1 write the prefix into a builder and return Unit, any
 * other mode returns the prefix followed by the String message.
 */
package app.dispatch

class LineTransformer(val prefix: String, val mode: Int) : (Any?) -> Any {
    override fun invoke(msg: Any?): Any {
        return when (mode) {
            0 -> {
                val builder = msg as n1.u_2
                val sb = i4.t_2.Z(prefix)
                (builder as n1.i_2).g(n1.q_2.a, sb)
                // Only mode 0 makes this extra call with 5 after writing the prefix.
                n1.s_2.c(builder, 5)
                Unit
            }
            1 -> {
                val builder = msg as n1.u_2
                val sb = i4.t_2.Z(prefix)
                (builder as n1.i_2).g(n1.q_2.a, sb)
                Unit
            }
            else -> "$prefix${msg as String}"
        }
    }
}
