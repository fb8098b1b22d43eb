/*
 * Wraps an avatar upload token reply: a result code plus an optional token.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class AvatarUploadTokenResponse(
    @SerializedName("result") val result: Int = 0,
    @SerializedName("data") val data: AvatarUploadToken? = null
) {
    /**
     * Result 1 with null data still counts as failure.
     */
    val isSuccess: Boolean
        get() = result == 1 && data != null

    override fun toString(): String {
        return "AvatarUploadTokenResponse(result=$result, data=$data)"
    }
}
