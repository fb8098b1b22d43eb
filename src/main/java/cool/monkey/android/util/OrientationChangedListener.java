/*
 * Single no-argument callback interface; its call carries no orientation data.
 */
package cool.monkey.android.util;

public interface OrientationChangedListener {
    void onOrientationChanged();
}
