/*
 * Gson body made only of nullable, mutable fields; targetUid is sent under "target_union_uid", and
 * msg, which has no annotation, is sent under its own name.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

class RvcAnswerRequest(
    @SerializedName("agent_id")
    var agentId: Int?,
    @SerializedName("route_index")
    var routeIndex: Int?,
    @SerializedName("answer_index")
    var answerIndex: Int?,
    @SerializedName("target_union_uid")
    var targetUid: Long?,
    @SerializedName("union_uid")
    var unionUid: Long?,
    var msg: String? = null
) : BaseRequest()
