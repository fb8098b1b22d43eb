package cool.monkey.android.base;

/**
 * View of an MVP contract: the screen a BasePresenter reports to.
 */
public interface BaseView {
}
