/*
 * Shows a guide dialog that closes, with no other action, when either its confirm button or its
 * cancel icon is tapped. ButterKnife binds the title, the button and the rl_other container in
 * onCreateView and releases them in onDestroyView, so those fields are valid only between the two
 * calls.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;

public class LgbqGuideDialog extends BaseFragmentDialog {
    @BindView(R.id.tv_message_title)
    TextView mMessageTitle;
    @BindView(R.id.tv_commit_bit)
    TextView mCommitBit;

    Unbinder unbinder;

    @BindView(R.id.rl_other)
    RelativeLayout mLgbqAll;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lgbq_guide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept for onDestroyView, which uses it to clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Confirm and cancel behave the same; both only dismiss the dialog.
     */
    @OnClick(R.id.tv_commit_bit)
    public void onOkClicked(View view) {
        this.dismissInternal();
    }

    @OnClick(R.id.iv_cancel)
    public void onCancelClicked(View view) {
        this.dismissInternal();
    }

}
