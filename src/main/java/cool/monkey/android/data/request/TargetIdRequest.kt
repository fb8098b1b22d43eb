/*
 * Gson reads the private targetId and sends it as "target_union_uid"; it defaults to 0.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class TargetIdRequest (
    @SerializedName("target_union_uid")
    private var targetId: Long = 0L
): BaseRequest()
