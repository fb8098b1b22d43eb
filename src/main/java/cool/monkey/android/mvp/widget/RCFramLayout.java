/*
 * Clips everything the frame layout draws to a rounded rectangle. The corner radius is read once
 * from the RCImageView styleable attributes when the view is built. The clip path covers the
 * padded area and is rebuilt on every size change, and dispatchDraw applies it before the children
 * draw.
 */
package cool.monkey.android.mvp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cool.monkey.android.R;

@SuppressLint("AppCompatCustomView")
public class RCFramLayout extends FrameLayout {

    /**
     * Corner radius in pixels. If the attribute is absent it defaults to 0, which gives square
     * corners.
     */
    private float radius;

    /**
     * The area inside the padding; the clip path is built from it.
     */
    RectF rect=new RectF();

    private Path clipPath=new Path();

    /**
     * Path.addRoundRect takes x and y radii for each of the four corners, so all eight entries get
     * the same radius for uniform round corners.
     */
    private float[] radii=new float[8];

    public RCFramLayout(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);

    }

    public RCFramLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Index 0 reads the first attribute declared in the RCImageView styleable.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RCImageView);

        radius = a.getDimensionPixelSize(0, 0);
        a.recycle();

        radii[0] = radius;
        radii[1] = radius;
        radii[2] = radius;
        radii[3] = radius;
        radii[4] = radius;
        radii[5] = radius;
        radii[6] = radius;
        radii[7] = radius;


    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            canvas.clipPath(clipPath);
        }catch (Exception e){
            // clipping failed; draw the children unclipped
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // For example, with w=200, h=100 and 10px padding on every side, rect becomes
        // (10,10,190,90).
        rect.left=getPaddingLeft();
        rect.top=getPaddingTop();
        rect.right=w-getPaddingRight();
        rect.bottom=h-getPaddingBottom();

        // addRoundRect appends to the path, so without reset each resize would leave the old
        // rectangle inside the clip shape.
        clipPath.reset();
        clipPath.addRoundRect(rect,radii, Path.Direction.CW);


    }
}
