/*
 * Shows a rate-us prompt with two tappable texts: one opens the app's store page and the other
 * closes the prompt, and both log the choice and then dismiss. The view binding is inflated in
 * onCreateView and the click handlers are attached in onViewCreated, so the handlers always find a
 * ready binding. Any dismissal, from a tap or otherwise, ends in onDismiss, which forwards to the
 * optional DismissListener after the base class has handled it.
 */
package cool.monkey.android.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import analytics.AnalyticsTracker;

import cool.monkey.android.R;
import cool.monkey.android.activity.WebViewActivity;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.databinding.DialogRatingBinding;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.util.ResourceUtils;

@NBSInstrumented

public class RatingDialog extends BaseFragmentDialog {

    /**
     * Set in onCreateView and null before it runs.
     */
    private DialogRatingBinding binding;

    /**
     * Returned by isHostStateSaved for the base class; false until setDismissible is called.
     */
    private boolean dismissible;

    /**
     * titleText closes the dialog and descriptionText opens the store page; this must run after
     * onCreateView has created the binding.
     */
    private void bindListeners() {
        this.binding.titleText.setOnClickListener(this::onDismissClick);
        this.binding.descriptionText.setOnClickListener(this::onRateClick);
    }

    /**
     * Sends the same RATE_US_POPUP event with the given action to both AnalyticsTracker and
     * DataWarehouseTracker.
     */
    private void trackAction(String action) {
        AnalyticsTracker.getInstance().logFbEventWithParam("RATE_US_POPUP", "action", action);
        DataWarehouseTracker.getInstance().trackEvent("RATE_US_POPUP", "action", action);
    }

    @Override
    protected boolean isHostStateSaved() {
        return this.dismissible;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rating;
    }

    public void onDismissClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // The logged action is the localized text of a resource string, so its value depends on
        // the device language.
        trackAction(ResourceUtils.getStringById(R.string.report_cancel));
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onRateClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=cool.monkey.android"));

            // resolveActivity returns null when no installed app handles the URL; in that case the
            // page is loaded in the in-app WebViewActivity with the URL passed as an extra.
            if (intent.resolveActivity(CCApplication.getInstance().getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);
                webViewIntent.putExtra("INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL", "https://play.google.com/store/apps/details?id=cool.monkey.android");
                startActivity(webViewIntent);
            }
        } catch (ActivityNotFoundException e) {
            // No activity can open the store page; the dialog is closed anyway
        }
        // Tracking and dismissal run after the try block, so they happen whether the page opened,
        // fell back to the web view or threw.
        trackAction(ResourceUtils.getStringById(R.string.android_rate_dialog_btn_content));
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Optional; when it is null, nothing outside is told about the dismissal.
     */
    private DismissListener dismissListener;

    public interface DismissListener {
        void onDismiss();
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // The NBS begin and end calls bracket the inflation for the monitoring agent and must stay
        // paired around it.
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
        // attachToParent is false so that the dialog framework adds the root view itself.
        this.binding = DialogRatingBinding.inflate(inflater, container, false);
        View root = this.binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, including both button taps, after the base class has finished
        // its own handling.
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
    }

}
