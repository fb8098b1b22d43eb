/*
 * Shows a launch notice as a dialog fragment. The caller supplies a LaunchNoticeResponse through
 * setNotice and, optionally, a NoticeActionListener before the view is created. Once the view
 * exists, loadNoticeImage sizes secondImage to a tall aspect and loads the notice's remote image,
 * or its local image when there is no URL, and then bindClickListeners wires three tappable areas.
 * Tapping the container or firstImage only dismisses. Tapping secondImage reports the notice as
 * confirmed to the listener and then dismisses.
 */
package cool.monkey.android.dialog;

import app.model.launchnotice.LaunchNoticeResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.databinding.DialogLaunchNoticeLayoutBinding;

@NBSInstrumented
public class LaunchNoticeDialog extends BaseFragmentDialog {
    /**
     * Tagged with the simple class name and used only for debug traces of the view lifecycle.
     */
    private static final Logger LOG = LoggerFactory.getLogger(LaunchNoticeDialog.class.getSimpleName());
    /**
     * Assigned in onCreateView, and every view access reads it, so loadNoticeImage and
     * bindClickListeners must run after view creation.
     */
    private DialogLaunchNoticeLayoutBinding binding;

    /**
     * Must be set through setNotice before onViewCreated, because loadNoticeImage reads it without
     * a null check.
     */
    private LaunchNoticeResponse notice;

    /**
     * Each lambda brackets its handler with instrumentation enter and exit calls so the click is
     * recorded around the real work.
     */
    private void bindClickListeners() {
        binding.container.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onCloseClick(view);
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.firstImage.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onCancelClick(view);
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.secondImage.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onConfirmClick(view);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * The height is set inside a posted Runnable because getWidth is 0 until layout has run, and
     * posting defers the measurement until after layout; for example, a 300 px wide image gets a
     * height of (int)(300 * 1.64) = 492 px.
     */
    public void loadNoticeImage() {
        if (null == binding.secondImage) {
            return;
        }
        binding.secondImage.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Checked again because the runnable runs later than the outer check.
                if (null == binding.secondImage) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                int secondImageWidth = binding.secondImage.getWidth();
                ViewGroup.LayoutParams secondImageLayoutParams = binding.secondImage.getLayoutParams();
                secondImageLayoutParams.height = (int) (secondImageWidth * 1.64);
                binding.secondImage.setLayoutParams(secondImageLayoutParams);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
        String imageMy = notice.getImageUrl();
        try {
            // The request is built on the application instance, so it is not bound to this
            // fragment's lifecycle.
            RequestManager requestManager = Glide.with(CCApplication.getInstance());
            // TextUtils.isEmpty treats both null and "" as empty, and in that case getLocalImage
            // is handed to Glide as the model instead of the URL.
            Object object = !TextUtils.isEmpty(imageMy) ? imageMy : notice.getLocalImage();
            RequestBuilder<Drawable> requestBuilder = requestManager.load(object);
            // The placeholder shows while loading, fitCenter scales the image to fit inside
            // secondImage without cropping, and dontAnimate skips the transition when the image
            // arrives.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_default_user_place_holder)
                    .fitCenter();
            requestBuilder.apply(requestOptions.dontAnimate())
                    .into(binding.secondImage);
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses without telling the listener, exactly like onCloseClick.
     */
    public void onCancelClick(View view) {
        dismissInternal();
    }

    public void onCloseClick(View view) {
        dismissInternal();
    }

    /**
     * Only this path reaches the listener, always with isConfirm true, and the listener runs
     * before the dialog is dismissed; with no listener set, the tap only dismisses.
     */
    public void onConfirmClick(View view) {
        if (null != listener) {
            listener.onNoticeAction(notice, true);
        }
        dismissInternal();
    }

    public void setNotice(LaunchNoticeResponse notice) {
        this.notice = notice;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this , container);
        // Inflated with attachToParent false because the root is returned to the fragment
        // framework, which attaches it.
        binding = DialogLaunchNoticeLayoutBinding.inflate(inflater, container, false);
        LOG.debug("onCreateView()");
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        LOG.debug("onDestroyView()");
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

        LOG.debug("onViewCreated()");

        // The image load starts before the click listeners are bound; both need the binding
        // assigned in onCreateView.
        loadNoticeImage();

        // click listener
        bindClickListeners();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_launch_notice_layout;
    }

    /**
     * Optional; stays null unless setListener is called.
     */
    private NoticeActionListener listener;

    public void setListener(NoticeActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the notice that was shown; in this class it is called only from onConfirmClick,
     * with isConfirm true.
     */
    public interface NoticeActionListener {
        void onNoticeAction(LaunchNoticeResponse notice, boolean isConfirm);
    }
}
