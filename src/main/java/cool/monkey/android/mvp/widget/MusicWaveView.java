/*
 * Draws a row of bars whose heights repeat in a fixed pattern of eight, with a gap as wide as a
 * bar, across `width` pixels. Bars left of borderX are fainter than those to its right, and bars
 * starting between offset and progress take the progress colour. A bar that crosses progress is
 * split in two. While an ExpireProvider is set, each onDraw reads the provider's value into
 * progress and schedules another draw 30 ms later, so the view keeps redrawing. setWidth changes
 * both the drawing width and the layout width.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.util.DimenUtils;

/**
 * 音频 波纹
 */
public class MusicWaveView extends View {
    float                     borderX;
    MusicWaveView.ExpireProvider expireProvider;

    /**
     * Starting point of the progress in pixels: a value of 0 puts progress at offset, and bars
     * starting before offset never take the progress colour.
     */
    float offset = 1f;

    //进度条位置
    private float         progress;
    //每个方框的宽度
    private float             barWidth;

    //每个方框的高度，初始化时换算为像素
    int[] barHeights = new int[] {53,39,47,64,53,34,22,14};

    private       Paint paint;
    public MusicWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * Drawing width in pixels; a bar is drawn whenever its left edge is ≤ width.
     */
    int width = 1440;

    private void init() {
        // Bars are 4 dp wide and start 8 dp apart, leaving a gap as wide as a bar.
        barWidth = DimenUtils.dpToPixelFloat(4);

        paint = new Paint();
        paint.setAntiAlias (true);

        for (int i = 0 ; i < barHeights.length ; i ++) {
            // Changed in place, so after construction the array holds pixel heights.
            barHeights[i] = DimenUtils.dpToPixel (barHeights[i]);
        }
    }
    long duration = 15000;
    private void updateExpireTime() {
        if (expireProvider != null) {
            // The provider's long is handed on as the ratio and added to offset as a pixel
            // position: 300 with offset 1 gives progress 301.
            setmExpireTime(expireProvider.getExpireTime ());
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateExpireTime ();
        float runWidth = 0;

        int idx      = 0;

        // Worked example: a 12 px bar (4 dp at 3x) gives bar i its left edge at 24·i, so width
        // 1440 draws bars 0 to 60, which is 61 bars, and the last one reaches past 1440.
        while (runWidth <= width) {
            if (runWidth < borderX) {
                paint.setColor(0x33FFFFFF);
            } else {
                paint.setColor (0x66FFFFFF);
            }
            //进度条之前的方框使用进度颜色
            if (runWidth < progress && runWidth >=offset) {
                paint.setColor (0xFF644AF1);
            }

            // Heights repeat through the eight pattern entries, and each bar is centred
            // vertically.
            int barHeight = barHeights[(idx % barHeights.length)];
            int top       = (this.getHeight() - barHeight) / 2;

            //跨越了进度条 才需要兼容进度条的颜色改变
            if (runWidth < progress && runWidth + barWidth > progress) {
                //左侧 跨越处
                paint.setColor(0xFF644AF1);
                // A bar that crosses progress is drawn in two pieces: a bar at 96–108 with
                // progress 100 is drawn in the progress colour from 96 to 100, then in the
                // border-based colour from 100 to 108.
                canvas.drawRect (runWidth,top,progress,top+barHeight,paint);
                if (runWidth < borderX) {
                    paint.setColor(0x33FFFFFF);
                } else {
                    paint.setColor (0x66FFFFFF);
                }
                canvas.drawRect(progress,top,(runWidth+barWidth),top+barHeight,paint);
            } else {
                canvas.drawRect(runWidth,top,(runWidth+barWidth),(top+barHeight),paint);
            }
            runWidth+= barWidth * 2;
            idx++;

        }
        if (expireProvider!= null) {
            // Redraw every 30 ms while a provider is set; setting it to null ends the loop after
            // the next draw.
            postInvalidateDelayed (30);
        }
    }

    public void setBorder(float border) {
        this.borderX = border;
        invalidate ();
    }

    public void setUpdateListener(MusicWaveView.ExpireProvider expireProvider) {
        this.expireProvider = expireProvider;
    }

    public void setWidth(int width) {
        this.width = width;
        // Needs layout params to exist already, so call this once the view has them.
        getLayoutParams ().width = width;
        requestLayout ();
        postInvalidate ();
    }
    //更新进度条
    public void setmExpireTime(float ratio) {
        if (ratio == 0) {
            this.progress = offset;
            invalidate();
        } else {
            this.progress = ratio + offset;
            invalidate();
        }
    }

    public void setoffset(float offset) {
        this.offset = offset;
    }

    public interface ExpireProvider {
        long getExpireTime ();
    }

}
