/*
 * Declares an empty final class with no fields or methods.
 */
package cool.monkey.android.mvp.widget;

public final class PlaceholderM {
}
