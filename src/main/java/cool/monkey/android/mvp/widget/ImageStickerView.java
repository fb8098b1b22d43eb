/*
 * Subclasses AppCompatImageView, adding only the XML-inflation constructor and no behaviour of its
 * own.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageStickerView extends AppCompatImageView {

  public ImageStickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
