/*
 * Binds MomentFragment's seven views from the inflated layout and sends debounced clicks on the
 * camera button to onCameraClick. unbind nulls every bound field and the camera listener once, and
 * it throws on a second call. MomentFragment calls unbind in onDestroyView, after it has
 * unregistered from EventBus.
 */
package cool.monkey.android.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MomentFragment_ViewBinding implements Unbinder {
    private MomentFragment target;

    private View cameraClickView;

    @UiThread
    public MomentFragment_ViewBinding(final MomentFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source; the description names the field for
        // that error.
        target.moment_group = Utils.findRequiredView(source, R.id.moment_group, "field 'moment_group'");
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.moments_radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mTreeTab = Utils.findRequiredViewAsType(source, R.id.trending_rb, "field 'mTreeTab'", RadioButton.class);
        target.mFollowingTab = Utils.findRequiredViewAsType(source, R.id.following_rb, "field 'mFollowingTab'", RadioButton.class);
        target.yellowDot = Utils.findRequiredView(source, R.id.yellowDot, "field 'yellowDot'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // This view is both stored in mStartCameraView and kept here, so that unbind can remove
        // its listener after the fragment's field is nulled.
        View cameraClick = Utils.findRequiredView(source, R.id.camera_start, "field 'mStartCameraView' and method 'onCameraClick'");
        target.mStartCameraView = cameraClick;
        this.cameraClickView = cameraClick;
        // The debouncing listener filters repeat taps before onCameraClick applies its own
        // single-click check.
        cameraClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCameraClick(v);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        MomentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the target first makes any later unbind call fail at the null check.
        this.target = null;

        target.moment_group = null;
        target.mRadioGroup = null;
        target.mTreeTab = null;
        target.mFollowingTab = null;
        target.yellowDot = null;
        target.mViewPager = null;
        target.mStartCameraView = null;

        cameraClickView.setOnClickListener(null);
        cameraClickView = null;
    }
}
