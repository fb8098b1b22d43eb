/*
 * Snapshot of reviewing status, its expiry in seconds and entry time in milliseconds.
 */
package cool.monkey.android.helper

data class ReviewingState(val isReviewing: Boolean, val expireAtSec: Long, val enterAtRealtimeMs: Long)
