/*
 * An empty final class in this package, with no fields or methods.
 */
package cool.monkey.android.activity;

public final class ActivityPlaceholderTwo {
}
