/*
 * Shows a dialog with a description text view and one confirm view that closes it. onCreateView
 * binds the views and then applies descText, so the text is set once per view creation, and the
 * layout's own text stays when descText is empty.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cool.monkey.android.base.BaseFragmentDialog;

public class FrozenDialog extends BaseFragmentDialog {

    @BindView(2131362181)
    TextView descView;

    Unbinder unbinder;

    /**
     * Applied in onCreateView; null or empty leaves the layout's text.
     */
    private CharSequence descText;

    /**
     * Returns quietly when the view is unbound or the text is null or empty.
     */
    protected void setDescText(TextView descView, CharSequence descText) {
        if (descView == null || TextUtils.isEmpty(descText)) {
            return;
        }
        descView.setText(descText);
    }

    @Override
    protected int getLayoutId() {
        return 2131558581;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // Must come after binding, or descView would still be null and the text would be skipped.
        setDescText(descView, descText);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears descView and the confirm listener; this must run only once per bind.
        unbinder.unbind();
    }

    @OnClick({2131362111})
    public void onViewClicked() {
        dismissInternal();
    }
}
