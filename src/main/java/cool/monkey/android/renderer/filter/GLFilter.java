package cool.monkey.android.renderer.filter;

/**
 * A filter drawn over a remote video.
 */
public abstract class GLFilter {
}
