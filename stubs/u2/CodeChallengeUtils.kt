// Stand-in for the TikTok Open SDK: the PKCE code challenge (SHA-256 of the verifier, base64url without padding).
package u2

import android.util.Base64
import java.security.MessageDigest

class CodeChallengeUtils {
    companion object {
        fun generateCodeChallenge(codeVerifier: String): String {
            val digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII))
            return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        }
    }
}
