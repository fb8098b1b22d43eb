package cool.monkey.android.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Country names for the two-letter country codes the server sends (a user's nation).
 */
public class CountryUtils {

    /**
     * The country's name in the device language, or null for an empty code.
     */
    public static String getDisplayName(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return null;
        }
        return new Locale("", countryCode).getDisplayCountry();
    }
}
