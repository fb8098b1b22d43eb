package app.model.topics

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A topic (hashtag) a user can show on the profile. offlineAt is the server time in seconds at
 * which the topic is withdrawn; null or 0 means it never is.
 */
@Parcelize
data class Hashtag(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName(value = "title", alternate = ["name"])
    val title: String? = null,
    @SerializedName("offline_at")
    val offlineAt: Long? = null,
) : Parcelable
