/*
 * Binds MonkeyChatSettingDialog's pair-with row, talk-to image, toggle button and root layout into
 * dialog fields. Three of them also get debounced listeners that call onPairWithClicked,
 * onDoNotGetPairFromOthersClicked and onHideClicked. The image gets no listener, so it has no
 * stored view here and unbind only nulls its field. unbind may run once; a second call throws
 * IllegalStateException.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Provides access to all the views in a {@link MonkeyChatSettingDialog}.
 *
 */
public class MonkeyChatSettingDialog_ViewBinding implements Unbinder {
  private MonkeyChatSettingDialog target;

  private View pairWithView;

  private View getPairFromOtherView;

  private View hideDialogView;

  @UiThread
  public MonkeyChatSettingDialog_ViewBinding(final MonkeyChatSettingDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a RelativeLayout fails here; the quoted text names the
    // field and handler in the error.
    view = Utils.findRequiredView(source, R.id.m_pair_with, "field 'mPairWith' and method 'onPairWithClicked'");
    target.mPairWith = Utils.castView(view, R.id.m_pair_with, "field 'mPairWith'", RelativeLayout.class);
    pairWithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPairWithClicked(p0);
      }
    });
    // This view is only looked up and cast, without a click handler.
    target.mTalkToImageView = Utils.findRequiredViewAsType(source, R.id.m_talk_to_image_view, "field 'mTalkToImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_get_pair_from_other, "field 'mGetPairFromOther' and method 'onDoNotGetPairFromOthersClicked'");
    // CompoundButton flips its checked state before calling the click listener, so the toggle
    // already shows its new state when the handler runs.
    target.mGetPairFromOther = Utils.castView(view, R.id.m_get_pair_from_other, "field 'mGetPairFromOther'", ToggleButton.class);
    getPairFromOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoNotGetPairFromOthersClicked(p0);
      }
    });
    // A tap on the root layout that no clickable child consumes reaches onHideClicked.
    view = Utils.findRequiredView(source, R.id.m_monkey_chat_setting_dialog, "field 'mMonkeyChatSettingDialog' and method 'onHideClicked'");
    target.mMonkeyChatSettingDialog = Utils.castView(view, R.id.m_monkey_chat_setting_dialog, "field 'mMonkeyChatSettingDialog'", RelativeLayout.class);
    hideDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonkeyChatSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    // These four nulls match the four dialog fields set in the constructor, the image included.
    target.mPairWith = null;
    target.mTalkToImageView = null;
    target.mGetPairFromOther = null;
    target.mMonkeyChatSettingDialog = null;

    // Only the three views with listeners are detached; the image never had one.
    pairWithView.setOnClickListener(null);
    pairWithView = null;
    getPairFromOtherView.setOnClickListener(null);
    getPairFromOtherView = null;
    hideDialogView.setOnClickListener(null);
    hideDialogView = null;
  }
}
