/*
 * Keeps one value tied to a single owner key, which both overrides match by identity rather than
 * equality.
 */
package state

import com.google.android.gms.internal.play_billing.z_2
import f0.t3_2
import kotlin.jvm.internal.j_2

class KeyedValueHolder(
    val key: Owner
) : z_2() {

    val valueState = j_2.r(null, t3_2.a)

    override fun <T : Any> I(key: StorageHolder<T>): T? {
        // check throws IllegalStateException for any other key.
        check(key === this.key)
        @Suppress("UNCHECKED_CAST")
        val value = valueState.value as? T
        return value
    }

    override fun y(key: Owner): Boolean = key === this.key
}
