/*
 * Keeps one shared state: the searching flag, the query and a next-page cursor for each of list
 * and search. Every request reads that state, and every response checks it again before touching
 * the view, so a late answer cannot overwrite a newer one. startLoading must run first to give
 * listNextPage its cursor; until then, and whenever a cursor is null, paging just stops. The
 * audition player is created on demand and released on leaving search, on a new selection, on use
 * and on stop.
 */
package cool.monkey.android.mvp.music;

import java.io.File;
import java.util.List;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.response.MusicInfo;
import cool.monkey.android.data.response.MusicListResponse;
import cool.monkey.android.helper.FileDownloader;
import cool.monkey.android.player.AudioPlayer;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.FileUtils;

import retrofit2.Call;

/**
 * Drives the song picker: pages the song list (v2/musics) and a search (v2/musics/search) by their
 * next-page cursors, downloads a song's file into the cache before it is played or used, and plays
 * the selected song as an audition, looping.
 */
public class SelectMusicPresenter implements BasePresenter {
    /**
     * Cleared in onDestroy; each callback checks it because responses and downloads can finish
     * after the screen is gone.
     */
    private SelectMusicView view;
    /**
     * Null means no further page, so loadMore before the first response only stops the spinner.
     */
    private String listNextPage;
    private String query;
    private String searchNextPage;
    private boolean searching;
    /**
     * The song of the last selectMusic call; a download that finishes for any other song must not
     * start playing.
     */
    private MusicInfo selected;
    /**
     * Released and nulled by stopAudition, so the next play builds a fresh player.
     */
    private AudioPlayer player;

    public SelectMusicPresenter(SelectMusicView view) {
        this.view = view;
    }

    /** Loads the first page of the song list. */
    public void startLoading() {
        // A null cursor asks for the first page.
        ApiEndpointClient.getApiService().getMusicList(null).enqueue(new ApiEndpointClient.MonkeyCallback<MusicListResponse>() {
            @Override
            public void onResponseSuccess(Call<MusicListResponse> call, MusicListResponse response) {
                if (view == null) return;
                listNextPage = response.getNextPage();
                view.onListLoaded(response.getMusicList());
                view.setNoMoreData(listNextPage == null);
            }

            @Override
            public void onResponseFail(Call<MusicListResponse> call, Throwable t) {
                if (view != null) view.onLoadFailed();
            }
        });
    }

    /**
     * Like loadMore this continues from the saved cursor; it does not go back to the first page.
     */
    public void refreshList() {
        loadNextPage();
    }

    public void loadMore() {
        loadNextPage();
    }

    /** The next page of the search while searching, else of the song list. */
    private void loadNextPage() {
        // Mode and query are captured at request time so the response can be compared with the
        // state when it arrives.
        final boolean search = searching;
        final String q = query;
        String page = search ? searchNextPage : listNextPage;
        if (page == null) {
            if (view != null) view.stopLoadingMore();
            return;
        }
        Call<MusicListResponse> call = search
                ? ApiEndpointClient.getApiService().searchMusic(query, page)
                : ApiEndpointClient.getApiService().getMusicList(page);
        call.enqueue(new ApiEndpointClient.MonkeyCallback<MusicListResponse>() {
            @Override
            public void onResponseSuccess(Call<MusicListResponse> call, MusicListResponse response) {
                // A page that arrives after the search was left or changed is dropped.
                if (view == null) return;
                view.finishRefreshing();
                // Stale pages are dropped after the spinner stops: a page requested for "rock" is
                // ignored once the query is "jazz", and a search page is ignored once search has
                // been left.
                if (search != searching || (search && !q.equals(query))) return;
                List<MusicInfo> list = response.getMusicList();
                if (search) {
                    searchNextPage = response.getNextPage();
                    view.appendSearchItems(list);
                    view.setNoMoreData(searchNextPage == null);
                } else {
                    listNextPage = response.getNextPage();
                    view.appendListItems(list);
                    view.setNoMoreData(listNextPage == null);
                }
            }

            @Override
            public void onResponseFail(Call<MusicListResponse> call, Throwable t) {
                if (view == null) return;
                view.finishRefreshing();
                view.onLoadFailed();
            }
        });
    }

    /** Entering search: no query yet, the audition stops. */
    public void prepareSearch() {
        // The search cursor is cleared, so loadMore does nothing until a search returns its first
        // page.
        searching = true;
        query = null;
        searchNextPage = null;
        stopAudition();
    }

