/*
 * Binds a larger dialog layout with twenty-five required child views: five images, five linear
 * layouts, four relative-layout containers, four text views, and seven views typed only as View.
 * Those seven include close and guide buttons, guide and intro layouts, and a swipe indicator.
 * inflate builds the tree from a fixed layout resource and calls bind, which looks up every child
 * under the RelativeLayout root in one fixed sequence. The first lookup that returns null ends the
 * sequence and an exception names that view. Otherwise the private constructor copies all
 * references into final fields, so a returned binding has no null field.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogSwipeRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each numbered field is tied to its view only by the id used for it in bind; the numbers follow
   * the lookup order within each view type.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final RelativeLayout firstContainer;

  @NonNull
  public final RelativeLayout secondContainer;

  @NonNull
  public final RelativeLayout thirdContainer;

  @NonNull
  public final RelativeLayout fourthContainer;

  @NonNull
  public final TextView firstText;

  /**
   * Declared among the text views and looked up between firstText and secondText, but typed as
   * ImageView, so it is the fifth image rather than a text view.
   */
  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * This and the six fields after it are typed as plain View. Generic View methods such as
   * visibility or click listeners work directly, but anything widget-specific needs a cast.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final View firstGuideButton;

  @NonNull
  public final View secondGuideButton;

  @NonNull
  public final View firstGuideLayout;

  @NonNull
  public final View secondGuideLayout;

  @NonNull
  public final View introLayout;

  @NonNull
  public final View swipeIndicator;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null. Many
   * parameters share a type, so the argument order must match the field list; swapping two of them
   * would still compile.
   */
  private DialogSwipeRightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
      @NonNull LinearLayout fifthLayout, @NonNull RelativeLayout firstContainer,
      @NonNull RelativeLayout secondContainer, @NonNull RelativeLayout thirdContainer,
      @NonNull RelativeLayout fourthContainer, @NonNull TextView firstText,
      @NonNull ImageView fifthImage, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText,
      @NonNull View closeButton, @NonNull View firstGuideButton, @NonNull View secondGuideButton, @NonNull View firstGuideLayout, @NonNull View secondGuideLayout, @NonNull View introLayout, @NonNull View swipeIndicator) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.firstText = firstText;
    this.fifthImage = fifthImage;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.closeButton = closeButton;
    this.firstGuideButton = firstGuideButton;
    this.secondGuideButton = secondGuideButton;
    this.firstGuideLayout = firstGuideLayout;
    this.secondGuideLayout = secondGuideLayout;
    this.introLayout = introLayout;
    this.swipeIndicator = swipeIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwipeRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root; the optional attach below then
    // needs a non-null parent.
    View root = inflater.inflate(2131558757, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwipeRightBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the twenty-five lookups so that, on a break, it names the
    // one that failed.
    int id;
    missingId: {
      // The order is fixed, and reporting stops at the first null. For example, if both the second
      // linear layout and the swipe indicator are missing, the error names only the second linear
      // layout's id, because it is checked sixth and the indicator last.
      id = 2131362988;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131363026;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363052;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131363055;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131363234;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363235;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363236;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131363350;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = 2131363351;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = 2131363352;
      RelativeLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131363849;
      RelativeLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131363952;
      RelativeLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = 2131363953;
      RelativeLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthContainer == null) {
        break missingId;
      }

      id = 2131364280;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364284;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131364560;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364561;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131364562;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // From here on the lookups use named R.id constants; the checking and the failure handling
      // are the same as above.
      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.first_guide_button;
      View firstGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideButton == null) {
        break missingId;
      }

      id = R.id.second_guide_button;
      View secondGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideButton == null) {
        break missingId;
      }

      id = R.id.first_guide_layout;
      View firstGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideLayout == null) {
        break missingId;
      }

      id = R.id.second_guide_layout;
      View secondGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideLayout == null) {
        break missingId;
      }

      id = R.id.intro_layout;
      View introLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      // Last lookup in the sequence, so its id is reported only when every earlier view was found.
      id = R.id.swipe_indicator;
      View swipeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicator == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups succeed, so a root of another type
      // throws ClassCastException here instead of raising the missing-view error.
      return new DialogSwipeRightBinding((RelativeLayout) rootView, firstImage, secondImage,
          thirdImage, fourthImage, firstLayout, secondLayout, thirdLayout, fourthLayout,
          fifthLayout, firstContainer, secondContainer, thirdContainer, fourthContainer,
          firstText, fifthImage, secondText, thirdText, fourthText,
          closeButton, firstGuideButton, secondGuideButton, firstGuideLayout, secondGuideLayout, introLayout, swipeIndicator);
    }
    // getResourceName maps the failed id back to its resource name. For example, a missing swipe
    // indicator gives a message that ends in id/swipe_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
