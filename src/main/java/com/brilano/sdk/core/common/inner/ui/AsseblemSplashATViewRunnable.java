/*
 * Runnable that shows a bitmap in the image view held by its AsseblemSplashATViewImageLoadListener
 * and then makes that view visible. Instrumentation hooks wrap the work.
 */
package com.brilano.sdk.core.common.inner.ui;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
final class AsseblemSplashATViewRunnable
        implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();


    AsseblemSplashATViewRunnable(AsseblemSplashATViewImageLoadListener imageLoadListener, Bitmap bitmap1) {
        outer = imageLoadListener;
        bitmap = bitmap1;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The bitmap drawn is this runnable's own bitmap, but the size comes from the listener's
        // bitmap field. These are two separate references.
        outer.imageView.setBitmapAndResize(bitmap, outer.bitmap.getWidth(),
                outer.bitmap.getHeight());
        // 0 is View.VISIBLE. The view is shown only after the bitmap and size are set.
        outer.imageView.setVisibility(0);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    final Bitmap bitmap;
    final AsseblemSplashATViewImageLoadListener outer;
}
