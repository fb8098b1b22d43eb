/*
 * Models one message-box entry parsed from JSON, with its status and type codes turned into
 * boolean checks. Identity rests on the id alone. The busy-accept flag lives in the shared
 * FlagStateCache keyed by sender, so all items from one sender read and write the same flag.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName
import cool.monkey.android.helper.FlagStateCache

data class BoxItem(
    @SerializedName("code")
    val code: String,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("expired_at")
    val expiredAt: Long,
    @SerializedName("from_user_id")
    val fromUserId: Long,
    @SerializedName("id")
    val id: Long,
    @SerializedName("status")
    val status: Int,
    @SerializedName("target_user_info")
    val targetUserInfo: BoxMiniUser,
    @SerializedName("type")
    val type: Int,
    @SerializedName("user_id")
    val userId: Int
) {

    // status: 1 open, 2 accepted, 3 declined, 4 expired unanswered
    val valid: Boolean
        get() = status == 1

    val declined: Boolean
        get() = status == 3

    val expired: Boolean
        get() = status == 4

    // Stored per sender in the shared flag cache, not in this item
    @get:JvmName("isBusyAccept")
    var isBusyAccept: Boolean
        get() = FlagStateCache.getInstance().isFlagTwoSet(fromUserId.toInt())
        set(busyAccept) = FlagStateCache.getInstance().setFlagTwo(fromUserId.toInt(), busyAccept)

    /**
     * Type 1 marks an invite; any other type reads as false.
     */
    val isInvite: Boolean
        get() = type == 1

    /**
     * Only id is compared, so two items with the same id but different status count as equal in
     * sets and list lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (BoxItem::class.java != other?.javaClass)
            return false

        other as BoxItem

        return id == other.id
    }

    /**
     * Hashes id alone to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Declared in the body, so it is left out of equals, copy and toString.
     */
    var online: Boolean = false

    override fun toString(): String {
        return "BoxItem(code=$code, createdAt=$createdAt, expiredAt=$expiredAt, fromUserId=$fromUserId, id=$id, status=$status, targetUserInfo=$targetUserInfo, type=$type, userId=$userId)"
    }
}
