/*
 * Callbacks the appeal presenter uses to end loading and show the outcome.
 */
package app.appeal;

import cool.monkey.android.base.ActivityProvider;

public interface AppealView extends ActivityProvider {

    void hideLoading();

    void showAppealResult(boolean success);

}
