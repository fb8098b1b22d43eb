/*
 * Keeps named start timestamps and one launch-time value in companion state that every caller
 * shares. A caller stamps a key with recordTime and later reads the elapsed milliseconds once with
 * elapsedSince.
 */
package cool.monkey.android.helper

class LaunchTimer {
    companion object {
        private var timestamps = HashMap<String, Long>()
        private var launchTimeMs: Long = 0

        fun updateLaunchTime(time: Long) {
            launchTimeMs = time
        }

        fun currentLaunchTime(): Long {
            return launchTimeMs
        }

        @JvmStatic
        fun recordTime(key: String) {
            val timestamp = System.currentTimeMillis()
            timestamps[key] = timestamp
        }

        fun elapsedSince(key: String): Long {
            val endTime = System.currentTimeMillis()
            // Returns -1 when the key was never recorded or was already read, because reading
            // removes the entry, so a second call for the same key also gives -1.
            val startTime = timestamps[key] ?: return -1
            timestamps.remove(key)
            return endTime - startTime
        }

        /**
         * Clears the hot_start and cold_start stamps and zeros the launch time together.
         */
        fun resetStartup() {
            try {
                removeTime("hot_start")
                removeTime("cold_start")
                updateLaunchTime(0)
            } catch (e: Exception) {
            }
        }

        fun removeTime(key: String) {
            timestamps.remove(key)
        }
    }
}
