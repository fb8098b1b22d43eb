package cool.monkey.android.renderer.filter;

/**
 * Adjusts the video's colors by a level from 0 to 100.
 */
public class AdjustFilter extends GLFilter {

    private float level;

    public void setLevel(float level) {
        this.level = level;
    }

    public float getLevel() {
        return level;
    }
}
