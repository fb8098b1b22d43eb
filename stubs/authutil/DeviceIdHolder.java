// Stand-in for the TikTok Open SDK's PKCE helper: generate() gives a fresh random code verifier
// (43 to 128 characters of [A-Za-z0-9-._~], here 64).
package authutil;

import java.security.SecureRandom;

public final class DeviceIdHolder {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~";
    private static final SecureRandom RANDOM = new SecureRandom();

    private DeviceIdHolder() {
    }

    public static String generate() {
        StringBuilder sb = new StringBuilder(64);
        for (int i = 0; i < 64; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
