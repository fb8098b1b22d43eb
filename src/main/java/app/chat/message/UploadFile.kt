/*
 * Describes a file to upload by URI string, name, size and MIME type.
 */
package app.chat.message

public data class UploadFile(
    public val uri: String,
    public val name: String,
    public val size: Long,
    public val mimeType: String
)
