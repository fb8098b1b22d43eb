/*
 * A dialog with no state of its own: the cancel button, the close text and the animated button all
 * dismiss it through one handler. Views are bound in onCreateView and released in onDestroyView.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;

public class GoldenBananaDialog extends BaseFragmentDialog {

    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_golden_banana;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The clicked view is ignored, so all three ids act the same and simply dismiss the dialog.
     */
    @OnClick({R.id.btn_cancel, R.id.tv_close, R.id.animation_button_view})
    public void onCancelClicked(View view) {
        dismissInternal();
    }
}
