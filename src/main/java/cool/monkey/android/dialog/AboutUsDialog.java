/*
 * Shows an about screen as a dialog fragment whose buttons open web pages, external apps or a
 * safety dialog. onCreateView inflates the view binding, then onViewCreated registers the dialog
 * with the default EventBus and wires the click handlers, and onDestroyView unregisters it, so
 * events arrive only while the view exists. A VideoCallConnectSuccessEvent received in that window
 * closes the safety dialog if one was created. Lifecycle and click methods wrap their real work in
 * NBS instrumentation begin and end calls.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.activity.WebViewActivity;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogAboutUsBinding;
import cool.monkey.android.event.VideoCallConnectSuccessEvent;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class AboutUsDialog extends BaseFragmentDialog {

    /**
     * Created lazily on the first safety click and reused afterwards, so the event handler can
     * dismiss the same instance.
     */
    private SettingSafetyDialog safetyDialog;

    private boolean backDismissEnabled;

    /**
     * Set in onCreateView; bindClickListeners relies on it being non-null, which holds because
     * onViewCreated runs after onCreateView.
     */
    private DialogAboutUsBinding binding;

    @Override
    protected boolean isHostStateSaved() {
        return backDismissEnabled;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_about_us;
    }

    /**
     * Called from onViewCreated once the binding exists; each view routes to its handler through a
     * method reference.
     */
    private void bindClickListeners() {
        binding.closeView.setOnClickListener(this::onCloseClicked);
        binding.rateView.setOnClickListener(this::onRateClicked);
        binding.feedbackView.setOnClickListener(this::onFeedbackClicked);
        binding.followView.setOnClickListener(this::onFollowClicked);
        binding.copyView.setOnClickListener(this::onCopyClicked);
        binding.safetyView.setOnClickListener(this::onSafetyClicked);
    }

    public void onCloseClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onCopyClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Looks up a string resource by its numeric id and passes the result to ActivityNavigator
        // as the profile to open.
        ActivityNavigator.openInstagram(getActivity(), ResourceUtils.getStringById(2131953019));
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onRateClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Opens the page inside the app's WebViewActivity, which takes the URL from this extra
        // key; the feedback handler uses the same key.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL",
                "https://play.google.com/store/apps/details?id=cool.monkey.android");
        startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onSafetyClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Lazy creation keeps a single SettingSafetyDialog per AboutUsDialog across repeated
        // clicks.
        if(safetyDialog == null){
            safetyDialog = new SettingSafetyDialog();
        }
        FragmentActivity activity = getActivity();
        // Showing is skipped unless ActivityNavigator.isActive accepts the host activity; the
        // dialog instance is kept either way.
        if(ActivityNavigator.isActive(activity)){
            safetyDialog.showInternal(activity.getSupportFragmentManager());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onFollowClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Passes a fixed account name to ActivityNavigator.
        ActivityNavigator.openSnapchat(getActivity(), "example_app");
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onFeedbackClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Same WebViewActivity extra as the rate handler, pointing at a different page.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL",
                "https://app.example/feedback");
        startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base class builds the dialog, and only its window animation is replaced, so this
        // must follow the super call.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //设置动画
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_slide;
        return dialog;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        binding = DialogAboutUsBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check makes teardown harmless even when registration never happened.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so dismissing a dialog here touches the UI from the right
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVideoCallConnectSuccessEvent(VideoCallConnectSuccessEvent event){
        if(safetyDialog != null){
            safetyDialog.dismissInternal();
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is checked first
        // in case the view is created again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        bindClickListeners();
    }
}
