/*
 * Shows a dialog that opens with the bottom dialog animation and has three clickable views that
 * all close it; the report view also shows a centered success toast. Its look depends on source.
 * In onViewCreated, "story_playing" turns story mode on and applies one background color, and
 * "story_playing_report" applies another color with story mode off. Any other value, null
 * included, leaves story mode off and the background unchanged.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ResourceUtils;

public class FollowReportDialog extends BaseFragmentDialog {

    @BindView(2131364235)
    TextView mReport;
    @BindView(2131363946)
    TextView mCancel;
    @BindView(2131363538)
    RelativeLayout mFollowDialog;

    /**
     * Compared against string literals, so a null value simply takes the default branches.
     */
    private String source;

    Unbinder unbinder;

    /**
     * Does nothing before the views are bound or after they are cleared.
     */
    public void setFollowDialogColor(int color){
        if (mFollowDialog!=null){
            mFollowDialog.setBackgroundColor(color);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131558579;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window animation is set on the dialog's attributes before the dialog is returned for
        // showing.
        dialog.getWindow().getAttributes().windowAnimations = cool.monkey.android.R.style.BottomDialogAnimation;
        return dialog;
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
        // Unbinding after the base teardown nulls the fields, so setFollowDialogColor then returns
        // early.
        unbinder.unbind();
    }

    @OnClick({2131363946})
    public void onHideDialogClicked(View view) {
        dismissInternal();
    }

    @OnClick({2131363538})
    public void onHideReportDialogClicked(View view) {
        dismissInternal();
    }

    @OnClick({2131364235})
    public void onReportClicked(View view) {
        // Dismisses first and then shows the toast; no report request is made here.
        dismissInternal();
        ToastUtils2.showCenterText(ResourceUtils.getStringById(cool.monkey.android.R.string.follow_report_success));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if ("story_playing".equals(source)) {
            setStoryMode(true);
        } else {
            setStoryMode(false);
        }

        if ("story_playing".equals(source)) {
            setFollowDialogColor(ResourceUtils.getColorById(2131100174));
        }else if ("story_playing_report".equals(source)){
            setFollowDialogColor(ResourceUtils.getColorById(2131099737));
        }
    }
}
