/*
 * Attaches a CurrencyPageActivity to its views: the constructor finds a recycler list, an
 * animation view and a back image in the source hierarchy, writes them into the activity's fields
 * and sends back-image clicks to onViewClicked with the tapped view. unbind undoes this, clearing
 * the fields and the listener, and works only once.
 */
package cool.monkey.android.mvp.banana;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CurrencyPageActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; null afterwards marks the binding as released.
     */
    private CurrencyPageActivity target;

    /**
     * Kept so unbind can detach the listener from the same view after the activity field is
     * cleared.
     */
    private View backLeftView;

    @UiThread
    public CurrencyPageActivity_ViewBinding(final CurrencyPageActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363465, "field 'mRecyclerView'", RecyclerView.class);
        target.mLottieView = Utils.findRequiredViewAsType(source, 2131363062, "field 'mLottieView'", LottieAnimationView.class);
        // Looked up once as a plain View, so the same object serves as both the typed field and
        // the click source.
        view = Utils.findRequiredView(source, 2131362526, "field 'backLeft' and method 'onViewClicked'");
        target.backLeft = Utils.castView(view, 2131362526, "field 'backLeft'", ImageView.class);
        backLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CurrencyPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mLottieView = null;
        target.backLeft = null;

        backLeftView.setOnClickListener(null);
        backLeftView = null;
    }
}