    public void search(String text) {
        searching = true;
        query = text;
        // Clearing the cursor before the request keeps a loadMore issued meanwhile from fetching a
        // page of the old query.
        searchNextPage = null;
        ApiEndpointClient.getApiService().searchMusic(text, null).enqueue(new ApiEndpointClient.MonkeyCallback<MusicListResponse>() {
            @Override
            public void onResponseSuccess(Call<MusicListResponse> call, MusicListResponse response) {
                // Only the answer for the query still in force is shown.
                if (view == null || !searching || !text.equals(query)) return;
                searchNextPage = response.getNextPage();
                view.showSearchResults(response.getMusicList());
                view.setNoMoreData(searchNextPage == null);
            }

            @Override
            public void onResponseFail(Call<MusicListResponse> call, Throwable t) {
                if (view == null) return;
                view.hideEmptyView();
                view.onLoadFailed();
            }
        });
    }

    /** Leaving search: paging goes back to the song list, the audition stops. */
    public void restoreList() {
        // The song list items stay as they were; only its no-more-data state is restored from
        // listNextPage.
        searching = false;
        query = null;
        searchNextPage = null;
        stopAudition();
        if (view != null) {
            view.setNoMoreData(listNextPage == null);
            view.notifyAdapterChanged(false);
        }
    }

    /**
     * Plays the song as an audition, downloading it first when its file is not on the device (the
     * row shows its progress meanwhile). Returns false: the list redraws the selection itself.
     */
    public boolean selectMusic(MusicInfo info) {
        // The previous audition stops at once, even when the new song must still be downloaded.
        stopAudition();
        selected = info;
        if (info.exists()) {
            play(info);
            return false;
        }
        // Captured so the row is refreshed in the list that showed it, even if the mode has
        // changed since.
        final boolean search = searching;
        download(info, new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess() {
                if (view != null) view.notifyDataChanged(search);
                // For example, select A (downloading), then B: when A finishes its row redraws,
                // but selected is B, so A does not play.
                if (view != null && selected == info) play(info);
            }

            @Override
            public void onFailure() {
                // The selection is cleared only if no other song has been chosen since.
                if (selected == info) selected = null;
                if (view != null) view.resetAdapter(search);
            }
        });
        return false;
    }

    /** Hands the song back once its file is on the device. */
    public void useMusic(MusicInfo info) {
        stopAudition();
        if (info.exists()) {
            if (view != null) view.onMusicSelected(info);
            return;
        }
        // The loading view is shown only when a download is needed; a file already on the device
        // is handed back at once.
        if (view != null) view.showLoading();
        download(info, new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess() {
                if (view != null) view.onMusicSelected(info);
            }

            @Override
            public void onFailure() {
                if (view != null) view.onLoadFailed();
            }
        });
    }

    private void download(MusicInfo info, FileDownloader.DownloadCallback callback) {
        // Each song's file is cached under music/ and named by its id, so any non-empty file there
        // counts as downloaded and the callback runs at once, on the calling thread.
        File dir = new File(FileUtils.getCacheDir(CCApplication.getInstance()), "music");
        dir.mkdirs();
        File file = new File(dir, String.valueOf(info.getId()));
        if (file.length() > 0) {
            info.setPath(file.getPath());
            info.setExists(true);
            callback.onSuccess();
            return;
        }
        // The flag lets the row show progress; both outcomes clear it before the caller is told.
        info.setLoading(true);
        FileDownloader.downloadFile(info.getAudioUrl(), file, new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess() {
                info.setLoading(false);
                info.setPath(file.getPath());
                info.setExists(true);
                callback.onSuccess();
            }

            @Override
            public void onFailure() {
                info.setLoading(false);
                callback.onFailure();
            }
        });
    }

    private void play(MusicInfo info) {
        // Looping is set once, when the player is first created.
        if (player == null) {
            player = new AudioPlayer(CCApplication.getInstance());
            player.setLooping(true);
        }
        // Reset lets the same player take a new source after a previous song.
        player.reset();
        player.setSource(info.getPath());
        player.start();
    }

    private void stopAudition() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Leaving the screen stops the audition; onDestroy also drops the view.
        stopAudition();
    }

    @Override
    public void onDestroy() {
        stopAudition();
        player = null;
        view = null;
    }
}
