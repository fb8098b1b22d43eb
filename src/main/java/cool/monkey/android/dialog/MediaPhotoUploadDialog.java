/*
 * Offers photo actions: remove image, camera, album and cancel. Each of the first three notifies
 * the optional MediaUploadListener and then dismisses, while cancel only dismisses. The view comes
 * from the binding inflated in onCreateView, and once it exists the root is padded at the bottom
 * by the inset that InsetsUtils reports.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogMediaPhotoUploadBinding;
import cool.monkey.android.util.InsetsUtils;

@NBSInstrumented
public class MediaPhotoUploadDialog extends BaseFragmentDialog {

    private DialogMediaPhotoUploadBinding binding;

    private void bindClickListeners() {
        // Padding is applied here because the binding root exists only after view creation; when
        // InsetsUtils returns null, the padding is left unchanged.
        Insets insets = InsetsUtils.getInsets();
        if (insets != null) {
            binding.getRoot().setPadding(0, 0, 0, insets.bottom);
        }

        //移除图片
        binding.textView2.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            // The listener is called before dismissInternal, the reverse of the order used in the
            // match error dialogs.
            if (listener != null) {
                listener.onRemoveClick();
            }
            dismissInternal();
            NBSActionInstrumentation.onClickEventExit();
        });
        //相机
        binding.textView4.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (listener != null) {
                listener.onCameraClick();
            }
            dismissInternal();
            NBSActionInstrumentation.onClickEventExit();
        });
        //相册
        binding.textView3.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (listener != null) {
                listener.onAlbumClick();
            }
            dismissInternal();
            NBSActionInstrumentation.onClickEventExit();
        });
        //取消
        binding.textView1.setOnClickListener(view -> {
            // Cancel closes the dialog without any listener callback.
            NBSActionInstrumentation.onClickEventEnter(view);
            dismissInternal();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * Optional; when it is null, every action tap only dismisses.
     */
    private MediaUploadListener listener;

    public void setListener(MediaUploadListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this , container);
        // usesCustomView and shown are inherited; on this path no content view is returned, and
        // shown is set to true on both paths.
        if (usesCustomView) {
            shown = true;
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return null;
        }
        binding = DialogMediaPhotoUploadBinding.inflate(inflater, container, false);
        shown = true;
        FrameLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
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

        bindClickListeners();
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the content comes from the binding inflated in onCreateView rather
        // than a layout id.
        return 0;
    }

    /**
     * Has one callback for each action; cancel has none.
     */
    public interface MediaUploadListener {
        void onCameraClick();

        void onAlbumClick();

        void onRemoveClick();
    }
}
