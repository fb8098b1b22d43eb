/*
 * Handles the reply to the aggregation request. It copies the used and total gender-match counts
 * into GenderMatchTimesRepo's shared static fields, then passes the counts object to the caller's
 * callback. Failures and empty replies go to onError instead.
 */
package cool.monkey.android.data.billing

import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.response.AggregationResponse
import cool.monkey.android.data.response.GenderMatchTimes
import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.util.ApiEndpointClient
import retrofit2.Call

class GenderMatchCallback(private val mCallback: ResultCallback2<GenderMatchTimes>) :
    ApiEndpointClient.MonkeyCallback<HttpResponse<AggregationResponse>>() {
    override fun onResponseFail(
        call: Call<HttpResponse<AggregationResponse>>?,
        e: Throwable?
    ) {
        // Any request failure is wrapped as an IllegalArgumentException, with the original
        // throwable as its cause.
        mCallback.onError(java.lang.IllegalArgumentException(e))
    }

    override fun onResponseSuccess(
        call: Call<HttpResponse<AggregationResponse>>?,
        response: HttpResponse<AggregationResponse>?
    ) {
        if (response != null) {
            val data = response.data
            if (data != null) {
                data.genderMatchTimes?.let {
                    GenderMatchTimesRepo.mGenderMatchUsedTimes = it.usedTimes
                    GenderMatchTimesRepo.mGenderMatchTotalTimes = it.totalTimes
                }
                // Runs even when genderMatchTimes is null, so onResult may receive null while the
                // shared counters keep their old values.
                this.mCallback.onResult(data.genderMatchTimes)
                return
            }
        }
        // A null response or a null data body ends here with a bare NullPointerException.
        this.mCallback.onError(NullPointerException())
    }
}
