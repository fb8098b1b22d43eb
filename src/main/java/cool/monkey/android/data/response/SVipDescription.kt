package cool.monkey.android.data.response

/**
 * All six fields are non-null Strings with no defaults.
 */
data class SVipDescription(
    @C1.c("key")
    val key:String,
    @C1.c("title")
    val title:String,
    @C1.c("body")
    val body:String,
    @C1.c("image")
    val image:String,
    @C1.c("vip_desc")
    val vipDesc:String,
    @C1.c("svip_desc")
    val sVipDesc:String
)
