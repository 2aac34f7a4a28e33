package app.billing.purchase

/** A purchase that was not consumed, or that names no product: PurchaseManager emits it as the failure. */
class PurchaseFailedException : Exception("Purchase not consumed")
