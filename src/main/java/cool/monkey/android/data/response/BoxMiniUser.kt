/*
 * Holds a compact user record that Gson fills from the JSON keys named in each annotation.
 * Identity rests only on id, because equals and hashCode replace the data-class versions that
 * would compare every field.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class BoxMiniUser(
        @SerializedName("age") val age: Int,
        @SerializedName("app_name") val appName: String,
        @SerializedName("first_name") val firstName: String,
        @SerializedName("gender") val gender: String,
        @SerializedName("icon_mini") val iconMini: String,
        @SerializedName("id") val id: Int,
        @SerializedName("im_uid") val imUid: String,
        @SerializedName("is_talent") val isTalent: Boolean,
        @SerializedName("last_active_time") val lastActiveTime: Int,
        @SerializedName("manage_app_id") val manageAppId: Int,
        @SerializedName("mbx_uid") val mbxUid: String,
        @SerializedName("money") val money: Int,
        @SerializedName("nation") val nation: String,
        @SerializedName("nation_code") val nationCode: String,
        @SerializedName("union_uid") val unionUid: Int,
        @SerializedName("unlock_pic_price") val unlockPicPrice: Int,
        @SerializedName("unlock_video_price") val unlockVideoPrice: Int,
        @SerializedName("user_id") val userId: Int
)
{
    /**
     * Two instances with the same id are equal even when other fields differ: id 5 with age 20
     * matches id 5 with age 30. Sets and maps therefore keep one entry per id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxMiniUser) return false

        return id == other.id
    }

    override fun hashCode(): Int {
        // Returns the id itself, so equal ids always give equal hashes, which keeps hashCode
        // consistent with equals.
        return id
    }
}
