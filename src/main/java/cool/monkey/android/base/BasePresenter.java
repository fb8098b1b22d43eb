package cool.monkey.android.base;

/**
 * Presenter of an MVP contract. Its host passes its lifecycle on through LifecycleListener.
 */
public interface BasePresenter extends LifecycleListener {
}
