/*
 * Shows a three-column grid of the images returned by PhotoReviewGate's getApprovedImages, under a
 * header whose title and description come from GeneralConfigHelper's getDelProfileText. onCreate
 * closes the screen before building anything when there is no current user or the image list is
 * null. A tap on the frame layout goes through dismiss, which opens the profile editor with the
 * "profile_selfie_inconsistent" flag and closes this screen. The remaining lifecycle and input
 * overrides only wrap the default behavior in instrumentation begin and end hooks.
 */
package cool.monkey.android.mvp.verify;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.adapter.DelPhotoAdapter;
import cool.monkey.android.adapter.SmartRecyclerAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.response.ProfileString;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.databinding.ActivityVerificationFailedBinding;
import cool.monkey.android.helper.GeneralConfigHelper;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.PhotoReviewGate;

import java.util.List;

@NBSInstrumented
public class VerificationFailedActivity extends BaseInviteCallActivity {
    private ActivityVerificationFailedBinding binding;

    /**
     * Sets the push-from-bottom transition, opens the profile editor with the
     * "profile_selfie_inconsistent" flag set to true, then finishes this activity, so the back
     * stack goes straight to the editor.
     */
    public void dismiss() {
        overridePendingTransition(R.anim.push_in_bottom, R.anim.push_out_bottom);
        ActivityNavigator.openEditProfileWithFlag(this, "profile_selfie_inconsistent", true);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The gesture hook only observes the event, and the return value is the one from the
        // default dispatch.
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Every exit from onCreate, including both early returns below, must call
        // activityCreateEndIns to close this begin call.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        this.binding = ActivityVerificationFailedBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // The content view is already set, so with no signed-in user the screen closes before any
        // adapter or header is built.
        if (CurrentUserManager.getInstance().getCurrentUser() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        List<StoryMedia> approvedImages = PhotoReviewGate.getInstance().getApprovedImages();
        // Only a null list closes the screen, while an empty list still shows the header above an
        // empty grid.
        if (approvedImages == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Span count 3, orientation 1 (vertical), not reversed, so images fill rows of three from
        // the top.
        this.binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3, 1, false));
        BaseRVAdapter<StoryMedia, DelPhotoAdapter.AdapterHolder> delPhotoAdapter = new DelPhotoAdapter(this);
        // The wrapper adds the header view above the photo items, and the header spans the grid
        // through the wrapper's own logic.
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(delPhotoAdapter);
        View inflate = View.inflate(this, R.layout.item_verification_failed_header, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_des);
        ProfileString delProfileText = GeneralConfigHelper.getInstance().getDelProfileText();
        // When the config text is null or a part is empty, that header TextView keeps whatever
        // text the layout gives it.
        if (delProfileText != null) {
            String title = delProfileText.getTitle();
            if (!TextUtils.isEmpty(title)) {
                textView.setText(Html.fromHtml(title));
            }
            String des = delProfileText.getDes();
            if (!TextUtils.isEmpty(des)) {
                // Flag 0 is the legacy HTML mode, matching the behavior of the one-argument call
                // used for the title.
                textView2.setText(Html.fromHtml(des, 0));
            }
        }
        smartRecyclerAdapter.setHeader(inflate);
        this.binding.recyclerView.setAdapter(smartRecyclerAdapter);
        // Items are loaded after the adapter is attached, so the grid is populated through the
        // adapter's own update.
        delPhotoAdapter.replaceAll(approvedImages);
        this.binding.frameLayout.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Only one hook wraps onStop, unlike the begin and end pairs around restart, resume and
        // start.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    public void onPrepare() {
    }
}
