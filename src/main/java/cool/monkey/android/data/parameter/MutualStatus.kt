package cool.monkey.android.data.parameter

/**
 * Setters are private: other classes can read both values but never assign them.
 */
class MutualStatus {
    @C1.c("is_mutual")
    var isMutual: Boolean = false
        private set

    @C1.c("sender_uid")
    var sendUid: Long = 0L
        private set
}
