/*
 * Rounds an image's corners through Glide, using one radius for the top pair and another for the
 * bottom pair. Both radii are given in dp and turned into pixels when the transform runs. equals,
 * hashCode and updateDiskCacheKey all depend on both radii, so Glide treats two transforms with
 * equal radii as the same in its memory and disk caches.
 */
package transform;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation rounding an image's corners: the top corners by topRadiusDp, the bottom
 * ones by bottomRadiusDp (dp of the device).
 */
public class CornerRadiusTransform extends BitmapTransformation {

    private static final String ID = "transform.CornerRadiusTransform";

    private final int topRadiusDp;
    private final int bottomRadiusDp;

    public CornerRadiusTransform(int topRadiusDp, int bottomRadiusDp) {
        this.topRadiusDp = topRadiusDp;
        this.bottomRadiusDp = bottomRadiusDp;
    }

    private static float px(int dp) {
        // Uses the system display density, so 8 dp becomes 24 px at density 3.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        float top = px(topRadiusDp);
        float bottom = px(bottomRadiusDp);
        // The arguments run top-left, top-right, bottom-right, bottom-left, so each pair of
        // corners shares one radius.
        return TransformationUtils.roundedCorners(pool, toTransform, top, top, bottom, bottom);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerRadiusTransform
                && ((CornerRadiusTransform) o).topRadiusDp == topRadiusDp
                && ((CornerRadiusTransform) o).bottomRadiusDp == bottomRadiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 * 31 + topRadiusDp * 31 + bottomRadiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Writes both radii as two four-byte ints into eight bytes, so the disk key changes with
        // either radius.
        messageDigest.update(ByteBuffer.allocate(8).putInt(topRadiusDp).putInt(bottomRadiusDp).array());
    }
}
