package cool.monkey.android.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Exposes the name input, name label, avatar, description input and status views as public,
 * non-final fields beside the root LinearLayout.
 */
public final class StickerViewLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public EditText nameInput;

  @NonNull
  public TextView nameLabel;

  @NonNull
  public RoundedImageView avatarImage;

  @NonNull
  public EditText descriptionInput;

  @NonNull
  public TextView statusText;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
