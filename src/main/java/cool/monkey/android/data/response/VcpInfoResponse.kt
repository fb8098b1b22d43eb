/*
 * Gson reads the user's VCP and SVIP subscription state, and toPrivilege turns each active
 * subscription into a VipPrivilege entry.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName
import cool.monkey.android.data.VipPrivilege

data class VcpInfoResponse(
    @SerializedName("vcp_status")val vcpStatus: Boolean,
    @SerializedName("vcp_end_at")val vcpEndAt: Long,
    @SerializedName("vcp_purchase_source")val vcpPurchaseSource: Int,

    // VIP
    @SerializedName("svip_group")  val svipGroup: Int = 1,
    @SerializedName("svip_status") val svipStatus: Boolean,
    @SerializedName("svip_end_at") val svipEndAt: Long,
    @SerializedName("svip_purchase_source") val svipPurchaseSource: Int,

) {

    /**
     * Builds zero, one or two entries: VCP (type 7) first when vcpStatus is true, then SVIP (type
     * 8) when svipStatus is true, and an empty list when neither is true.
     */
    fun toPrivilege(): List<VipPrivilege> {
        val privilegeList = mutableListOf<VipPrivilege>()

        // VCP
        if (vcpStatus) {
            privilegeList.add(VipPrivilege().apply {
                type = 7
                // Purchase source 1 maps to subscriptionSource 2, and every other value, 0
                // included, maps to 1.
                subscriptionSource = if(vcpPurchaseSource == 1) 2 else 1
                // Multiplies the end time by 1000 in Long arithmetic, so 1700 becomes 1700000.
                expireAt = vcpEndAt * 1000
            })
        }

        // SVIP
        if (svipStatus) {
            privilegeList.add(VipPrivilege().apply {
                type = 8
                subscriptionSource = if(svipPurchaseSource == 1) 2 else 1
                expireAt = svipEndAt * 1000
            })
        }

        return privilegeList
    }
}
