package cool.monkey.android.renderer.filter;

/**
 * Blurs the video with the given radius.
 */
public class BlurFilter extends GLFilter {

    private final float radius;

    public BlurFilter(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}
