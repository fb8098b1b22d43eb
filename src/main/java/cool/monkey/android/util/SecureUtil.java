/*
 * Signs request parameters with HMAC-SHA256. The constructor sets the key, which must be a byte
 * array, and generateRequestSignature joins the parameter values in list order, with no names or
 * separators, signs their UTF-8 bytes and returns the digest as hex.
 */
package cool.monkey.android.util;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecureUtil {

    private Mac hmacSHA256;

    public SecureUtil(Object key) {
        try {
            hmacSHA256 = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKey = new SecretKeySpec((byte[]) key, "HmacSHA256");
            hmacSHA256.init(secretKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String decorate(ArrayList<BasicNameValuePair> args) {
        StringBuilder b = new StringBuilder();
        for (BasicNameValuePair arg : args) {
            b.append(arg.getValue());
        }
        return b.toString();
    }


    /**
     * Builds an encoded name=value query joined by &, in list order.
     */
    private String urlDecorate(ArrayList<BasicNameValuePair> params) {
        Uri.Builder builder = new Uri.Builder();
        for (BasicNameValuePair param : params) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        String ret = builder.build().getEncodedQuery();
        return ret;
    }

    /**
     * Values "a" and "1" sign "a1", and reordering the list changes the signature; doFinal resets
     * the Mac, so calls can repeat.
     */
    public String generateRequestSignature(ArrayList<BasicNameValuePair> nameValuePairs) {
        String urlEncodedParams = urlEncode(nameValuePairs);
        byte[] digest = hmacSHA256.doFinal(urlEncodedParams.getBytes(StandardCharsets.UTF_8));
        return TextUtil.toHex(digest);
    }

    public String urlEncode(ArrayList<BasicNameValuePair> params) {
        return this.decorate(params);
    }
}
