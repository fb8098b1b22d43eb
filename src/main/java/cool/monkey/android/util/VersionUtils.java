package cool.monkey.android.util;

import android.text.TextUtils;

/**
 * Compares dotted app versions ("3.2.7") part by part as numbers; a missing part counts as 0 and
 * a part that is not a number as 0.
 */
public class VersionUtils {

    /** True when version is the same as least or later, e.g. ("3.2.7", "3.10") is true. */
    public static boolean isAtLeast(String least, String version) {
        return compare(version, least) >= 0;
    }

    /** Same test as isAtLeast: version is least or later. */
    public static boolean isVersionNewer(String least, String version) {
        return isAtLeast(least, version);
    }

    private static int compare(String a, String b) {
        String[] pa = TextUtils.isEmpty(a) ? new String[0] : a.trim().split("\\.");
        String[] pb = TextUtils.isEmpty(b) ? new String[0] : b.trim().split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            int x = i < pa.length ? part(pa[i]) : 0;
            int y = i < pb.length ? part(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int part(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
