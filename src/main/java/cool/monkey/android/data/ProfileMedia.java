/*
 * Gson-mapped profile payload in three parts: a speech sound clip, a list of private media and a
 * list of videos, each bound to its JSON key by SerializedName. Video and private media entries
 * turn themselves into an ImageInfo via convertMedia, which picks the URLs and a numeric fourth
 * argument for the ImageInfo constructor; the speech sound part only holds data. The outer class
 * exposes getters alone, while the nested entries also have setters.
 */
package cool.monkey.android.data;

import cool.monkey.android.mvp.profile.paidcontent.ImageInfo;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ProfileMedia {
    @SerializedName("pc_girl_speech_sounds")
    private SpeechSounds speechSounds;
    @SerializedName("private_list")
    private List<PrivateMedia> privateMediaList;
    @SerializedName("video_list")
    private List<VideoBean> videoList;

    public List<PrivateMedia> getPrivateMediaList() {
        return privateMediaList;
    }

    public SpeechSounds getSpeechSounds() {
        return speechSounds;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public class SpeechSounds {
        @SerializedName("pc_girl_speech_sounds_url")
        private String speechSoundsUrl;
        /**
         * An Integer rather than int, so it stays null when the key is missing from the JSON, and
         * unboxing it unchecked can throw.
         */
        @SerializedName("pc_girl_speech_sounds_duration")
        private Integer speechSoundsDuration;

        public Integer getSpeechSoundsDuration() {
            return speechSoundsDuration;
        }

        public String getSpeechSoundsUrl() {
            return speechSoundsUrl;
        }

        public void setSpeechSoundsDuration(Integer speechSoundsDuration) {
            this.speechSoundsDuration = speechSoundsDuration;
        }

        public void setSpeechSoundsUrl(String speechSoundsUrl) {
            this.speechSoundsUrl = speechSoundsUrl;
        }

        @Override
        public String toString() {
            return "SpeechSounds{" +
                    "speechSoundsUrl='" + speechSoundsUrl + '\'' +
                    ", speechSoundsDuration=" + speechSoundsDuration +
                    '}';
        }
    }


    public class VideoBean {
        @SerializedName("url")
        private String url;
        @SerializedName("cover")
        private String cover;

        /**
         * Passes cover first, an empty string second, 0 third, the constant 2 fourth, url fifth, 0
         * sixth and true last; neither field is checked for null.
         */
        public ImageInfo convertMedia() {
            return new ImageInfo(cover, "", 0, 2, url, 0, true);
        }

        public String getCover() {
            return this.cover;
        }

        public String getUrl() {
            return this.url;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "VideoBean{" +
                    "url='" + url + '\'' +
                    ", cover='" + cover + '\'' +
                    '}';
        }
    }

    public class PrivateMedia {
        @SerializedName("first_url")
        private String firstUrl;
        @SerializedName("fullsize")
        private String fullsize;
        /**
         * Kept and exposed, but convertMedia does not pass it on.
         */
        @SerializedName("h264_url")
        private String h264Url;
        @SerializedName("media_id")
        private long mediaId;
        @SerializedName("thumbnail")
        private String thumbnail;
        @SerializedName("type")
        private int type;
        /**
         * Read as a boolean despite the name, and passed as the last ImageInfo argument by
         * convertMedia.
         */
        @SerializedName("unlock_type")
        private boolean unlockType;

        /**
         * Type 1 uses fullsize as the first argument, thumbnail as the second and 3 as the fourth;
         * any other type uses firstUrl for both and 4. fullsize, mediaId and unlockType are passed
         * either way, e.g. type 2 with firstUrl a and fullsize b gives ImageInfo(a, a, 0, 4, b,
         * mediaId, unlockType).
         */
        public ImageInfo convertMedia() {
            String url;
            String cover;
            int i;
            if (type == 1) {
                url = fullsize;
                cover = thumbnail;
                i = 3;
            } else {
                cover = firstUrl;
                url = cover;
                i = 4;
            }
            return new ImageInfo(url, cover, 0, i, fullsize, mediaId, unlockType);
        }

        public String getFirstUrl() {
            return this.firstUrl;
        }

        public String getFullsize() {
            return this.fullsize;
        }

        public String getH264Url() {
            return h264Url;
        }

        public long getMediaId() {
            return mediaId;
        }

        public String getThumbnail() {
            return this.thumbnail;
        }

        public int getType() {
            return this.type;
        }

        public boolean getUnlockType() {
            return this.unlockType;
        }

        public void setFirstUrl(String firstUrl) {
            this.firstUrl = firstUrl;
        }

        public void setFullsize(String fullsize) {
            this.fullsize = fullsize;
        }

        public void setH264Url(String h264Url) {
            this.h264Url = h264Url;
        }

        public void setMediaId(long mediaId) {
            this.mediaId = mediaId;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnlockType(boolean unlockType) {
            this.unlockType = unlockType;
        }

        @Override
        public String toString() {
            return "PrivateBean{" +
                    "fullsize='" + fullsize + '\'' +
                    ", thumbnail='" + thumbnail + '\'' +
                    ", type=" + type +
                    ", firstUrl='" + firstUrl + '\'' +
                    ", unlockType=" + unlockType +
                    ", mediaId=" + mediaId +
                    ", h264Url='" + h264Url + '\'' +
                    '}';
        }
    }


}
