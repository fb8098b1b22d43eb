/*
 * Wraps a call toolbar layout and routes taps on its three controls to a VideoCallToolbarListener:
 * textView goes to onCamera, imageView2 to onMic and imageView to onHangUp. Each route drops the
 * tap when ClickGuard reports a double click or no listener is set. show and hide toggle the root,
 * setButtonVisible toggles only imageView, and adjustBottomPadding lifts the bar above the bottom
 * inset.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.databinding.ViewVideoCallPcToolBinding;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.InsetsUtils;

@NBSInstrumented
public class VideoCallPcToolView {

    private ViewVideoCallPcToolBinding binding;
    private VideoCallToolbarListener listener;
    private View rootView;

    public VideoCallPcToolView(final View rootView) {
        this.rootView = rootView;
        this.binding = ViewVideoCallPcToolBinding.bind(rootView);
        binding.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCameraClick(v);
            }
        });
        binding.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMicClick(v);
            }
        });
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHangUpClick(v);
            }
        });
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
        // Also stops any animation attached to the root so it does not keep running while the root
        // is hidden.
        rootView.clearAnimation();
    }

    /**
     * Sets left, top and right padding to 0 and adds the inset to the current bottom padding. With
     * 20 px of padding and a 30 px inset the bottom becomes 50 px, and a second call would make it
     * 80 px.
     */
    public void adjustBottomPadding() {
        // Without insets the padding is left unchanged.
        if (InsetsUtils.getInsets() == null) {
            return;
        }
        binding.linearLayout.setPadding(
                0,
                0,
                0,
                binding.linearLayout.getPaddingBottom() + InsetsUtils.getInsets().bottom
        );
    }

    public void onMicClick(View view) {
        if (!ClickGuard.isDoubleClick() && listener != null) {
            listener.onMic();
        }
    }

    public void onHangUpClick(View view) {
        if (!ClickGuard.isDoubleClick() && listener != null) {
            listener.onHangUp();
        }
    }

    /**
     * Shows or hides only the hang-up control, imageView.
     */
    public void setButtonVisible(boolean show) {
        if (binding == null) {
            return;
        }
        binding.imageView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setListener(VideoCallToolbarListener listener) {
        this.listener = listener;
    }

    public void show(boolean isHasMicPermission) {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
    }

    public void onCameraClick(View view) {
        if (!ClickGuard.isDoubleClick() && listener != null) {
            listener.onCamera();
        }
    }

    public interface VideoCallToolbarListener {
        void onHangUp();

        void onCamera();

        void onMic();
    }
}
