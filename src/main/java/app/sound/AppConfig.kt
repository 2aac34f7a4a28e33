/*
 * Reads false until assigned; @JvmField makes it a plain static field that Java reads and writes
 * directly.
 */
package app.sound

/** Global copy of the build flag BuildConfig.IS_FULL_RELEASE, set by AndroidApp at start. */
object AppConfig {
    @JvmField
    var isFullRelease = false
}
