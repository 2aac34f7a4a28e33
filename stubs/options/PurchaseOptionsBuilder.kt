// Stand-in for Play Billing's PendingPurchasesParams.Builder as AndroidApp's inlined client setup
// fills it (pending one-time purchases on; no prepaid plans). Only the members called.
package options

/**
 * Bare fields; no build() step.
 */
class PurchaseOptionsBuilder {
    @JvmField
    var pendingPurchasesEnabled = false

    @JvmField
    var autoReconnect = false
}
