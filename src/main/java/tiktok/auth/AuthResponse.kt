/*
 * Holds the outcome of an authorization: the auth code, state, granted permissions, error fields
 * and extras, which Bundle.fromBundle fills in.
 */
package tiktok.auth

import android.os.Bundle
import x2.BaseAuthResponse

data class AuthResponse(
  val authCode: String,
  private val state: String?,
  private val grantedPermissions: String,
  override val errorCode: Int,
  override val errorMsg: String?,
  override val extras: Bundle? = null,
  private val authError: String? = null,
  private val authErrorDescription: String? = null
) :
  BaseAuthResponse() {

  private val version: Int = 2

}
