/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns it as URL-safe Base64 with no
 * line breaks. The constructor builds one cipher per direction from the same secret and IV
 * strings, and encryptString passes text through encryptBytes and then toBase64.
 */
package cool.monkey.android.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AesCipher {
    private Cipher encryptCipher;
    private Cipher decryptCipher;
    private boolean ready;

    /**
     * If building either cipher throws, the exception is only printed and the constructor returns
     * normally, leaving the cipher fields null.
     */
    AesCipher(String secret, String iv, boolean ready) {
        try {
            encryptCipher = createCipher(Cipher.ENCRYPT_MODE, secret, iv);
            decryptCipher = createCipher(Cipher.DECRYPT_MODE, secret, iv);
            this.ready = ready;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private byte[] encryptBytes(String text) throws Exception {
        return encryptCipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private String toBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private Cipher createCipher(int mode, String secret, String iv) throws Exception {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        keyGen.init(128);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key and IV are the raw bytes of the strings, so their byte lengths must suit AES
        // (16, 24 or 32 bytes for the key, 16 for the IV) or init throws.
        SecretKeySpec secretKey = new SecretKeySpec(secret.getBytes(), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(mode, secretKey, ivSpec);
        return cipher;
    }

    public String encryptString(String text) throws Exception {
        byte[] encryptedBytes = encryptBytes(text);
        return toBase64(encryptedBytes);
    }
}
