/*
 * Bundles an author, metadata and an upload into one value, without a serialization annotation.
 */
package app.message

import app.chat.Author

data class UploadFileDto(val author: Author, val metadata: MetadataDto, val upload: Upload)
