/*
 * Shows a list of text chips in a horizontally scrolling RelativeLayout and passes the text of a
 * tapped chip to a listener. showMessages clears the container, then lays the chips out in one
 * chained row. With more than four messages and not activated, it uses two rows balanced by
 * estimated width instead. Each chip gets a generated view id, so the next chip in its row can be
 * placed RIGHT_OF it and second-row chips can sit BELOW a first-row id.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cool.monkey.android.R;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DisplayUtil;

import java.util.List;

public class HandyMessageView extends HorizontalScrollView implements View.OnClickListener {
  private RelativeLayout container;
  private MessageSelectListener selectListener;

  public HandyMessageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0, 0);
  }

  /**
   * Always clears the old chips first, so a null or empty list leaves the view empty.
   */
  public void showMessages(List<String> messages, boolean activated) {
    container.removeAllViews();

    if (messages == null || messages.isEmpty()) {
      return;
    }

    addMessages(messages, activated);
  }

  /**
   * The first chip of a row gets the outer margin on its left and later chips get the gap margin;
   * the last chip of the longer row gets the outer margin on its right so the scroll range ends
   * with it.
   */
  private void addMessages(List<String> messages, boolean activated) {
    final int size = messages.size();
    final LayoutInflater inflater = LayoutInflater.from(getContext());
    final RelativeLayout container = this.container;
    final Resources resources = getResources();
    final int dividingMargin = resources.getDimensionPixelSize(R.dimen.default_dp_15);
    final int bothMargin = resources.getDimensionPixelSize(R.dimen.default_dp_12);

    if (size > 4 && !activated) {
      // Two rows: each message goes to the row that is currently shorter
      int verticalMargin = resources.getDimensionPixelSize(R.dimen.default_dp_12);
      int id1 = -1, id2 = -1;
      float total1 = 0, total2 = 0;
      TextView last1 = null, last2 = null;
      for (int i = 0; i < size; ++i) {
        final String message = messages.get(i);
        final TextView tv = createMessageView(inflater, container);

        final RelativeLayout.LayoutParams lp = createLayoutParams();
        // Width is estimated from the text paint before the text is set, so row totals can be
        // compared without a layout pass.
        final float width = tv.getPaint().measureText(message) + tv.getPaddingLeft() + tv.getPaddingRight();

        // The first chip goes to row one and the second to row two, because row two's total is
        // still 0 and the comparison fails; later ties also go to row two.
        if (total1 == 0 || total1 < total2) {
          if (id1 != -1) {
            lp.addRule(RelativeLayout.RIGHT_OF, id1);
            lp.leftMargin = dividingMargin;
          } else {
            lp.leftMargin = bothMargin;
          }
          id1 = View.generateViewId();
          tv.setId(id1);
          total1 += width + lp.leftMargin;
          last1 = tv;
        } else {
          if (id2 != -1) {
            lp.addRule(RelativeLayout.RIGHT_OF, id2);
            lp.leftMargin = dividingMargin;
          } else {
            lp.leftMargin = bothMargin;
          }
          id2 = View.generateViewId();
          tv.setId(id2);
          total2 += width + lp.leftMargin;
          last2 = tv;

          // Each row-two chip sits below the latest row-one chip; all row-one chips share one top,
          // so every row-two chip lands on the same second line.
          lp.addRule(RelativeLayout.BELOW, id1);
          lp.topMargin = verticalMargin;
        }
        tv.setText(message);
        // After the last chip, the final chip of the longer row takes the outer right margin, with
        // ties going to row two. If that chip was added earlier, its params are updated in place.
        if (i == size - 1) {
          if (total1 > total2) {
            if (last1 == tv) {
              lp.rightMargin = bothMargin;
            } else if (last1 != null) {
              final RelativeLayout.LayoutParams myLp = (RelativeLayout.LayoutParams) last1.getLayoutParams();
              myLp.rightMargin = bothMargin;
              last1.setLayoutParams(myLp);
            }
          } else if (last2 == tv) {
            lp.rightMargin = bothMargin;
          } else if (last2 != null) {
            final RelativeLayout.LayoutParams myLp = (RelativeLayout.LayoutParams) last2.getLayoutParams();
            myLp.rightMargin = bothMargin;
            last2.setLayoutParams(myLp);
          }
        }
        // A fixed 48dp chip height overrides whatever the item layout sets.
        lp.height = DimenUtils.dpToPixel(48f);
        container.addView(tv, lp);
      }
    } else {
      int id = -1;
      for (int i = 0; i < size; ++i) {
        final TextView tv = createMessageView(inflater, container);
        // Activated chips only ever appear here, because the two-row branch requires activated to
        // be false.
        if (activated) {
          tv.setActivated(true);
        }
        final RelativeLayout.LayoutParams lp = createLayoutParams();
        if (id != -1) {
          lp.addRule(RelativeLayout.RIGHT_OF, id);
          lp.leftMargin = dividingMargin;
        } else {
          lp.leftMargin = bothMargin;
        }
        if (i == size - 1) {
          lp.rightMargin = bothMargin;
        }
        lp.height = DimenUtils.dpToPixel(48f);
        id = View.generateViewId();
        tv.setId(id);
        tv.setText(messages.get(i));
        container.addView(tv, lp);
      }
    }
  }

  /**
   * Inflated with the container as parent for its layout params but not attached; the caller adds
   * it with its own params.
   */
  private TextView createMessageView(LayoutInflater inflater, RelativeLayout container) {
    final TextView tv = (TextView) inflater.inflate(R.layout.item_handy_message, container, false);
    tv.setOnClickListener(this);
    return tv;
  }

  private RelativeLayout.LayoutParams createLayoutParams() {
    return new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // The RelativeLayout is the scroll view's single child and holds every chip.
    container = new RelativeLayout(context);
    addView(container);
    setHorizontalScrollBarEnabled(false);
  }

  public void setMessages(List<String> messages) {
    showMessages(messages, false);
  }

  @Override
  public void onClick(View v) {
    if (selectListener != null) {
      selectListener.onMessageSelected(v, String.valueOf(((TextView) v).getText()));
    }
  }

  public void setMessageSelectListener(MessageSelectListener listener) {
    selectListener = listener;
  }

  public interface MessageSelectListener {
    void onMessageSelected(View v, String message);
  }
}
