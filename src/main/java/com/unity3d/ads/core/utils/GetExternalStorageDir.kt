/*
 * Returns a root directory for external storage, or null when none can be resolved. On Android 11
 * (API 30) and above it takes the primary volume's directory from StorageManager; on older
 * versions it uses the deprecated Environment call.
 */
package com.unity3d.ads.core.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import androidx.annotation.RequiresApi
import java.io.File

/**
 * Get usable folder path, which can be used for external storage
 */
fun getExternalStorageDir(context: Context): File? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        primaryStorageVolumeDir(context)
    } else {
        legacyExternalStorageDir()
    }
}

@Suppress("DEPRECATION")
fun legacyExternalStorageDir(): File? {
    return when (Environment.getExternalStorageState()) {
        // A read-only mount still returns the directory, so callers may get a path they can read
        // but not write.
        Environment.MEDIA_MOUNTED,
        Environment.MEDIA_MOUNTED_READ_ONLY -> {
            Environment.getExternalStorageDirectory()
        }
        else -> {
            null
        }
    }
}

@RequiresApi(Build.VERSION_CODES.R)
fun primaryStorageVolumeDir(context: Context): File? {
    return context
        .getSystemService(StorageManager::class.java)
        ?.primaryStorageVolume
        ?.directory
}
