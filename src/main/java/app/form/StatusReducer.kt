package app.form

object StatusReducer {
    /**
     * Updates the status map with the new status for a field
     * 
     * @param currentStatuses Current status map
     * @param fieldId Field ID to update
     * @param updatedStatus New status for the field
     * @return Pair containing updated status map and whether the update failed
     */
    fun updateStatuses(
        currentStatuses: MutableMap<String, AppsFlyerHelper>, 
        fieldId: String?, 
        updatedStatus: AppsFlyerHelper
    ): Pair<MutableMap<String, AppsFlyerHelper>, Boolean> {
        // The map passed in is changed in place and returned as the first value, so the caller's
        // own map already holds the result.
        var shouldHideForm = false
        
        when (updatedStatus) {
            AppsFlyerHelper.FAILED -> {
                // Clear all statuses when the update has failed
                currentStatuses.clear()
                shouldHideForm = true
            }
            // With a null fieldId the map is left as it was; any other status falls through and
            // never hides the form.
            AppsFlyerHelper.SUCCESS, AppsFlyerHelper.LOADING -> {
                // Update only if a fieldId is available
                fieldId?.let {
                    currentStatuses[it] = updatedStatus
                }
            }
            else -> {}
        }
        
        return Pair(currentStatuses, shouldHideForm)
    }
}
