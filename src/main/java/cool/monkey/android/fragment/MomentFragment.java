/*
 * Hosts the moments screen, a two-page ViewPager with following at page 0 and trending at page 1,
 * kept in step with a two-button RadioGroup in both directions. A tab change restyles the tabs,
 * sets whether the camera button shows, and reports tab enter and leave to TrendAnalytics. A
 * camera button click runs through a single-click check, then the MomentsSaveGuard gate, then
 * network and ban checks, before the camera activity opens. EventBus events select the trending
 * tab, toggle the yellow dot and show the camera button. Hide and show events flush or restart
 * exposure tracking in the visible child list.
 */
package cool.monkey.android.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import org.aspectj.runtime.reflect.Factory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.applog.tracker.Tracker;

import cool.monkey.android.R;
import cool.monkey.android.adapter.MomentGroupAdpater;
import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.data.UserInfo;
import cool.monkey.android.dialog.FrozenDialog;
import cool.monkey.android.mvp.moment.FollowingListFragment;
import cool.monkey.android.mvp.moment.MomentListFragment;
import cool.monkey.android.mvp.widget.annotation.SingleClickAspect;
import cool.monkey.android.mvp.widget.annotation.SingleClickCheck;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ActivityNavigator;

import playback.PlaybackTracker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.CameraViewEvent;
import event.TrendingEvent;
import event.ScreenTracker;
import event.YellowDotEvent;

import manager.MomentsSaveGuard;
import manager.CameraManager;
import cool.monkey.android.helper.CurrentUserManager;

import network.NetworkMonitor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

import click.ViewClickChecker;

import analytics.TrendAnalytics;

import common.Presenter;

