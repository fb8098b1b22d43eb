/*
 * Declares an empty final class with no members in this package.
 */
package cool.monkey.android.fragment.message;

public final class MessageFragmentHelper {
}
