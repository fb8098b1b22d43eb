/*
 * Declares the music picker contract. The presenter side loads, pages and searches music lists and
 * plays or resets a preview player. The view side receives list updates, paging ends, failures and
 * playback state.
 */
package cool.monkey.android.mvp.music;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.response.MusicInfo;

import java.util.List;

public interface SelectMusicContract {


    interface  Presenter extends BasePresenter {

        void getMusicList();
        void getMoreMusicList();
        void search(String keyworld);
        void searchLoadMore(String keyworld);
        boolean playMusic(MusicInfo info);
        void resetPlayer();


    }


    interface  IView extends  BaseView{

        void loadFail();
        void loadMoreEnd();
        void onShowProgressDialog();
        /**
         * Both playback callbacks take a showLoading flag for the view's loading indicator.
         */
        void onMusicPlaying(boolean showLoading);
        void onMusicLoading(boolean showLoading);
        void updateMusic(List<MusicInfo> infos);
        void loadMoreMusic(List<MusicInfo> infos);
        void refresh();
        void onDownloadError();
        void resetLoadMore(boolean reset);
        void onSelectMusic(MusicInfo info);
        /**
         * Search results have their own callbacks, kept apart from updateMusic and loadMoreMusic
         * for the plain list.
         */
        void searchUpdateMusic(List<MusicInfo> infos);
        void searchLoadMoreMusic(List<MusicInfo> infos);
        void searchLoadMoreFail();
        void searchLoadFail();
        void searchLoadMoreEnd();
        void clearSearch();
        void hideSelectedView();
        void clearSelect();
        void onAuditionFailed(boolean showError);

    }
}
