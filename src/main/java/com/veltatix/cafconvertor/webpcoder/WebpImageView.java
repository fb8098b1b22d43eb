/*
 * Provides an image view that reports the frame count of an attached decoder, plus a bitmap
 * allocator the decoder can draw into. The pool creates ARGB_8888 bitmaps and keeps a reference to
 * each one in a set.
 */
package com.veltatix.cafconvertor.webpcoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.HashSet;

public class WebpImageView extends AppCompatImageView implements WebpDecoder.FrameListener {
    private WebpDecoder decoder;
    private FrameCallback frameCallback;
    private BitmapPool bitmapPool = new BitmapPool();

    public WebpImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns -1 while no decoder is attached; otherwise returns the decoder's frame count.
     */
    public int getCount() {
        if (decoder != null) {
            return decoder.getCount();
        }
        return -1;
    }

    public void setOnWebpFrameCallback(FrameCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

    public interface FrameCallback {

    }

    public static class BitmapPool implements WebpDecoder.BitmapAllocator {
        HashSet<Bitmap> bitmaps = new HashSet<>();

        @Override
        public Bitmap allocateBitmap(int width, int height) {
            // Each bitmap gets four more rows than requested, so a 100 by 50 request yields a 100
            // by 54 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(width, height + 4, Bitmap.Config.ARGB_8888);
            bitmaps.add(bitmap);
            return bitmap;
        }
    }
}
