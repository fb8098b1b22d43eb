/*
 * Carries the parameters of an authorization request and turns them into a Bundle or a Parcel.
 * toBundle adds keyed entries to the bundle that createBundle returns, and it sends a code
 * challenge derived from codeVerifier rather than the verifier itself. writeToParcel and CREATOR
 * must keep the same field order.
 */
package tiktok.auth

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import u2.CodeChallengeUtils
import x2.BaseAuthRequest
import java.io.IOException
import java.security.NoSuchAlgorithmException

data class AuthRequest(
  val clientKey: String,
  val scope: String,
  val redirectUri: String,
  val codeVerifier: String,
  val autoAuthDisabled: Boolean = false,
  val state: String? = null,
  val language: String? = null
) :
  BaseAuthRequest() {

  private val version: Int = 1

  override fun getVersion(): Int {
    return version
  }

  @Throws(IOException::class, NoSuchAlgorithmException::class)
  override fun toBundle(): Bundle {
    return createBundle("TikTok-Open-Android-SDK-Auth", "2.4.0").apply {
      putString("_bytedance_params_client_key", this@AuthRequest.clientKey)
      putString("_bytedance_params_state", this@AuthRequest.state)
      putString("_bytedance_params_scope", this@AuthRequest.scope)
      putString("language", this@AuthRequest.language)
      putString("_bytedance_params_redirect_uri", this@AuthRequest.redirectUri)
      // Only the challenge goes into the bundle, while the raw verifier stays in this object and
      // in its parcel form.
      putString("_bytedance_params_code_challenge",
        CodeChallengeUtils.Companion.generateCodeChallenge(this@AuthRequest.codeVerifier))
      putBoolean("_bytedance_params_auto_auth_disabled",
        this@AuthRequest.autoAuthDisabled)
    }
  }

  /**
   * state, language and autoAuthDisabled are optional, so only the four required strings are
   * checked, and any empty one makes the request invalid.
   */
  override fun isValid(): Boolean {
    return scope.isNotEmpty()
      && clientKey.isNotEmpty()
      && redirectUri.isNotEmpty()
      && codeVerifier.isNotEmpty()
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The Boolean is stored as 1 or 0, and the nullable state and language come last, so this order
   * must match the reads in createFromParcel.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(clientKey)
    out.writeString(scope)
    out.writeString(redirectUri)
    out.writeString(codeVerifier)
    out.writeInt(if (autoAuthDisabled) 1 else 0)
    out.writeString(state)
    out.writeString(language)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<AuthRequest> {
      // Each !! read throws on a null string, so the four required fields must arrive non-null,
      // which their non-null types ensure when they are written.
      override fun createFromParcel(parcel: Parcel) = AuthRequest(
        clientKey = parcel.readString()!!,
        scope = parcel.readString()!!,
        redirectUri = parcel.readString()!!,
        codeVerifier = parcel.readString()!!,
        autoAuthDisabled = parcel.readInt() != 0,
        state = parcel.readString(),
        language = parcel.readString()
      )

      override fun newArray(size: Int) = arrayOfNulls<AuthRequest>(size)
    }
  }
}
