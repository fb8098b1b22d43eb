/*
 * Immutable value holder with all fields defaulted: two numbers paired with a TimeUnit, plus
 * backoffMultiplier and maxRetries.
 */
package app.chat

import java.util.concurrent.TimeUnit

data class RestRetryPolicy(
    val regular: Int = 60,
    val aggressive: Int = 15,
    val timeUnit: TimeUnit = TimeUnit.SECONDS,
    val backoffMultiplier: Int = 2,
    val maxRetries: Int = 5
)
