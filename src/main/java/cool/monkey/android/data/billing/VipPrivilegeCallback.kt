/*
 * Handles the reply to the user VCP info request. It converts the body into privileges, appends
 * them to the owning VipPrivilegeRepo's list, stores the SVIP group on the current user, and
 * returns the repo's list to the caller.
 */
package cool.monkey.android.data.billing

import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.VipPrivilege
import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.data.response.VcpInfoResponse
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.util.ApiEndpointClient
import retrofit2.Call

class VipPrivilegeCallback(
    private val mCallback: ResultCallback2<List<VipPrivilege>>, private val mRepo: VipPrivilegeRepo
) : ApiEndpointClient.MonkeyCallback<HttpResponse<VcpInfoResponse>>() {

    override fun onResponseFail(
        call: Call<HttpResponse<VcpInfoResponse>>?,
        e: Throwable?
    ) {
        mRepo.errMsg
        // A failure reports the repo's errMsg, which starts empty, and the throwable itself is not
        // passed on.
        mCallback.onError(java.lang.IllegalArgumentException(mRepo.errMsg))
    }

    override fun onResponseSuccess(
        call: Call<HttpResponse<VcpInfoResponse>>?,
        response: HttpResponse<VcpInfoResponse>?
    ) {
        if (response != null) {
            val data = response.data
            if (data != null) {
                val showConfigVo = data.toPrivilege()
                // Appends rather than replaces, so the list grows if the same repo handles more
                // than one reply.
                mRepo.list.addAll(showConfigVo)
                val currentUser = CurrentUserManager.getInstance().currentUser
                // The SVIP group is saved only when a current user exists. The privileges still
                // reach the caller either way.
                if (currentUser != null) {
                    currentUser.setSVipGroup(data.svipGroup)
                } else {
                    mRepo.errMsg
                }
            } else {
                mRepo.errMsg
            }
        } else {
            mRepo.errMsg
        }
        // Every non-failure path ends here, so a null response or body yields the list as it was
        // (empty for a fresh repo) rather than an error.
        mCallback.onResult(mRepo.list)
    }
}
