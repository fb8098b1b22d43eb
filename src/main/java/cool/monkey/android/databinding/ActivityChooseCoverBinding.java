/*
 * Binds the views of the cover-choosing layout into one object whose fields callers read directly.
 * A caller either passes an already inflated root to bind, or calls inflate, which inflates the
 * layout and then hands its root to bind. The class declares no constructor and its fields are
 * public and non-final, so bind fills them one by one after the default constructor runs.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meicam.sdk.NvsLiveWindowExt;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.CoverView;
import cool.monkey.android.mvp.widget.StickerEditorView;

/**
 * Binding for activity_choose_cover: the video frame (preview window and sticker editor), the
 * add-text hint and delete target over it, the top bar (back, add text, confirm) and the bottom
 * strip of cover frames.
 */
public final class ActivityChooseCoverBinding implements ViewBinding {
  /**
   * Held privately and set only in bind; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public RelativeLayout contentLayout;

  @NonNull
  public RelativeLayout videoContainer;

  @NonNull
  public NvsLiveWindowExt liveWindow;

  @NonNull
  public StickerEditorView stickerEditor;

  @NonNull
  public TextView addTextHint;

  @NonNull
  public ImageView deleteView;

  @NonNull
  public RelativeLayout topLayout;

  @NonNull
  public ImageView backButton;

  @NonNull
  public TextView addTextButton;

  @NonNull
  public TextView confirmButton;

  @NonNull
  public RelativeLayout bottomLayout;

  @NonNull
  public CoverView coverView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Casts the given root to RelativeLayout, which throws ClassCastException for any other view
   * type, then fills each field with View.findViewById on that root; that lookup also checks the
   * root itself and searches its whole subtree by id.
   */
  @NonNull
  public static ActivityChooseCoverBinding bind(@NonNull View rootView) {
    ActivityChooseCoverBinding binding = new ActivityChooseCoverBinding();
    binding.rootView = (RelativeLayout) rootView;
    binding.contentLayout = rootView.findViewById(R.id.content_layout);
    binding.videoContainer = rootView.findViewById(R.id.video_container);
    binding.liveWindow = rootView.findViewById(R.id.live_window);
    binding.stickerEditor = rootView.findViewById(R.id.sticker_editor);
    binding.addTextHint = rootView.findViewById(R.id.add_text_hint);
    binding.deleteView = rootView.findViewById(R.id.delete_view);
    binding.topLayout = rootView.findViewById(R.id.top_layout);
    binding.backButton = rootView.findViewById(R.id.back_button);
    binding.addTextButton = rootView.findViewById(R.id.add_text_button);
    binding.confirmButton = rootView.findViewById(R.id.confirm_button);
    binding.bottomLayout = rootView.findViewById(R.id.bottom_layout);
    binding.coverView = rootView.findViewById(R.id.cover_view);
    return binding;
  }

  @NonNull
  public static ActivityChooseCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the call returns
    // the layout's own root rather than the parent; the parent still supplies layout params, and
    // addView below attaches the root by hand.
    View root = inflater.inflate(R.layout.activity_choose_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
