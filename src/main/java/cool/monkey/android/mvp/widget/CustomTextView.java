/*
 * AppCompatTextView subclass with no added behaviour, built through a protected constructor.
 */
package cool.monkey.android.mvp.widget;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {

    protected CustomTextView() {
        super(null);
    }
}
