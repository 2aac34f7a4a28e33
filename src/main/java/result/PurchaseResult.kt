/*
 * Turns a kotlin.Result into one untyped field, so Java code can branch with instanceof Failure.
 * describe renders either case as text.
 */
package result

/**
 * One purchase result as ConsumptionCollector (Java) reads it: Java cannot read a kotlin.Result.
 * payload is the product id, or a Failure holding the exception.
 */
class PurchaseResult(result: Result<String>) {
    /**
     * fold keeps the id as is on success and wraps the throwable on failure.
     */
    @JvmField
    val payload: Any? = result.fold({ it }, { Failure(it) })

    class Failure(@JvmField val exception: Throwable) {
        override fun toString() = "Failure($exception)"
    }

    companion object {
        @JvmStatic
        fun describe(payload: Any?): String = payload.toString()
    }
}
