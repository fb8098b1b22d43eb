/*
 * Plain value record for one media item; every field has a default value.
 */
package cool.monkey.android.mvp.profile.paidcontent

/**
 * Only unlockStatus is mutable; equals, hashCode and copy cover all seven constructor properties.
 */
data class ImageInfo(
    val url: String = "",
    val thumbnail: String? = "",              // 缩略图
    val resId: Int = 0,
    val type: Int = 1,
    val videoUrl: String = "",
    val mediaId: Long = 0L, // 当前媒体资源的id
    var unlockStatus: Boolean = true,
)
