/*
 * Produces request signatures. A native routine signs a parameter list. Two Java helpers each
 * compute an HMAC-SHA256 of a string under a UTF-8 key, and differ only in the digest encoding:
 * lowercase hex or SignatureEncoder.
 */
package cool.monkey.android.util;

import android.content.Context;

import config.SignatureConfig;
import cool.monkey.android.base.CCApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SmsSecureUtil {
    private static final Logger logger = LoggerFactory.getLogger(SmsSecureUtil.class.getSimpleName());

    /**
     * Implemented in native code, so its library must be loaded before the first call or the call
     * throws UnsatisfiedLinkError.
     */
    public static native String generateSignature(ArrayList<BasicNameValuePair> paramsList, boolean complied, Context appContext);

    public static String generateRequestSignature(ArrayList<BasicNameValuePair> paramsList) {
        return generateSignature(paramsList, SignatureConfig.compiled, CCApplication.o());
    }

    /**
     * Returns 64 lowercase hex characters for the 32-byte digest; a null data or key throws
     * NullPointerException from getBytes.
     */
    public static String signature(String data, String key) throws Exception {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
        sha256_HMAC.init(secret_key);

        sha256_HMAC.update(data.getBytes("UTF-8"));

        return toHexString(sha256_HMAC.doFinal());
    }

    public static String toHexString(byte[] byteArray) {
        if (byteArray == null || byteArray.length < 1) {
            throw new IllegalArgumentException("this byteArray must not be null or empty");
        }

        final StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            if ((byteArray[i] & 0xff) < 0x10) {//0~F前面补零
                hexString.append("0");
            }
            // Masking with 0xFF turns a negative byte such as -1 into 255, giving ff instead of a
            // sign-extended ffffffff.
            hexString.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return hexString.toString().toLowerCase();//小写字母
    }

    /**
     * Computes the same HMAC as signature, but its output takes SignatureEncoder's format rather
     * than hex, so the two results are not interchangeable.
     */
    public static String generateRequestSignature(String data, String key) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
        sha256_HMAC.init(secret_key);
        byte[] signData = sha256_HMAC.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return SignatureEncoder.encode(signData);
    }

}
