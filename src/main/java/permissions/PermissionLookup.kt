package permissions

/**
 * Search for the given permissions in the AndroidPermission enum.
 *
 * @return AndroidPermission if found.
 */
internal fun findByPermission(permission: String): AndroidPermission? {
    // Exact string match; returns null when no entry uses this permission.
    return AndroidPermission.entries.find { it.permission == permission }
}
