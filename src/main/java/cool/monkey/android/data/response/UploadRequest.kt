/*
 * Describes an upload: target URL, HTTP method, encoding type and form fields.
 */
package cool.monkey.android.data.response

data class UploadRequest(
        var url: String? = null,
        val method: String? = null,
        val enctype: String? = null,
        val formData: Map<String, String>? = null
)
