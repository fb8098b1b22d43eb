/*
 * Callbacks through which the famous presenter reports the loaded list, the selected entry, the
 * intro and clip start, and the invitation share and unlock; the presenter keeps all state and
 * stops calling once destroyed.
 */
package cool.monkey.android.mvp.monkeyfamous;

import android.view.View;

import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.MonkeyFamous;

import java.util.List;

/**
 * The famous screen as its presenter drives it.
 */
public interface MonkeyFamousView extends BaseView {

    void onSelectionChanged(boolean notifyAdapter, MonkeyFamous famous, int position, boolean skipAnimation);

    void onFamousUnlocked();

    void onNoFamousAvailable();

    void applyTopMargin(View view, int margin);

    void playIntroAnimation(String url);

    void onVideoLoading(MonkeyFamous famous, String url);

    void onInviteResult(boolean success);

    void onShareFile(String filePath, boolean isVideo);

    /**
     * newFamousList holds the loaded entries that the account's saved copy did not contain.
     */
    void onFamousListLoaded(List<MonkeyFamous> famousList, List<MonkeyFamous> newFamousList);

    void onContentVisibilityChanged(boolean visible);

    void showTipTemporarily();
}
