/*
 * Binds the sticker_view_layout layout: a question input and label, a rounded avatar, and an
 * answer input and label under a LinearLayout root. inflate inflates it unattached, attaches by
 * hand if asked, and passes the root to bind, which builds the binding through the default
 * constructor and fills each field in turn.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.R;

/**
 * Exposes the question input, question label, avatar, answer input and answer label as public,
 * non-final fields beside the root LinearLayout.
 */
public final class StickerViewLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public EditText questionInput;

  @NonNull
  public TextView questionLabel;

  @NonNull
  public RoundedImageView avatar;

  @NonNull
  public EditText answerInput;

  @NonNull
  public TextView answerLabel;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Casts the root to LinearLayout, so any other root type throws ClassCastException, then sets
   * each field with View.findViewById, which searches the root and its subtree.
   */
  @NonNull
  public static StickerViewLayoutBinding bind(@NonNull View rootView) {
    StickerViewLayoutBinding binding = new StickerViewLayoutBinding();
    binding.rootView = (LinearLayout) rootView;
    binding.questionInput = rootView.findViewById(R.id.question_input);
    binding.questionLabel = rootView.findViewById(R.id.question_label);
    binding.avatar = rootView.findViewById(R.id.avatar);
    binding.answerInput = rootView.findViewById(R.id.answer_input);
    binding.answerLabel = rootView.findViewById(R.id.answer_label);
    return binding;
  }

  @NonNull
  public static StickerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; the parent, when given, only lends
    // layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.sticker_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
