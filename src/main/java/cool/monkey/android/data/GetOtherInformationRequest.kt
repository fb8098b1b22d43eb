/*
 * Carries a list of numeric ids, sent under the JSON key "ids", as a request body. The companion
 * offers three ways to build it: from a mutable list, from a primitive array, or from a single id.
 */
package cool.monkey.android.data

import com.google.gson.annotations.SerializedName
import cool.monkey.android.data.request.BaseRequest

data class GetOtherInformationRequest(@SerializedName("ids") var ids: List<Long> = arrayListOf()) : BaseRequest() {

    companion object {
        fun build(ids: MutableList<Long>): GetOtherInformationRequest {
            return GetOtherInformationRequest(ids)
        }

        fun fromArray(ids: LongArray): GetOtherInformationRequest {
            return GetOtherInformationRequest(ids.toList())
        }

        fun simpleBuild(id: Long): GetOtherInformationRequest {
            return GetOtherInformationRequest(mutableListOf(id))
        }
    }

    override fun toString(): String {
        return "GetOtherInformationReq(ids=$ids)"
    }
}
