/*
 * Binds the frag_msg layout under a RelativeLayout root: a chat list inside a
 * TwinklingRefreshLayout, some images and text views, and a ViewStub for a recommendation section.
 * inflate builds the tree and delegates to bind, which resolves each id in turn and throws on the
 * first one that is absent. Two extra fields give second names to the list and to the refresh
 * layout. Either name reaches the same view, so a change made through one is seen through the
 * other.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.R;

public final class FragMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatListRecyclerView;

  @NonNull
  public final ImageView calcelImage;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TwinklingRefreshLayout ptrRefreshLayout;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView startChat;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the stub as it was found. Inflating a ViewStub replaces it in its parent, so this
   * reference keeps pointing at the stub and not at the content that replaces it.
   */
  @NonNull
  public final ViewStub vsRecommend;

  /** The conversation list (the same view as chatListRecyclerView). */
  @NonNull
  public final RecyclerView recyclerView;

  /** The load-more layout around the list (the same view as ptrRefreshLayout). */
  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  /**
   * recyclerView and refreshLayout have no parameters of their own. They are filled from
   * chatListRecyclerView and ptrRefreshLayout.
   */
  private FragMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView chatListRecyclerView, @NonNull ImageView calcelImage,
      @NonNull ImageView checkImage, @NonNull TwinklingRefreshLayout ptrRefreshLayout,
      @NonNull RelativeLayout rlContainer, @NonNull TextView startChat, @NonNull TextView tvTitle,
      @NonNull ViewStub vsRecommend, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.chatListRecyclerView = chatListRecyclerView;
    this.calcelImage = calcelImage;
    this.checkImage = checkImage;
    this.ptrRefreshLayout = ptrRefreshLayout;
    this.rlContainer = rlContainer;
    this.startChat = startChat;
    this.tvTitle = tvTitle;
    this.vsRecommend = vsRecommend;
    // These two assignments reuse the arguments above, so each alias and its original field refer
    // to one object.
    this.recyclerView = chatListRecyclerView;
    this.refreshLayout = ptrRefreshLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses attachToRoot false so that bind receives the layout's own RelativeLayout root. If
    // parent is given, here it only supplies layout parameters.
    View root = inflater.inflate(R.layout.frag_msg, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMsgBinding bind(@NonNull View rootView) {
    // The last id attempted. It is read after the block only when a lookup came back null.
    int id;
    missingId: {
      // Lookups run in field order. If two views are missing, the exception names the earlier one;
      // for example, chat_list_recyclerView is reported before start_chat.
      id = R.id.chat_list_recyclerView;
      RecyclerView chatListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatListRecyclerView == null) {
        break missingId;
      }

      id = R.id.calcelImage;
      ImageView calcelImage = ViewBindings.findChildViewById(rootView, id);
      if (calcelImage == null) {
        break missingId;
      }

      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.ptr_refreshLayout;
      TwinklingRefreshLayout ptrRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.start_chat;
      TextView startChat = ViewBindings.findChildViewById(rootView, id);
      if (startChat == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vs_recommend;
      // The stub must still be in the tree when bind runs. Once inflated it has left its parent,
      // and this lookup would return null.
      ViewStub vsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (vsRecommend == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view. The cast requires the root to be a
      // RelativeLayout.
      return new FragMsgBinding((RelativeLayout) rootView, chatListRecyclerView, calcelImage,
          checkImage, ptrRefreshLayout, rlContainer, startChat, tvTitle, vsRecommend, firstImage,
          secondImage, firstTextView, secondTextView);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
