/*
 * Immutable record of a product id together with its enterSource and from strings.
 */
package cool.monkey.android.data.billing

data class PayRecord(
    val productId: String,
    val enterSource: String,
    val from: String
)
