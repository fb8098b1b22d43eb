/*
 * Reports whether the app holds runtime permissions, checked against the application instance; if
 * there is no application instance, the answer is not granted.
 */
package cool.monkey.android.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import cool.monkey.android.base.CCApplication;

public class PermissionUtils2 {

    public static boolean hasPermission(String permission) {
        CCApplication app = CCApplication.getInstance();
        if (app == null) {
            return false;
        }
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(app, permission);
    }

    public static boolean isPermissionUnsupported() {
        return false;
    }

    public static boolean hasCameraPermission() {
        return hasPermission(Manifest.permission.CAMERA);
    }

    public static boolean hasLocationPermission() {
        // Location counts as granted only when both coarse and fine location are granted.
        return (hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && hasPermission(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    public static boolean hasImagePermission() {
        // From API 33 (TIRAMISU) on, images need READ_MEDIA_IMAGES; earlier releases check
        // READ_EXTERNAL_STORAGE.
        return PermissionUtils2.hasPermission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean hasVideoPermission() {
        // Follows the same API 33 split as the image check, with READ_MEDIA_VIDEO on newer
        // releases.
        return PermissionUtils2.hasPermission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean hasRecordAudioPermission() {
        return hasPermission(Manifest.permission.RECORD_AUDIO);
    }
}
