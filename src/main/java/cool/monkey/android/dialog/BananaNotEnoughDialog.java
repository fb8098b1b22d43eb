/*
 * Shows a "not enough bananas" prompt whose image and title depend on an integer type, and on
 * confirm opens the currency page with a source tag derived from that same type. The caller sets
 * the type through setType before showing. onResume reads the type to pick the image, and
 * onOkClicked reads it to pick the tag. ButterKnife binds the views in onCreateView and releases
 * them in onDestroyView, so the view fields are null outside that window.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ResourceUtils;

import tracking.KnockTracker;

public class BananaNotEnoughDialog extends BaseFragmentDialog {
    @BindView(R.id.tv_message_title)
    TextView mMessageTitle;
    @BindView(R.id.tv_commit_bit)
    TextView mCommitBit;
    @BindView(R.id.iv_cancel)
    ImageView mCancel;
    @BindView(R.id.iv_show_iamge)
    ImageView mShowIamge;
    @BindView(R.id.rl_all)
    RelativeLayout mDialog;
    Unbinder unbinder;
    /**
     * Drives both the image and title in onResume and the source tag on confirm; left at 0 it
     * falls into the default branches, giving the icon_enough_img image and the "other" tag.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_banana_not_enough;
    }


    /**
     * Takes effect at the next onResume and on the next confirm click; calling it while the dialog
     * is visible does not redraw the image.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound views and click listeners;
        // unbinding it a second time throws.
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
        // Once unbind has run the view fields are null, so this check skips styling in that case.
        if (mShowIamge != null) {
            // Only type 134 also overrides the title text; every other type keeps the layout's
            // title and only swaps the image.
            if (type == 134) {
               mShowIamge.setImageResource(R.mipmap.img_half_body);
               mMessageTitle.setText(ResourceUtils.getStringById(R.string.dialog_banana_not_lgbtq_tips));
            } else {
               mShowIamge.setImageResource(R.mipmap.icon_enough_img);
            }
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.tv_commit_bit)
    public void onOkClicked(View view) {
        String from;
        // Maps the type to a source tag. 133 and 134 share "lgbtq", 132 takes KnockTracker's
        // current value, and any unlisted type, including the default 0, becomes "other".
        switch (type) {
            case 131:
                from = "knock_knock";
                break;
            case 132:
                from = KnockTracker.getFrom();
                break;
            case 133:
            case 134:
                from = "lgbtq";
                break;
            case 135:
                from = "super_dm";
                break;

            case 136:
                from = "spotlight_list";
                break;

            case 137:
                from = "spotlight_timeout";
                break;
            default:
                from = "other";
                break;

        }
        // Navigation runs first, while the dialog is still showing and getActivity() still refers
        // to its host.
        ActivityNavigator.openCurrencyPage(getActivity(), from);
        this.dismissInternal();
    }

    /**
     * Both the close icon and the rl_all view dismiss without navigating.
     */
    @OnClick({R.id.iv_cancel, R.id.rl_all})
    public void onCancelClicked(View view) {
        this.dismissInternal();
    }

}
