/*
 * Fades the edges of each child to transparent. Every child is drawn into its own offscreen layer,
 * and gradient bands are then drawn with DST_OUT, which erases alpha fully at the edge and not at
 * all fadeSize inside it. Bits of edgeMask choose the edges, and 0 selects all four. One top-edge
 * shader is built on each size change, and the canvas is rotated to reuse it for the other edges.
 */
package cool.monkey.android.mvp.widget.swipe;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cool.monkey.android.R;
import cool.monkey.android.util.DimenUtils;

public class EdgeTransparentView extends FrameLayout {

    private Paint paint;
    private float fadeSize;
    private int viewWidth;
    private int viewHeight;

    /**
     * Bit set of the edges to fade; drawChild treats 0 like every flag being set.
     */
    private int edgeMask;
    private int edgeTopFlag = 1 << 0;
    private int edgeBottomFlag = 1 << 1;
    private int edgeLeftFlag = 1 << 2;
    private int edgeRightFlag = 1 << 3;

    /**
     * Opaque at the edge and clear inward, so under DST_OUT the child vanishes at the edge and is
     * untouched beyond fadeSize.
     */
    private int[] gradientColors = {0xffffffff, 0x00000000};
    private float[] gradientPositions = {0, 1.0f};


    public EdgeTransparentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        // DST_OUT keeps the destination only where the source is transparent, so the gradient
        // removes the child's pixels instead of painting over them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CardRelativeLayout);
        edgeMask = attributes.getInt(0, 0);
        // Defaults to 20dp when the attribute is absent.
        fadeSize = attributes.getDimension(1, DimenUtils.dpToPixel(20.0F));
        attributes.recycle();
    }


    private void updateShader() {
        // Gradient over y from 0 to fadeSize; CLAMP keeps it transparent below that, so only a
        // band at the top is faded.
        Shader shader = new LinearGradient(0, 0, 0, fadeSize, gradientColors,
                gradientPositions, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The layer keeps DST_OUT from erasing what lies beneath this view; restoring it
        // composites the faded child.
        int saveCount = canvas.saveLayer(0, 0, this.getWidth(), this.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        boolean drawed = super.drawChild(canvas, child, drawingTime);
        if (edgeMask == 0 || (edgeMask & edgeTopFlag) != 0) {
            canvas.drawRect(0, 0, viewWidth, fadeSize, paint);
        }

        // For a 400x600 view the margin is 100. Turning 90 or 270 degrees about the centre puts
        // the rotated top margin beyond the side edge, so translating by margin moves the band
        // onto it, and widening by margin on each side stretches it to the full height of 600.
        float margin = (viewHeight - viewWidth) / 2.0F;// 上下的空白

        if (edgeMask == 0 || (edgeMask & edgeBottomFlag) != 0) {
            int num = canvas.save();
            // A half turn about the centre maps the top band onto the bottom edge, with the opaque
            // end at the bottom.
            canvas.rotate(180, viewWidth / 2.0F, viewHeight / 2.0F);
            canvas.drawRect(0, 0, viewWidth, fadeSize, paint);
            canvas.restoreToCount(num);
        }

        if (edgeMask == 0 || (edgeMask & edgeLeftFlag) != 0) {
            int count2 = canvas.save();
            canvas.rotate(270, viewWidth / 2.0F, viewHeight / 2.0F);
            canvas.translate(0, margin);
            canvas.drawRect(0 - margin, 0, viewWidth + margin, fadeSize, paint);
            canvas.restoreToCount(count2);
        }

        if (edgeMask == 0 || (edgeMask & edgeRightFlag) != 0) {
            int count3 = canvas.save();
            canvas.rotate(90, viewWidth / 2.0F, viewHeight / 2.0F);
            canvas.translate(0, margin);
            canvas.drawRect(0 - margin, 0, viewWidth + margin, fadeSize, paint);
            canvas.restoreToCount(count3);
        }

        canvas.restoreToCount(saveCount);
        return drawed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The paint has no shader until the first size change.
        updateShader();
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
