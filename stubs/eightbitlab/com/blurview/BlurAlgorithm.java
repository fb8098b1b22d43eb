// Stand-in for BlurView's BlurAlgorithm: blurs a bitmap (see RenderEffectBlur, RenderScriptBlur).
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    Bitmap blur(Bitmap bitmap, float blurRadius);

    void destroy();
}
