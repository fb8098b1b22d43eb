/*
 * Binds a RelativeLayout-rooted emoji and sticker panel into typed fields: a LinearLayout, four
 * RecyclerViews, a content LinearLayout and a sticker container, plus the root exposed a second
 * time as child. bind finds the children by id, three by literal id and four from R.id, in an
 * order that differs from the constructor's. It throws with the resource name of the first missing
 * one. getRoot and child return the same object.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class ViewEmojiStickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up: bind sets this to the root itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout child;

  @NonNull
  public final RecyclerView emojiRecycleView;

  @NonNull
  public final RecyclerView stickerRecyclerView;

  @NonNull
  public final LinearLayout verticalLayout;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout stickerContainer;

  /**
   * The parameter order differs from bind's lookup order, where verticalLayout comes first; bind
   * passes each local into its slot by position.
   */
  private ViewEmojiStickerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout child,
      @NonNull RecyclerView emojiRecycleView, @NonNull RecyclerView stickerRecyclerView,
      @NonNull LinearLayout verticalLayout,
      @NonNull RecyclerView firstRecycler,
      @NonNull RecyclerView secondRecycler,
      @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout stickerContainer) {
    this.rootView = rootView;
    this.child = child;
    this.emojiRecycleView = emojiRecycleView;
    this.stickerRecyclerView = stickerRecyclerView;
    this.verticalLayout = verticalLayout;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.contentLayout = contentLayout;
    this.stickerContainer = stickerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmojiStickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // verticalLayout is checked first, so when it is missing, its id is reported even if every
      // other child is also absent.
      id = 2131363207;
      LinearLayout verticalLayout = ViewBindings.findChildViewById(rootView, id);
      if (verticalLayout == null) {
        break missingId;
      }

      id = 2131363814;
      RecyclerView emojiRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (emojiRecycleView == null) {
        break missingId;
      }

      id = 2131363815;
      RecyclerView stickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerRecyclerView == null) {
        break missingId;
      }

      // The root cast happens mid-lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before the R.id lookups run.
      RelativeLayout child = (RelativeLayout) rootView;

      // Ids from here on come from R.id constants but still pass through id, so the error path
      // names them the same way.
      id = R.id.emoji_first_recycler;
      RecyclerView firstRecycler = ViewBindings.findChildViewById(rootView, id);
      if (firstRecycler == null) {
        break missingId;
      }

      id = R.id.emoji_second_recycler;
      RecyclerView secondRecycler = ViewBindings.findChildViewById(rootView, id);
      if (secondRecycler == null) {
        break missingId;
      }

      id = R.id.emoji_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emoji_sticker_container;
      RelativeLayout stickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickerContainer == null) {
        break missingId;
      }

      return new ViewEmojiStickerBinding((RelativeLayout) rootView, child, emojiRecycleView,
          stickerRecyclerView, verticalLayout,
          firstRecycler,
          secondRecycler,
          contentLayout,
          stickerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
