/*
 * Entry screen that routes each app start. onCreate first diverts login deep-link callbacks. With
 * a stored user it then refreshes the profile and runs checkUserState; without one it checks for
 * an app update and goes to login. checkUserState sends the user to profile setup, account
 * deletion or permission screens before handleLaunchIntent reads the launch intent. A launcher
 * start and push type 22 go through handleSplashAd, which observes the splash ad config and either
 * shows the ad, waits for it with a timeout runnable or opens the video chat directly. Other push
 * types are routed by type and message type, and any exception while handleLaunchIntent runs falls
 * back to opening the video chat with value 16 and no link.
 */
package cool.monkey.android.activity;

import analytics.AnalyticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.base.EmptyResultCallback;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.LoginInfo;
import cool.monkey.android.data.response.AppUpdateConfigResponse;
import cool.monkey.android.data.response.HistoryLoginInfo;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.databinding.ActivityWelcomeBinding;
import cool.monkey.android.event.FriendInviteEvent;
import cool.monkey.android.event.TTAuthEvent;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.event.TwoPPairEvent;
import cool.monkey.android.event.VideoCallEvent;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.helper.FriendListWorker;
import cool.monkey.android.helper.HistoryLoginHelper;
import cool.monkey.android.helper.LaunchTimer;
import cool.monkey.android.helper.LoginDeepLinkMatcher;
import cool.monkey.android.helper.ResourceConfig;
import cool.monkey.android.helper.SharedFlagHolder;
import cool.monkey.android.helper.StartupHelper;
import cool.monkey.android.helper.ZendeskHelper;
import cool.monkey.android.module.ads.SplashAdManager;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.stats.SquadStats;
import cool.monkey.android.stats.VideoChatStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.DeviceInfoCollector;
import cool.monkey.android.util.FeatureCheck;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.SessionHelper;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.TingyunHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

@NBSInstrumented
public class WelcomeActivity extends BaseInviteCallActivity {
  private Logger logger = LoggerFactory.getLogger(WelcomeActivity.class);
  /**
   * Stored signed-in user read in onCreate; null selects the logged-out path, and checkUserState
   * and refreshUserInfo read it later.
   */
  private CurrentUser currentUser;
  /**
   * View binding whose frameLayout hosts the splash ad when one is shown.
   */
  private ActivityWelcomeBinding binding;

  /**
   * Uses the time elapsed since the cold_start mark as the launch time, clamping zero or negative
   * values to 0, then sets the hot_start mark for later measurements.
   */
  private void recordAppStartTime() {
    long coldStartTime = LaunchTimer.Companion.elapsedSince("cold_start");
    LaunchTimer.Companion.updateLaunchTime(coldStartTime <= 0 ? 0 : coldStartTime);
    LaunchTimer.recordTime("hot_start");
  }

