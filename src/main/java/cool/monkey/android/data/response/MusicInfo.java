/*
 * Describes a song as the server returns it, using the JSON keys song_id, song_name, cover_url and
 * audio_url, plus client-side state in transient fields. Gson skips transient fields by default,
 * and writeToParcel does not write them either. Only id, name, coverUrl, audioUrl, artists and
 * duration survive a parcel round trip; exists, path, loading, proxyUrl, artist and durationMS
 * return to their defaults on the receiving side. getArtist builds the display string for the
 * artists list on first use and caches it in artist. Identity is the song id alone: equals and
 * hashCode ignore every other field, so copies with the same id but a different path or loading
 * flag count as the same entry in sets and maps.
 */
package cool.monkey.android.data.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class MusicInfo implements Parcelable {
  @SerializedName("song_id")
  private int id;

  @SerializedName("song_name")
  private String name;

  @SerializedName("cover_url")
  private String coverUrl;

  @SerializedName("audio_url")
  private String audioUrl;

  private List<Artist> artists;

  private int duration;

  /**
   * Client-side flags and paths that are filled in after parsing; none of these fields are written
   * to a Parcel.
   */
  transient boolean exists;
  private transient String path;
  private transient boolean loading;
  private transient String proxyUrl;

  /**
   * Caches the joined artist names; a value given through setArtist takes precedence over the
   * list.
   */
  private transient String artist;

  private transient long durationMS;

  /**
   * If the cached string is null or empty, it is rebuilt from artists. An empty artists list gives
   * "", so every call rebuilds it. A null list returns the current null or empty cache unchanged.
   */
  public String getArtist() {
    if (TextUtils.isEmpty(artist)) {
      return parseArtists();
    }
    return artist;
  }

  public void setArtist(String artist) {
    this.artist = artist;
  }

  public long getDurationMS() {
    return durationMS;
  }

  public void setDurationMS(long durationMS) {
    this.durationMS = durationMS;
  }

  /**
   * Joins the artist names with ", " and stores the result in artist. For example, names "A" and
   * "B" give "A, B". A null artistName is appended as the text "null".
   */
  private String parseArtists() {
    if (artists != null) {
      StringBuilder stringBuilder = new StringBuilder();
      int size = artists.size();
      for (int i = 0; i < size; i++) {
        stringBuilder.append(artists.get(i).getArtistName());
        // The separator is added only between entries, so no ", " trails the last name.
        if (i < size - 1) {
          stringBuilder.append(", ");
        }
      }
      artist = stringBuilder.toString();
    }
    return artist;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    // The exact-class check means an instance of a subclass never equals a plain MusicInfo, even
    // when the ids match.
    if (o == null || getClass() != o.getClass()) return false;
    MusicInfo musicInfo = (MusicInfo) o;
    // Only the id is compared; name, URLs and the transient state play no part in equality.
    return Objects.equals(getId(), musicInfo.getId());
  }

  public boolean exists() {
    return exists;
  }

  public List<Artist> getArtists() {
    return artists;
  }

  public String getAudioUrl() {
    return audioUrl;
  }

  public String getCoverUrl() {
    return coverUrl;
  }

  public int getDuration() {
    return duration;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getPath() {
    return path;
  }

  public String getProxyUrl() {
    return proxyUrl;
  }

  @Override
  public int hashCode() {
    // Hashes the id alone, so it stays consistent with equals.
    return Objects.hash(getId());
  }

  /**
   * Returns the same field as exists().
   */
  public boolean isExists() {
    return exists;
  }

  public boolean isLoading() {
    return loading;
  }

  public void setArtists(List<Artist> artists) {
    this.artists = artists;
  }

  public void setAudioUrl(String audioUrl) {
    this.audioUrl = audioUrl;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setExists(boolean exists) {
    this.exists = exists;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setProxyUrl(String proxyUrl) {
    this.proxyUrl = proxyUrl;
  }

  @Override
  public String toString() {
    return "MusicInfo{"
      + "id="
      + id
      + ", name='"
      + name
      + '\''
      + ", coverUrl='"
      + coverUrl
      + '\''
      + ", audioUrl='"
      + audioUrl
      + '\''
      + ", artists="
      + artists
      + ", duration="
      + duration
      + ", exists="
      + exists
      + ", path='"
      + path
      + '\''
      + ", loading="
      + loading
      + ", proxyUrl='"
      + proxyUrl
      + '\''
      + ", artist='"
      + artist
      + '\''
      + '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeString(this.name);
    dest.writeString(this.coverUrl);
    dest.writeString(this.audioUrl);
    // A null artists list is written with a length of -1, and createTypedArrayList returns null
    // for it, so null and an empty list stay distinct.
    dest.writeTypedList(this.artists);
    dest.writeInt(this.duration);
  }

  public MusicInfo() {}

  protected MusicInfo(Parcel in) {
    this.id = in.readInt();
    this.name = in.readString();
    this.coverUrl = in.readString();
    this.audioUrl = in.readString();
    // Artist.CREATOR must rebuild each element in the same layout that Artist.writeToParcel wrote,
    // because writeTypedList stores the list elements through that method.
    this.artists = in.createTypedArrayList(Artist.CREATOR);
    this.duration = in.readInt();
  }

  public static final Parcelable.Creator<MusicInfo> CREATOR =
    new Parcelable.Creator<MusicInfo>() {
      @Override
      public MusicInfo createFromParcel(Parcel source) {
        return new MusicInfo(source);
      }

      @Override
      public MusicInfo[] newArray(int size) {
        return new MusicInfo[size];
      }
    };

  /**
   * Artist entry from the artists array; all three fields are parceled in the order id, name,
   * cover.
   */
  public static class Artist implements Parcelable {
    @SerializedName("artist_id")
    private int artistId;

    @SerializedName("artist_name")
    private String artistName;

    @SerializedName("cover_url")
    private String coverUrl;

    public int getArtistId() {
      return artistId;
    }

    public String getArtistName() {
      return artistName;
    }

    public String getCoverUrl() {
      return coverUrl;
    }

    public void setArtistId(int artistId) {
      this.artistId = artistId;
    }

    public void setArtistName(String artistName) {
      this.artistName = artistName;
    }

    public void setCoverUrl(String coverUrl) {
      this.coverUrl = coverUrl;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.artistId);
      dest.writeString(this.artistName);
      dest.writeString(this.coverUrl);
    }

    public Artist() {}

    protected Artist(Parcel in) {
      this.artistId = in.readInt();
      this.artistName = in.readString();
      this.coverUrl = in.readString();
    }

    public static final Parcelable.Creator<Artist> CREATOR =
      new Parcelable.Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel source) {
          return new Artist(source);
        }

        @Override
        public Artist[] newArray(int size) {
          return new Artist[size];
        }
      };
  }
}
