/*
 * Shrinks, fades and shifts ViewPager pages according to their offset from the centred position.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DisplayUtil;

public class ViewPlayerTestTransformer implements ViewPager.PageTransformer {
    private int pageWidth = DisplayUtil.getScreenWidth() - DimenUtils.dpToPixel(40);
    private int pageOffsetPx = DimenUtils.dpToPixel(12);

    @Override
    public void transformPage(View page, float position) {
        float scaleFactor = 0.1f;
        float alphaFactor = 0.6f;
        // Scale drops by 0.1 per page of offset but stays at least 0.9, e.g. position 0.5 gives
        // 0.95, and position 1 or beyond gives 0.9.
        float scale = Math.max(0.9f, 1 - Math.abs(position) * scaleFactor);
        page.setScaleX(scale);
        page.setScaleY(scale);
        float alpha = Math.max(0.6f, 1 - Math.abs(position) + alphaFactor);
        page.setAlpha(alpha);
        // With a 1000 px page width and a 30 px offset, position 1 moves the page -(50 - 30) = -20
        // px.
        float translationX = -(pageWidth / 20.0f - pageOffsetPx) * position;
        page.setTranslationX(translationX);
    }
}
