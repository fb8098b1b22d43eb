/*
 * Fetches gender-match usage counts by sending an aggregation request that names only the
 * gender_match_times key, and hands the reply to GenderMatchCallback. The companion's two counters
 * hold the latest counts that callback wrote, and they stay zero until a reply arrives.
 */
package cool.monkey.android.data.billing

import api2.HSeriesApiEndpointClient
import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.response.GenderMatchTimes
import cool.monkey.android.data.response.GetAggregationRequest

class GenderMatchTimesRepo {
    companion object {
        var mGenderMatchTotalTimes = 0
        var mGenderMatchUsedTimes = 0

        /**
         * Each call makes a fresh instance, while the counters are shared by all of them.
         */
        fun doRequest(callback: ResultCallback2<GenderMatchTimes>) {
            GenderMatchTimesRepo().doRequest(callback)
        }
    }

    fun doRequest(callback: ResultCallback2<GenderMatchTimes>) {
        val httpRequest =
            HSeriesApiEndpointClient.getApiService().getAggregation(
                GetAggregationRequest(
                    listOf(
                        "gender_match_times"
                    )
                )
            )

        httpRequest.enqueue(GenderMatchCallback(callback))

    }
}
