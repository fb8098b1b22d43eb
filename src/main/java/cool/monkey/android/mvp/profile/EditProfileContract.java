/*
 * Declares empty presenter and view interfaces for profile editing, adding nothing to their base
 * types.
 */
package cool.monkey.android.mvp.profile;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;

public interface EditProfileContract {
    interface Presenter extends BasePresenter {

    }

    interface IView extends BaseView {

    }
}
