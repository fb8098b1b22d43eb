/*
 * Gson fills both fields by reflection, and the private setters stop other Kotlin code from
 * changing them.
 */
package cool.monkey.android.data.parameter

import com.google.gson.annotations.SerializedName

class MutualStatus {
    @SerializedName("is_mutual")
    var isMutual: Boolean = false
        private set

    @SerializedName("sender_uid")
    var sendUid: Long = 0L
        private set
}
