package cool.monkey.android.data.response

/**
 * fields defaults to null, so a bare GetAggregationRequest() sends no field list.
 */
data class GetAggregationRequest(
    @C1.c("fields") val fields: List<String>? = null
)
