/*
 * Declares an empty final class with no members or behaviour.
 */
package cool.monkey.android.util;

public final class UtilsHolder {
}
