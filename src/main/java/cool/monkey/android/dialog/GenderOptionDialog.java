/*
 * Shows a dialog whose image and title follow the male flag, with two clickable views that both
 * close it. Views are bound in onCreateView, and the gender content is applied in onViewCreated,
 * which runs after binding, so updateGenderView finds the views present. After onDestroyView
 * clears the bindings, updateGenderView returns without effect.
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

import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.util.ResourceUtils;

public class GenderOptionDialog extends BaseFragmentDialog {

    @BindView(2131362594)
    ImageView mGenderImageView;
    @BindView(2131364337)
    TextView mTitle;
    @BindView(2131364385)
    TextView mKK;
    @BindView(2131363543)
    RelativeLayout mGenderOptionDialog;

    /**
     * Returned by isDismissible; false by default.
     */
    private boolean dismissible;

    Unbinder unbinder;

    /**
     * Defaults to false, which selects the second drawable and the female title.
     */
    private boolean male;

    /**
     * Reads male at call time, so it must be called again after the flag changes to refresh the
     * views.
     */
    public void updateGenderView() {
        if (mGenderImageView == null || mTitle == null) {
            return;
        }
        if (male) {
            mGenderImageView.setImageDrawable(ResourceUtils.getDrawableById(2131231702));
            mTitle.setText(ResourceUtils.getStringById(cool.monkey.android.R.string.gender_male_title));
        } else {
            mGenderImageView.setImageDrawable(ResourceUtils.getDrawableById(2131231703));
            mTitle.setText(ResourceUtils.getStringById(cool.monkey.android.R.string.gender_female_title));
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131558582;
    }

    protected boolean isDismissible() {
        return dismissible;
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

    /**
     * Tapping the container only dismisses; no choice is reported.
     */
    @OnClick({2131363543})
    public void onHidleClicked(View view) {
        dismissInternal();
    }

    /**
     * Like the container, mKK only dismisses and passes nothing back.
     */
    @OnClick({2131364385})
    public void onKKClicked(View view) {
        dismissInternal();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateGenderView();
    }


}
