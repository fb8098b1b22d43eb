/*
 * Copies a map of mixed values into a new HashMap, either as text or as objects with whole Doubles
 * narrowed. A null map gives null, and a null value becomes an empty string.
 */
package cool.monkey.android.util

// Map<String, Any?> -> HashMap<String, String> 转换
fun toStringMap(myMap: Map<String, Any?>?): HashMap<String, String>? {
    // Whole Doubles print without a fraction, so 3.0 gives "3" while 2.5 stays "2.5". NaN and
    // infinities fail the % 1 test and keep their Double text.
    return myMap?.mapValues { (_, value) ->
        when (value) {
            is String, is Int, is Long, is Float -> value.toString()
            is Double -> if (value % 1 == 0.0) value.toLong().toString() else value.toString()
            is Boolean -> value.toString()
            else -> value?.toString() ?: ""
        }
    }?.toMap(hashMapOf())
}

// Map<String, Any?> -> HashMap<String, Any?> 转换
fun toObjectMap(myMap: Map<String, Any?>?): HashMap<String, Any?>? {
    // 3.0 becomes Int 3, 3.0E10 is outside the Int range and becomes Long 30000000000, and 2.5
    // stays a Double.
    return myMap?.mapValues { (_, value) ->
        when (value) {
            is String, is Int, is Long, is Float -> value
            is Double -> if (value % 1 == 0.0) (if (value >= Int.MIN_VALUE && value <= Int.MAX_VALUE) value.toInt() else value.toLong()) else value
            is Boolean -> value
            else -> {
                value ?: ""
            }
        }
    }?.toMap(hashMapOf())
}
