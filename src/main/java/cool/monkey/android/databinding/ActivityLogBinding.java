/*
 * Binds the log-viewer layout to typed fields: a list of entries, an empty-state layout, six text
 * fields and six tab labels. The inflate overloads create the tree from R.layout.activity_log and
 * pass its root to bind. bind resolves the fifteen child views in a fixed order, throwing with the
 * resource name of the first one it cannot find. Only when all are present does it call the
 * private constructor, which sets the final fields once.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

/**
 * The root is a LinearLayout, so getRoot returns that type rather than a plain View.
 */
public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView fee;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final ListView logList;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView eventTab;

  @NonNull
  public final TextView httpTab;

  @NonNull
  public final TextView socketTab;

  @NonNull
  public final TextView agoraTab;

  @NonNull
  public final TextView otherTab;

  @NonNull
  public final TextView clearTab;

  /**
   * The TextView parameters come in a different order from the field declarations: dateText, fee,
   * resultText, msgText, feeText, timeText. All of them share one type, so an argument swapped in
   * the call in bind would compile and bind the wrong view to a field.
   */
  private ActivityLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull ListView logList, @NonNull LinearLayout emptyLayout, @NonNull TextView dateText,
      @NonNull TextView fee, @NonNull TextView resultText, @NonNull TextView msgText,
      @NonNull TextView feeText, @NonNull TextView timeText,
      @NonNull TextView eventTab,
      @NonNull TextView httpTab,
      @NonNull TextView socketTab,
      @NonNull TextView agoraTab,
      @NonNull TextView otherTab,
      @NonNull TextView clearTab) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.logList = logList;
    this.emptyLayout = emptyLayout;
    this.dateText = dateText;
    this.fee = fee;
    this.feeText = feeText;
    this.msgText = msgText;
    this.resultText = resultText;
    this.timeText = timeText;
    this.eventTab = eventTab;
    this.httpTab = httpTab;
    this.socketTab = socketTab;
    this.agoraTab = agoraTab;
    this.otherTab = otherTab;
    this.clearTab = clearTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself for bind. When attachToParent is
    // true, parent must be non-null because it receives the view through addView.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break leaves id set to the lookup that failed. For example, if back_icon, log_list and
    // empty_layout exist but date_text does not, the exception names date_text.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.log_list;
      ListView logList = ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.fee_text;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The six tab views are checked last, so a missing tab is reported only when every earlier
      // view was found.
      id = R.id.event_tab;
      TextView eventTab = ViewBindings.findChildViewById(rootView, id);
      if (eventTab == null) {
        break missingId;
      }

      id = R.id.http_tab;
      TextView httpTab = ViewBindings.findChildViewById(rootView, id);
      if (httpTab == null) {
        break missingId;
      }

      id = R.id.socket_tab;
      TextView socketTab = ViewBindings.findChildViewById(rootView, id);
      if (socketTab == null) {
        break missingId;
      }

      id = R.id.agora_tab;
      TextView agoraTab = ViewBindings.findChildViewById(rootView, id);
      if (agoraTab == null) {
        break missingId;
      }

      id = R.id.other_tab;
      TextView otherTab = ViewBindings.findChildViewById(rootView, id);
      if (otherTab == null) {
        break missingId;
      }

      id = R.id.clear_tab;
      TextView clearTab = ViewBindings.findChildViewById(rootView, id);
      if (clearTab == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, not the field order.
      return new ActivityLogBinding((LinearLayout) rootView, backIcon, logList, emptyLayout,
          dateText, fee, resultText, msgText, feeText, timeText,
          eventTab, httpTab, socketTab, agoraTab, otherTab, clearTab);
    }
    // Builds the message from the resource name of the first missing view, for example one ending
    // in clear_tab when only that tab is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
