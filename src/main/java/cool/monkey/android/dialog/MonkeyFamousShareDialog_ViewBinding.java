/*
 * Wires a MonkeyFamousShareDialog to its inflated layout. The constructor finds every required
 * child of the source view, stores each one in a field of the dialog, and attaches debounced click
 * listeners to eight frame layouts. Four of these frames are the Philippines variants and call the
 * same handlers as the plain ones. unbind() reverses this, and it must be called at most once,
 * after the constructor. It clears the dialog's fields, detaches the eight listeners and drops the
 * binding's own references.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.mvp.widget.CircularProgressView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MonkeyFamousShareDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It is non-null from construction until the first unbind(), which sets
   * it to null. That null is how a second unbind() is detected.
   */
  private MonkeyFamousShareDialog target;

  /**
   * The raw clicked views are kept here rather than read back from the dialog, so that unbind()
   * can detach their listeners after it has already nulled the dialog's fields.
   */
  private View snapchatView;

  private View instagramView;

  private View whatsappView;

  private View faceBookView;

  /**
   * The Philippines frames get their own references because each is a separate view with its own
   * listener, even though they share handler methods with the frames above.
   */
  private View philippinesSnapchatView;

  private View philippinesInstagramView;

  private View philippinesWhatsappView;

  private View philippinesFaceBookView;

  /**
   * Must run on the UI thread. Every lookup is "required": a child that is missing from source, or
   * whose type differs from the requested class, makes the Utils call throw. The quoted
   * description string names the field or method in that error. So the layout must contain both
   * the plain and the Philippines sets of views.
   */
  @UiThread
  public MonkeyFamousShareDialog_ViewBinding(MonkeyFamousShareDialog target, View source) {
    this.target = target;

    target.mShareToAll = Utils.findRequiredViewAsType(source, 2131362995, "field 'mShareToAll'", LinearLayout.class);
    View view;
    // Each clickable frame is found once as a plain View and then cast. The same object serves as
    // the dialog's typed field and as the listener host kept in snapchatView.
    view = Utils.findRequiredView(source, 2131362325, "field 'mSnapchatFrameLayout' and method 'onSnapChatClicked'");
    target.mSnapchatFrameLayout = Utils.castView(view, 2131362325, "field 'mSnapchatFrameLayout'", FrameLayout.class);
    snapchatView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous tap's handling
    // has settled on the main thread, so a fast double tap runs onSnapChatClicked once. The
    // anonymous listener captures target, so the view holds the dialog until the listener is
    // removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no View argument, so it cannot tell which of the two Snapchat frames
        // was tapped.
        target.onSnapChatClicked();
      }
    });

    // Plain fields such as the progress views, image views and Lottie views are bound with
    // findRequiredViewAsType. This finds and casts in one step and keeps no extra reference,
    // because nothing needs detaching later.
    target.mSnapchatCircularProgress = Utils.findRequiredViewAsType(source, 2131362144, "field 'mSnapchatCircularProgress'", CircularProgressView.class);
    target.mEmpty1 = Utils.findRequiredViewAsType(source, 2131364009, "field 'mEmpty1'", TextView.class);
    view = Utils.findRequiredView(source, 2131362306, "field 'mInstagramFrameLayout' and method 'onInstagramClicked'");
    target.mInstagramFrameLayout = Utils.castView(view, 2131362306, "field 'mInstagramFrameLayout'", FrameLayout.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInstagramClicked();
      }
    });

    target.mInstagramCircularProgress = Utils.findRequiredViewAsType(source, 2131362141, "field 'mInstagramCircularProgress'", CircularProgressView.class);
    view = Utils.findRequiredView(source, 2131362332, "field 'mWhatsappFrameLayout' and method 'onWhatsAppClicked'");
    target.mWhatsappFrameLayout = Utils.castView(view, 2131362332, "field 'mWhatsappFrameLayout'", FrameLayout.class);
    whatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhatsAppClicked();
      }
    });

    target.mWhatsappCircularProgress = Utils.findRequiredViewAsType(source, 2131362146, "field 'mWhatsappCircularProgress'", CircularProgressView.class);
    target.mSnapchatImageView = Utils.findRequiredViewAsType(source, 2131362720, "field 'mSnapchatImageView'", ImageView.class);
    target.mInstagramImageView = Utils.findRequiredViewAsType(source, 2131362620, "field 'mInstagramImageView'", ImageView.class);
    target.mWhatsappImageView = Utils.findRequiredViewAsType(source, 2131362755, "field 'mWhatsappImageView'", ImageView.class);
    target.mSnapchatLottie = Utils.findRequiredViewAsType(source, 2131363080, "field 'mSnapchatLottie'", LottieAnimationView.class);
    target.mInstagramLottie = Utils.findRequiredViewAsType(source, 2131363076, "field 'mInstagramLottie'", LottieAnimationView.class);
    target.mWhatsappLottie = Utils.findRequiredViewAsType(source, 2131363085, "field 'mWhatsappLottie'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, 2131362300, "field 'mFaceBookFrameLayout' and method 'onFaceBookAppClicked'");
    target.mFaceBookFrameLayout = Utils.castView(view, 2131362300, "field 'mFaceBookFrameLayout'", FrameLayout.class);
    faceBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFaceBookAppClicked();
      }
    });

    target.mFaceBookCircularProgress = Utils.findRequiredViewAsType(source, 2131362139, "field 'mFaceBookCircularProgress'", CircularProgressView.class);
    target.mFaceBookImageView = Utils.findRequiredViewAsType(source, 2131362579, "field 'mFaceBookImageView'", ImageView.class);
    target.mFaceBookLottie = Utils.findRequiredViewAsType(source, 2131363070, "field 'mFaceBookLottie'", LottieAnimationView.class);
    target.mPhilippinesShareToAll = Utils.findRequiredViewAsType(source, 2131362996, "field 'mPhilippinesShareToAll'", LinearLayout.class);
    // The Philippines Snapchat frame is routed to the same onSnapChatClicked as
    // mSnapchatFrameLayout. The Instagram, WhatsApp and FaceBook pairs below are paired the same
    // way, so any state change in those handlers affects both layouts.
    view = Utils.findRequiredView(source, 2131362326, "field 'mPhilippinesSnapchatFrameLayout' and method 'onSnapChatClicked'");
    target.mPhilippinesSnapchatFrameLayout = Utils.castView(view, 2131362326, "field 'mPhilippinesSnapchatFrameLayout'", FrameLayout.class);
    philippinesSnapchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSnapChatClicked();
      }
    });

    target.mPhilippinesSnapchatCircularProgress = Utils.findRequiredViewAsType(source, 2131362145, "field 'mPhilippinesSnapchatCircularProgress'", CircularProgressView.class);
    target.mPhilippinesEmpty1 = Utils.findRequiredViewAsType(source, 2131364010, "field 'mPhilippinesEmpty1'", TextView.class);
    view = Utils.findRequiredView(source, 2131362307, "field 'mPhilippinesInstagramFrameLayout' and method 'onInstagramClicked'");
    target.mPhilippinesInstagramFrameLayout = Utils.castView(view, 2131362307, "field 'mPhilippinesInstagramFrameLayout'", FrameLayout.class);
    philippinesInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInstagramClicked();
      }
    });

    target.mPhilippinesInstagramCircularProgress = Utils.findRequiredViewAsType(source, 2131362142, "field 'mPhilippinesInstagramCircularProgress'", CircularProgressView.class);
    view = Utils.findRequiredView(source, 2131362333, "field 'mPhilippinesWhatsappFrameLayout' and method 'onWhatsAppClicked'");
    target.mPhilippinesWhatsappFrameLayout = Utils.castView(view, 2131362333, "field 'mPhilippinesWhatsappFrameLayout'", FrameLayout.class);
    philippinesWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhatsAppClicked();
      }
    });

    target.mPhilippinesWhatsappCircularProgress = Utils.findRequiredViewAsType(source, 2131362147, "field 'mPhilippinesWhatsappCircularProgress'", CircularProgressView.class);
    target.mPhilippinesSnapchatImageView = Utils.findRequiredViewAsType(source, 2131362722, "field 'mPhilippinesSnapchatImageView'", ImageView.class);
    target.mPhilippinesInstagramImageView = Utils.findRequiredViewAsType(source, 2131362621, "field 'mPhilippinesInstagramImageView'", ImageView.class);
    target.mPhilippinesWhatsappImageView = Utils.findRequiredViewAsType(source, 2131362756, "field 'mPhilippinesWhatsappImageView'", ImageView.class);
    target.mPhilippinesSnapchatLottie = Utils.findRequiredViewAsType(source, 2131363081, "field 'mPhilippinesSnapchatLottie'", LottieAnimationView.class);
    target.mPhilippinesInstagramLottie = Utils.findRequiredViewAsType(source, 2131363077, "field 'mPhilippinesInstagramLottie'", LottieAnimationView.class);
    target.mPhilippinesWhatsappLottie = Utils.findRequiredViewAsType(source, 2131363086, "field 'mPhilippinesWhatsappLottie'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, 2131362301, "field 'mPhilippinesFaceBookFrameLayout' and method 'onFaceBookAppClicked'");
    target.mPhilippinesFaceBookFrameLayout = Utils.castView(view, 2131362301, "field 'mPhilippinesFaceBookFrameLayout'", FrameLayout.class);
    philippinesFaceBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFaceBookAppClicked();
      }
    });

    target.mPhilippinesFaceBookCircularProgress = Utils.findRequiredViewAsType(source, 2131362140, "field 'mPhilippinesFaceBookCircularProgress'", CircularProgressView.class);
    target.mPhilippinesFaceBookImageView = Utils.findRequiredViewAsType(source, 2131362580, "field 'mPhilippinesFaceBookImageView'", ImageView.class);
    target.mPhilippinesFaceBookLottie = Utils.findRequiredViewAsType(source, 2131363071, "field 'mPhilippinesFaceBookLottie'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonkeyFamousShareDialog target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so even if a later step threw, a repeat call
    // would still be rejected.
    this.target = null;

    // All 36 view fields on the dialog are nulled, so the dialog no longer references views of a
    // layout that may be discarded.
    target.mShareToAll = null;
    target.mSnapchatFrameLayout = null;
    target.mSnapchatCircularProgress = null;
    target.mEmpty1 = null;
    target.mInstagramFrameLayout = null;
    target.mInstagramCircularProgress = null;
    target.mWhatsappFrameLayout = null;
    target.mWhatsappCircularProgress = null;
    target.mSnapchatImageView = null;
    target.mInstagramImageView = null;
    target.mWhatsappImageView = null;
    target.mSnapchatLottie = null;
    target.mInstagramLottie = null;
    target.mWhatsappLottie = null;
    target.mFaceBookFrameLayout = null;
    target.mFaceBookCircularProgress = null;
    target.mFaceBookImageView = null;
    target.mFaceBookLottie = null;
    target.mPhilippinesShareToAll = null;
    target.mPhilippinesSnapchatFrameLayout = null;
    target.mPhilippinesSnapchatCircularProgress = null;
    target.mPhilippinesEmpty1 = null;
    target.mPhilippinesInstagramFrameLayout = null;
    target.mPhilippinesInstagramCircularProgress = null;
    target.mPhilippinesWhatsappFrameLayout = null;
    target.mPhilippinesWhatsappCircularProgress = null;
    target.mPhilippinesSnapchatImageView = null;
    target.mPhilippinesInstagramImageView = null;
    target.mPhilippinesWhatsappImageView = null;
    target.mPhilippinesSnapchatLottie = null;
    target.mPhilippinesInstagramLottie = null;
    target.mPhilippinesWhatsappLottie = null;
    target.mPhilippinesFaceBookFrameLayout = null;
    target.mPhilippinesFaceBookCircularProgress = null;
    target.mPhilippinesFaceBookImageView = null;
    target.mPhilippinesFaceBookLottie = null;

    // The listener is removed before the reference is dropped; reversing the two lines would
    // dereference null. Removing it also breaks the view-to-dialog link held by the captured
    // target.
    snapchatView.setOnClickListener(null);
    snapchatView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    whatsappView.setOnClickListener(null);
    whatsappView = null;
    faceBookView.setOnClickListener(null);
    faceBookView = null;
    philippinesSnapchatView.setOnClickListener(null);
    philippinesSnapchatView = null;
    philippinesInstagramView.setOnClickListener(null);
    philippinesInstagramView = null;
    philippinesWhatsappView.setOnClickListener(null);
    philippinesWhatsappView = null;
    philippinesFaceBookView.setOnClickListener(null);
    philippinesFaceBookView = null;
  }
}
