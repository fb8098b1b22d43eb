/*
 * Captures device manufacturer, model and OS release from android.os.Build.
 */
package app.chat.access

import android.os.Build

/**
 * Metadata about the android.os.Build
 */
data class AndroidBuild(
    val deviceManufacturer: String,
    val deviceModel: String,
    val deviceOperatingSystemVersion: String,
) {
    companion object FACTORY {

        /**
         *  Build the [AndroidBuild] metadata for the android.os.Build.
         * */
        fun create(): AndroidBuild {
            // Build fields are Java strings that may be null; each null becomes an empty string so
            // every property stays non-null.
            return AndroidBuild(
                deviceManufacturer = Build.MANUFACTURER ?: "",
                deviceModel = Build.MODEL ?: "",
                deviceOperatingSystemVersion = Build.VERSION.RELEASE ?: ""
            )
        }
    }
}
