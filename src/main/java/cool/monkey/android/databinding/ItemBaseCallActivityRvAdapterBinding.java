/*
 * Holds typed references to the views of one item_base_call_activity_rv_adapter row, so adapter
 * code reaches them without repeated lookups. The row is a LinearLayout root with three groups of
 * views: call, match and pair. A caller either calls inflate, which builds the layout and hands it
 * to bind, or calls bind directly on a view that is already inflated. bind finds all seventeen
 * child views, and the private constructor only stores them. Every field is final, so a binding
 * stays tied to the one root it was built from.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class ItemBaseCallActivityRvAdapterBinding implements ViewBinding {
  /**
   * This is the root passed to bind, already cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first of three sibling groups (call, match, pair), each with its own container,
   * avatar, creator icon and text. Nothing in this class changes which group is visible.
   */
  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final ImageView callAvatar;

  @NonNull
  public final ImageView callCreatorIcon;

  @NonNull
  public final TextView callNameText;

  /**
   * The accept and decline controls are TextViews. No click handling is attached in this class.
   */
  @NonNull
  public final TextView callAcceptButton;

  @NonNull
  public final TextView callDeclineButton;

  /**
   * The match group has only an avatar, a creator icon and a title, with no accept or decline
   * controls.
   */
  @NonNull
  public final LinearLayout matchLayout;

  @NonNull
  public final ImageView matchAvatar;

  @NonNull
  public final ImageView matchCreatorIcon;

  @NonNull
  public final TextView matchTitleText;

  /**
   * The pair group is the only one with a countdown text next to its accept and decline controls.
   */
  @NonNull
  public final LinearLayout pairLayout;

  @NonNull
  public final ImageView pairAvatar;

  @NonNull
  public final ImageView pairCreatorIcon;

  @NonNull
  public final TextView pairTitleText;

  @NonNull
  public final TextView pairCountdownText;

  @NonNull
  public final TextView pairAcceptButton;

  @NonNull
  public final TextView pairDeclineButton;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null.
   */
  private ItemBaseCallActivityRvAdapterBinding(@NonNull LinearLayout rootView,       @NonNull
      LinearLayout callLayout,       @NonNull ImageView callAvatar,       @NonNull ImageView
      callCreatorIcon,       @NonNull TextView callNameText,       @NonNull TextView
      callAcceptButton,       @NonNull TextView callDeclineButton,       @NonNull LinearLayout
      matchLayout,       @NonNull ImageView matchAvatar,       @NonNull ImageView matchCreatorIcon,
      @NonNull TextView matchTitleText,       @NonNull LinearLayout pairLayout,       @NonNull
      ImageView pairAvatar,       @NonNull ImageView pairCreatorIcon,       @NonNull TextView
      pairTitleText,       @NonNull TextView pairCountdownText,       @NonNull TextView
      pairAcceptButton,       @NonNull TextView pairDeclineButton) {
    this.rootView = rootView;
    this.callLayout = callLayout;
    this.callAvatar = callAvatar;
    this.callCreatorIcon = callCreatorIcon;
    this.callNameText = callNameText;
    this.callAcceptButton = callAcceptButton;
    this.callDeclineButton = callDeclineButton;
    this.matchLayout = matchLayout;
    this.matchAvatar = matchAvatar;
    this.matchCreatorIcon = matchCreatorIcon;
    this.matchTitleText = matchTitleText;
    this.pairLayout = pairLayout;
    this.pairAvatar = pairAvatar;
    this.pairCreatorIcon = pairCreatorIcon;
    this.pairTitleText = pairTitleText;
    this.pairCountdownText = pairCountdownText;
    this.pairAcceptButton = pairAcceptButton;
    this.pairDeclineButton = pairDeclineButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseCallActivityRvAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, so
    // they are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseCallActivityRvAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. The parent still supplies LayoutParams for the root,
    // addView below does the attaching, and bind gets the row root rather than the parent.
    View root = inflater.inflate(R.layout.item_base_call_activity_rv_adapter, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseCallActivityRvAdapterBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up. When a lookup fails, the block is left with id still naming
    // that view, and the code after the block builds the error message from it.
    int id;
    // Lookups run in field order and stop at the first null. For example, if
    // base_call_match_avatar is absent, the six call views and matchLayout are found, the break
    // leaves id set to R.id.base_call_match_avatar, and the exception names only that resource.
    missingId: {
      id = R.id.base_call_call_layout;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // no view has that ID.
      LinearLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.base_call_call_avatar;
      ImageView callAvatar = ViewBindings.findChildViewById(rootView, id);
      if (callAvatar == null) {
        break missingId;
      }

      id = R.id.base_call_call_creator_icon;
      ImageView callCreatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (callCreatorIcon == null) {
        break missingId;
      }

      id = R.id.base_call_call_name;
      TextView callNameText = ViewBindings.findChildViewById(rootView, id);
      if (callNameText == null) {
        break missingId;
      }

      id = R.id.base_call_call_accept;
      TextView callAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (callAcceptButton == null) {
        break missingId;
      }

      id = R.id.base_call_call_decline;
      TextView callDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (callDeclineButton == null) {
        break missingId;
      }

      id = R.id.base_call_match_layout;
      LinearLayout matchLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchLayout == null) {
        break missingId;
      }

      id = R.id.base_call_match_avatar;
      ImageView matchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (matchAvatar == null) {
        break missingId;
      }

      id = R.id.base_call_match_creator_icon;
      ImageView matchCreatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchCreatorIcon == null) {
        break missingId;
      }

      id = R.id.base_call_match_title;
      TextView matchTitleText = ViewBindings.findChildViewById(rootView, id);
      if (matchTitleText == null) {
        break missingId;
      }

      id = R.id.base_call_pair_layout;
      LinearLayout pairLayout = ViewBindings.findChildViewById(rootView, id);
      if (pairLayout == null) {
        break missingId;
      }

      id = R.id.base_call_pair_avatar;
      ImageView pairAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pairAvatar == null) {
        break missingId;
      }

      id = R.id.base_call_pair_creator_icon;
      ImageView pairCreatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (pairCreatorIcon == null) {
        break missingId;
      }

      id = R.id.base_call_pair_title;
      TextView pairTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pairTitleText == null) {
        break missingId;
      }

      id = R.id.base_call_pair_countdown;
      TextView pairCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (pairCountdownText == null) {
        break missingId;
      }

      id = R.id.base_call_pair_accept;
      TextView pairAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (pairAcceptButton == null) {
        break missingId;
      }

      id = R.id.base_call_pair_decline;
      TextView pairDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (pairDeclineButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ItemBaseCallActivityRvAdapterBinding((LinearLayout) rootView, callLayout,
          callAvatar, callCreatorIcon, callNameText, callAcceptButton, callDeclineButton,
          matchLayout, matchAvatar, matchCreatorIcon, matchTitleText, pairLayout, pairAvatar,
          pairCreatorIcon, pairTitleText, pairCountdownText, pairAcceptButton, pairDeclineButton);
    }
    // getResourceName turns the int ID into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
