/*
 * Gson-mapped login entry pairing an integer type with a register flag.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class LoginItem(
    @SerializedName("type") val type: Int,
    @SerializedName("register") val register: Boolean,
)
