/*
 * Gson-mapped skin theme with an id, image strings and color strings. Every parameter has a
 * default, so Kotlin emits a no-argument constructor and absent keys keep 0 or null.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class SkinItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("images") val images: List<String?>? = null,
    @SerializedName("text_color") val textColor: String? = null,
    @SerializedName("sub_text_color") val subTextColor: String? = null,
    @SerializedName("color_value") val colorValue: String? = null,
    @SerializedName("sub_image") val subImage: String? = null
)
