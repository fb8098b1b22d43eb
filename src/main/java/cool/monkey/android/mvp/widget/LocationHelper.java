/*
 * Declares a final class with no fields, constructors or methods.
 */
package cool.monkey.android.mvp.widget;

public final class LocationHelper {
}
