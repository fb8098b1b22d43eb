/*
 * Binds a RelativeLayout-rooted layout holding two ImageViews, a CircularProgressView, two
 * TextViews and a WebView, all required. The inflate overloads delegate to bind, which resolves
 * the six children under the root and fails fast on the first absent one. getRoot returns the same
 * RelativeLayout that bind cast from its argument.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.widget.CircularProgressView;

public final class ActivityVerificationCodeResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final WebView webView;

  /**
   * Reached only from bind once all six lookups have succeeded; the fields are assigned once and
   * cannot be swapped later.
   */
  private ActivityVerificationCodeResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull CircularProgressView progressView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.progressView = progressView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationCodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationCodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is a separate explicit
    // step, so root is the inflated layout either way, and a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(2131558486, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationCodeResultBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order shown, so when several views are absent only the first is
    // reported. For example, if the first ImageView is found but the second is not, id is
    // 2131362906 when the break happens, and that id goes into the message.
    missingId: {
      id = 2131362869;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131362906;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131363759;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = 2131364296;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131364635;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131364794;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The RelativeLayout cast relies on the layout's top-level element being of that type;
      // otherwise ClassCastException is thrown here.
      return new ActivityVerificationCodeResultBinding((RelativeLayout) rootView, firstImageView,
          secondImageView, progressView, firstTextView, secondTextView, webView);
    }
    // The error path runs only via a break, and it resolves the last id assigned before the failed
    // lookup into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
