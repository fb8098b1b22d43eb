/*
 * Resolves app resources by id or by name, through the application instance from CCApplication or
 * a passed Context. Name lookups use getIdentifier and return 0 or null when nothing matches.
 */
package cool.monkey.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cool.monkey.android.base.CCApplication;

import java.util.Locale;

public class ResourceUtils {

    public static int getColorById(int id) {
        return ContextCompat.getColor(CCApplication.getInstance(), id);
    }


    /**
     * Normalizes a display name before the lookup: lowercased with a fixed locale, and spaces and
     * apostrophes replaced by underscores. Example: "Red Heart's" becomes red_heart_s. An empty
     * name or a missing application gives 0.
     */
    public static int getDrawableIdByName(String drawableName) {
        if (!TextUtils.isEmpty(drawableName) && CCApplication.getInstance() != null) {
            String name = drawableName.toLowerCase(Locale.ENGLISH).replace(" ", "_").replace("'", "_");
            return CCApplication.getInstance().getResources().getIdentifier(name, "drawable",
                    CCApplication.getInstance().getPackageName());
        }
        return 0;
    }

    /**
     * Looked up under a fixed package name, lowercased with a fixed locale: "US" becomes
     * flag_us. Zero when no such drawable exists.
     */
    public static int getFlagResId(String country) {
        if (!TextUtils.isEmpty(country) && CCApplication.getInstance() != null) {
            String flag = "flag_" + country.toLowerCase(Locale.ENGLISH);
            return CCApplication.getInstance().getResources().getIdentifier(flag, "drawable",
                    "cool.monkey.android");
        }
        return 0;
    }

    @Nullable
    public static Drawable getDrawableById(int id) {
        // Id 0, which getIdentifier returns on a miss, yields null without a resource lookup.
        if (id == 0) return null;
        return ContextCompat.getDrawable(CCApplication.getInstance(), id);
    }

    /**
     * Uses the name as given, without the normalization in getDrawableIdByName. Unknown names
     * yield null through getDrawableById.
     */
    public static Drawable getDrawableByName(Context context, String drawableName) {
        int id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        return getDrawableById(id);
    }

    public static String getStringById(int id) {
        return CCApplication.getInstance().getString(id);
    }

    /**
     * If formatting throws, for example on mismatched arguments, the unformatted string is
     * returned instead.
     */
    public static String getFormattedString(int id, Object... args) {
        try {
            String format = getStringById(id);
            return String.format(format, args);
        } catch (Exception e) {
            return getStringById(id);
        }
    }

    /**
     * Returns null when no string resource has that name.
     */
    @Nullable
    public static String getStringByName(Context context, String stringName) {
        int id = context.getResources().getIdentifier(stringName, "string", context.getPackageName());
        if (id == 0) return null;
        return getStringById(id);
    }
}
