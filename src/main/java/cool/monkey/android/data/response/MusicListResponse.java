package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of songs for the song picker (the list or a search), with the cursor of the next page
 * (null when there is none).
 */
public class MusicListResponse extends ResultResponse {

    @SerializedName("data")
    private List<MusicInfo> musicList;

    @SerializedName("next_page")
    private String nextPage;

    public List<MusicInfo> getMusicList() {
        return musicList;
    }

    public String getNextPage() {
        return nextPage;
    }
}