  /**
   * Decides whether a splash ad is shown before the main screen; isColdStart is true for a
   * launcher start and false for a type 22 push.
   */
  private void handleSplashAd(boolean isColdStart) {
    LogUtils.d(
        "isColdStart = "
            + isColdStart
            + ", openAD= "
            + SplashAdManager.getInstance().getSplashAdInstance()
            + ", isAdReady= "
            + SplashAdManager.getInstance().isInitialized(null));
    // Without an ad instance, or with the ad manager not initialized, there is nothing to wait
    // for, so the video chat screen opens at once.
    if (SplashAdManager.getInstance().getSplashAdInstance() == null
        || !SplashAdManager.getInstance().isInitialized(null)) {
      ActivityNavigator.openVideoChatFromInvite(this, 16, null);
      return;
    }

    // The config is observed with this activity as lifecycle owner, so each new config value
    // reruns all the checks below.
    ThreadUtils.post(
        () -> {
          SplashAdManager.getInstance()
              .getConfigLiveDataValue()
              .observe(
                  WelcomeActivity.this,
                  config -> {
                    // Every config emission first removes both pending timeout runnables, so a
                    // wait started for an earlier value does not fire on top of this decision.
                    handler.removeCallbacks(coldStartTimeoutTask);
                    handler.removeCallbacks(hotStartTimeoutTask);
                    // Without a splash config, a cold start still continues to the video chat,
                    // recording ad_fail if loading failed, while a hot start only finishes this
                    // activity without opening another screen.
                    if (config == null || config.getSplashAd() == null) {
                      if (isColdStart) {
                        if (SplashAdManager.getInstance().isAdLoadFailed()) {
                          SplashAdManager.getInstance().trackSplashShown("ad_fail");
                        }
                        ActivityNavigator.openVideoChatFromInvite(this, 16, null);
                        return;
                      } else {
                        if (SplashAdManager.getInstance().isAdLoadFailed()) {
                          SplashAdManager.getInstance().trackSplashNotShown("ad_fail");
                        }
                        finish();
                        return;
                      }
                    }
                    // Cold-start gates run in order, and each one exits to the video chat:
                    // cold-start opening disabled, new-user protect period, splash display
                    // disabled or VIP user, then cold-start ad not enabled.
                    if (isColdStart) {
                      if (!config.enableColdStartOpen()) {
                        ActivityNavigator.openVideoChatFromInvite(this, 16, null);
                        return;
                      }
                      if (config.isSplashAdProtectPeriod()) {
                        SplashAdManager.getInstance().trackSplashShown("new_user");
                        ActivityNavigator.openVideoChatFromInvite(this, 16, null);
                        return;
                      }
                      CurrentUser savedUser =
                          CurrentUserManager.getInstance().getCurrentUser();
                      // VIP status comes from the saved user, and a VIP always records no_ads; for
                      // example, enableSplashStartShow true with vip true still gives no_ads.
                      boolean vip = savedUser != null && savedUser.isMonkeyVip();
                      if (!config.enableSplashStartShow() || vip) {
                        if (config.disableSplashStartWithNoAd() || vip) {
                          SplashAdManager.getInstance().trackSplashShown("no_ads");
                        } else {
                          SplashAdManager.getInstance().trackSplashShown("no_config");
                        }
                        ActivityNavigator.openVideoChatFromInvite(this, 16, null);
                        return;
                      }
                      if (!config.enableColdStartAd()) {
                        SplashAdManager.getInstance().trackSplashShown("yet_due");
                        ActivityNavigator.openVideoChatFromInvite(this, 16, null);
                        return;
                      }
                      // Enters the cold_start ad scenario before readiness is checked for that
                      // same scenario.
                      ATSplashAd.entryAdScenario(config.getSplashAd().getSplashAdId(), "cold_start");
                      // The ad is shown only when it is already loaded and the app is in the
                      // foreground. Replacing the extras with none means a later
                      // getIntent().getExtras() returns null, which handleLaunchIntent treats as a
                      // launcher start.
                      if (SplashAdManager.getInstance().isWarmAdReady("cold_start")
                          && CCApplication.getInstance().isForeground()) {
                        if (ActivityNavigator.isActivityGone(WelcomeActivity.this)) {
                          return;
                        }
                        ATSplashAd openAD = SplashAdManager.getInstance().getSplashAdInstance();
                        openAD.show(WelcomeActivity.this, binding.frameLayout);
                        if (getIntent() != null) {
                          getIntent().replaceExtras((Bundle) null);
                        }
                      } else {
                        // The ad is not ready yet, so this waits the cold load duration, given in
                        // seconds, before coldStartTimeoutTask opens the video chat. For example,
                        // a duration of 3 posts the task after 3000 ms.
                        handler.postDelayed(
                            coldStartTimeoutTask, config.getSplashAd().getColdLoadDuration() * 1000);
                      }
                    } else {
                      // Hot start skips the cold-start gates but otherwise mirrors that path,
                      // using the hot_start scenario and the warm load duration.
                      ATSplashAd.entryAdScenario(config.getSplashAd().getSplashAdId(), "hot_start");
                      if (SplashAdManager.getInstance().isWarmAdReady("hot_start")
                          && CCApplication.getInstance().isForeground()) {
                        if (ActivityNavigator.isActivityGone(WelcomeActivity.this)) {
                          return;
                        }
                        ATSplashAd openAD = SplashAdManager.getInstance().getSplashAdInstance();
                        openAD.show(WelcomeActivity.this, binding.frameLayout);
                        if (getIntent() != null) {
                          getIntent().replaceExtras((Bundle) null);
                        }
                      } else {
                        handler.postDelayed(
                            hotStartTimeoutTask, config.getSplashAd().getWarmLoadDuration() * 1000);
                      }
                    }
                  });
        });
  }

