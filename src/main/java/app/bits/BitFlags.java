/*
 * Bit-mask tests; isOdd checks whether the lowest bit is set.
 */
package app.bits;

public class BitFlags {

    public static boolean hasFlag(int flags, int mask) {
        return (flags & mask) != 0;
    }

    public static boolean isOdd(int number){
        return hasFlag(number,1);
    }
}