public class MomentFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Built once in the static initializer and reused as the static part of the join point that
     * each onCameraClick creates.
     */
    private static JoinPoint.StaticPart cameraClickJoinPoint = null;

    @BindView(R.id.moments_radioGroup)
    RadioGroup mRadioGroup;

    @BindView(R.id.trending_rb)
    RadioButton mTreeTab;

    @BindView(R.id.following_rb)
    RadioButton mFollowingTab;

    @BindView(R.id.yellowDot)
    View yellowDot;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.camera_start)
    View mStartCameraView;

    @BindView(R.id.moment_group)
    View moment_group;
    Unbinder unbinder;
    private FollowingListFragment followingFragment;
    private MomentListFragment treeFragment;
    /**
     * Holds "trending" or "following". Starting at "trending" means checking the trending button
     * in onCreateView finds no change and logs no tab switch.
     */
    String currentTab = "trending";
    /**
     * Set from YellowDotEvent and consumed the next time the fragment is shown, where it triggers
     * a reload of the following list.
     */
    boolean yellowDotVisible;
    /**
     * Mirrors onHiddenChanged; tab enter and leave analytics are skipped while it is true.
     */
    boolean hidden;


    /**
     * Inflated only once and then rebound on each onCreateView, so a re-created view reuses the
     * same hierarchy.
     */
    private View rootView;

    static {
        initJoinPoints();
    }

    /**
     * Page indexes follow the fragment order in setupViewPager; any index other than 0 or 1 leaves
     * the radio group unchanged.
     */
    private void checkTabForPage(int page) {
        switch (page) {
            case 0:
                mRadioGroup.check(R.id.following_rb);
                break;
            case 1:
                mRadioGroup.check(R.id.trending_rb);
                break;
        }
    }

    // Static join point used by the single-click aspect around onCameraClick
    private static void initJoinPoints() {
        // Records the method-execution signature of onCameraClick(View), so that each click can
        // build a join point that carries its arguments.
        Factory factory = new Factory("MomentFragment.java", MomentFragment.class);
        cameraClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCameraClick", "cool.monkey.android.fragment.MomentFragment", "android.view.View", "v", "",
                        "void"), 323);
    }

    /**
     * List order fixes the page indexes: following is 0 and trending is 1. The pager starts on
     * page 1, and with only two pages an offscreen limit of 3 keeps both child fragments alive.
     */
    private void setupViewPager() {
        followingFragment = new FollowingListFragment();
        treeFragment = new MomentListFragment();
        List<BaseFragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(followingFragment);
        mFragmentList.add(treeFragment);
        MomentGroupAdpater mViewPagerAdapter = new MomentGroupAdpater(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(1);
        mViewPager.setOffscreenPageLimit(3);
    }


    /**
     * Checks run in order: network, then moment ban, then building the post source. A banned user
     * gets a FrozenDialog only if the activity is active, but returns either way. postSource stays
     * null if neither tab is checked.
     */
    private void openCameraIfAllowed() {
        //检测网络连接
        if (NetworkMonitor.getInstance().isDisconnected()) {
            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.error_msg_no_network));
            return;
        }

        UserInfo user = CurrentUserManager.getInstance().getCurrentUser();
        if (user != null && user.isMomentBan()) {
            final FrozenDialog frozenDialog = new FrozenDialog();
            frozenDialog.setupForMomentBan();
            if (ActivityNavigator.isActive(getActivity())) {
                frozenDialog.showDialog(getChildFragmentManager());
            }
            return;
        }
        String postSource = null;
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.following_rb) {
            postSource = "following_post";
        } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.trending_rb) {
            postSource = "trending_post";
        }
        ActivityNavigator.startCameraActivity(getActivity(), 125, 2, "trending", postSource);
    }

    /**
     * The click's actual work; it runs only after onCameraClickAround lets the click through.
     */
    private static final void onCameraClickBody(MomentFragment fragment, View view, JoinPoint joinPoint) {
        fragment.postCameraAction();
    }

    // Runs the click body only if the clicked view is not clicked again too soon
    private static final void onCameraClickAround(MomentFragment fragment, View view, JoinPoint joinPoint,
                                                  SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Takes the first View among the join point's arguments; if there is none, the click is
        // dropped.
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int index = 0;
        View clickedView;
        while (true) {
            if (index >= length) {
                clickedView = null;
                break;
            }
            Object arg = args[index];
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
            index++;
        }
        if (clickedView == null) {
            return;
        }
        // A missing signature or method, or a method without SingleClickCheck, also drops the
        // click. onCameraClick carries that annotation, so its clicks reach the timing check.
        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        if (signature == null) {
            return;
        }
        Method method = signature.getMethod();
        if (method == null) {
            return;
        }
        if (!method.isAnnotationPresent(SingleClickCheck.class)) {
            return;
        }
        // isFastClick compares this click on the view with the earlier one, using the annotation's
        // value; the body runs only when it is not a fast repeat.
        if (!ViewClickChecker.isFastClick(clickedView, method.getAnnotation(SingleClickCheck.class).value())) {
            onCameraClickBody(fragment, view, proceedingJoinPoint);
        }
    }

    /**
     * Passes openCameraIfAllowed to MomentsSaveGuard as the action for "moments_post"; whether and
     * when it runs is up to that guard.
     */
    private void postCameraAction() {
        MomentFragment fragment = this;
        MomentsSaveGuard.Companion.getInstance().runIfAllowed(mActivity, "moments_post", () -> fragment.openCameraIfAllowed());
    }


    /**
     * Pads the moment group by the status bar height, read from the current context each time this
     * is called.
     */
    public void updateGroupPadding() {
        int statusHeight = DimenUtils.getStatusBarHeight(getContext());
        applyStatusBarPadding(moment_group, statusHeight);
    }

    /**
     * Delivered on the main thread; the null check covers events that arrive when the views are
     * not bound. The check itself fires onCheckedChanged, which moves the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickTrending(TrendingEvent event) {
        if (mRadioGroup != null) {
            mRadioGroup.check(R.id.trending_rb);
        }
    }

    /**
     * Records the dot's state in yellowDotVisible as well, so that onHiddenChanged knows whether
     * to reload the following list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideTreeYellowDot(YellowDotEvent yellowDotEvent) {
        if (yellowDot == null) {
            return;
        }
        if (yellowDotEvent.shouldHide()) {
            yellowDot.setVisibility(View.GONE);
            yellowDotVisible = false;
        } else {
            yellowDot.setVisibility(View.VISIBLE);
            yellowDotVisible = true;
        }
    }

    /**
     * Does nothing while the views are unbound; otherwise the change goes through onCheckedChanged
     * like a user tap.
     */
    public void selectFollowingTab() {
        if (mRadioGroup != null) {
            mRadioGroup.check(R.id.following_rb);
        }

    }


    public void selectTrendingTab() {
        if (mRadioGroup != null) {
            mRadioGroup.check(R.id.trending_rb);
        }
    }

    @OnClick(R.id.camera_start)
    @SingleClickCheck
    public void onCameraClick(View view) {
        // Builds a join point with this fragment as both this and target and the view as its
        // argument, then passes it to the around logic both as the join point and as the
        // proceeding join point.
        JoinPoint joinPoint = Factory.makeJP(cameraClickJoinPoint, this, this, view);
        onCameraClickAround(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Each branch acts only when its button is checked and differs from currentTab, so checking
     * the same tab again does nothing. The active tab gets 16sp bold and the other 14sp plain. The
     * pager moves only when it is on a different page, which keeps this from bouncing with
     * onPageSelected. setCurrentTab runs for every id, including ids that match neither case.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Tracker.onCheckedChanged(group, checkedId);
        switch (checkedId) {
            case R.id.following_rb:
                if (mFollowingTab.isChecked() && !currentTab.equals("following")) {
                    if (!hidden) {
                        TrendAnalytics.getInstance().trackTabEnter("following", currentTab);
                        TrendAnalytics.getInstance().trackTabLeave( currentTab,"following");
                    }
                    currentTab = "following";
                    // On following, the camera button shows only when the user list is hidden and
                    // the camera is enabled.
                    if (followingFragment.isUserListHidden()) {
                        if (CameraManager.getInstance().isCameraEnabled()) {
                            mStartCameraView.setVisibility(View.VISIBLE);
                        } else {
                            mStartCameraView.setVisibility(View.GONE);
                        }
                    } else {
                        mStartCameraView.setVisibility(View.GONE);
                    }
                    mTreeTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    mTreeTab.setTypeface(Typeface.SANS_SERIF);
                    mFollowingTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    mFollowingTab.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                    if (mViewPager != null && mViewPager.getCurrentItem() != 0) {
                        mViewPager.setCurrentItem(0);
                    }
                    // Opening the following tab dismisses a visible yellow dot and marks it seen.
                    if (yellowDot != null && yellowDot.getVisibility() == View.VISIBLE) {
                        yellowDot.setVisibility(View.GONE);
                        YellowDotEvent.markSeen();
                    }

                }
                break;
            case R.id.trending_rb:
                if (mTreeTab.isChecked() && !currentTab.equals("trending")) {
                    if (!hidden) {
                        TrendAnalytics.getInstance().trackTabEnter("trending", currentTab);
                        TrendAnalytics.getInstance().trackTabLeave(currentTab, "trending");
                    }
                    currentTab = "trending";
                    if (CameraManager.getInstance().isCameraEnabled()) {
                        mStartCameraView.setVisibility(View.VISIBLE);
                    } else {
                        mStartCameraView.setVisibility(View.GONE);
                    }
                    mFollowingTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    mFollowingTab.setTypeface(Typeface.SANS_SERIF);
                    mTreeTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    mTreeTab.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                    if (mViewPager != null && mViewPager.getCurrentItem() != 1) {
                        mViewPager.setCurrentItem(1);
                    }
                }
                break;
        }
        TrendAnalytics.getInstance().setCurrentTab( currentTab);

    }


    /**
     * The order matters: binding must come before the padding, the touch handler and the pager
     * setup, all of which use bound views. The radio listener is set before trending is checked.
     * The touch handler returns true, so touches on the moment group go no further. Registration
     * with EventBus is guarded, so a re-created view does not register twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_moment, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        updateGroupPadding();
        moment_group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        setupViewPager();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioGroup.check(R.id.trending_rb);
        TextPaint originTextPaint = mTreeTab.getPaint();
        TextPaint textPaint = new TextPaint(originTextPaint);
        textPaint.setTextSize(DimenUtils.dpToPixel(16));
        textPaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        String trending = ResourceUtils.getStringById(R.string.moments_trending_tab);
        // Half the width of the bold 16dp tab label, minus a quarter of the screen width, plus
        // 16dp. For a 100 px label on a 1080 px screen where 16dp is 48 px, that gives 50 − 270 +
        // 48 = −172 px.
        float dotpos = textPaint.measureText(trending) / 2f - DisplayUtil.getScreenWidth() / 4f + DimenUtils.dpToPixel(16);
        yellowDot.setTranslationX(dotpos);


        return rootView;
    }

    /**
     * Unregisters before unbinding so that no more events arrive for views that are about to be
     * nulled; a second unbind would throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    /**
     * hidden is stored before anything else so that the tab analytics read the new state. On hide:
     * the current tab leaves toward "other", playback stops, and the checked tab's fragment
     * flushes its exposure. On show: exposure tracking restarts, the screen is tracked, and the
     * following list reloads if the dot was showing while the following tab was checked; the dot
     * flag is then cleared.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        TrendAnalytics.getInstance().setVisible(!hidden);
        super.onHiddenChanged(hidden);
        if (hidden) {
            TrendAnalytics.getInstance().trackTabLeave(currentTab, "other");
            PlaybackTracker.stop();


            switch (mRadioGroup.getCheckedRadioButtonId()) {
                case R.id.following_rb:
                    followingFragment.flushExposure(false);
                    break;
                case R.id.trending_rb:
                    treeFragment.flushStoryExposure(false);
                    break;
            }
        } else {
            switch (mRadioGroup.getCheckedRadioButtonId()) {
                case R.id.following_rb:
                    followingFragment.trackExposure();
                    break;
                case R.id.trending_rb:
                    treeFragment.trackStoryExposure();
                    break;
            }

            ScreenTracker.track();
            if (yellowDotVisible) {
                if (mFollowingTab.isChecked() && followingFragment != null) {
                    followingFragment.reloadMoments();
                }
            }

            yellowDotVisible = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Keeps the radio group in step with swipes. The onCheckedChanged that follows does not move
     * the pager again, because the pager is already on that page.
     */
    @Override
    public void onPageSelected(int i) {
        checkTabForPage(i);
    }

    /**
     * Sets the camera button's first visibility from CameraManager; later tab changes and events
     * update it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (CameraManager.getInstance().isCameraEnabled()) {
            mStartCameraView.setVisibility(View.VISIBLE);
        } else {
            mStartCameraView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies only on the following tab; when the camera is enabled, visibility follows the
     * event's flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCameraView(CameraViewEvent cameraViewEvent) {
        if (cameraViewEvent == null || mStartCameraView == null) {
            return;
        }
        if (!mFollowingTab.isChecked()) {
            return;
        }
        if (CameraManager.getInstance().isCameraEnabled()) {
            mStartCameraView.setVisibility(cameraViewEvent.isVisible() ? View.VISIBLE : View.GONE);
        } else {
            mStartCameraView.setVisibility(cameraViewEvent.isVisible() ? View.GONE : View.GONE);
        }
    }

    /**
     * Does nothing before setupViewPager has created the trending list.
     */
    public void refreshTrending() {
        if (treeFragment != null) {
            treeFragment.finishRefreshing();
        }
    }

    /**
     * This fragment creates no presenter and returns null.
     */
    @Override
    public <PRESENTER extends Presenter> PRESENTER createPresenter() {
        return null;
    }
}
