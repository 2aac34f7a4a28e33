// Stand-in for the Play Billing library's internal logger (zzb: debug and warning lines under a
// tag), as the inlined billing code calls it: s_2.d(tag, msg), s_2.e(tag, msg). Writes to logcat.
package com.google.android.gms.internal.play_billing

import android.util.Log

object s_2 {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
