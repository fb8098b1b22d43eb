/*
 * RelativeLayout that clips its children to a rounded rectangle. Corner radii sit in an
 * eight-value array, defaulting to 12 dp on each corner, and clipRect follows the view size from
 * onSizeChanged. dispatchDraw rebuilds the path from both on every draw and clips the canvas
 * before the children draw. The layout's own background is drawn before dispatchDraw, so only
 * children are clipped.
 */
package com.renleno.ovsdk.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import resutil.ResourceUtils;

public class CornerClipRelativeLayout extends RelativeLayout {

    public final float[] cornerRadii = new float[8];
    public Path clipPath;
    public Paint clipPaint;
    public RectF clipRect;


    public CornerClipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * initialization
     */
    public final void initView() {
        // setCornerRadii only fills the array and invalidates, so it is safe to call before the
        // path and rect exist.
        float radius = ResourceUtils.dpToPx(getContext(), 12f);
        setCornerRadii(radius, radius, radius, radius);

        clipPath = new Path();
        clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipRect = new RectF();

        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }


    public final void setCornerRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        // addRoundRect reads x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so each radius is written twice to give circular corners.
        cornerRadii[0] = topLeftRadius;
        cornerRadii[1] = topLeftRadius;
        cornerRadii[2] = topRightRadius;
        cornerRadii[3] = topRightRadius;
        cornerRadii[4] = bottomRightRadius;
        cornerRadii[5] = bottomRightRadius;
        cornerRadii[6] = bottomLeftRadius;
        cornerRadii[7] = bottomLeftRadius;

        // Redraw
        invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The save/restore pair limits the clip to the children, so drawing after dispatchDraw is
        // not clipped.
        canvas.save();

        // set clip path
        clipPath.reset();
        // clipRect stays empty until the first onSizeChanged, so children show nothing before the
        // view has a size.
        clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CW);
        canvas.clipPath(clipPath);

        super.dispatchDraw(canvas);

        // restore canvas
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // set clip rect
        clipRect.set(0, 0, w, h);
    }

    public void setRadius(int radius) {
        // The radius is taken in dp and converted with the same dpToPx call as the 12 dp default.
        float radiusRadii = ResourceUtils.dpToPx(getContext(), radius);
        // 设置自定义圆角效果
        setCornerRadii(radiusRadii, radiusRadii, radiusRadii, radiusRadii);
    }
}
