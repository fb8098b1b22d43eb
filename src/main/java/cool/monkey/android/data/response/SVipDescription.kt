/*
 * Gson-filled record of one description entry with a key, title, body, image, and separate vip and
 * svip description texts.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class SVipDescription(
    @SerializedName("key")
    val key:String,
    @SerializedName("title")
    val title:String,
    @SerializedName("body")
    val body:String,
    @SerializedName("image")
    val image:String,
    @SerializedName("vip_desc")
    val vipDesc:String,
    @SerializedName("svip_desc")
    val sVipDesc:String
)
