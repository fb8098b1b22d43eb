/*
 * Base type for story stickers: it carries a type code plus optional placement values (layer, x
 * and y ratios, rotation, scale) that subclasses extend. parseStickers turns a JSON array string
 * into typed subclasses by reading each item's type key. convertStickers turns a list back into a
 * JSON string through JsonUtils. The Parcel write method and the Parcel constructor form a pair
 * that subclasses chain to before handling their own fields, so the base order must stay fixed.
 */
package cool.monkey.android.data.story;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.util.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class Sticker implements Parcelable {

    public static final int TYPE_EXTRAS = -1;
    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_AMA = 3;
    public static final int TYPE_GIF = 4;
    public static final String KEY_TYPE = "type";
    /**
     * Holds one of the TYPE_ constants; parseStickers reads this same key through KEY_TYPE to
     * choose the subclass.
     */
    @SerializedName("type")
    protected int type;

    /**
     * These values are boxed so an absent JSON value stays null rather than becoming 0, and
     * writeToParcel uses writeValue so that null survives a Parcel round trip.
     */
    protected Integer layerIndex;
    protected Float xRatio;
    protected Float yRatio;
    protected Float rotation;
    @SerializedName("sideScale")
    protected Float scale;

    /**
     * Returns null, not an empty JSON array, for a null or empty list; otherwise JsonUtils
     * serializes the whole list.
     */
    public static String convertStickers(List<Sticker> stickers) {
        String content = null;
        if (stickers != null && !stickers.isEmpty()) {
            content = JsonUtils.toJson(stickers);
        }
        return content;
    }

    public static String getKeyType() {
        return KEY_TYPE;
    }

    public static int getTypeAma() {
        return TYPE_AMA;
    }

    public static int getTypeExtras() {
        return TYPE_EXTRAS;
    }

    public static int getTypeQuestion() {
        return TYPE_QUESTION;
    }

    /**
     * Dispatches on each item's type: 1 becomes QuestionSticker, 3 becomes BlankSticker, and -1
     * goes to host as StickerExtras. Every other code, TYPE_GIF included, is skipped. Empty input,
     * or a string that is not a JSON array, yields an empty list, never null. A failure partway
     * through, such as an item without a type key, ends the loop, and the stickers added so far
     * are returned.
     */
    public static List<Sticker> parseStickers(StoryInfo host, String sticker) {
        List<Sticker> stickers = null;
        if (!TextUtils.isEmpty(sticker)) {
            try {
                JSONArray array = new JSONArray(sticker);
                int len = array.length();
                stickers = new ArrayList<>(len);
                JSONObject item;
                int type;
                Sticker s;
                for (int i = 0; i < len; i++) {
                    item = array.getJSONObject(i);
                    type = item.getInt(KEY_TYPE);
                    s = null;
                    switch (type) {
                        case TYPE_EXTRAS:
                            // extras are handed to the host instead of being listed
                            host.setStickerExtras(JsonUtils.fromJson(String.valueOf(item), StickerExtras.class));
                            break;
                        case TYPE_QUESTION:
                            s = JsonUtils.fromJson(String.valueOf(item), QuestionSticker.class);
                            break;
                        case TYPE_AMA:
                            s = JsonUtils.fromJson(String.valueOf(item), BlankSticker.class);
                            break;
                        default:
                            break;
                    }
                    if (s != null) {
                        stickers.add(s);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return stickers == null ? Collections.<Sticker>emptyList() : stickers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getLayerIndex() {
        return layerIndex;
    }

    public Float getRotation() {
        return rotation;
    }

    public Float getScale() {
        return scale;
    }

    public int getType() {
        return type;
    }

    public Float getxRatio() {
        return xRatio;
    }

    public Float getyRatio() {
        return yRatio;
    }

    public void setLayerIndex(Integer layerIndex) {
        this.layerIndex = layerIndex;
    }

    public void setRotation(Float rotation) {
        this.rotation = rotation;
    }

    public void setScale(Float scale) {
        this.scale = scale;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setxRatio(Float xRatio) {
        this.xRatio = xRatio;
    }

    public void setyRatio(Float yRatio) {
        this.yRatio = yRatio;
    }

    @Override
    public String toString() {
        // Serializes the whole object through JsonUtils, so a subclass that does not override this
        // shows its fields in JSON form.
        return JsonUtils.toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeValue(this.layerIndex);
        dest.writeValue(this.xRatio);
        dest.writeValue(this.yRatio);
        dest.writeValue(this.rotation);
        dest.writeValue(this.scale);
    }

    public Sticker() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Each cast relies on readValue returning the
     * boxed type that was written at that position, or null.
     */
    protected Sticker(Parcel in) {
        this.type = in.readInt();
        this.layerIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.xRatio = (Float) in.readValue(Float.class.getClassLoader());
        this.yRatio = (Float) in.readValue(Float.class.getClassLoader());
        this.rotation = (Float) in.readValue(Float.class.getClassLoader());
        this.scale = (Float) in.readValue(Float.class.getClassLoader());
    }
}
