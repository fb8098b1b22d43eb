package cool.monkey.android.mvp.video.presenter;

/**
 * What the ad guide dialog (IronSourceGuideView) asks of the match screen's presenter: open the
 * private-call page, show a rewarded ad, and know whether an ad alert is on screen.
 */
public interface VideoPresenter {

    void onEnterVcp(String source);

    void showRewardAd();

    void setAlertShowing(boolean showing);
}
