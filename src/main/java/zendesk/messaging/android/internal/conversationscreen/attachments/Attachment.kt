/*
 * Parcelable record of an attachment's name, URI, MIME type and byte size, so it can pass through
 * bundles or intents.
 */
package zendesk.messaging.android.internal.conversationscreen.attachments

import android.os.Parcel
import android.os.Parcelable

internal data class Attachment(
    val name: String,
    val uri: String,
    val mimeType: String,
    val size: Long
) : Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them, so changing either order breaks
     * the other. The !! throws if a string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(uri)
        parcel.writeString(mimeType)
        parcel.writeLong(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a companion named CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment {
            return Attachment(parcel)
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }
}
