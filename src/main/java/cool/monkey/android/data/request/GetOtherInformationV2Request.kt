/*
 * Request for chosen profile fields of several target uids, and its Factory builds the common
 * single-user case.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class GetOtherInformationV2Request(
    @SerializedName("target_uids")
    var targetUids: List<Long> = mutableListOf(),
    @SerializedName("fields")
    var fields: List<String> = mutableListOf(),
) : BaseRequest() {

    companion object Factory {

        private const val UNDERAGE_RESTRICTION_STATUS = "underage_restriction_status"

        /**
         * Wraps one uid and the underage field in mutable lists, so single(42) gives target_uids
         * [42] and fields [underage_restriction_status].
         */
        fun single(targetUid: Long): GetOtherInformationV2Request {
            return GetOtherInformationV2Request(
                mutableListOf(targetUid),
                mutableListOf(UNDERAGE_RESTRICTION_STATUS)
            )
        }

    }

}
