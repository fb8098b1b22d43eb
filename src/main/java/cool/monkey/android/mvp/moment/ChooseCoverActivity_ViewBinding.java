/*
 * Connects ChooseCoverActivity's view fields and click handlers to the views of an inflated
 * layout, and undoes that wiring later. The constructor looks up each required id under source,
 * casts it to the field's type and stores it on the target. Four of those views also get debounced
 * click listeners that call back into the target. unbind nulls every bound field, removes those
 * four listeners and forgets the target, so it can run only once per binding.
 */
package cool.monkey.android.mvp.moment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meicam.sdk.NvsLiveWindowExt;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.CoverView;
import cool.monkey.android.mvp.widget.StickerEditorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChooseCoverActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and a null here means the
   * binding is already cleared.
   */
  private ChooseCoverActivity target;

  /**
   * Kept apart from the target's field so unbind can still reach the view to remove its click
   * listener.
   */
  private View viewAddTextTips;

  private View viewCoverCancel;

  private View viewCoverDone;

  private View viewAddTextIcon;

  @UiThread
  public ChooseCoverActivity_ViewBinding(final ChooseCoverActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the description string, when the
    // id is absent under source or the view is not of the requested class, so a layout mismatch
    // fails at bind time.
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImage'", NvsLiveWindowExt.class);
    target.cover_view = Utils.findRequiredViewAsType(source, R.id.cover_view, "field 'cover_view'", CoverView.class);
    target.ani_view = Utils.findRequiredView(source, R.id.ani_view, "field 'ani_view'");
    target.mEditContainer = Utils.findRequiredView(source, R.id.container, "field 'mEditContainer'");
    target.mStickerEditorView = Utils.findRequiredViewAsType(source, R.id.sticker_editor_view, "field 'mStickerEditorView'", StickerEditorView.class);
    // Looked up as a plain View first so the same instance can be cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.add_text_tips, "field 'mAddTextTips' and method 'addTextIconClicked'");
    target.mAddTextTips = Utils.castView(view, R.id.add_text_tips, "field 'mAddTextTips'", TextView.class);
    viewAddTextTips = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before its re-enable post runs
    // on the main thread, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTextIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_cancel, "field 'mCoverCancel' and method 'onViewClicked'");
    target.mCoverCancel = Utils.castView(view, R.id.cover_cancel, "field 'mCoverCancel'", TextView.class);
    viewCoverCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Cancel and done share onViewClicked, so the clicked view is passed on for the target to
        // tell them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_done, "field 'mCoverDone' and method 'onViewClicked'");
    target.mCoverDone = Utils.castView(view, R.id.cover_done, "field 'mCoverDone'", TextView.class);
    viewCoverDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This icon and the text tips above both route to addTextIconClicked, so either one triggers
    // the same handler.
    view = Utils.findRequiredView(source, R.id.iv_add_text, "field 'mAddTextIcon' and method 'addTextIconClicked'");
    target.mAddTextIcon = Utils.castView(view, R.id.iv_add_text, "field 'mAddTextIcon'", TextView.class);
    viewAddTextIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTextIconClicked();
      }
    });
    target.mAllOtherView = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'mAllOtherView'", RelativeLayout.class);
    target.mRemoveAddedTextImageView = Utils.findRequiredViewAsType(source, R.id.remove_added_text, "field 'mRemoveAddedTextImageView'", ImageView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCoverActivity target = this.target;
    // A second unbind call throws here instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImage = null;
    target.cover_view = null;
    target.ani_view = null;
    target.mEditContainer = null;
    target.mStickerEditorView = null;
    target.mAddTextTips = null;
    target.mCoverCancel = null;
    target.mCoverDone = null;
    target.mAddTextIcon = null;
    target.mAllOtherView = null;
    target.mRemoveAddedTextImageView = null;
    target.mContentContainer = null;

    // Removing the listeners drops their captured reference to the target and stops a late click
    // from calling into an activity whose fields were just nulled.
    viewAddTextTips.setOnClickListener(null);
    viewAddTextTips = null;
    viewCoverCancel.setOnClickListener(null);
    viewCoverCancel = null;
    viewCoverDone.setOnClickListener(null);
    viewCoverDone = null;
    viewAddTextIcon.setOnClickListener(null);
    viewAddTextIcon = null;
  }
}
