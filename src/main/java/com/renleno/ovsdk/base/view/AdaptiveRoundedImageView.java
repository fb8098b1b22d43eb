package com.renleno.ovsdk.base.view;

import sizeutil.SizeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.renleno.ovsdk.base.view.component.RoundedBitmapView;

/**
 * Rounded image view that can resize itself to the aspect ratio of its bitmap
 */
public class AdaptiveRoundedImageView extends RoundedBitmapView {
    public AdaptiveRoundedImageView(Context context) {
        super(context);
    }

    /**
     * Set the width and height of view according to the outside
     * of the background image of width and height, change the width and height ratio as far as possible consistent with the picture
     *
     * @param src       source image
     * @param maxWidth  max width
     * @param maxHeight max height
     */
    public final void applyBitmapScaled(Bitmap src, int maxWidth, int maxHeight) {
        if (src == null) return;
        // The bitmap is shown before the bounds check, so non-positive bounds still display it and
        // only the resize is skipped.
        setImageBitmap(src);

        // Without positive bounds the layout size is left unchanged
        if (maxWidth <= 0 || maxHeight <= 0) return;

        try {
            int w = src.getWidth();
            int h = src.getHeight();

            // Fixed scale Calculate the width and height according to the outside
            float scale = (float) w / h;
            int[] iconSize = SizeUtils.calculateAspectSize(maxWidth, maxHeight, scale);

            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            // With no layout params the computed size is dropped.
            if (layoutParams != null) {
                layoutParams.width = iconSize[0];
                layoutParams.height = iconSize[1];
                // Changing the fields alone does not request a new layout; setLayoutParams does.
                this.setLayoutParams(layoutParams);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public AdaptiveRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
