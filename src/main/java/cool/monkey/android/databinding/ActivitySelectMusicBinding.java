/*
 * Inflates a layout whose root must be a RelativeLayout and binds seventeen required child views
 * into final public fields, then fills eleven optional view fields by id. Both inflate overloads
 * hand the inflated root to bind(). bind() resolves the required ids one after another and builds
 * the instance only when every one is found. The first missing required id ends binding with a
 * NullPointerException naming that resource. The optional lookups run afterwards and leave their
 * field null instead of failing. Callers display getRoot() and reach the children through the
 * public fields.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.R;

public final class ActivitySelectMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final LinearLayout listHeaderLayout;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView countText;

  /**
   * The now-playing panel (cover, name, artist, close), the title bar's back, search, cancel and
   * clear buttons, and the search's loading and empty views, looked up by id in bind().
   */
  public View nowPlayingPanel;
  /**
   * These fields, like nowPlayingPanel above, are not final and are not set by the constructor;
   * each stays null when its id is absent, because findViewById returns null rather than failing
   * bind().
   */
  public ImageView musicCover;
  public TextView musicNameText;
  public TextView artistText;
  public ImageView closeClipButton;
  public ImageView backButton;
  public ImageView searchButton;
  public TextView cancelSearchButton;
  public ImageView clearButton;
  public View loadingView;
  public TextView emptyView;

  private ActivitySelectMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull EditText searchInput,
      @NonNull FrameLayout containerFrame, @NonNull ImageView coverImage,
      @NonNull ImageView playImage, @NonNull ImageView moreImage,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout searchLayout,
      @NonNull LinearLayout categoryLayout, @NonNull LinearLayout listHeaderLayout,
      @NonNull RecyclerView musicList, @NonNull TwinklingRefreshLayout refreshLayout,
      @NonNull LinearLayout footerLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView confirmText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.searchInput = searchInput;
    this.containerFrame = containerFrame;
    this.coverImage = coverImage;
    this.playImage = playImage;
    this.moreImage = moreImage;
    this.headerLayout = headerLayout;
    this.searchLayout = searchLayout;
    this.categoryLayout = categoryLayout;
    this.listHeaderLayout = listHeaderLayout;
    this.musicList = musicList;
    this.refreshLayout = refreshLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.confirmText = confirmText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind(), already cast to RelativeLayout there.
    return rootView;
  }

  @NonNull
  public static ActivitySelectMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater generates no layout params for the root, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which bind() needs; a given parent still supplies layout params.
    View root = inflater.inflate(2131558488, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMusicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed; lookups run in a fixed order and the ones after a failure are never tried.
    missingId: {
      id = 2131362529;
      // findChildViewById searches beneath rootView and returns null when nothing there has the
      // id; its result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException instead of breaking.
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362617;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362723;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = 2131362929;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131362963;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = 2131363129;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = 2131363131;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131363422;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = 2131363425;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = 2131363427;
      LinearLayout listHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderLayout == null) {
        break missingId;
      }

      id = 2131363808;
      RecyclerView musicList = ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      id = 2131363943;
      TwinklingRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131364172;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131364392;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364470;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364615;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131364741;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      ActivitySelectMusicBinding binding = new ActivitySelectMusicBinding((RelativeLayout) rootView, avatarImage, searchInput,
          containerFrame, coverImage, playImage, moreImage, headerLayout, searchLayout,
          categoryLayout, listHeaderLayout, musicList, refreshLayout, footerLayout, titleText,
          subtitleText, confirmText, countText);
      // The eleven optional lookups run only after the binding exists and never break out, so a
      // layout lacking them still binds; they read R.id fields rather than literal ids.
      binding.nowPlayingPanel = rootView.findViewById(R.id.now_playing_panel);
      binding.musicCover = rootView.findViewById(R.id.music_cover);
      binding.musicNameText = rootView.findViewById(R.id.music_name_text);
      binding.artistText = rootView.findViewById(R.id.artist_text);
      binding.closeClipButton = rootView.findViewById(R.id.close_clip_button);
      binding.backButton = rootView.findViewById(R.id.back_button);
      binding.searchButton = rootView.findViewById(R.id.search_button);
      binding.cancelSearchButton = rootView.findViewById(R.id.cancel_search_button);
      binding.clearButton = rootView.findViewById(R.id.clear_button);
      binding.loadingView = rootView.findViewById(R.id.loading_view);
      binding.emptyView = rootView.findViewById(R.id.empty_view);
      return binding;
    }
    // Reached only through a break; getResourceName turns the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
