/*
 * Maps each login type to a fixed integer code, and maps a code back to its type.
 */
package cool.monkey.android.data;

public enum LoginType {
    GOOGLE(3),
    FACEBOOK(1),
    PHONE(0),
    PASSWORD(4),
    TT(6),
    ;

    private final int value;

    private LoginType(int channel) {
        this.value = channel;
    }

    public int toValue() {
        return value;
    }

    /**
     * Scans all constants in turn; a code no constant uses, such as 2 or 5, falls through to the
     * default below.
     */
    public static LoginType fromValue(int value) {
        for (LoginType v : LoginType.values()) {
            if (v.toValue() == value) {
                return v;
            }
        }

        // 默认为 Google
        return GOOGLE;
    }
}
