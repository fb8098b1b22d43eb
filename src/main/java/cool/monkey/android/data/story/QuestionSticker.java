/*
 * Models a question sticker: a Sticker that adds the question text and an int theme. It is filled
 * either from JSON by Sticker.parseStickers, for type 1 items, or from a Parcel through CREATOR.
 * Parcel reading chains to the base constructor first, so the subclass fields come after the base
 * fields in the stream.
 */
package cool.monkey.android.data.story;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QuestionSticker extends Sticker {

    public static final Parcelable.Creator<QuestionSticker> CREATOR = new Parcelable.Creator<QuestionSticker>() {
        @Override
        public QuestionSticker createFromParcel(Parcel source) {
            return new QuestionSticker(source);
        }

        @Override
        public QuestionSticker[] newArray(int size) {
            return new QuestionSticker[size];
        }
    };
    /**
     * The JSON key questionTitle maps onto this field, so an item that uses any other key for the
     * question leaves question null after parsing.
     */
    @SerializedName("questionTitle")
    private String question;
    /**
     * Stays 0 when neither the JSON nor setTheme supplies a value.
     */
    private int theme;

    public QuestionSticker() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getQuestion() {
        return question;
    }

    public int getTheme() {
        return theme;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    @Override
    public String toString() {
        // Lists the inherited placement fields as well as its own, instead of using the JSON form
        // from Sticker.toString.
        return "QuestionSticker{" +
                "question='" + question + '\'' +
                ", theme=" + theme +
                ", type=" + type +
                ", layerIndex=" + layerIndex +
                ", xRatio=" + xRatio +
                ", yRatio=" + yRatio +
                ", rotation=" + rotation +
                ", scale=" + scale +
                '}';
    }

    /**
     * The base fields are written first, then question and theme. The Parcel constructor below
     * must read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.question);
        dest.writeInt(this.theme);
    }

    protected QuestionSticker(Parcel in) {
        super(in);
        this.question = in.readString();
        this.theme = in.readInt();
    }
}
