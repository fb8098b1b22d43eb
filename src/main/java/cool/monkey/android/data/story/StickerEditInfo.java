/*
 * Holds the editing state of one sticker placed on a story: its type string, the on-screen
 * geometry captured from a View, the time window in which it shows, source and output paths, and a
 * lazily created Bundle of extra values. obtainViewProperties copies a View's position, size and
 * transform into the fields, and applyViewProperties pushes the transform back onto a View. The
 * Parcel pair writes and reads the same nineteen values in the same order. The View reference and
 * mAMABitmap are not written, so a copy rebuilt from a Parcel has neither.
 */
package cool.monkey.android.data.story;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;

public class StickerEditInfo implements Parcelable {

    public static final String TYPE_GIF = "gif";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_AMA = "ama";
    public static final String TYPE_QUESTION = "question";
    public static final int MAX_GIF_STICKER = 15;
    public static final Creator<StickerEditInfo> CREATOR = new Creator<StickerEditInfo>() {
        @Override
        public StickerEditInfo createFromParcel(Parcel source) {
            return new StickerEditInfo(source);
        }

        @Override
        public StickerEditInfo[] newArray(int size) {
            return new StickerEditInfo[size];
        }
    };
    private String stickerType;
    /**
     * x and y hold the view's location from getLocationOnScreen, stored as float.
     */
    private float x, y;
    private float width, height;
    /**
     * Copied from the int arguments of obtainViewProperties; within this class only the getters,
     * toString and the Parcel pair read them.
     */
    private float screenWidth, screenHeight;
    private float translationX, translationY;
    private float rotation;
    private float pivotX, pivotY;
    private float scaleX, scaleY;
    /**
     * Bounds of the window that canShow checks; both ends are inclusive, and the units are
     * whatever position values callers pass.
     */
    private long inPoint, outPoint;
    private String srcPath;
    private String dstPath;
    /**
     * Created on the first put through checkCreateExtra, so it is null until then and every typed
     * getter falls back to its default.
     */
    private Bundle extra;
    /**
     * The weak reference does not keep the View alive. transient keeps it out of Java
     * serialization, and writeToParcel skips it as well.
     */
    private transient WeakReference<View> viewReference;
    private Bitmap mAMABitmap;

    /**
     * Starts both scales at 1 so applyViewProperties on a new instance leaves the view at normal
     * size; the no-argument constructor leaves them at 0.
     */
    public StickerEditInfo(String stickerType, long in, long out) {
        this.stickerType = stickerType;
        this.inPoint = in;
        this.outPoint = out;
        this.scaleX = this.scaleY = 1F;
    }

    private Bundle checkCreateExtra() {
        if (extra == null) {
            extra = new Bundle();
        }
        return extra;
    }

