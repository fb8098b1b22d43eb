/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex characters, returning the input
 * itself if hashing throws.
 */
package cool.monkey.android.util;

import java.security.MessageDigest;

public class Md5Util {
    public static String md5(String content) {
        String md5Str = content;
        try {
            //创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            //计算后获得字节数组,这就是那128位了
            byte[] bs = md.digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(40);
            //把数组每一字节（一个字节占八位）换成16进制连成md5字符串
            for (byte x : bs) {
                // Bytes under 0x10 get a leading zero, e.g. 0x0a becomes "0a" rather than "a",
                // keeping two characters per byte.
                if ((x & 0xff) >> 4 == 0) {
                    sb.append("0").append(Integer.toHexString(x & 0xff));
                } else {
                    sb.append(Integer.toHexString(x & 0xff));
                }
            }
            md5Str = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return md5Str;
    }
}
