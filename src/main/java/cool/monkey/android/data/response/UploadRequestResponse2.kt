/*
 * Wraps the optional upload request read from the upload_request JSON key; it is null unless one
 * is set.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class UploadRequestResponse2(
    @SerializedName("upload_request") var uploadRequest: UploadRequest? = null,
) {
    override fun toString(): String {
        return "NewGetRemoteMonitoringUploadResponse(uploadRequest=$uploadRequest)"
    }
}