    /**
     * Applies only scale, rotation and translation. Position, size and pivot are stored but not
     * set on the view, so the view keeps its own pivot.
     */
    public void applyViewProperties(View view) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setRotation(rotation);
        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
    }

    /**
     * A negative position always shows the sticker; otherwise both ends count. With inPoint 1000
     * and outPoint 3000, positions 1000 and 3000 return true, 3001 returns false and -1 returns
     * true.
     */
    public boolean canShow(long position) {
        return position < 0 || (position >= inPoint && position <= outPoint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Bitmap getAMABitmap() {
        return mAMABitmap;
    }

    /**
     * Returns defValue when no bundle exists yet or the key is absent. The float and int getters
     * behave the same way, and the string getter returns null in those cases.
     */
    public boolean getBoolExtra(String key, boolean defValue) {
        return extra != null ? extra.getBoolean(key, defValue) : defValue;
    }

    public String getDstPath() {
        return dstPath;
    }

    public Bundle getExtra() {
        return extra;
    }

    public float getFloatExtra(String key, float defValue) {
        return extra != null ? extra.getFloat(key, defValue) : defValue;
    }

    public float getHeight() {
        return height;
    }

    public long getInPoint() {
        return inPoint;
    }

    public int getIntExtra(String key, int defValue) {
        return extra != null ? extra.getInt(key, defValue) : defValue;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getRotation() {
        return rotation;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getScreenHeight() {
        return screenHeight;
    }

    public float getScreenWidth() {
        return screenWidth;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public String getStickerType() {
        return stickerType;
    }

    public String getStringExtra(String key) {
        return extra != null ? extra.getString(key) : null;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    /**
     * The cast is unchecked, so asking for the wrong View subclass fails with ClassCastException
     * where the caller assigns the result, not here. Returns null when no view was set or the View
     * has been garbage collected.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView() {
        return viewReference != null ? (T) viewReference.get() : null;
    }

    public float getWidth() {
        return width;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * Call after layout; before it, getWidth and getHeight return 0. The int screen size arguments
     * are widened to float.
     */
    public void obtainViewProperties(View view, int screenWidth, int screenHeight) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        setX(location[0]);
        setY(location[1]);
        setWidth(view.getWidth());
        setHeight(view.getHeight());
        setScreenWidth(screenWidth);
        setScreenHeight(screenHeight);
        setScaleX(view.getScaleX());
        setScaleY(view.getScaleY());
        setRotation(view.getRotation());
        setPivotX(view.getPivotX());
        setPivotY(view.getPivotY());
        setTranslationX(view.getTranslationX());
        setTranslationY(view.getTranslationY());
    }

    public void putBoolExtra(String key, boolean value) {
        checkCreateExtra().putBoolean(key, value);
    }

    public void putFloatExtra(String key, float value) {
        checkCreateExtra().putFloat(key, value);
    }

    public void putIntExtra(String key, int value) {
        checkCreateExtra().putInt(key, value);
    }

    /**
     * A null or empty value removes the key instead of storing it, so getStringExtra returns null
     * afterwards.
     */
    public void putStringExtra(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            removeExtra(key);
        } else {
            checkCreateExtra().putString(key, value);
        }
    }

    /**
     * Does nothing when no bundle exists, so removing a key never creates one.
     */
    public void removeExtra(String key) {
        if (extra != null) {
            extra.remove(key);
        }
    }

    public void setAMABitmap(Bitmap mAMABitmap) {
        this.mAMABitmap = mAMABitmap;
    }

    public void setDstPath(String dstPath) {
        this.dstPath = dstPath;
    }

    /**
     * Replaces the bundle outright. Passing null makes every typed getter return its default until
     * the next put creates a new bundle.
     */
    public void setExtra(Bundle extra) {
        this.extra = extra;
    }

    /**
     * Stores the three GIF values through the GifExtras helpers, passing this object. The
     * parameters come in the order type, type id, id, but the type id is set last.
     */
    public void setGifStickerExtras(String gifType, String gifTypeId, String gifId) {
        GifExtras.setGifType(this, gifType);
        GifExtras.setGifId(this, gifId);
        GifExtras.setGifTypeId(this, gifTypeId);
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }

    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setScreenHeight(float screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(float screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public void setStickerType(String stickerType) {
        this.stickerType = stickerType;
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    /**
     * Null clears the reference instead of wrapping null, so getView then returns null at its
     * first check.
     */
    public void setView(View view) {
        if (view == null) {
            viewReference = null;
        } else {
            viewReference = new WeakReference<>(view);
        }
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "StickerEditInfo{" +
                "stickerType='" + stickerType + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", translationX=" + translationX +
                ", translationY=" + translationY +
                ", rotation=" + rotation +
                ", pivotX=" + pivotX +
                ", pivotY=" + pivotY +
                ", scaleX=" + scaleX +
                ", scaleY=" + scaleY +
                ", inPoint=" + inPoint +
                ", outPoint=" + outPoint +
                ", srcPath='" + srcPath + '\'' +
                ", dstPath='" + dstPath + '\'' +
                ", extra=" + extra +
                '}';
    }

    /**
     * The Parcel constructor below reads the same sequence, so a new field must be added at the
     * same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stickerType);
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeFloat(this.screenWidth);
        dest.writeFloat(this.screenHeight);
        dest.writeFloat(this.translationX);
        dest.writeFloat(this.translationY);
        dest.writeFloat(this.rotation);
        dest.writeFloat(this.pivotX);
        dest.writeFloat(this.pivotY);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeLong(this.inPoint);
        dest.writeLong(this.outPoint);
        dest.writeString(this.srcPath);
        dest.writeString(this.dstPath);
        // writeBundle and readBundle carry a null extra through as null.
        dest.writeBundle(this.extra);
    }

    public StickerEditInfo() {
    }

    protected StickerEditInfo(Parcel in) {
        this.stickerType = in.readString();
        this.x = in.readFloat();
        this.y = in.readFloat();
        this.width = in.readFloat();
        this.height = in.readFloat();
        this.screenWidth = in.readFloat();
        this.screenHeight = in.readFloat();
        this.translationX = in.readFloat();
        this.translationY = in.readFloat();
        this.rotation = in.readFloat();
        this.pivotX = in.readFloat();
        this.pivotY = in.readFloat();
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.inPoint = in.readLong();
        this.outPoint = in.readLong();
        this.srcPath = in.readString();
        this.dstPath = in.readString();
        this.extra = in.readBundle();
    }
}
