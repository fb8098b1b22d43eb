// Stand-in for Snap Kit Creative: the install check asks the package manager, as the kit does;
// Snapchat is not installed here.
package com.snapchat.kit.sdk.util;

import android.content.pm.PackageManager;

public class SnapUtils {
    public static boolean isSnapchatInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
