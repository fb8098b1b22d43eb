/*
 * Declares a final class with no fields or methods.
 */
package cool.monkey.android.helper;

public final class UnusedHelper {
}
