/*
 * Rebuilds an AuthResponse from the keyed entries of a result Bundle.
 */
package tiktok.auth

import android.os.Bundle

internal fun Bundle.fromBundle(): AuthResponse {
  // A missing authCode or grantedPermissions becomes an empty string, a missing error code reads
  // as 0, and any other missing field stays null.
  return AuthResponse(
    authCode = getString("_bytedance_params_authcode", ""),
    state = getString("_bytedance_params_state"),
    grantedPermissions = getString("_bytedance_params_granted_permission", ""),
    errorCode = getInt("_bytedance_params_error_code"),
    errorMsg = getString("_bytedance_params_error_msg"),
    extras = getBundle("_bytedance_params_extra"),
    authError = getString("_bytedance_params_auth_error"),
    authErrorDescription = getString("_bytedance_params_auth_error_description")
  )
}
