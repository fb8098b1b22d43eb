/*
 * Declares an empty final class with no members or behaviour.
 */
package cool.monkey.android.mvp.video.view;

public final class Placeholder {

}
