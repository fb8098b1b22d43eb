package cool.monkey.android.mvp.widget.annotation;

/**
 * The aspect around methods marked with SingleClickCheck; the woven click handlers take its one
 * instance.
 */
public class SingleClickAspect {

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }
}
