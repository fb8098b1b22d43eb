/*
 * Requests the user's VCP info and lets VipPrivilegeCallback fill this object's list and report
 * it. errMsg is the message that callback passes to onError when the request fails.
 */
package cool.monkey.android.data.billing

import api2.HSeriesApiEndpointClient
import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.VipPrivilege

class VipPrivilegeRepo {
    val list: MutableList<VipPrivilege> = mutableListOf()
    var errMsg: String = ""

    companion object {
        /**
         * A new repo per call keeps each request's list and message separate.
         */
        fun doRequest(callback: ResultCallback2<List<VipPrivilege>>) {
            val repo = VipPrivilegeRepo()
            repo.doRequest(callback)
        }
    }

    fun doRequest(callback: ResultCallback2<List<VipPrivilege>>) {
        HSeriesApiEndpointClient.getApiService()
            .getUserVcpInfo()
            .enqueue(VipPrivilegeCallback(callback, this))
    }
}
