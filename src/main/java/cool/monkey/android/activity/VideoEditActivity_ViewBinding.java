/*
 * Binds a VideoEditActivity's editing screen to the activity's fields and wires ten views to click
 * handlers. The bound views include the NvsLiveWindow preview, a sticker editor, GIF and Lottie
 * views, music views and save-dialog views. The constructor finds each view under the source root
 * in a fixed order and type-checks it where a concrete type is declared. For clickable views it
 * also keeps the view in a private field here. unbind() then nulls all twenty-eight activity
 * fields and removes the ten listeners, and it may run only once.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import cool.monkey.android.R;
import com.meicam.sdk.NvsLiveWindow;

import cool.monkey.android.mvp.widget.MarqueeTextView;
import cool.monkey.android.mvp.widget.StickerEditorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class VideoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null means the bindings are already cleared.
   */
  private VideoEditActivity target;

  /**
   * These private fields mirror only the clickable views, so unbind() can still reach each one
   * after the activity's fields have been nulled.
   */
  private View rootView;

  private View closeView;

  private View addTextView;

  private View addCoverView;

  private View saveVideoView;

  private View selectTreeView;

  private View addGifView;

  private View gifLottieView;

  private View musicGroupView;

  private View cutView;

  @UiThread
  public VideoEditActivity_ViewBinding(final VideoEditActivity target, View source) {
    this.target = target;

    View view;
    // There is no castView step here: the field takes the root as a plain View, so any view type
    // with this id is accepted. Tapping it calls onViewClicked.
    view = Utils.findRequiredView(source, 2131361968, "field 'mRootView' and method 'onViewClicked'");
    target.mRootView = view;
    rootView = view;
    // Every handler here is wrapped in a DebouncingOnClickListener, which ignores clicks until its
    // reset posted to the main thread has run, so a rapid second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The preview must be an NvsLiveWindow; findRequiredViewAsType throws if the id is missing or
    // the view is of another class.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, 2131364414, "field 'mSurfaceView'", NvsLiveWindow.class);
    view = Utils.findRequiredView(source, 2131362017, "field 'mClose' and method 'onClosedClicked'");
    target.mClose = Utils.castView(view, 2131362017, "field 'mClose'", ImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClosedClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362013, "field 'mAddText' and method 'onAddTextClicked'");
    target.mAddText = Utils.castView(view, 2131362013, "field 'mAddText'", TextView.class);
    addTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddTextClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362011, "field 'mAddCover' and method 'onAddCoverClicked'");
    target.mAddCover = Utils.castView(view, 2131362011, "field 'mAddCover'", ImageButton.class);
    addCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCoverClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362020, "field 'mSaveVideo' and method 'onSaveVideoClicked'");
    target.mSaveVideo = Utils.castView(view, 2131362020, "field 'mSaveVideo'", ImageButton.class);
    saveVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362990, "field 'mSelectTree' and method 'onSelectTreeClicked'");
    target.mSelectTree = Utils.castView(view, 2131362990, "field 'mSelectTree'", LinearLayout.class);
    selectTreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectTreeClicked();
      }
    });
    // These are plain lookups with no listener. Each throws on a missing id, so every id in this
    // run must exist in the layout for binding to finish.
    target.mTestImage = Utils.findRequiredViewAsType(source, 2131362734, "field 'mTestImage'", ImageView.class);
    target.mSaveDialogImageView = Utils.findRequiredViewAsType(source, 2131362710, "field 'mSaveDialogImageView'", ImageView.class);
    target.mSaveDialogFrameLayout = Utils.findRequiredViewAsType(source, 2131362320, "field 'mSaveDialogFrameLayout'", FrameLayout.class);
    target.mTrashImageView = Utils.findRequiredViewAsType(source, 2131362738, "field 'mTrashImageView'", ImageView.class);
    target.mShowTextBitmap = Utils.findRequiredViewAsType(source, 2131362717, "field 'mShowTextBitmap'", ImageView.class);
    target.mAddTextValue = Utils.findRequiredViewAsType(source, 2131363904, "field 'mAddTextValue'", TextView.class);
    target.mStickerEditorView = Utils.findRequiredViewAsType(source, 2131363767, "field 'mStickerEditorView'", StickerEditorView.class);
    target.mCoverView = Utils.findRequiredViewAsType(source, 2131362559, "field 'mCoverView'", ImageView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTextView'", TextView.class);
    // mAddGif and mGifLottie below are separate views wired to the same onAddGifClicked handler,
    // so tapping either starts the same action. Each gets its own listener and its own private
    // field for unbind().
    view = Utils.findRequiredView(source, 2131362012, "field 'mAddGif' and method 'onAddGifClicked'");
    target.mAddGif = Utils.castView(view, 2131362012, "field 'mAddGif'", ImageButton.class);
    addGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddGifClicked();
      }
    });
    target.mFirstGifImageView = Utils.findRequiredViewAsType(source, 2131362584, "field 'mFirstGifImageView'", GifImageView.class);
    target.mFirstGifLottie = Utils.findRequiredViewAsType(source, 2131363073, "field 'mFirstGifLottie'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, 2131363074, "field 'mGifLottie' and method 'onAddGifClicked'");
    target.mGifLottie = Utils.castView(view, 2131363074, "field 'mGifLottie'", LottieAnimationView.class);
    gifLottieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddGifClicked();
      }
    });
    target.mAddTextLottie = Utils.findRequiredViewAsType(source, 2131363068, "field 'mAddTextLottie'", LottieAnimationView.class);
    target.mGifEmptyView = Utils.findRequiredViewAsType(source, 2131364049, "field 'mGifEmptyView'", TextView.class);
    target.mMusicIcon = Utils.findRequiredViewAsType(source, 2131362665, "field 'mMusicIcon'", ImageView.class);
    // mMusicCover must be a CircleImageView and mMusicName a MarqueeTextView; a plain ImageView or
    // TextView with these ids would fail the type check.
    target.mMusicCover = Utils.findRequiredViewAsType(source, 2131362664, "field 'mMusicCover'", CircleImageView.class);
    target.mMusicName = Utils.findRequiredViewAsType(source, 2131364132, "field 'mMusicName'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, 2131362934, "field 'mMusicGroup' and method 'onMusicClicked'");
    target.mMusicGroup = Utils.castView(view, 2131362934, "field 'mMusicGroup'", LinearLayout.class);
    musicGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMusicClicked();
      }
    });
    // Like mRootView, mCutView is kept as an uncast View. Its click goes to onMusicDialogClicked,
    // not onMusicClicked.
    view = Utils.findRequiredView(source, 2131362575, "field 'mCutView' and method 'onMusicDialogClicked'");
    target.mCutView = view;
    cutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMusicDialogClicked();
      }
    });
    // This is the last lookup; it runs only if every earlier view was found, since any failure
    // throws before reaching here.
    target.mRlEditVideo = Utils.findRequiredViewAsType(source, 2131363535, "field 'mRlEditVideo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind() hit the null check
    // and throw instead of repeating the work.
    VideoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity no longer references any bound view. Subclasses overriding
    // unbind() must call this method, as @CallSuper marks.
    target.mRootView = null;
    target.mSurfaceView = null;
    target.mClose = null;
    target.mAddText = null;
    target.mAddCover = null;
    target.mSaveVideo = null;
    target.mSelectTree = null;
    target.mTestImage = null;
    target.mSaveDialogImageView = null;
    target.mSaveDialogFrameLayout = null;
    target.mTrashImageView = null;
    target.mShowTextBitmap = null;
    target.mAddTextValue = null;
    target.mStickerEditorView = null;
    target.mCoverView = null;
    target.mEmptyTextView = null;
    target.mAddGif = null;
    target.mFirstGifImageView = null;
    target.mFirstGifLottie = null;
    target.mGifLottie = null;
    target.mAddTextLottie = null;
    target.mGifEmptyView = null;
    target.mMusicIcon = null;
    target.mMusicCover = null;
    target.mMusicName = null;
    target.mMusicGroup = null;
    target.mCutView = null;
    target.mRlEditVideo = null;

    // Each listener is an anonymous class capturing the activity, so removing it drops the view's
    // hold on the activity. The order of removal does not matter.
    rootView.setOnClickListener(null);
    rootView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    addTextView.setOnClickListener(null);
    addTextView = null;
    addCoverView.setOnClickListener(null);
    addCoverView = null;
    saveVideoView.setOnClickListener(null);
    saveVideoView = null;
    selectTreeView.setOnClickListener(null);
    selectTreeView = null;
    addGifView.setOnClickListener(null);
    addGifView = null;
    gifLottieView.setOnClickListener(null);
    gifLottieView = null;
    musicGroupView.setOnClickListener(null);
    musicGroupView = null;
    cutView.setOnClickListener(null);
    cutView = null;
  }
}
