/*
 * Keeps one shared instance that tracks a free unlimited-match window and shows the app's ad and
 * reward dialogs. Fetched match info is stored and, for a known user who is not VIP, starts a
 * one-second countdown; its ticks and its show or hide changes go to registered listeners. When
 * the countdown ends it stops and fetches the info again, which may start a new one. Each dialog
 * is built lazily and reused, and is shown only on a live current activity of a suitable type. A
 * reminder notification is posted when the app is in the background; in the foreground a pending
 * flag is set instead.
 */
package cool.monkey.android.helper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.blankj.utilcode.util.LogUtils;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.util.TimeUtil;

import cool.monkey.android.R;
import cool.monkey.android.activity.WelcomeActivity;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.response.FreeUnlimitedMatchInfo;
import cool.monkey.android.event.NotifyAdRefreshNotificationEvent;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.module.ads.dialog.AdsNoticeRewardNoFinishDialog;
import cool.monkey.android.module.ads.dialog.NoticeAdCompleteDialog;
import cool.monkey.android.module.ads.dialog.NoticeAdDialog;
import cool.monkey.android.module.ads.dialog.RewardAdMainDialog;
import cool.monkey.android.module.ads.dialog.UnlimitedRvcAdDialog;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.NotificationUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class AdNoticeManager {
    /**
     * Each dialog field below stays null until its getter first builds it, and the same instance
     * is then reused for every later show.
     */
    private NoticeAdDialog noticeAdDialog;
    private AdsNoticeRewardNoFinishDialog noFinishDialog;
    private RewardAdMainDialog rewardAdDialog;
    private NoticeAdCompleteDialog noticeAdCompleteDialog;
    private UnlimitedRvcAdDialog unlimitedRvcAdDialog;

    /**
     * Milliseconds from TimeUtil.getCurrentTimeMillis. It is written only by updateLastUpdateTime
     * and is zero until then.
     */
    private long lastUpdateTime;
    /**
     * Latest stored free-match info, or null until onUnlimitedInfoFetched stores one. Its end time
     * is in seconds and is compared with server milliseconds divided by 1000.
     */
    private FreeUnlimitedMatchInfo unlimitedInfo;
    /**
     * At most one timer is referenced here: startCountdown cancels the old one before replacing
     * it, and stopCountdown cancels it and clears the field.
     */
    private CountDownTimer countDownTimer;
    /**
     * The list is created on the first addListener call, and while it is null both dispatch
     * methods do nothing. Duplicates are allowed, so a listener added twice gets each event twice.
     */
    private List<Listener> listeners;
    /**
     * refreshNotification sets this instead of posting a notification while the app is in the
     * foreground. It is exposed through isPendingFlag and setPendingFlag.
     */
    private boolean pendingFlag = false;

    /**
     * Holder idiom: the JVM creates INSTANCE when this class is first used, on the first
     * getInstance call, with no explicit locking.
     */
    private static class InstanceHolder {
        private static final AdNoticeManager INSTANCE = new AdNoticeManager();

        static AdNoticeManager getInstance() {
            return INSTANCE;
        }
    }

    public static AdNoticeManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Tells listeners to hide before cancelling the timer. It does this even when no timer exists,
     * so it also resets listener state.
     */
    private void stopCountdown() {
        dispatchStateChanged(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void dispatchStateChanged(boolean isShow) {
        if (listeners != null) {
            for (Listener listener : listeners) {
                listener.onStateChanged(isShow);
            }
        }
    }

    /**
     * True only while the end second is strictly after server now. Example: end 1000 and server
     * time 999500 ms gives 999, so the window is active.
     */
    public boolean hasUnlimitedActive() {
        return unlimitedInfo != null && unlimitedInfo.getFreeUnlimitedMatchEndAt() > (AppManager.getInstance().getServerTimeMillis() / 1000);
    }


    /**
     * Returns -1 when no info is stored; otherwise the end second minus server seconds, which goes
     * negative after expiry. Example: end 1000 and server 1002300 ms gives 1000 - 1002 = -2.
     */
    public long getRemainingSeconds() {
        if (unlimitedInfo == null) return -1;
        final long freeUnlimitedMatchEndAt = unlimitedInfo.getFreeUnlimitedMatchEndAt();
        return freeUnlimitedMatchEndAt - (AppManager.getInstance().getServerTimeMillis() / 1000);
    }

    /**
     * Uses strictly less than, so at the exact end second neither this method nor
     * hasUnlimitedActive returns true.
     */
    public boolean isUnlimitedExpired() {
        return unlimitedInfo != null
                && unlimitedInfo.getFreeUnlimitedMatchEndAt() < (AppManager.getInstance().getServerTimeMillis() / 1000);
    }

    /**
     * Stores the info before invoking the callback, so the callback sees the new state through the
     * getters. It then starts the countdown only for a known non-VIP user; for others, any running
     * timer is left as it is.
     */
    public void onUnlimitedInfoFetched(FreeUnlimitedMatchInfo info, BaseGetObjectCallback<FreeUnlimitedMatchInfo> callback) {
        this.unlimitedInfo = info;
        if (callback != null) {
            callback.onFetched(info);
        }
        final CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        if (currentUser != null && !currentUser.isMonkeyVip()) {
            startCountdown();
        }
    }

    /**
     * Errors are ignored, so after a failure the stored info, the timer and the callback stay
     * untouched. The callback may be null, as the timer's finish handler passes.
     */
    public void fetchUnlimitedInfo(BaseGetObjectCallback<FreeUnlimitedMatchInfo> callback) {
        AccountInfoHelper.INSTANCE.fetchFreeUnlimitedMatch(new BaseGetObjectCallback<FreeUnlimitedMatchInfo>() {
            @Override
            public void onFetched(FreeUnlimitedMatchInfo freeUnlimitedMatchInfo) {
                onUnlimitedInfoFetched(freeUnlimitedMatchInfo, callback);
            }

            @Override
            public void onError(String error) {
                // ignore
            }
        });
    }


    private NoticeAdDialog getNoticeAdDialog() {
        if (noticeAdDialog == null) {
            noticeAdDialog = new NoticeAdDialog();
        }
        return noticeAdDialog;
    }

    public void setPendingFlag(boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    /**
     * Asks the auto-load reward video API whether an ad is ready for the given placement.
     */
    public boolean isRewardVideoReady(@NotNull String placementId) {
        return ATRewardVideoAutoAd.isAdReady(placementId);
    }

    public boolean isPendingFlag() {
        return pendingFlag;
    }

    public NoticeAdCompleteDialog getNoticeAdCompleteDialog() {
        if (noticeAdCompleteDialog == null) {
            noticeAdCompleteDialog = new NoticeAdCompleteDialog();
        }
        return noticeAdCompleteDialog;
    }

    public UnlimitedRvcAdDialog getUnlimitedRvcAdDialog() {
        if (unlimitedRvcAdDialog == null) {
            unlimitedRvcAdDialog = new UnlimitedRvcAdDialog();
        }
        return unlimitedRvcAdDialog;
    }


    private AdsNoticeRewardNoFinishDialog getNoFinishDialog() {
        if (noFinishDialog == null) {
            noFinishDialog = new AdsNoticeRewardNoFinishDialog();
        }
        return noFinishDialog;
    }

    private RewardAdMainDialog getRewardAdDialog() {
        if (rewardAdDialog == null) {
            rewardAdDialog = new RewardAdMainDialog();
        }
        return rewardAdDialog;
    }

    /**
     * Shows nothing unless there is a live FragmentActivity and a known user. The shared dialog
     * gets fresh params and a new listener on every call, replacing those from the previous show.
     */
    private void showRewardAdDialog(boolean advInteraction, boolean isNew, boolean usePoints, boolean watched, String reason, boolean pendingFlag) {
        Activity currentActivity = CCApplication.getInstance().getCurrentActivity();
        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        if (!ActivityNavigator.isActivityGone(currentActivity) && currentUser != null && currentActivity instanceof FragmentActivity) {
            final RewardAdMainDialog rewardAdMainDialog = getRewardAdDialog();
            rewardAdMainDialog.setRewardParams(currentUser, advInteraction, isNew, usePoints, watched, reason, pendingFlag);
            rewardAdMainDialog.setListener(new RewardAdMainDialog.RewardListener() {
                @Override
                public void onClaim(String fromPage, String rewardedPosition) {
                    // Uses the activity captured when the dialog was shown, not whichever activity
                    // is current when the button is tapped.
                    ActivityNavigator.openRewardedAds(currentActivity
                            , fromPage
                            , rewardedPosition);
                }

                @Override
                public void onRedeem() {
                    // When the reason is redeem_not_enough, the redeem button opens nothing.
                    if (!"redeem_not_enough".equals(reason)) {
                        ActivityNavigator.openAdPointExchange(currentActivity);
                    }
                }
            });
            rewardAdMainDialog.showInternal(((FragmentActivity) currentActivity).getSupportFragmentManager());
        }
    }

    /**
     * Shows the dialog without a config check and with every flag false. By contrast,
     * showRewardAdIfAvailable requires the free-coins switch and passes watched as true.
     */
    public void showRewardAdWithReason(String reason) {
        showRewardAdDialog(false, false, false, false, reason, false);
    }

    public void showRewardAdIfAvailable(String reason, boolean pendingFlag) {
        final AdConfigManager adConfigManager = AdConfigManager.getInstance();
        if (adConfigManager.isFreeCoinsRewardGroupEnabled()) {
            showRewardAdDialog(false, false, false, true, reason, pendingFlag);
        }
    }

    public void showInviteCompleteDialog(int amount) {
        Activity currentActivity = CCApplication.getInstance().getCurrentActivity();
        // Shown only where the current activity allows ad dialogs (not on the call screens).
        if (!ActivityNavigator.isActivityGone(currentActivity)
                && currentActivity instanceof BaseInviteCallActivity
                && ((BaseInviteCallActivity) currentActivity).allowAdRefresh()) {
            NoticeAdCompleteDialog noticeAdDialogComplete = getNoticeAdCompleteDialog();
            // The amount is set on the reused dialog before each show, so it displays the latest
            // value.
            noticeAdDialogComplete.setRewardScore(amount);
            noticeAdDialogComplete.showInternal(((FragmentActivity) currentActivity).getSupportFragmentManager());
        }
    }

    public void showNoticeAdDialog(String scene) {
        Activity currentActivity = CCApplication.getInstance().getCurrentActivity();
        if (!ActivityNavigator.isActivityGone(currentActivity)
                && currentActivity instanceof FragmentActivity) {
            NoticeAdDialog noticeAdDialog = getNoticeAdDialog();
            // The scene is set on the reused dialog before each show.
            noticeAdDialog.setShowScene(scene);
            noticeAdDialog.showInternal(((FragmentActivity) currentActivity).getSupportFragmentManager());
        }
    }

    public void showNoFinishDialog() {
        Activity currentActivity = CCApplication.getInstance().getCurrentActivity();
        // Same gate as the invite complete dialog: only where the activity allows ad dialogs.
        if (!ActivityNavigator.isActivityGone(currentActivity)
                && currentActivity instanceof BaseInviteCallActivity
                && ((BaseInviteCallActivity) currentActivity).allowAdRefresh()) {
            AdsNoticeRewardNoFinishDialog dialog = getNoFinishDialog();
            dialog.showInternal(((FragmentActivity) currentActivity).getSupportFragmentManager());
        }
    }

    public void showUnlimitedRvcAd(String scene, boolean showRv, boolean isDirectRv) {
        // Does nothing while the config entrance switch is off, even if a suitable activity is
        // available.
        if (AdConfigManager.getInstance().isUnlimitedRvcAdEntranceEnabled()) {
            Activity currentActivity = CCApplication.getInstance().getCurrentActivity();
            if (!ActivityNavigator.isActivityGone(currentActivity)
                    && currentActivity instanceof FragmentActivity) {
                UnlimitedRvcAdDialog dialog = getUnlimitedRvcAdDialog();
                dialog.setShowConfig(scene, showRv, isDirectRv);
                dialog.showInternal(((FragmentActivity) currentActivity).getSupportFragmentManager());
            }
        }
    }

    public void startCountdown() {
        // Leaves through stopCountdown, which tells listeners to hide, when there is no active
        // window or no time left.
        if (!hasUnlimitedActive() || getRemainingSeconds() <= 0) {
            stopCountdown();
            return;
        }

        final long remainingSeconds = getRemainingSeconds();
        // Clamps the length to at least one second so the timer always has a positive duration.
        final long countNum = Math.max(remainingSeconds, 1);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Example: 90 seconds left gives a 90000 ms timer ticking every 1000 ms. Each tick tells
        // listeners to show, floors the remaining time to whole seconds and passes it, formatted
        // by TimeUtil, to onTick.
        countDownTimer = new CountDownTimer(countNum * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                dispatchStateChanged(true);
                final long seconds = millisUntilFinished / 1000L;
                final String formateSecondsUnlimitedCard = TimeUtil.getFormateSecondsUnlimitedCard(seconds, 4);
                dispatchTick(formateSecondsUnlimitedCard);
            }

            @Override
            public void onFinish() {
                // On finish it hides and refetches. If the new info extends the window,
                // onUnlimitedInfoFetched starts a new countdown for a non-VIP user.
                stopCountdown();
                fetchUnlimitedInfo(null);
            }
        };
        countDownTimer.start();
    }

    private void dispatchTick(String formateSecondsUnlimitedCard) {
        if (listeners != null) {
            for (Listener listener : listeners) {
                listener.onTick(formateSecondsUnlimitedCard);
            }
        }
    }

    public void addListener(Listener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
        // The whole list is logged at error level on every add and every remove.
        LogUtils.e("add mListeners: " + listeners);
    }

    public void removeListener(Listener listener) {
        LogUtils.e(" remove mListeners: " + listeners);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 通知权限检查：已开启则显示通知，否则打开设置
     */
    private void notifyIfEnabled(int notificationId, Notification notification, NotificationManager notificationManager, Context context) {
        // Does nothing when either the notification or the manager is null.
        if (notification != null && notificationManager != null) {
            // From Android 13 the app-level enabled state is checked first, and when it is off
            // this notification is dropped. Older versions post without checking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                boolean areNotificationsEnabled = notificationManager.areNotificationsEnabled();
                if (areNotificationsEnabled) {
                    // 通知权限已授予，可以显示通知
                    notificationManager.notify(notificationId, notification);
                } else {
                    NotificationUtils.openSettings(context);
                }
            } else {
                notificationManager.notify(notificationId, notification);
            }
        }
    }

    public void scheduleInviteDialog(int amount) {
        // Waits 500 ms before showing. The activity gate inside showInviteCompleteDialog is
        // checked when the delay ends, not at the time of this call.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInviteCompleteDialog(amount);
            }
        }, 500L);
    }

    public void refreshNotification() {
        // Runs through ThreadUtils.execute. The refresh event is posted in both branches, after
        // the flag is set or the notification is posted.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (CCApplication.getInstance().isForeground()) {
                    setPendingFlag(true);
                } else {
                    showReminderNotification();
                }
                EventBus.getDefault().post(new NotifyAdRefreshNotificationEvent());
            }
        });
    }

    public void scheduleNoFinishDialog() {
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNoFinishDialog();
            }
        }, 500L);
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void updateLastUpdateTime() {
        this.lastUpdateTime = TimeUtil.getCurrentTimeMillis();
    }

    /**
     * Both callbacks come from the countdown. onStateChanged(true) fires on every tick and
     * onStateChanged(false) whenever the countdown stops; onTick receives the formatted remaining
     * time.
     */
    public interface Listener {

        void onTick(String time);

        void onStateChanged(boolean isShow);
    }


    public void showReminderNotification() {
        NotificationUtils.clearNotifications();
        Bundle args = new Bundle();
        // 设置消息的类型
        args.putString("type", String.valueOf(1001));


        // 创建一个请求码，用于标识PendingIntent
        final int requestCode = UUID.randomUUID().hashCode();
        // The random request code serves as the PendingIntent request code, the notification id
        // and the channel id. So each reminder gets its own intent, channel and id instead of
        // replacing the previous one.
        Context application = CCApplication.getInstance().getApplicationContext();
        Intent intent = new Intent(application, WelcomeActivity.class);
        // 放入Bundle对象
        intent.putExtras(args);
        // When tapped, WelcomeActivity receives the type bundle and the
        // NOTIFICATION_LAUNCH_TO_WELCOME extra. CLEAR_TOP removes any activities above an existing
        // instance of it in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("NOTIFICATION_LAUNCH_TO_WELCOME", true);

        // 获取PendingIntent对象
        PendingIntent pendingIntent;
        // FLAG_ONE_SHOT lets the intent fire once. From Android 12, a mutability flag such as
        // FLAG_IMMUTABLE is required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(application, requestCode, intent
                    , PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(application, requestCode, intent
                    , PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        //chanel_id要与NotificationChannel指定的通道ID一致
        String channel_id = String.valueOf(requestCode);
        // Any exception while decoding the icon or building or posting the notification is printed
        // and swallowed, so the caller never sees a failure.
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(CCApplication.getInstance().getResources(), R.drawable.bg_ad_push);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(application, channel_id)
                    .setLargeIcon(bitmap)
                    .setSmallIcon(R.drawable.ic_chat_notice)
                    .setContentTitle(ResourceUtils.getStringById(R.string.tip_notify_title))
                    .setContentText(ResourceUtils.getStringById(R.string.tip_notify_hint))
                    //自动消失
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    // 设置默认震动
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE);

            NotificationManager notificationManager = (NotificationManager) CCApplication.getInstance().getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 创建通知渠道并设置标识（Android 8.0 及以上需要）
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, "notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("");
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            // On Android 8 and later the channel must exist before notify, or the notification is
            // not shown.
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(channel_id);
            notifyIfEnabled(requestCode, builder.build(), notificationManager, application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
