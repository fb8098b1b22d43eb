package cool.monkey.android.mvp.music;

import androidx.annotation.Nullable;

import cool.monkey.android.data.response.MusicInfo;

import java.util.List;

/**
 * What SelectMusicPresenter tells the song picker: the song list and search results (first pages
 * and further pages), the end of paging, a failed load or download, and the song picked once its
 * file is on the device.
 */
public interface SelectMusicView {
    void showLoading();

    void onLoadFailed();

    void hideNowPlayingView();

    void hideEmptyView();

    void stopLoadingMore();

    void stopRefreshing();

    void clearSearchAdapter();

    void clearListAdapter();

    void finishRefreshing();

    void setNoMoreData(boolean noMore);

    void resetAdapter(boolean isSearch);

    void appendSearchItems(List<MusicInfo> list);

    void completeRefresh();

    void appendListItems(List<MusicInfo> list);

    void onListLoaded(List<MusicInfo> list);

    void onMusicSelected(@Nullable MusicInfo musicInfo);

    SelectMusicPresenter getPresenter();

    void showSearchResults(List<MusicInfo> list);

    void notifyDataChanged(boolean search);

    void notifyAdapterChanged(boolean isSearch);
}
