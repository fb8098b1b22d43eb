/*
 * Styles the dot indicator: a transparent background, a 5dp round-cornered dot in color_main for
 * the selected page and the same shape in transparent_white_30 for the others.
 */
package cool.monkey.android.module.sendGift.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import cool.monkey.android.R;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;

public class GiftLineIndicatorView extends DotIndicatorView {

  public GiftLineIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The transparent background means only the dots are drawn.
    GradientDrawable bgDrawable = new GradientDrawable();
    bgDrawable.setColor(ResourceUtils.getColorById(R.color.transparent));
    setBackground(bgDrawable);
  }

  @Override
  public Drawable createSelectedDrawable() {
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setSize(DimenUtils.dpToPixel(5.0F), DimenUtils.dpToPixel(5.0F));
    gradientDrawable.setColor(ResourceUtils.getColorById(R.color.color_main));
    gradientDrawable.setCornerRadius(DimenUtils.dpToPixel(3.0F));
    return gradientDrawable;
  }

  @Override
  public Drawable createUnselectedDrawable() {
    // Same size and radius as the selected dot, so only the color tells the two states apart.
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setColor(ResourceUtils.getColorById(R.color.transparent_white_30));
    gradientDrawable.setSize(DimenUtils.dpToPixel(5.0F), DimenUtils.dpToPixel(5.0F));
    gradientDrawable.setCornerRadius(DimenUtils.dpToPixel(3.0F));
    return gradientDrawable;
  }

}
