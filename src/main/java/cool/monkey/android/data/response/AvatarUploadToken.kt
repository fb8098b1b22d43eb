/*
 * Holds the avatar upload address and grid id, read from JSON under either camel-case or
 * snake_case keys.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class AvatarUploadToken(
    @SerializedName(value = "imageUploadUrl", alternate = ["image_upload_url"])
    val imageUploadUrl: String? = null,
    @SerializedName(value = "gridId", alternate = ["grid_id"]) val gridId: Long = 0
) {
    override fun toString(): String {
        return "AvatarUploadTokenData(imageUploadUrl=$imageUploadUrl, gridId=$gridId)"
    }
}
