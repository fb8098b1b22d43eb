package permissions

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.collections.immutable.ImmutableList

/**
 * Display a permission dialog for the given AndroidPermissions.
 *
 * @param permissionsList The [AndroidPermission] list to be handled by the function and displayed if necessary.
 * @param onResult: Called when all runtime permissions requested are either granted or denied.
 */
@Composable
internal fun RuntimePermissionsHandler(
    permissionsList: ImmutableList<AndroidPermission>,
    onResult: (Set<Map.Entry<String, Boolean>>) -> Unit,
) {
    // The result maps each requested permission string to whether it was granted; its entries go
    // to onResult unchanged.
    val requestPermissionsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissionsResult ->
        onResult(permissionsResult.entries)
    }

    val permissions = permissionsList.map { it.permission }.toTypedArray()
    LaunchedEffect(permissionsList) {
        // An empty list sends no request, so onResult is never called.
        if (permissions.isNotEmpty()) {
            requestPermissionsLauncher.launch(permissions)
        }
    }
}
