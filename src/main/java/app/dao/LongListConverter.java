/*
 * Converts lists of longs to and from comma-separated text, where each value is followed by a
 * comma.
 */
package app.dao;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LongListConverter {

    public String longListToString(List<Long> uidList) {
        if (uidList == null) {
            return null;
        }
        StringBuilder uidBuilder = new StringBuilder();
        // For example [3, 7] gives "3,7," and an empty list gives an empty string.
        if (uidList.size() > 0) {
            for (Long uid : uidList) {
                uidBuilder.append(String.valueOf(uid));
                uidBuilder.append(",");
            }
        }
        return uidBuilder.toString();
    }

    public List<Long> stringToLongList(String uidString) {
        if (uidString == null) {
            return null;
        }
        // split drops trailing empty pieces, so the final comma adds no element; an empty string
        // yields an empty list.
        String[] results = uidString.split(",");
        List<String> resultsStringList = Arrays.asList(results);
        List<Long> result = new ArrayList<>();
        for (String uidStr : resultsStringList) {
            if (TextUtils.isEmpty(uidStr)) {
                break;
            }
            result.add(Long.valueOf(uidStr));
        }
        return result;

    }

}
