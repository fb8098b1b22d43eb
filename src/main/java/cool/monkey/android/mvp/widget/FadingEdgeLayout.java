/*
 * Draws its children into an offscreen layer, then paints up to four gradient bands over the
 * padded content edges with DST_IN, so the children fade to transparent toward each enabled edge.
 * Edge switches and band lengths come from XML attributes or the two setters. Size and padding
 * changes also mark edges in a dirty-edge bit mask. dispatchDraw rebuilds the rectangle and shader
 * of each marked edge just before drawing, so the update methods run only while the view has a
 * non-zero size. With no XML attributes no edge is enabled, and the view draws like a plain
 * FrameLayout until setFadingEdges turns an edge on.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cool.monkey.android.R;

public class FadingEdgeLayout extends FrameLayout {
  /**
   * Single-bit masks, so one int can mark any mix of edges; the XML flag attribute is read with
   * the same bit layout.
   */
  private static final int TOP = 0x1;
  private static final int BOTTOM = 0x2;
  private static final int LEFT = 0x4;
  private static final int RIGHT = 0x8;

  /**
   * Requested band lengths in pixels; a band is drawn only when its length is above zero, and it
   * is clamped to the content size when built.
   */
  private int topLength;
  private int bottomLength;
  private int leftLength;
  private int rightLength;

  private boolean topEnabled;
  private boolean bottomEnabled;
  private boolean leftEnabled;
  private boolean rightEnabled;

  /**
   * Each paint carries one edge's gradient shader and the shared DST_IN transfer mode.
   */
  private Paint topPaint;
  private Paint leftPaint;
  private Paint bottomPaint;
  private Paint rightPaint;

  /**
   * Where each band is drawn, in view coordinates inside the padding; recomputed by the matching
   * update method.
   */
  private Rect topRect;
  private Rect leftRect;
  private Rect bottomRect;
  private Rect rightRect;

  // Bit flags of the gradients that have to be rebuilt before the next draw
  private int pendingChanges;

  /**
   * Only the alpha channel matters here: DST_IN keeps the destination's colour and scales its
   * alpha by the source alpha.
   */
  private static final int[] FADE_IN_COLORS = new int[] { 0x00000000, 0xFF000000 };
  private static final int[] FADE_OUT_COLORS = new int[] { 0xFF000000, 0x00000000 };

  public FadingEdgeLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  /**
   * Creates the paints and rectangles, which must exist before any draw or update call, after
   * reading the flags and lengths and marking edges that need a shader.
   */
  private void init(AttributeSet attrs, int defStyleAttr) {
    // 80dp in pixels, used for any absent length attribute; on a 3x density screen this is 240 px.
    final int defaultLength =
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
            getResources().getDisplayMetrics());

    if (attrs != null) {
      final TypedArray a = getContext().obtainStyledAttributes(
          attrs, R.styleable.FadingEdgeLayout, defStyleAttr, 0);
      final int flags = a.getInt(0, 0);
      topEnabled = (flags & TOP) == TOP;
      bottomEnabled = (flags & BOTTOM) == BOTTOM;
      leftEnabled = (flags & LEFT) == LEFT;
      rightEnabled = (flags & RIGHT) == RIGHT;

      topLength = a.getDimensionPixelSize(4, defaultLength);
      bottomLength = a.getDimensionPixelSize(1, defaultLength);
      leftLength = a.getDimensionPixelSize(2, defaultLength);
      rightLength = a.getDimensionPixelSize(3, defaultLength);

      // Only edges that are both on and non-empty are marked here; later changes are marked by the
      // setters, onSizeChanged and setPadding.
      if (topEnabled && topLength > 0) {
        pendingChanges |= TOP;
      }
      if (leftEnabled && leftLength > 0) {
        pendingChanges |= LEFT;
      }
      if (bottomEnabled && bottomLength > 0) {
        pendingChanges |= BOTTOM;
      }
      if (rightEnabled && rightLength > 0) {
        pendingChanges |= RIGHT;
      }
    
      a.recycle();
    } else {
      // Without attributes the lengths still default to 80dp, but every edge flag stays false.
      topLength = bottomLength = leftLength = rightLength = defaultLength;
    }

    final PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    topPaint.setXfermode(mode);
    bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    bottomPaint.setXfermode(mode);
    leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    leftPaint.setXfermode(mode);
    rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    rightPaint.setXfermode(mode);

    topRect = new Rect();
    leftRect = new Rect();
    bottomRect = new Rect();
    rightRect = new Rect();
  }

  /**
   * Places the bottom band at the bottom of the content box, clamped to the content height.
   * Example: height 1000, padding top 20 and bottom 30, bottomLength 200 gives contentHeight 950,
   * length 200, t = 950 - 200 + 20 = 770 and b = 970, which is height minus bottom padding. The
   * gradient runs from opaque at t to transparent at b.
   */
  private void updateBottomGradient() {
    final int height = getHeight();
    final int padding = getPaddingTop() + getPaddingBottom();
    final int contentHeight = height - padding;
    final int length = Math.min(bottomLength, contentHeight);
    final int l = getPaddingLeft();
    final int t = contentHeight - length + getPaddingTop();
    final int r = getWidth() - getPaddingRight();
    final int b = t + length;

    bottomRect.set(l, t, r, b);

    final Shader shader = new LinearGradient(l, t, l, b, FADE_OUT_COLORS, null, Shader.TileMode.CLAMP);
    bottomPaint.setShader(shader);
  }

  /**
   * The left band starts at the left padding and runs length pixels to the right, transparent to
   * opaque, so children are hidden at the very edge and fully shown past the band.
   */
  private void updateLeftGradient() {
    final int width = getWidth();
    final int padding = getPaddingLeft() + getPaddingRight();
    final int contentWidth = width - padding;
    final int length = Math.min(leftLength, contentWidth);
    final int l = getPaddingLeft();
    final int t = getPaddingTop();
    final int r = l + length;
    final int b = getHeight() - getPaddingBottom();

    leftRect.set(l, t, r, b);

    final Shader shader = new LinearGradient(l, t, r, t, FADE_IN_COLORS, null, Shader.TileMode.CLAMP);
    leftPaint.setShader(shader);
  }

  /**
   * Mirrors the left band against the right padding. Example: width 500, paddings 10 and 10,
   * rightLength 600 gives contentWidth 480, length clamped to 480, l = 480 - 480 + 10 = 10 and r =
   * 490, so the band spans the whole content width.
   */
  private void updateRightGradient() {
    final int width = getWidth();
    final int padding = getPaddingLeft() + getPaddingRight();
    final int contentWidth = width - padding;
    final int length = Math.min(rightLength, contentWidth);
    final int l = contentWidth - length + getPaddingLeft();
    final int t = getPaddingTop();
    final int r = l + length;
    final int b = getHeight() - getPaddingBottom();

    rightRect.set(l, t, r, b);

    final Shader shader = new LinearGradient(l, t, r, t, FADE_OUT_COLORS, null, Shader.TileMode.CLAMP);
    rightPaint.setShader(shader);
  }

  /**
   * The top band runs from the top padding down by the clamped length, transparent at the top edge
   * and opaque at its lower side.
   */
  private void updateTopGradient() {
    final int height = getHeight();
    final int padding = getPaddingTop() + getPaddingBottom();
    final int contentHeight = height - padding;
    final int length = Math.min(topLength, contentHeight);
    final int l = getPaddingLeft();
    final int t = getPaddingTop();
    final int r = getWidth() - getPaddingRight();
    final int b = t + length;

    topRect.set(l, t, r, b);

    final Shader shader = new LinearGradient(l, t, l, b, FADE_IN_COLORS, null, Shader.TileMode.CLAMP);
    topPaint.setShader(shader);
  }

  @Override
  protected void dispatchDraw(@NonNull Canvas canvas) {
    final int width = getWidth();
    final int height = getHeight();
    boolean hasEdge = topEnabled || bottomEnabled || leftEnabled || rightEnabled;
    // Returning here leaves the pending flags set, so the gradients are built on the first draw
    // that has a real size.
    if (getVisibility() == GONE || width == 0 || height == 0 || !hasEdge) {
      super.dispatchDraw(canvas);
      return;
    }

    // Each flag is cleared before its update, so a band is rebuilt once per change rather than
    // every frame.
    if ((pendingChanges & TOP) == TOP) {
      pendingChanges &= ~TOP;
      updateTopGradient();
    }
    if ((pendingChanges & LEFT) == LEFT) {
      pendingChanges &= ~LEFT;
      updateLeftGradient();
    }
    if ((pendingChanges & BOTTOM) == BOTTOM) {
      pendingChanges &= ~BOTTOM;
      updateBottomGradient();
    }
    if ((pendingChanges & RIGHT) == RIGHT) {
      pendingChanges &= ~RIGHT;
      updateRightGradient();
    }

    // The offscreen layer makes DST_IN multiply only the children's pixels; drawn straight on the
    // canvas, it would also erase whatever lies behind this view.
    final int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
    super.dispatchDraw(canvas);
    // Bands are painted after the children because DST_IN only masks pixels already in the layer.
    if (topEnabled && topLength > 0) {
      canvas.drawRect(topRect, topPaint);
    }
    if (bottomEnabled && bottomLength > 0) {
      canvas.drawRect(bottomRect, bottomPaint);
    }
    if (leftEnabled && leftLength > 0) {
      canvas.drawRect(leftRect, leftPaint);
    }
    if (rightEnabled && rightLength > 0) {
      canvas.drawRect(rightRect, rightPaint);
    }
    // Composites the masked layer back onto the canvas.
    canvas.restoreToCount(count);
  }

  /**
   * Marks only edges whose switch actually changes, and redraws if any edge is pending. Turning an
   * edge off still marks it, which only rebuilds a shader that is no longer drawn.
   */
  public void setFadingEdges(boolean top, boolean left, boolean bottom, boolean right) {
    if (topEnabled != top) {
      topEnabled = top;
      pendingChanges |= TOP;
    }
    if (leftEnabled != left) {
      leftEnabled = left;
      pendingChanges |= LEFT;
    }
    if (bottomEnabled != bottom) {
      bottomEnabled = bottom;
      pendingChanges |= BOTTOM;
    }
    if (rightEnabled != right) {
      rightEnabled = right;
      pendingChanges |= RIGHT;
    }
    if (pendingChanges != 0) {
      invalidate();
    }
  }

  /**
   * Lengths are in pixels and tracked the same way as in setFadingEdges; a length of zero or less
   * suppresses that band in dispatchDraw.
   */
  public void setFadingLengths(int top, int left, int bottom, int right) {
    if (topLength != top) {
      topLength = top;
      pendingChanges |= TOP;
    }
    if (leftLength != left) {
      leftLength = left;
      pendingChanges |= LEFT;
    }
    if (bottomLength != bottom) {
      bottomLength = bottom;
      pendingChanges |= BOTTOM;
    }
    if (rightLength != right) {
      rightLength = right;
      pendingChanges |= RIGHT;
    }
    if (pendingChanges != 0) {
      invalidate();
    }
  }

  /**
   * A width change marks the left and right bands and a height change marks the top and bottom
   * ones; the rebuild itself waits for the next dispatchDraw.
   */
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (w != oldw) {
      pendingChanges |= LEFT | RIGHT;
    }
    if (h != oldh) {
      pendingChanges |= TOP | BOTTOM;
    }
  }

  /**
   * Compares against the current padding before super applies the new values, so only edges whose
   * padding changes are marked.
   */
  @Override
  public void setPadding(int left, int top, int right, int bottom) {
    if (getPaddingLeft() != left) {
      pendingChanges |= LEFT;
    }
    if (getPaddingTop() != top) {
      pendingChanges |= TOP;
    }
    if (getPaddingRight() != right) {
      pendingChanges |= RIGHT;
    }
    if (getPaddingBottom() != bottom) {
      pendingChanges |= BOTTOM;
    }
    super.setPadding(left, top, right, bottom);
  }
}
