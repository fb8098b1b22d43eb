/*
 * Fills a VerificationCodePageActivity's fields from the source hierarchy: a circular progress
 * view, an icon and a text for the code tips, a back view, a title and a WebView. It also sends
 * back-view clicks to onViewClicked, which gets no view argument. unbind clears all six fields and
 * the listener, and can run only once per binding.
 */
package cool.monkey.android.mvp.code;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.mvp.widget.CircularProgressView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerificationCodePageActivity_ViewBinding implements Unbinder {
    private VerificationCodePageActivity target;

    private View backView;

    @UiThread
    public VerificationCodePageActivity_ViewBinding(final VerificationCodePageActivity target, View source) {
        this.target = target;

        View view;
        target.mCodeTipsLoading = Utils.findRequiredViewAsType(source, 2131363399, "field 'mCodeTipsLoading'", CircularProgressView.class);
        target.mCodeTipsIcon = Utils.findRequiredViewAsType(source, 2131362556, "field 'mCodeTipsIcon'", ImageView.class);
        target.mCodeTipsText = Utils.findRequiredViewAsType(source, 2131363961, "field 'mCodeTipsText'", TextView.class);

        // The back view keeps the plain View type, so there is no castView step here; if the
        // layout lacks the view, the lookup throws with this description.
        view = Utils.findRequiredView(source, 2131362526, "field 'mBackView' and method 'onViewClicked'");
        target.mBackView = view;
        backView = view;
        // The debouncing listener drops taps that arrive before it has re-armed itself, so rapid
        // repeated taps do not each reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.mTitleView = Utils.findRequiredViewAsType(source, 2131364326, "field 'mTitleView'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, 2131364474, "field 'webview'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VerificationCodePageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCodeTipsLoading = null;
        target.mCodeTipsIcon = null;
        target.mCodeTipsText = null;
        target.mBackView = null;
        target.mTitleView = null;
        target.webview = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
