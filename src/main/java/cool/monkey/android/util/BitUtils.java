package cool.monkey.android.util;

public class BitUtils {
    // 向上取偶数。如果是偶数，则返回自身，不增加；如果是奇数，则向上取偶数。
    public static int roundUpToEven(int n) {
        // Odd negatives also have the low bit set, so -3 becomes -2. Integer.MAX_VALUE wraps to
        // Integer.MIN_VALUE.
        return (n & 1) == 1 ? n + 1 : n;
    }

    /**
     * 设置标志位。set：true 设置对应的标志位；set：false 清除对应的标志位。
     * @param flags 原来的 flags
     * @param flag 待设置的标志位。例如 1（二进制 0001）、2（二进制 0010）、4（二进制 0100）等等
     * @return 设置后的 flags
     */
    public static int setFlag(int flags, int flag, boolean set) {
        return set ? (flags | flag) : (flags & ~flag);
    }

    /**
     * 是否包含某个标志位？
     */
    public static boolean hasFlag(int flags, int flag) {
        // A flag with several bits is true only if all of them are set. A flag of 0 is always
        // true.
        return (flags & flag) == flag;
    }

    /**
     * 清除标志位
     */
    public static int clearFlag(int flags, int flag) {
        return flags & ~flag;
    }

    /**
     * 添加标志位
     */
    public static int addFlag(int flags, int flag) {
        return flags | flag;
    }

}