  /**
   * Fallback for a hot-start ad that did not load in time: records it as not shown, then opens the
   * video chat with no link.
   */
  private Runnable hotStartTimeoutTask =
      () -> {
        SplashAdManager.getInstance().trackSplashNotShown("loading_timeout");
        ActivityNavigator.openVideoChatFromInvite(this, 16, null);
      };

  /**
   * Cold-start counterpart of hotStartTimeoutTask; it records the timeout through trackSplashShown
   * instead of trackSplashNotShown.
   */
  private Runnable coldStartTimeoutTask =
      () -> {
        SplashAdManager.getInstance().trackSplashShown("loading_timeout");
        ActivityNavigator.openVideoChatFromInvite(this, 16, null);
      };

  /**
   * Records a push_start splash event for launches from a push, observing the same config, so the
   * check reruns on each config emission.
   */
  private void reportPushStart() {
    ThreadUtils.post(
        () -> {
          SplashAdManager.getInstance()
              .getConfigLiveDataValue()
              .observe(
                  WelcomeActivity.this,
                  config -> {
                    // Counts when there is no config and the ad load failed, or when config allows
                    // cold-start opening and the user is outside the protect period; these are the
                    // same two config checks that begin the cold-start path.
                    boolean noConfigAddShow =
                        config == null && SplashAdManager.getInstance().isAdLoadFailed();
                    boolean haveConfigShow =
                        config != null
                            && config.enableColdStartOpen()
                            && !config.isSplashAdProtectPeriod();
                    if (noConfigAddShow || haveConfigShow) {
                      SplashAdManager.getInstance().trackSplashShown("push_start");
                    }
                  });
        });
  }

