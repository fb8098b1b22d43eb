/*
 * Mutable pairing flags for one uid; id can't change after construction.
 */
package app.video.room

class PairState(id: Int = 0) {
    var id: Int = id
        private set
    var version: Int = 1
    var key: String? = null
    var matched: Boolean = false
    var ready: Boolean = false
}
