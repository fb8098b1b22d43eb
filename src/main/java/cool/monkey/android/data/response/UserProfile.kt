/*
 * Carries a user's profile fields parsed from snake_case JSON keys, with id, unionId and
 * rvcLikeStatus left mutable.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

/**
 * A plain class, not a data class, so equality is by reference and there is no generated copy or
 * field-based toString.
 */
class UserProfile(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("union_id")
    var unionId: Int = 0,
    @SerializedName("age")
    val age: Int,
    @SerializedName("app_id")
    val appId: Int,
    @SerializedName("auto_accept")
    val autoAccept: Boolean,
    @SerializedName("city")
    val city: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("icon_mini")
    val iconMini: String,
    @SerializedName("is_talent")
    val isTalent: Boolean,
    @SerializedName("match_with_user_type")
    val matchWithUserType: Int,
    @SerializedName("nation")
    val nation: String,
    @SerializedName("region")
    val region: String,
    @SerializedName("rvc_like_status")
    var rvcLikeStatus: Int
) {
    /**
     * True only for appId 2 or 9; for example, appId 3 gives false.
     */
    fun isGlobal(): Boolean {
        return appId == 2 || appId == 9
    }
}