  /**
   * Runs only after checkUserState passes. An intent with no extras counts as a launcher start,
   * and so does an ACTION_MAIN intent in CATEGORY_LAUNCHER even when it has extras.
   */
  private void handleLaunchIntent() {
    try {
      Bundle bundle = getIntent().getExtras();
      boolean isLauncherAction = (bundle == null);
      if (!isLauncherAction
          && !TextUtils.isEmpty(getIntent().getAction())
          && !CollectionUtils2.isEmpty(getIntent().getCategories())
          && Intent.ACTION_MAIN.equals(getIntent().getAction())
          && getIntent().getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
        isLauncherAction = true;
      }

      // The launcher flag is stored before any branching, so the splash and push paths both see
      // it.
      SharedFlagHolder.getInstance().setFlag(isLauncherAction);

      if (isLauncherAction) {
        handleSplashAd(true);
        return;
      }

      if (this.getIntent() != null && this.getIntent().getAction() != null && Intent.ACTION_VIEW.equals(this.getIntent().getAction()) && this.getIntent().getData() != null && this.getIntent().getData().toString().equals("monkey://browser")) {
        if (!this.isTaskRoot()) {
          reportPushStart();
          this.finish();
          return;
        }
      }

      // bundle is non-null here, because a null bundle was treated as a launcher start and
      // returned above.
      String type = bundle.getString("type");
      if (TextUtils.isEmpty(type)) {
        ActivityNavigator.openVideoChatFromInvite(this, 16, null);
        return;
      }

      // data may parse to null; reportNotifyClick ignores a null message, and the type switch
      // handles null per branch.
      PushMessage pushMessage = JsonUtils.fromJson(bundle.getString("data"), PushMessage.class);
      reportNotifyClick(pushMessage, bundle.getString("FROM_NOTIFICATION_CONTENT"));
      int typeCode = Integer.parseInt(type);
      // Every type except 22 records push_start; type 22 goes to handleSplashAd as a hot start
      // instead.
      if (22 != typeCode) {
        reportPushStart();
      }
      switch (typeCode) {
        case 1:
          // Type 1 needs a parsed message; the inner switch routes by message type, and the
          // default case opens the video chat with the push link.
          if (pushMessage == null) {
            ActivityNavigator.openVideoChatFromInvite(this, 16, null);
            return;
          }

          int msgType = pushMessage.getMsgType();
          switch (msgType) {
            case 2:
              // A null friend invite event throws at getSenderId while acceptFriendInvite is still
              // running synchronously, so the outer catch opens the video chat without a link.
              acceptFriendInvite(pushMessage.getFriendInviteEvent());
              break;
            case 16:
              ActivityNavigator.openVideoChatFromInvite(this, 16, pushMessage.getLink());
              break;
            case 130:
              // A missing or unavailable pair invite opens the video chat with the link. An
              // available one fetches the inviter's profile, and TwoPPairUserCallback then either
              // opens the video chat or sends a squad join response.
              TwoPPairEvent twoPPairEvent = pushMessage.getTwoPPairEvent();
              if (twoPPairEvent != null && twoPPairEvent.isInviteAvailable()) {
                if (FeatureCheck.isAllowed(
                    CurrentUserManager.getInstance().getCurrentUser())) {
                  resetList();
                }
                handleIntent();
                logger.debug(
                    "coldStart:{},isLauncherAction:{} ",
                    CCApplication.getInstance().initialized,
                    isLauncherAction);
                OtherUserManager.getInstance()
                    .fetchUser(
                        twoPPairEvent.getInviteUnionUid(),
                        false,
                        new TwoPPairUserCallback(this, twoPPairEvent, pushMessage));
              } else {
                ActivityNavigator.openVideoChatFromInvite(this, 16, pushMessage.getLink());
              }
              break;
            case 131:
              TwoPPairAcceptedNewEvent twoPPairAcceptedNewEvent =
                  pushMessage.getTwoPPairAcceptedNewEvent();
              if (twoPPairAcceptedNewEvent != null) {
                // Seconds since the invite, narrowed to int; for example, now 1000 and inviteAt
                // 940 give 60. An inviteAt of 0 reports 0 instead of the whole clock value.
                int elapsed = (int) (TimeUtils.currentTimeSeconds() - twoPPairAcceptedNewEvent.getInviteAt());
                SquadStats.trackDuoGroupReceived(
                    twoPPairAcceptedNewEvent.getInviteAt() != 0 ? elapsed : 0,
                    twoPPairAcceptedNewEvent.getInvitedId(),
                    twoPPairAcceptedNewEvent.isPcIng());
                // Both flags are set before startAcceptedVideoChat serializes the event into the
                // intent, so the video chat screen receives them.
                twoPPairAcceptedNewEvent.setFromNotification(true);
                twoPPairAcceptedNewEvent.setNeedCheckRemoteUser(true);
                AnalyticsTracker.getInstance()
                    .trackEvent("notification_invite_click", "select", "accept", "status", "offline");
                startAcceptedVideoChat(twoPPairAcceptedNewEvent);
              } else {
                ActivityNavigator.openVideoChatFromInvite(this, 16, pushMessage.getLink());
              }
              break;
            case 132:
              ActivityNavigator.openVideoChatAfterLeaveRoom(
                  this, pushMessage.getTwoPInvitedLeaveRoomEvent());
              break;
            case 2001:
              VideoCallEvent videoCallEvent = pushMessage.getVideoCallEvent();
              // A valid call invite opens VideoChatActivity directly with the event as JSON. A
              // missing or unavailable one records an invalid receive if the event exists, then
              // opens the video chat with the link.
              if (videoCallEvent != null && videoCallEvent.isInviteAvailable()) {
                try {
                  // No new screen is started once this activity is already finishing.
                  if (isFinishing()) {
                    return;
                  }
                  Intent intent = new Intent(this, VideoChatActivity.class);
                  intent.addFlags(
                      Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  intent.putExtra("TWOP_INVITE_INTENT_MAIN_KEY", 15);
                  intent.putExtra(
                      "ACCEPT_TWO_P_NOTIFICATION_VIDEO_CALL_KEY",
                      JsonUtils.toJson(videoCallEvent));
                  startActivity(intent);
                  finish();
                  // The accept click is tracked only when the event carries a user, and only after
                  // the new screen has been started.
                  if (videoCallEvent.getUser() != null) {
                    VideoChatStats.trackVideoChatReceivedClick(videoCallEvent.getUser(), videoCallEvent.getChannelName(), "accept");
                  }
                  overridePendingTransition(
                      cool.monkey.android.R.anim.fade_in,
                      cool.monkey.android.R.anim.common_fade_out_200);
                } catch (Exception e) {
                  ActivityNavigator.openVideoChatFromInvite(this, 16, null);
                }
              } else {
                if (videoCallEvent != null) {
                  VideoChatStats.trackVideoChatReceivedInvalid(
                      videoCallEvent.getFriendId(),
                      videoCallEvent.getChannelName(),
                      "send_time");
                }
                ActivityNavigator.openVideoChatFromInvite(this, 16, pushMessage.getLink());
              }
              break;
            default:
              ActivityNavigator.openVideoChatFromInvite(this, 16, pushMessage.getLink());
              break;
          }
          break;
        // Type 22 runs the splash logic as a hot start, which can finish without opening any other
        // screen.
        case 22:
          handleSplashAd(false);
          break;
        // Type 1001 opens the message list and finishes here, instead of going through
        // openVideoChatFromInvite.
        case 1001:
          ActivityNavigator.openMessageListVideoChat(this);
          finish();
          break;
        default:
          // Unknown types still pass the message link when a message was parsed.
          ActivityNavigator.openVideoChatFromInvite(this, 16, pushMessage == null ? null : pushMessage.getLink());
      }
    } catch (Exception e) {
      ActivityNavigator.openVideoChatFromInvite(this, 16, null);
    }
  }

  /**
   * Accepts the sender's friend request through the API. On success it opens VideoChatActivity
   * with main key 14, clearing the top of the task, and finishes; on failure it opens the video
   * chat without a link.
   */
  public void acceptFriendInvite(FriendInviteEvent friendInviteEvent) {
    ApiEndpointClient.getApiService()
        .acceptFriendRequest(
            friendInviteEvent.getSenderId(), ApiEndpointClient.getAuthorizationHeader())
        .enqueue(
            new ApiEndpointClient.MonkeyCallback<ResponseConstants>() {
              @Override
              public void onResponseSuccess(
                  Call<ResponseConstants> call, ResponseConstants response) {
                Intent intent = new Intent(WelcomeActivity.this, VideoChatActivity.class);
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("TWOP_INVITE_INTENT_MAIN_KEY", 14);
                startActivity(intent);
                finish();
                overridePendingTransition(
                    cool.monkey.android.R.anim.fade_in,
                    cool.monkey.android.R.anim.common_fade_out_200);
              }

              @Override
              public void onResponseFail(Call<ResponseConstants> call, Throwable t) {
                ActivityNavigator.openVideoChatFromInvite(WelcomeActivity.this, 16, null);
              }
            });
  }

  /**
   * Sends the same APP_START login_status event, as the string true or false, to both trackers.
   */
  public void reportLoginStatus(boolean isLogin) {
    AnalyticsTracker.getInstance()
        .trackEvent("APP_START", "login_status", String.valueOf(isLogin));
    DataWarehouseTracker.getInstance()
        .trackEvent("APP_START", "login_status", String.valueOf(isLogin));
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    NBSGestureInstrument.dispatchTouchEvent(motionEvent);
    return super.dispatchTouchEvent(motionEvent);
  }

  /**
   * A null message reports nothing; an empty source is sent as Other, and the startup timer is
   * reset only when a click was reported.
   */
  public void reportNotifyClick(PushMessage pushMessage, String onlineContent) {
    if (pushMessage != null) {
      final String source = pushMessage.getSource();
      AnalyticsTracker.getInstance()
          .trackEvent(
              "NOTIFY_CLICK",
              "source",
              TextUtils.isEmpty(source) ? "Other" : source,
              "type",
              "push",
              "content",
              onlineContent);
      DataWarehouseTracker.getInstance()
          .trackEvent(
              "NOTIFY_CLICK",
              "source",
              TextUtils.isEmpty(source) ? "Other" : source,
              "type",
              "push",
              "content",
              onlineContent);
      LaunchTimer.Companion.resetStartup();
    }
  }

  /**
   * Runs only on the logged-out path from onCreate; a null response, an error or an unknown update
   * type goes straight to login.
   */
  public void checkAppUpdate() {
    CurrentUserManager.getInstance()
        .fetchAppUpdateConfig(
            new ResultCallback2<AppUpdateConfigResponse>() {
              @Override
              public void onResult(AppUpdateConfigResponse configResponse) {
                if (configResponse == null) {
                  goToLogin();
                  return;
                }
                switch (configResponse.getUpdateType()) {
                  case 1: // optional update
                    // The optional update is skipped in favour of login when the stored
                    // MANUAL_UPDATE_APP_SHOW_TIME falls on today.
                    long manualUpdateShowTimeMs =
                        SharedPrefs.getInstance().getLong("MANUAL_UPDATE_APP_SHOW_TIME");
                    if (TimeUtils.isToday(manualUpdateShowTimeMs)) {
                      goToLogin();
                      return;
                    }
                    // Both update screens are opened with request code 129, and onActivityResult
                    // turns that result into goToLogin.
                    ActivityNavigator.openUpdateApp(
                        WelcomeActivity.this,
                        configResponse.getUpdateDescription(),
                        false,
                        129);
                    break;
                  case 2: // forced update
                    ActivityNavigator.openUpdateApp(
                        WelcomeActivity.this, configResponse.getUpdateDescription(), true, 129);
                    break;
                  default:
                    goToLogin();
                    break;
                }
              }

              @Override
              public void onError(Throwable error) {
                goToLogin();
              }
            });
  }

  /**
   * Gates run in order, and each opens its own screen and finishes. They are: empty profile,
   * account being deleted, missing microphone or camera permission, then missing location
   * permission unless the user already rejected it. Only when all of them pass is the launch
   * intent handled.
   */
  public void checkUserState() {
    if (currentUser != null && currentUser.isCurrentUserInfoEmpty()) {
      ActivityNavigator.openProfile(this, new LoginInfo());
      finish();
      return;
    } else if (currentUser != null && currentUser.isDeletingAccount()) {
      SharedPrefs.getInstance().putBoolean("SP_HAVE_SIGN_IN_RIREBASE_TOKEN", true);
      Intent intent = new Intent(this, AppearDeleteAccountActivity.class);
      intent.putExtra("FROM", "welcome");
      intent.putExtra("IINTENT_APPEAR_DELETE_ACCOUNT_ACTIVITY", currentUser.getDeletedAt());
      startActivity(intent);
      finish();
      return;
    }
    if (!PermissionUtils2.hasRecordAudioPermission()) {
      ActivityNavigator.openPermissions(this);
      finish();
      return;
    }
    if (!PermissionUtils2.hasCameraPermission()) {
      ActivityNavigator.openPermissions(this);
      finish();
      return;
    }
    if (!PermissionUtils2.hasLocationPermission()
        && !SharedPrefs.getInstance().getBoolean("HAVE_REJECT_LOCATION_PERMISSION")) {
      ActivityNavigator.openPermissions(this);
      finish();
      return;
    }
    handleLaunchIntent();
  }

  /**
   * Fetches history login info, and both outcomes run the same steps: report a logged-out start,
   * open login through signOutToLogin and finish.
   */
  public void goToLogin() {
    HistoryLoginHelper.getInstance()
        .fetchHistoryLoginInfo(
            new ResultCallback2<HistoryLoginInfo>() {
              @Override
              public void onResult(HistoryLoginInfo historyLoginInfo) {
                reportLoginStatus(false);
                ActivityNavigator.signOutToLogin(WelcomeActivity.this, null, null);
                finish();
              }

              @Override
              public void onError(Throwable error) {
                reportLoginStatus(false);
                ActivityNavigator.signOutToLogin(WelcomeActivity.this, null, null);
                finish();
              }
            });
  }

  /**
   * Starts VideoChatActivity with main key 13 and the accepted event as JSON, clearing the top of
   * the task. It is skipped if this activity is already finishing, and any exception falls back to
   * the video chat without a link.
   */
  public void startAcceptedVideoChat(TwoPPairAcceptedNewEvent pairAcceptedEvent) {
    try {
      if (isFinishing()) {
        return;
      }
      Intent intent = new Intent(this, VideoChatActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("TWOP_INVITE_INTENT_MAIN_KEY", 13);
      intent.putExtra("ACCEPT_TWOP_INVITE_EVENT_KEY", JsonUtils.toJson(pairAcceptedEvent));
      startActivity(intent);
      finish();
      overridePendingTransition(
          cool.monkey.android.R.anim.fade_in, cool.monkey.android.R.anim.common_fade_out_200);
    } catch (Exception e) {
      ActivityNavigator.openVideoChatFromInvite(this, 16, null);
    }
  }

  /**
   * Refreshes the stored user; success and error both continue to checkUserState, so startup goes
   * on after a failed refresh.
   */
  public void refreshUserInfo() {
    CurrentUserManager.getInstance()
        .refreshUser(
            currentUser,
            new ResultCallback2<CurrentUser>() {
              @Override
              public void onResult(CurrentUser user) {
                // The refreshed user sets the monitoring id, the ad config fetch and the Zendesk
                // identifier, while the friend list worker is initialized with the previously
                // stored currentUser object.
                TingyunHelper.instance.setUserId(user.getUserId());
                SplashAdManager.getInstance().fetchAdConfig(user);
                FriendListWorker.getInstance().initialize(currentUser).refresh();
                // The signed-in session starts: chat listeners and the conversation sync.
                AppManager.getInstance().releaseResources();
                if (user.getUserZenDeskJwt() != null) {
                  ZendeskHelper.getInstance().setIdentifier(user.getUserZenDeskJwt());
                }
                checkUserState();
              }

              @Override
              public void onError(Throwable error) {
                checkUserState();
              }
            });
  }

  /**
   * Both update screens return with request code 129, and any result code then proceeds to login.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 129) {
      goToLogin();
    }
  }

  /**
   * Login callback deep links are handled before anything else. One without a user is forwarded
   * unchanged to LoginActivity, and one with a user is posted as a TTAuthEvent. Each of these
   * paths ends the create instrumentation before returning.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSAppInstrumentation.activityCreateBeginIns(this);
    super.onCreate(savedInstanceState);
    binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    if (LoginDeepLinkMatcher.INSTANCE.isLoginCallbackWithoutUser(getIntent())) {
      Intent loginIntent = new Intent(getIntent());
      loginIntent.setClass(this, LoginActivity.class);
      startActivity(loginIntent);
      finish();
      NBSAppInstrumentation.activityCreateEndIns();
      return;
    }

    if (LoginDeepLinkMatcher.INSTANCE.isLoginCallbackWithUser(getIntent())) {
      TTAuthEvent.post(getIntent());
      finish();
      NBSAppInstrumentation.activityCreateEndIns();
      return;
    }

    // Launch timing is recorded only for normal starts, after the deep-link exits.
    recordAppStartTime();

    // A stored user triggers config fetches and refreshUserInfo, which leads to checkUserState.
    // Without one, the data warehouse gets a null user and the update check leads to login.
    currentUser = AppManager.getInstance().getUser();
    if (currentUser != null) {
      AppConfig.getInstance().fetchAppInfo(new EmptyResultCallback<>());
      ResourceConfig.fetch(new EmptyResultCallback<>());
      // Uploading the user and reporting the logged-in start are deferred through ThreadUtils, so
      // they do not block onCreate.
      ThreadUtils.runDeferred(
          () -> {
            DataWarehouseTracker.getInstance().uploadUser(currentUser);
            reportLoginStatus(true);
          });

      // The user is saved to CurrentUserManager before refreshUserInfo passes it to refreshUser.
      CurrentUserManager.getInstance().saveUser(currentUser);
      refreshUserInfo();
    } else {
      DataWarehouseTracker.getInstance().uploadUser(null);
      checkAppUpdate();
    }
    // These calls run on both the logged-in and logged-out paths.
    CurrentUserManager.getInstance().fetchLoginChannel();
    StartupHelper.onAppStart();
    DeviceInfoCollector.reportDeviceInfoAsync(false);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ThreadUtils.cancel(hotStartTimeoutTask);
    ThreadUtils.cancel(coldStartTimeoutTask);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode);
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Each of these lifecycle overrides calls into NBS instrumentation around or before the super
   * call.
   */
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
  protected void onStart() {
    NBSAppInstrumentation.activityStartBeginIns(this);
    super.onStart();
    // A session is started on every onStart, not only on first creation.
    SessionHelper.startSession();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSAppInstrumentation.activityStop(this);
    super.onStop();
  }

  @Override
  public LifecycleListener getLifecycleListener() {
    return null;
  }
}
