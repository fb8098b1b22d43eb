/*
 * Reports whether the default locale's script runs right to left. The answer comes from the locale
 * alone, not from any view's layout direction.
 */
package cool.monkey.android.module.carddiscover.util;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class LocaleUtils {
    public static boolean isRtlLayout() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
