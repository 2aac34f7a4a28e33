package app.ads2

/** A purchase of a product whose details are not loaded (or with no activity to show the sheet on). */
class ProductNotFoundException(val productId: String) : Exception("Product not found: $productId")
