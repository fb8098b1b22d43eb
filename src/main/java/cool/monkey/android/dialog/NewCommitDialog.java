/*
 * Builds a reusable confirmation dialog with two buttons, an optional icon, a title and a
 * subtitle. Each chainable setter stores its value and binds it at once if the views exist.
 * onViewCreated binds the stored values again once the layout is found, so the dialog can be set
 * up before or after it is shown. Empty texts and a zero icon hide their views. Button clicks go
 * to an optional ActionListener, and the dialog dismisses itself unless the listener returns true.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.AppManager;

@NBSInstrumented
public class NewCommitDialog extends BaseFragmentDialog {

    private ImageView iconView;
    private TextView primaryButton;
    private TextView secondaryButton;
    private TextView titleView;
    private TextView subtitleView;

    /**
     * 0 means no icon; loadIcon then hides the icon view.
     */
    private int iconRes;
    private CharSequence titleText;
    private CharSequence subtitleText;
    private CharSequence secondaryText;
    private CharSequence primaryText;
    private boolean cancelable = false;
    /**
     * Set only through setListener, which accepts a SimpleActionListener.
     */
    private ActionListener listener;
    /**
     * Read only in onViewCreated, so it must be set before the view is created; changing it later
     * does not affect a dialog already shown.
     */
    private boolean subtitleStart = false;

    @Override
    protected int getThemeResId() {
        return R.style.CustomSharedAnim1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_commit_layout;
    }

    /**
     * A listener that returns true keeps the dialog open. A listener that returns false, or no
     * listener at all, dismisses it.
     */
    protected void onPrimaryClick(View view) {
        if (listener == null || !listener.onPrimaryClick(this, view)) {
            dismiss();
        }
    }

    protected void onSecondaryClick(View view) {
        if (listener == null || !listener.onSecondaryClick(this, view)) {
            dismiss();
        }
    }

    /**
     * The boolean return means "handled, keep the dialog open". False lets the dialog dismiss
     * itself.
     */
    public interface ActionListener {
        boolean onPrimaryClick(NewCommitDialog dialog, View view);

        boolean onSecondaryClick(NewCommitDialog dialog, View view);
    }


    /**
     * The views are looked up only after super.onViewCreated. Values given to the setters before
     * showing are applied here, because at that time the view fields were still null and bindText
     * and loadIcon skipped them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (cancelable) {
            super.updateWindowFlags(true);
        }
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        if (subtitleStart) {
            subtitleView.setGravity(Gravity.START);
        }
        secondaryButton = view.findViewById(R.id.secondary_button);
        primaryButton = view.findViewById(R.id.primary_button);
        iconView = view.findViewById(R.id.icon);
        loadIcon(iconView, iconRes);
        bindText(titleView, titleText);
        bindText(subtitleView, subtitleText);
        bindText(secondaryButton, secondaryText);
        bindText(primaryButton, primaryText);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
        primaryButton.setOnClickListener(this::onPrimaryClick);
    }

    /**
     * Resolves the string through AppManager's context instead of this fragment's.
     */
    public NewCommitDialog setTitle(@StringRes int title) {
        return setTitle(AppManager.getContext().getString(title));
    }

    public NewCommitDialog setSubtitle(CharSequence title) {
        subtitleText = title;
        bindText(subtitleView, title);
        return this;
    }

    public NewCommitDialog setPrimaryText(@StringRes int text) {
        return setPrimaryText(AppManager.getContext().getString(text));
    }

    public NewCommitDialog setTitle(CharSequence title) {
        titleText = title;
        bindText(titleView, title);
        return this;
    }

    public NewCommitDialog setIcon(@DrawableRes int icon) {
        iconRes = icon;
        loadIcon(iconView, icon);
        return this;
    }

    public NewCommitDialog setSubtitleStart(boolean start) {
        subtitleStart = start;
        return this;
    }

    public NewCommitDialog setSecondaryText(@StringRes int text) {
        return setSecondaryText(AppManager.getContext().getString(text));
    }

    public NewCommitDialog setSecondaryText(CharSequence text) {
        secondaryText = text;
        bindText(secondaryButton, text);
        return this;
    }

    public NewCommitDialog setPrimaryText(CharSequence text) {
        primaryText = text;
        bindText(primaryButton, text);
        return this;
    }

    public NewCommitDialog setListener(SimpleActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A null view, as before onViewCreated, changes nothing. Icon 0 hides the view. A Glide
     * exception is swallowed, and the view stays visible.
     */
    protected void loadIcon(ImageView iconView, @DrawableRes int icon) {
        if (iconView == null) {
            return;
        }
        if (icon != 0) {
            iconView.setVisibility(View.VISIBLE);
            try {
                Glide.with(this).load(icon).into(iconView);
            } catch (Exception ignored) {
            }
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty text hides the view. For example, setSecondaryText("") hides the secondary
     * button, which leaves a one-button dialog.
     */
    protected void bindText(TextView v, CharSequence text) {
        if (v == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            v.setVisibility(View.GONE);
        } else {
            v.setText(text);
            v.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Both defaults return false, so a subclass can override just one click. Any click it does not
     * override dismisses the dialog.
     */
    public abstract static class SimpleActionListener implements ActionListener {

        @Override
        public boolean onPrimaryClick(NewCommitDialog dialog, View view) {
            return false;
        }

        @Override
        public boolean onSecondaryClick(NewCommitDialog dialog, View view) {
            return false;
        }
    }
}
