/*
 * Holds a fixed public byte array as a static constant. The class has no methods and does nothing
 * with the array itself.
 */
package cool.monkey.android.util;

public class ByteConstants {
    public static final byte[] rawBytes = new byte[] { -7, 11, 97, 8, 41, 112,
            -5, 90, 33, 100, 41, 67, 22, 5, 103, 119, -19, 100, 3, 77, 7, 108,
            0, 69, 5, 89, 27, 72, 18, 69, -19, 70, -29, 78, 40, 114, 11, 51, 19,
            73, 0, 55, 4, 107, 8, 49, -19, 119, 0, 88, 44, 73, 4, 55, 8, 49, 0,
            118, -90, 84, 3, 111, 47, 113, 32, 121 };
}
