package metadata

/**
 * Metadata Manager Class
 * Handles storage and retrieval of conversation metadata
 */

class MetadataManager(
    private val metadataStorage: MetadataStorage,
    private val metadataFormatter: MetadataFormatter
) {
    /**
     * Get composed metadata from storage
     */
    suspend fun getMetadata(): Map<String, Any>? {
        val metadata = getStoredMetadata()
        val keys = getKeys()

        return getComposedMetadata(metadata, keys)
    }

    /**
     * Get stored metadata from storage
     */
    private suspend fun getStoredMetadata(): Map<String, Any>? {
        return metadataStorage.getMetadata()
    }

    /**
     * Get stored keys from storage
     */
    private suspend fun getKeys(): List<String>? {
        return metadataStorage.getKeys()
    }

    /**
     * Merge metadata and keys into a composed structure
     */
    private fun getComposedMetadata(
        metadata: Map<String, Any>?,
        keys: List<String>?
    ): Map<String, Any>? {
        val composedMetadata = mutableMapOf<String, Any>()

        metadata?.takeIf { it.isNotEmpty() }?.let {
            composedMetadata.putAll(metadataFormatter.formatMetadata(it))
        }

        // Keys are added after metadata, so on a shared key the formatted keys entry wins.
        keys?.takeIf { it.isNotEmpty() }?.let {
            composedMetadata.putAll(metadataFormatter.formatKeys(it))
        }

        // Returns null rather than an empty map when neither source contributed anything.
        return composedMetadata.takeIf { it.isNotEmpty() }
    }

    suspend fun saveMetadata(user: Map<String, Any>) {
        metadataStorage.saveMetadata(user)
    }

    suspend fun removeMetadata(keys: List<String>) {
        metadataStorage.removeMetadata(keys)
    }

    /**
     * Check if metadata needs to be updated for the given user
     */
    suspend fun shouldUpdateMetadata(users: Map<String, Any>?): Boolean {
        val storedMetadata = getMetadata()

        // Need update if we have stored metadata and it differs from users
        return !(storedMetadata.isNullOrEmpty() || storedMetadata == users)
    }
}
