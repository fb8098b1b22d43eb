/*
 * Configurable confirmation dialog with an optional title, message and up to three buttons, built
 * on BaseFragmentDialog. Callers chain the setters, often before the view exists; each setter
 * stores its text and also applies it at once if the view is already bound, and onViewCreated
 * applies every stored text, so either order works. Empty text hides the matching view. Each
 * button click goes to ButtonClickListener, whose boolean result decides whether the dialog stays
 * open. Subclasses customise it by setting texts in onViewCreated before calling super, or by
 * overriding the click hooks.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.util.ResourceUtils;

@NBSInstrumented
public class CommitDialog extends BaseFragmentDialog {

    /**
     * Texts kept so onViewCreated can apply them; null or empty means the matching view is hidden.
     */
    private CharSequence messageText;
    private CharSequence leftButtonText;
    private CharSequence rightButtonText;
    private CharSequence middleButtonText;
    private CharSequence titleText;

    /**
     * Bound in onViewCreated and null before it, which setTextOrHide tolerates.
     */
    private TextView messageView;
    private TextView leftButton;
    private TextView rightButton;

    private TextView middleButton;
    private TextView titleView;
    private ButtonClickListener buttonListener;
    private View footerView;

    /**
     * Only read in onViewCreated; when true the window flags are updated before the base class
     * sets up the view.
     */
    private boolean fullScreen = false;
    /**
     * Only read in onViewCreated, so setDarkMode has to be called before the view is created to
     * take effect.
     */
    private boolean darkMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (fullScreen) {
            super.updateWindowFlags(true);
        }
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.titleView);
        messageView = view.findViewById(R.id.messageView);
        leftButton = view.findViewById(R.id.leftButton);
        middleButton = view.findViewById(R.id.middleButton);
        rightButton = view.findViewById(R.id.rightButton);
        footerView = view.findViewById(R.id.footerView);

        // Applies texts stored by setters that ran before the view existed.
        setTextOrHide(titleView, titleText);
        setTextOrHide(messageView, messageText);
        setTextOrHide(leftButton, leftButtonText);
        setTextOrHide(middleButton, middleButtonText);
        setTextOrHide(rightButton, rightButtonText);

        // Method references keep the click hooks overridable, as DeviceBannedDialog does with
        // onLeftClick.
        leftButton.setOnClickListener(this::onLeftClick);
        middleButton.setOnClickListener(this::onMiddleClick);
        rightButton.setOnClickListener(this::onRightClick);
        if (darkMode) {
            footerView.setBackgroundResource(R.drawable.bg_bottom_black);
            titleView.setTextColor(ResourceUtils.getColorById(R.color.white));
            messageView.setTextColor(ResourceUtils.getColorById(R.color.white));
            //如果只有左右按钮
            if (middleButton.getVisibility() != View.VISIBLE) {
                // The middle button's visibility was settled by setTextOrHide above, so empty
                // middle text leads to this green left button.
                leftButton.setTextColor(ResourceUtils.getColorById(R.color.c_93f05d));
            } else {
                leftButton.setTextColor(ResourceUtils.getColorById(R.color.c_8a000000));
            }


            middleButton.setTextColor(ResourceUtils.getColorById(R.color.white));
            rightButton.setTextColor(ResourceUtils.getColorById(R.color.white));
        }
    }

    /**
     * A null view means the view is not bound yet; the caller's field still holds the text for
     * onViewCreated. Non-empty text shows the view, and null or empty text sets GONE, which also
     * removes its space from the layout.
     */
    protected void setTextOrHide(TextView view, CharSequence text) {
        if (view != null) {
            if (!TextUtils.isEmpty(text)) {
                view.setText(text);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    protected void onLeftClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // A listener returning true keeps the dialog open; no listener, or a false result,
        // dismisses it. The middle and right buttons follow the same rule.
        if (buttonListener == null
                || !buttonListener.onLeftButtonClick(this, view)) {
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    protected void onMiddleClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (buttonListener == null
                || !buttonListener.onMiddleButtonClick(this, view)) {
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    protected void onRightClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (buttonListener == null
                || !buttonListener.onRightButtonClick(this, view)) {
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected int getThemeResId() {
        return R.style.BaseDialogFragment;
    }

    public CommitDialog setTitleRes(@StringRes int titleRes) {
        // Resolves the string through AppManager's context rather than the fragment's own
        // getString, then behaves like setTitle.
        return setTitle(AppManager.getContext().getString(titleRes));
    }

    /**
     * Returns this so calls can be chained.
     */
    public CommitDialog setTitle(CharSequence titleText) {
        this.titleText = titleText;
        setTextOrHide(titleView, titleText);
        return this;
    }

    public CommitDialog setMessageRes(@StringRes int messageRes) {
        return setMessage(AppManager.getContext().getString(messageRes));
    }


    public CommitDialog setMessage(CharSequence messageText) {
        this.messageText = messageText;
        setTextOrHide(messageView, messageText);
        return this;
    }

    public CommitDialog setLeftButtonTextRes(@StringRes int leftButtonTextRes) {
        return setLeftButtonText(AppManager.getContext().getString(leftButtonTextRes));
    }

    public CommitDialog setLeftButtonText(CharSequence leftButtonText) {
        this.leftButtonText = leftButtonText;
        setTextOrHide(leftButton, leftButtonText);
        return this;
    }

    public CommitDialog setMiddleButtonTextRes(@StringRes int middleButtonTextRes) {
        return setMiddleButtonText(AppManager.getContext().getString(middleButtonTextRes));
    }

    public CommitDialog setMiddleButtonText(CharSequence middleButtonText) {
        this.middleButtonText = middleButtonText;
        setTextOrHide(middleButton, middleButtonText);
        return this;
    }

    public CommitDialog setRightButtonTextRes(@StringRes int rightButtonTextRes) {
        return setRightButtonText(AppManager.getContext().getString(rightButtonTextRes));
    }


    public CommitDialog setRightButtonText(CharSequence rightButtonText) {
        this.rightButtonText = rightButtonText;
        setTextOrHide(rightButton, rightButtonText);
        return this;
    }

    public CommitDialog setButtonListener(ButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
        return this;
    }

    /**
     * Stores into the same field as the other overload, so only one listener is kept and the last
     * call wins.
     */
    public CommitDialog setButtonListener(SimpleButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
        return this;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    /**
     * Each method returns true to keep the dialog open after handling the click, or false to let
     * it dismiss.
     */
    public interface ButtonClickListener {
        boolean onLeftButtonClick(CommitDialog dialog, View view);

        boolean onRightButtonClick(CommitDialog dialog, View view);

        boolean onMiddleButtonClick(CommitDialog dialog, View view);
    }

    /**
     * Every default returns false, so each click dismisses unless a subclass overrides that button
     * and returns true.
     */
    public static abstract class SimpleButtonClickListener implements ButtonClickListener {

        @Override
        public boolean onLeftButtonClick(CommitDialog dialog, View view) {
            return false;
        }

        @Override
        public boolean onRightButtonClick(CommitDialog dialog, View view) {
            return false;
        }

        @Override
        public boolean onMiddleButtonClick(CommitDialog dialog, View view) {
            return false;
        }
    }
}
