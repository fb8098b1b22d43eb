/*
 * Binds the views of the fragment_match_risk layout to typed fields so callers avoid repeated
 * lookups. Either inflate overload creates the layout and hands its root to bind. bind looks up
 * the two card views and four text views by id and builds the immutable holder through the private
 * constructor. It throws NullPointerException naming the first id it cannot find, so an instance
 * exists only when all six child views are present.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

/**
 * Views of the fragment_match_risk layout.
 */
public final class FragmentMatchRiskBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind casts the given view to
   * RelativeLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final android.widget.RelativeLayout rootView;

  @NonNull
  public final androidx.cardview.widget.CardView cvHigh;

  @NonNull
  public final androidx.cardview.widget.CardView cvMedium;

  @NonNull
  public final android.widget.TextView textFirst;

  @NonNull
  public final android.widget.TextView textSecond;

  @NonNull
  public final android.widget.TextView textThird;

  @NonNull
  public final android.widget.TextView textFourth;

  private FragmentMatchRiskBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull androidx.cardview.widget.CardView cvHigh, @NonNull androidx.cardview.widget.CardView cvMedium, @NonNull android.widget.TextView textFirst, @NonNull android.widget.TextView textSecond, @NonNull android.widget.TextView textThird, @NonNull android.widget.TextView textFourth) {
    this.rootView = rootView;
    this.cvHigh = cvHigh;
    this.cvMedium = cvMedium;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchRiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchRiskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // is done separately below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_match_risk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchRiskBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the missing view. For
    // example, if cvHigh is found but cvMedium is not, the message ends with the resource name of
    // cvMedium, in the package:type/entry form that getResourceName returns.
    missingId: {
      id = R.id.cvHigh;
      androidx.cardview.widget.CardView cvHigh = ViewBindings.findChildViewById(rootView, id);
      if (cvHigh == null) {
        break missingId;
      }

      id = R.id.cvMedium;
      androidx.cardview.widget.CardView cvMedium = ViewBindings.findChildViewById(rootView, id);
      if (cvMedium == null) {
        break missingId;
      }

      id = R.id.textFirst;
      android.widget.TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.textSecond;
      android.widget.TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.textThird;
      android.widget.TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.textFourth;
      android.widget.TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      return new FragmentMatchRiskBinding((android.widget.RelativeLayout) rootView, cvHigh, cvMedium, textFirst, textSecond, textThird, textFourth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
