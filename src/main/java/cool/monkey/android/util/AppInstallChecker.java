package cool.monkey.android.util;

import android.content.pm.PackageManager;

import cool.monkey.android.base.CCApplication;

/**
 * Tells whether another app (a share target such as Instagram or WhatsApp) is installed.
 */
public class AppInstallChecker {

    public static boolean isAppInstalled(String packageName) {
        try {
            CCApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
