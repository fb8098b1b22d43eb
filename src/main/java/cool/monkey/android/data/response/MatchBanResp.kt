package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

// mark 当异常停用时的详情
data class MatchBanResp(
    @SerializedName("limit_end_ts")
    val limitEndTs: Int,
    @SerializedName("limit_start_ts")
    val limitStartTs: Long,
    @SerializedName("next_life_limit")
    val nextLifeLimit: Boolean,
    @SerializedName("notice")
    val notice: String,
    @SerializedName("server_ts")
    val serverTs: Int,
    @SerializedName("pay_unban")
    val payUnban: Boolean,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("unban_fee")
    val unBanFee: String,

    // 申诉的请求状态
    @SerializedName("match_appeal_status")
    val appealStatus: Int,

    // 锁定的时间
    @SerializedName("lock_minute") val lockMinutes: Int,

    @SerializedName("punish_reason")
    val punishReason: String,

    @SerializedName("punish_status")
    val punishStatus: List<String>,

    var isInit: Boolean
)
