/*
 * Paged request body extending BaseRequest; page defaults to 0 when not given.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class MsgBoxRequest(
    @SerializedName("page")
    var page: Int = 0,
) : BaseRequest()
