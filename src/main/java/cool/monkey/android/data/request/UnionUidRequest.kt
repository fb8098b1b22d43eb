/*
 * Gson body that sends one Long union uid under the "union_uid" key.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

class UnionUidRequest(
@SerializedName("union_uid")
val unionUid: Long
)
