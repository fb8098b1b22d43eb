package app.message

data class UploadFileDto(val author: Author, val metadata: MetadataDto, val upload: Upload)
