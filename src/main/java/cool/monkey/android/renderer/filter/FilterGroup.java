package cool.monkey.android.renderer.filter;

/**
 * The filter of one renderer; a new filter takes effect once applied.
 */
public class FilterGroup {

    private GLFilter filter;
    private GLFilter applied;

    public void setFilter(GLFilter filter) {
        this.filter = filter;
    }

    public void apply() {
        applied = filter;
    }

    public GLFilter getApplied() {
        return applied;
    }
}
