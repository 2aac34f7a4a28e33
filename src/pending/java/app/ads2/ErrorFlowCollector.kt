package app.ads2

/**
 * Collects the shared error flow forever.
 */
object ErrorFlowCollector {
    suspend fun collect(): Nothing {
        // The return type Nothing means this ends only by exception or cancellation.
        BillingManagerHolder.errors.collect(ErrorHandler)
    }
}
