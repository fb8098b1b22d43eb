/*
 * Declares an empty final constants class for the helper package.
 */
package cool.monkey.android.helper;

public final class HelperConstants {}
