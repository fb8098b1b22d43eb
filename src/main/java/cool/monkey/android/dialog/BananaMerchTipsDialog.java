/*
 * Shows an information dialog whose two clickable views both simply close it.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;

public class BananaMerchTipsDialog extends BaseFragmentDialog {
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return 2131558555;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Views are bound to this instance after the base class returns its root, and they are
        // unbound in onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both ids route here, and the clicked view is ignored because either tap dismisses the
     * dialog.
     */
    @OnClick({R.id.tv_faq, R.id.bt_action})
    public void onViewClicked(View view) {
        dismissInternal();
    }
}
