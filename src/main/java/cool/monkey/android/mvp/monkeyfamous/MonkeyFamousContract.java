/*
 * Declares the two sides of the famous-match screen. The presenter interface lets the view load
 * entries, start, pause or stop matching, and accept, skip, select or unlock a match. The view
 * interface holds callbacks for those outcomes and for GIF and video downloads. Both interfaces
 * carry only signatures, so any order between calls is left to the implementations.
 */
package cool.monkey.android.mvp.monkeyfamous;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.MonkeyFamous;

import java.util.List;

public interface MonkeyFamousContract {

    interface CTPresenter extends BasePresenter {
        int getState();

        void getMonkeyFamous();

        void startMatch();

        void stopMatch();

        void pauseMatch();

        void connected();

        void reconnect();

        void skipMatch();

        void acceptMatch(boolean isAutoAccept);

        void monkeyFamousUnlock();

        void onConnectingFailed();

        MonkeyFamous getMatch();

        void getNewFinishFirstTime();

        void updateFamousCatchData(List<MonkeyFamous> monkeyFamous);

        void downLoadMMSMessageGif();

        /**
         * Takes the chosen MonkeyFamous entry together with an int hotFlashLevel.
         */
        void selectMatch(MonkeyFamous newMatch, int hotFlashLevel);
    }

    interface CTView extends BaseView {
        /**
         * Delivers two lists in one call: the MonkeyFamous entries and a second list named
         * twoPUsers.
         */
        void onGetMonkeyFamousSuccess(List<MonkeyFamous> monkeyFamous, List<MonkeyFamous> twoPUsers);

        void onMatchStart(boolean hasAnimation);

        void onMatchStopped();

        void onMatchPaused();

        /**
         * Carries the matched entry, an int time and two flags, one for a flash connect and one
         * for its failure.
         */
        void onMatchReceived(boolean flashConnect, MonkeyFamous match, int time, boolean flashConnectFail);

        void onConnectSuccess();

        void onConnectFail();

        void onConnecting(MonkeyFamous match, String userName);

        void onMonkeyFamousUnlockSuccess();

        void downLoadMMSMessageGifSuccess(String filePath, boolean isCache);

        void downLoadMMSMessageGifFailed(boolean isCache);

        void downLoadVideoSuccess(String filePath);

        void downLoadVideoFailed();
    }
}
