/*
 * Maps a profile layout whose root is a FrameLayout onto typed fields, including app-specific
 * views for audio playback, chat media, a profile view, a ratio-sized frame and video. inflate
 * expands the layout resource, optionally adds it to a parent, and delegates to bind. bind
 * resolves twenty-two children by numeric id, then calls the private constructor. One field,
 * containerFrameLayout, is not looked up at all but set to the root itself. Any missing child ends
 * bind with a NullPointerException that names the first absent resource entry.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.profile.paidcontent.AudioPlayerLayout;
import cool.monkey.android.mvp.profile.paidcontent.ProfileVideoView;
import cool.monkey.android.mvp.profile.paidcontent.RatioFrameLayout;
import cool.monkey.android.mvp.widget.ChatMediaLayout;
import cool.monkey.android.mvp.widget.profile.ProfileView;

/**
 * Read-only view holder; a successful bind guarantees that each public field refers to a view
 * inside the inflated hierarchy.
 */
public final class ActivityPcgProfileBinding implements ViewBinding {
  /**
   * The root FrameLayout; containerFrameLayout points to this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field of a custom type must match the class declared for its id in the layout, because
   * findChildViewById returns the found view through a generic cast at the assignment in bind.
   */
  @NonNull
  public final AudioPlayerLayout audioPlayer;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ChatMediaLayout chatMedia;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  @NonNull
  public final ProfileView profileView;

  @NonNull
  public final RatioFrameLayout ratioFrameLayout;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  /**
   * Not a child lookup: bind assigns the root itself here, so containerFrameLayout and getRoot()
   * return the same instance.
   */
  @NonNull
  public final FrameLayout containerFrameLayout;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final ProfileVideoView videoView;

  /**
   * Private; bind is the only caller, and it passes rootView twice, once as rootView and once as
   * containerFrameLayout.
   */
  private ActivityPcgProfileBinding(@NonNull FrameLayout rootView,
      @NonNull AudioPlayerLayout audioPlayer, @NonNull ImageView firstImage,
      @NonNull ChatMediaLayout chatMedia, @NonNull FrameLayout frameContainer,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout,
      @NonNull ImageView fourthImage, @NonNull LinearLayout thirdLinearLayout,
      @NonNull LinearLayout fourthLinearLayout, @NonNull ProfileView profileView,
      @NonNull RatioFrameLayout ratioFrameLayout, @NonNull RelativeLayout firstRelativeLayout,
      @NonNull FrameLayout containerFrameLayout, @NonNull RecyclerView firstRecyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout secondRelativeLayout, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull ProfileVideoView videoView) {
    this.rootView = rootView;
    this.audioPlayer = audioPlayer;
    this.firstImage = firstImage;
    this.chatMedia = chatMedia;
    this.frameContainer = frameContainer;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.fourthImage = fourthImage;
    this.thirdLinearLayout = thirdLinearLayout;
    this.fourthLinearLayout = fourthLinearLayout;
    this.profileView = profileView;
    this.ratioFrameLayout = ratioFrameLayout;
    this.firstRelativeLayout = firstRelativeLayout;
    this.containerFrameLayout = containerFrameLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.scrollView = scrollView;
    this.secondRelativeLayout = secondRelativeLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, which is also containerFrameLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPcgProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not turned into layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPcgProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root; attaching, if
    // requested, happens on the next line.
    View root = inflater.inflate(2131558466, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPcgProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up by resource id; the first missing one is reported by name.
    int id;
    // A break leaves this block with id set to the failed lookup, and control skips the return to
    // reach the throw.
    missingId: {
      id = 2131362351;
      AudioPlayerLayout audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      id = 2131362362;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362463;
      ChatMediaLayout chatMedia = ViewBindings.findChildViewById(rootView, id);
      if (chatMedia == null) {
        break missingId;
      }

      id = 2131362699;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131362862;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363009;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131363292;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = 2131363384;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131363648;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131363767;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = 2131363768;
      LinearLayout fourthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLinearLayout == null) {
        break missingId;
      }

      id = 2131363789;
      ProfileView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = 2131363842;
      RatioFrameLayout ratioFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioFrameLayout == null) {
        break missingId;
      }

      id = 2131363921;
      RelativeLayout firstRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRelativeLayout == null) {
        break missingId;
      }

      // Takes the root directly instead of searching for it, so it can never be missing and needs
      // no id or null check.
      FrameLayout containerFrameLayout = (FrameLayout) rootView;

      // The numeric ids that follow are searched only after the cast above; a non-FrameLayout root
      // throws ClassCastException there before any of these lookups run.
      id = 2131363992;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = 2131364001;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = 2131364019;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364189;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = 2131364491;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131364691;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131364692;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131364733;
      ProfileVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. containerFrameLayout and the first argument are
      // the same root object.
      return new ActivityPcgProfileBinding((FrameLayout) rootView, audioPlayer, firstImage,
          chatMedia, frameContainer, secondImage, thirdImage, firstLinearLayout, secondLinearLayout,
          fourthImage, thirdLinearLayout, fourthLinearLayout, profileView, ratioFrameLayout,
          firstRelativeLayout, containerFrameLayout, firstRecyclerView, secondRecyclerView,
          scrollView, secondRelativeLayout, firstTextView, secondTextView, thirdTextView,
          videoView);
    }
    // Turns the failing id into its package:type/entry name. An id unknown to the resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
