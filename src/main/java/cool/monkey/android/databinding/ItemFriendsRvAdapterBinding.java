/*
 * Binds a friend list row whose LinearLayout root holds a header layout, a countdown view, a
 * rounded avatar, a name text, eight image views, two nested layouts and three more text views,
 * all found by resource id. bind performs seventeen lookups in a fixed order and returns a binding
 * only if every one finds its view; otherwise it throws naming the first absent id. getRoot
 * returns the root afterwards.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.mvp.widget.CountDownView;

/**
 * Every public field is final and set once by the private constructor, so a binding always refers
 * to the views found when bind ran.
 */
public final class ItemFriendsRvAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final CountDownView countDown;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageEight;

  private ItemFriendsRvAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull CountDownView countDown,
      @NonNull RoundedImageView avatar, @NonNull TextView nameText, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo, @NonNull ImageView imageFive,
      @NonNull ImageView imageSix, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull ImageView imageSeven, @NonNull ImageView imageEight) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.countDown = countDown;
    this.avatar = avatar;
    this.nameText = nameText;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendsRvAdapterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: id is reassigned right before each
    // lookup, so any break leaves it holding the id that came back null. For example, if the
    // header layout and countdown are present but the avatar is not, the avatar's id is the one
    // turned into the message.
    missingId: {
      id = 2131362534;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362535;
      // Lookups are cast to the declared type on assignment, so a view with this id of another
      // class throws ClassCastException rather than reaching the error path.
      CountDownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = 2131362550;
      // The same rule holds here: the view with this id must be a RoundedImageView.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131362588;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363000;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131363062;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131363074;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131363081;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = 2131363220;
      // Nested layouts are looked up like any other child; only their presence and type are
      // checked here, not their contents.
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = 2131363270;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = 2131363725;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = 2131364093;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = 2131364288;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131364441;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131364461;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131364717;
      ImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = 2131364775;
      ImageView imageEight = ViewBindings.findChildViewById(rootView, id);
      if (imageEight == null) {
        break missingId;
      }

      // All seventeen children were found; the root itself must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ItemFriendsRvAdapterBinding((LinearLayout) rootView, headerLayout, countDown,
          avatar, nameText, imageOne, imageTwo, imageThree, imageFour, layoutOne, layoutTwo,
          imageFive, imageSix, textOne, textTwo, textThree, imageSeven, imageEight);
    }
    // Looks up the resource name of the failing id for the message; an id the resources do not
    // know makes getResourceName throw Resources.NotFoundException instead of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
