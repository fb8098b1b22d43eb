/*
 * Plays a one-shot dissolve over a copy of a bitmap. The image is split into 24 columns of 5 rows,
 * and each step erases cells from right to left until the column index reaches -1. At that point
 * the listener is told and the copy is dropped. setBitmap makes the copy, rebuilds the per-column
 * lists of rows still shown and starts the run. onDraw then calls drawStep and schedules itself
 * again every 24 ms. Cells are erased by drawing rectangles with DST_OUT onto the copy, which
 * makes them transparent.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import collection.IntList;

public class MosaicView extends View {

    /**
     * The grid is 24 columns by 5 rows, and each step erases 3 random cells of the column it is
     * on.
     */
    private static final int widthChunk = 24;
    private static final int heightChunk = 5;
    private static final int chunksPerColumn = 3;
    /**
     * Delay in milliseconds between steps, passed to postDelayed.
     */
    private static final int ANIMATION_DELAY = 24;

    /**
     * Private ARGB_8888 copy that drawStep erases; the caller's bitmap is read only once, in
     * setBitmap.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;

    float width;
    float height;
    boolean running;

    int currentColumn;
    /**
     * For each column, the row indexes not yet erased; drawStep removes rows as it clears their
     * cells.
     */
    IntList[] columns;
    /**
     * Cycles 0, 1, 2 and decides what drawStep also does to the two columns right of the current
     * one.
     */
    int phase;
    int rows = heightChunk;
    private MosaicListener listener;

    public MosaicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MosaicView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        currentColumn = widthChunk - 1;
    }

    private void initialize() {
        createColumns();
    }

    private void createColumns() {
        columns = new IntList[widthChunk];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new IntList();

            for (int j = 0; j < heightChunk; j++) {
                columns[i].add(j);
            }
        }
    }

    /**
     * Maps Math.random() into 0..length-1. Example: 0.734 gives 73.4, and 73.4 % 5 leaves 3.4,
     * which casts to row 3.
     */
    private int randomRow(int length) {
        return (int) (Math.random() * 100.0 % length);
    }

    private void configurePaint() {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setListener(MosaicListener listener) {
        this.listener = listener;
    }

    /**
     * Resets all state, so calling it again restarts the effect. running turns true only here,
     * after the paint, canvas and columns that drawStep needs exist.
     */
    public void setBitmap(Bitmap bmp) {
        height = bmp.getHeight();
        width = bmp.getWidth();
        initialize();
        paint = new Paint();
        currentColumn = widthChunk - 1;
        phase = 0;
        bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        configurePaint();
        canvas.drawBitmap(bmp, 0, 0, paint);
        running = true;
        invalidate();
    }

    /**
     * Erases random cells of the current column and finishes the columns to its right.
     */
    public void drawStep() {
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Example: a 240 by 100 bitmap gives cells 10 pixels wide and 20 pixels high.
        float columnWidth = width / (float) widthChunk;
        float rowHeight = height / (float) rows;

        IntList primary = columns[currentColumn];

        // Five rows minus three leaves two cells of this column for later steps.
        for (int i = 0; i < chunksPerColumn; i++) {
            int index = randomRow(primary.size);
            int row = primary.removeIndex(index);

            RectF rect = new RectF();
            rect.set(currentColumn * columnWidth, rowHeight * row, currentColumn * columnWidth + columnWidth,
                    rowHeight * row + rowHeight);
            canvas.drawRect(rect, paint);
        }

        // Example from the start: step 1 takes 3 cells of column 23; step 2 takes 3 of column 22
        // plus 1 more of 23.
        if (phase == 1) {
            IntList secondary = columns[currentColumn + 1];
            int index = randomRow(secondary.size);
            int row = secondary.removeIndex(index);

            RectF rect = new RectF();
            rect.set((currentColumn + 1) * columnWidth, rowHeight * row, (currentColumn + 1) * columnWidth + columnWidth,
                    rowHeight * row + rowHeight);
            canvas.drawRect(rect, paint);
        }

        // Continuing the example, step 3 takes 3 cells of column 21, clears the last cell of 23
        // and takes 1 of 22.
        if (phase == 2) {
            IntList finalColumn = columns[currentColumn + 2];
            for (int i = 0; i < finalColumn.size; i++) {
                int row = finalColumn.get(i);

                RectF rect = new RectF();
                rect.set((currentColumn + 2) * columnWidth, rowHeight * row, (currentColumn + 2) * columnWidth + columnWidth,
                        rowHeight * row + rowHeight);
                canvas.drawRect(rect, paint);
            }
            finalColumn.clear();
            IntList secondary = columns[currentColumn + 1];
            int index = randomRow(secondary.size);
            int row = secondary.removeIndex(index);

            RectF rect = new RectF();
            rect.set((currentColumn + 1) * columnWidth, rowHeight * row, (currentColumn + 1) * columnWidth + columnWidth,
                    rowHeight * row + rowHeight);
            canvas.drawRect(rect, paint);
        }

        // Clearing the column three to the right fully erases each column from index 3 up once the
        // step is three columns left of it.
        if (currentColumn + 3 <= widthChunk - 1) {
            IntList end = columns[currentColumn + 3];
            for (int i = 0; i < end.size; i++) {
                int row = end.get(i);

                RectF rect = new RectF();
                rect.set((currentColumn + 3) * columnWidth, rowHeight * row, (currentColumn + 3) * columnWidth + columnWidth,
                        rowHeight * row + rowHeight);
                canvas.drawRect(rect, paint);
            }
            end.clear();
        }

        if (phase >= 2) {
            phase = 0;
        } else {
            phase++;
        }
        currentColumn--;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (running) {
            if (currentColumn != -1) {
                try {
                    drawStep();
                } catch (Exception e) {
                }
                // One step per frame, with the next invalidate posted after the delay.
                postDelayed(this::invalidate, ANIMATION_DELAY);
            } else {
                // The bitmap check makes the listener fire once, because the copy is set to null
                // right after.
                if (bitmap != null && listener != null) {
                    listener.onMosaicFinished();
                }
                bitmap = null;
            }

            if (bitmap != null) { 
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding stops the loop: onDraw neither steps nor reschedules, and only another setBitmap
        // turns it back on.
        if (visibility != VISIBLE) {
            running = false;
        }
    }

    public interface MosaicListener {
        void onMosaicFinished();
    }
}
