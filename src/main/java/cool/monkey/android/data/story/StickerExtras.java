/*
 * Holds a story's free-form extras as a Sticker subtype: eight nullable strings for text, GIF,
 * colour, cover text, stop-go and timer values, each mapped to a snake_case JSON key.
 * Sticker.parseStickers builds one from the array item whose type is -1. It hands that object to
 * the host StoryInfo instead of adding it to the returned list.
 */
package cool.monkey.android.data.story;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StickerExtras extends Sticker {

    /**
     * Used by the Parcel framework to rebuild instances; createFromParcel goes through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<StickerExtras> CREATOR = new Parcelable.Creator<StickerExtras>() {
        @Override
        public StickerExtras createFromParcel(Parcel source) {
            return new StickerExtras(source);
        }

        @Override
        public StickerExtras[] newArray(int size) {
            return new StickerExtras[size];
        }
    };
    /**
     * Each SerializedName gives the JSON key for its field, and a key missing from the JSON item
     * leaves that field null.
     */
    @SerializedName("text")
    private String text;
    @SerializedName("gif_id")
    private String gifId;
    @SerializedName("gif_type")
    private String gifType;
    @SerializedName("cover_bg_color")
    private String coverBgColor;
    @SerializedName("text_bg_color")
    private String textBgColor;
    @SerializedName("cover_text")
    private String coverText;
    @SerializedName("stop_go")
    private String stopGo;
    @SerializedName("timer")
    private String timer;

    public StickerExtras() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCoverBgColor() {
        return coverBgColor;
    }

    public String getCoverText() {
        return coverText;
    }

    public String getGifId() {
        return gifId;
    }

    public String getGifType() {
        return gifType;
    }

    public String getStopGo() {
        return stopGo;
    }

    public String getText() {
        return text;
    }

    public String getTextBgColor() {
        return textBgColor;
    }

    public String getTimer() {
        return timer;
    }

    public void setCoverBgColor(String coverBgColor) {
        this.coverBgColor = coverBgColor;
    }

    public void setCoverText(String coverText) {
        this.coverText = coverText;
    }

    public void setGifId(String gifId) {
        this.gifId = gifId;
    }

    public void setGifType(String gifType) {
        this.gifType = gifType;
    }

    public void setStopGo(String stopGo) {
        this.stopGo = stopGo;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextBgColor(String textBgColor) {
        this.textBgColor = textBgColor;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    @Override
    public String toString() {
        // Lists only this class's fields. type and the placement values inherited from Sticker are
        // left out, unlike in QuestionSticker.toString.
        return "StickerExtras{" +
                "text='" + text + '\'' +
                ", gifId='" + gifId + '\'' +
                ", gifType='" + gifType + '\'' +
                ", coverBgColor='" + coverBgColor + '\'' +
                ", textBgColor='" + textBgColor + '\'' +
                ", coverText='" + coverText + '\'' +
                ", stopGo='" + stopGo + '\'' +
                ", timer='" + timer + '\'' +
                '}';
    }

    /**
     * Writes the base fields, then this class's eight strings. The Parcel constructor must read
     * them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.text);
        dest.writeString(this.gifId);
        dest.writeString(this.gifType);
        dest.writeString(this.coverBgColor);
        dest.writeString(this.textBgColor);
        dest.writeString(this.coverText);
        dest.writeString(this.stopGo);
        dest.writeString(this.timer);
    }

    /**
     * Calls super(in) first so the base fields are consumed before the strings. Reading in any
     * other order would shift each value into the wrong field.
     */
    protected StickerExtras(Parcel in) {
        super(in);
        this.text = in.readString();
        this.gifId = in.readString();
        this.gifType = in.readString();
        this.coverBgColor = in.readString();
        this.textBgColor = in.readString();
        this.coverText = in.readString();
        this.stopGo = in.readString();
        this.timer = in.readString();
    }
}
