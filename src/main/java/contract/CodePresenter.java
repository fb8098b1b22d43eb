package contract;

import cool.monkey.android.base.BasePresenter;

/**
 * Presenter of the SMS code page: request asks for a code in the page's mode (SMS or call);
 * handleError shows the message for a failed request or check.
 */
public interface CodePresenter extends BasePresenter {

    void request();

    void handleError(Throwable throwable);
}
