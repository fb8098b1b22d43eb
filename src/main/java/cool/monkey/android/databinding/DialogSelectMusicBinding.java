/*
 * Binds one dialog layout's RelativeLayout root and seventeen child views to typed, non-null
 * fields. inflate builds the tree and calls bind, which finds each view under the root by ID and
 * stops at the first one missing. Only a complete set reaches the private constructor, and getRoot
 * returns the root.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

import cool.monkey.android.mvp.widget.MusicWaveView;
import cool.monkey.android.mvp.widget.ObservableScrollView;

/**
 * Holds one reference per looked-up view plus the root, and adds no behaviour beyond getRoot and
 * the static factories.
 */
public final class DialogSelectMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton button;

  /**
   * Typed as plain View, so bind accepts whatever view class carries this ID; this lookup can only
   * fail by being absent, never on the cast.
   */
  @NonNull
  public final View divider;

  /**
   * Never null once an instance exists, like every view field here, because bind throws before
   * construction if any lookup returns null.
   */
  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final MusicWaveView waveView;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private DialogSelectMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton button,
      @NonNull View divider, @NonNull ObservableScrollView scrollView, @NonNull SeekBar seekBar1,
      @NonNull SeekBar seekBar2, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull MusicWaveView waveView, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.button = button;
    this.divider = divider;
    this.scrollView = scrollView;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.waveView = waveView;
    this.relativeLayout = relativeLayout;
  }

  /**
   * Returns the RelativeLayout passed to bind, typed narrower than the View the interface
   * requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null; the root is added to parent before bind
   * runs, so it stays attached even if bind throws.
   */
  @NonNull
  public static DialogSelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of parent, while still
    // letting parent supply layout params.
    View root = inflater.inflate(2131558744, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout: it must be a RelativeLayout for the final cast and must
   * contain all seventeen IDs somewhere under it.
   */
  @NonNull
  public static DialogSelectMusicBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips construction and jumps to the error path, with id
    // holding the ID that failed.
    missingId: {
      // Setting id before each search is what lets the error path name the exact view that was not
      // found.
      id = 2131362784;
      ObservableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362929;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Uses a symbolic constant where the other lookups use literal values; both are plain int
      // IDs, so a miss here is reported the same way.
      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363328;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131363814;
      // Null means the ID is absent under the root; a view with this ID of another class fails
      // with ClassCastException on assignment instead.
      MusicWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = 2131364138;
      SeekBar seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = 2131364140;
      SeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }

      id = 2131364360;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131364488;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364549;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364614;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131364768;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131364828;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131364857;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131364862;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131364902;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131364944;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a non-RelativeLayout root even when every child
      // view was found.
      return new DialogSelectMusicBinding((RelativeLayout) rootView, button, divider, scrollView,
          seekBar1, seekBar2, textView1, textView2, textView3, textView4, textView5, textView6,
          textView7, linearLayout1, linearLayout2, linearLayout3, waveView, relativeLayout);
    }
    // Reached only by a break; getResourceName converts id to its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no handler; a binding with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
