/*
 * Scales and fades ViewPager pages by their offset from the centre. Pages leaving to the left
 * shrink to 0.95 and fade to transparent. Pages on the right shrink toward 0.95 and, in the far
 * half, fade toward 0.5. Pages beyond one page away are left unchanged.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SlideScalePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { // 该页面远远的划出了正常显示的范围
        } else if (position < 0) { // [-1,0] // 向左拉伸
            // At position -0.4, the page is scaled to 0.98 and its alpha is 0.6.
            float scaleFactor = (0.05f * position + 1);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setAlpha(position + 1);
        } else if (position < 1) { // [0,1]  // 向右滑动
            float alphaFactor = 1 - 0.05f * position;
            // At position 0.6, the scale is 0.97 and the alpha set below is 0.9.
            float scaleFactor = Math.max(0.9f, alphaFactor);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            // Below 0.5 alpha is not set here, so the page keeps the alpha from an earlier call.
            if (position >= 0.5f) {
                float posFactor = 1 -  position;
                float al = posFactor + 0.5f;
                page.setAlpha(al);
            }
        } else if (position > 1) { // 该页面远远的划出了正常显示的范围
        } else {
            // Reached only at position exactly 1, since 0 takes the branch above; a faded page is
            // reset to full scale and alpha.
            if (position == 0 || position == 1) {
                if (page.getAlpha() != 1) {
                    page.setScaleX(1);
                    page.setScaleY(1);
                    page.setAlpha(1);
                }
            }
        }
    }
}
