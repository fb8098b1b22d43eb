/*
 * Handles FCM tokens, topic subscriptions and incoming data pushes, all through static state
 * shared by every service instance. Incoming data goes from onMessageReceived as a Bundle to
 * handlePushData, which either passes it to ImMessageHandler or builds a system notification in
 * showNotification. If the push carries an image, ImageNotificationTask loads it before the
 * notification is posted. Token upload runs from onNewToken, refreshFcmToken or a
 * ReConnectSuccessEvent, through fetchTokenAndUpload and then uploadFcmToken. A failed upload
 * retries at most three times, 30 seconds apart, and leaves needsResubscribe set so the next
 * reconnect tries again. The topic set is guarded by the class lock and is merged with its stored
 * copy each time loadTopics runs.
 */
package cool.monkey.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.activity.WelcomeActivity;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.request.UpdateFcmTokenRequest;
import cool.monkey.android.data.response.NotificationPayload;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.event.ReConnectSuccessEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.ImMessageHandler;
import cool.monkey.android.manager.NetWorkStateManager;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ThreadUtils;

import debug.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import analytics.AnalyticsTracker;
import analytics.TrackEventBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Receives FCM pushes and turns them into in-app handling or system notifications. It also mirrors
 * topic subscriptions in memory and in SharedPrefs under "firebase_topics", and uploads the FCM
 * token for the signed-in user.
 */
@NBSInstrumented
public class AppFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Pre-incremented, so the first id handed out is 2. Each id is used both as the notify id and
     * as the PendingIntent request code, so one notification's extras never replace another's
     * under FLAG_UPDATE_CURRENT.
     */
    private static volatile int notificationId = 1;
    // 订阅逻辑
    private static final ArraySet<String> topics = new ArraySet<>();
    /**
     * True until a token upload succeeds. onNetworkConnected reads it to decide whether to fetch
     * and upload the token again.
     */
    private static boolean needsResubscribe = true;
    /**
     * Counts delayed retries since the last setNeedsResubscribe call. scheduleTokenRetry stops
     * scheduling once it reaches 3.
     */
    private static int tokenRetryCount = 0;

    // used for topic rollback
    static boolean rollbackTopic(String topic) {
        // Returns whether the in-memory set held the topic. The stored copy is cleaned up either
        // way.
        return removeTopicLocal(topic);
    }

    // used for token retry
    static void retryFcmToken() {
        scheduleTokenRetry();
    }

    // used for upload token
    static void sendToken(String token, String overrideToken) {
        uploadFcmToken(token, overrideToken);
    }

    /**
     * persistTopic calls loadTopics, which takes the same monitor again; this works because Java
     * monitors are reentrant.
     */
    private static void addTopicLocal(String topic) {
        synchronized (AppFirebaseMessagingService.class) {
            topics.add(topic);
            persistTopic(topic);
        }
    }

    private static void persistTopic(String topic) {
        // loadTopics returns a copy of the set after merging the stored topics into it.
        // addTopicLocal has already added the topic, so the list usually contains it, and
        // saveTopics then writes the whole union back.
        List<String> list = loadTopics();
        if (list == null) {
            list = new ArrayList<>();
            list.add(topic);
        } else if (!list.contains(topic)) {
            list.add(topic);
        }
        saveTopics(list);
    }

    private static void fetchTokenAndUpload(@Nullable String overrideToken) {
        // The token must be requested off the main thread, so the call re-enters itself on a
        // background thread with the same override.
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runInBackground(() -> fetchTokenAndUpload(overrideToken));
            return;
        }
        // A failed fetch goes to the bounded retry path. A successful one uploads the token with
        // the caller's override, which is null on retries.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("AppMessage", "Fail to get fcm token");
                            retryFcmToken();
                            return;
                        }
                        sendToken(task.getResult(), overrideToken);
                    }
                });
    }

    public static boolean isTopicSubscribed(String topic) {
        synchronized (AppFirebaseMessagingService.class) {
            return topics.contains(topic);
        }
    }

    private static List<String> loadTopics() {
        synchronized (AppFirebaseMessagingService.class) {
            // Stored entries are added to the shared set as a side effect, so topics that exist
            // only in prefs become visible to isTopicSubscribed.
            String jsonString = SharedPrefs.getInstance().getString("firebase_topics");
            if (!TextUtils.isEmpty(jsonString)) {
                List<String> list = JsonUtils.fromJsonType(jsonString, new TypeToken<List<String>>() {}.getType());
                if (list != null && !list.isEmpty()) {
                    topics.addAll(list);
                }
            }
            // Never null: a missing key and an empty set both give an empty list. The list is a
            // fresh copy, so callers can change it without touching the set.
            return new ArrayList<>(topics);
        }
    }

    /**
     * Resetting the flag also resets the retry counter, so a manual refresh gets a fresh set of
     * three retries.
     */
    public static void refreshFcmToken(@Nullable String overrideToken) {
        setNeedsResubscribe(true);
        fetchTokenAndUpload(overrideToken);
    }

    private static boolean removeTopicLocal(String topic) {
        synchronized (AppFirebaseMessagingService.class) {
            // Storage is cleaned first because loadTopics merges the stored entries back into the
            // set. Removing from the set afterwards makes sure the topic does not reappear from
            // prefs.
            removeTopicFromStorage(topic);
            return topics.remove(topic);
        }
    }

    private static void removeTopicFromStorage(String topic) {
        List<String> list = loadTopics();
        if (list == null) {
            return;
        }
        // Prefs are written only when the topic was present. Removing the last entry deletes the
        // key through saveTopics.
        if (list.remove(topic)) {
            saveTopics(list);
        }
    }

    public static void setNeedsResubscribe(boolean value) {
        // Both the success path (false) and the failure paths (true) go through here, and each one
        // zeroes tokenRetryCount.
        needsResubscribe = value;
        tokenRetryCount = 0;
    }

    private static void saveTopics(List<String> list) {
        // A null or empty list deletes the key instead of storing "[]", so loadTopics skips
        // parsing afterwards.
        if (list == null || list.isEmpty()) {
            SharedPrefs.getInstance().remove("firebase_topics");
            return;
        }
        SharedPrefs.getInstance().putString("firebase_topics", JsonUtils.toJson(list));
    }

    private static void scheduleTokenRetry() {
        // The counter goes up when the delayed task runs, not when it is scheduled. For example,
        // counts 0, 1 and 2 each schedule a fetch; at 3, or when offline,
        // setNeedsResubscribe(true) zeroes the counter and leaves the next attempt to a
        // ReConnectSuccessEvent.
        if (NetWorkStateManager.isConnected() && tokenRetryCount < 3) {
            ThreadUtils.postDelayed(() -> {
                tokenRetryCount++;
                fetchTokenAndUpload(null);
            }, 30000);
        } else {
            setNeedsResubscribe(true);
        }
    }

    public static void subscribeTopic(String topic) {
        // The topic is recorded locally before the Firebase call, so a second call made right away
        // returns early. A failed subscribe removes the record again.
        if (isTopicSubscribed(topic)) {
            return;
        }
        addTopicLocal(topic);
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (!task.isSuccessful()) {
                            // Dropping the local record lets a later subscribeTopic call try
                            // again.
                            rollbackTopic(topic);
                            Throwable throwable = task.getException();
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                });
    }

    public static void replaceTopics(String[] topics) {
        // The old list includes topics found only in prefs. A topic present in both the old and
        // new lists is unsubscribed and then subscribed again, and both Firebase calls run
        // asynchronously.
        List<String> oldTopics = loadTopics();
        if (oldTopics != null && !oldTopics.isEmpty()) {
            for (String old : oldTopics) {
                unsubscribeTopic(old);
            }
        }
        for (String topic : topics) {
            subscribeTopic(topic);
        }
    }

    public static void unsubscribeTopic(String topic) {
        if (!isTopicSubscribed(topic)) {
            return;
        }
        // Removal is applied before the Firebase call and is not restored if the unsubscribe
        // fails.
        removeTopicLocal(topic);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (!task.isSuccessful()) {
                            Throwable throwable = task.getException();
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                });
    }

    public static void unsubscribeAllTopics() {
        synchronized (AppFirebaseMessagingService.class) {
            // iterate over a copy, unsubscribeTopic removes entries from the set
            for (String topic : new ArrayList<>(topics)) {
                unsubscribeTopic(topic);
            }
            // Clearing the set and deleting the stored key also drops entries that existed only in
            // prefs. Those entries get no unsubscribe call from the loop above.
            topics.clear();
            saveTopics(null);
        }
    }

    private static void uploadFcmToken(String fcmToken, String overrideToken) {
        try {
            // The override wins when it is non-empty; otherwise the signed-in user's token is
            // used. With no auth token the flag stays set, so a later reconnect tries again.
            String token = TextUtils.isEmpty(overrideToken) ? CurrentUserManager.getInstance().getToken() : overrideToken;
            if (TextUtils.isEmpty(token)) {
                setNeedsResubscribe(true);
                return;
            }
            // An empty FCM token is handled like a failed fetch, using the bounded delayed retry.
            if (TextUtils.isEmpty(fcmToken)) {
                scheduleTokenRetry();
                return;
            }
            UpdateFcmTokenRequest request = new UpdateFcmTokenRequest(fcmToken);
            // The FCM token goes in the request body and the auth token as a bearer header.
            // Success clears the resubscribe flag; failure enters the retry path.
            ApiEndpointClient.getApiService().updateFcmToken(request, ApiEndpointClient.buildBearer(token)).enqueue(new ApiEndpointClient.MonkeyCallback<ResponseConstants>() {
                @Override
                public void onResponseSuccess(Call<ResponseConstants> call, ResponseConstants result) {
                    Log.d("AppMessage", "Upload token success");
                    setNeedsResubscribe(false);
                }

                @Override
                public void onResponseFail(Call<ResponseConstants> call, Throwable throwable) {
                    Log.w("AppMessage", "Fail to update token Throwable:" + throwable.getMessage());
                    retryFcmToken();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or enqueuing the request are only logged. No retry
            // is scheduled and the flag is left as it was.
            Log.w("AppMessage", "Failed to complete token refresh Exception:" + e);
        }
    }

    public int nextNotificationId() {
        return ++notificationId;
    }

    public void handlePushData(Bundle data) {
        if (data == null) {
            return;
        }

        // The "type" value must be an integer string. A non-numeric value makes parseInt throw
        // NumberFormatException, which is not caught here.
        String typeStr = data.getString("type");
        if (TextUtils.isEmpty(typeStr)) {

            return;
        }
        int type = Integer.parseInt(typeStr);
        switch (type) {
            // Type 1 is an IM message. In the foreground it is handled in-app and no notification
            // is shown. In the background, msgType 20 is handled and returns with no notification,
            // 22 and 60 are handled and also notified, and all other types are only notified.
            case 1: {
                PushMessage pushMessage = JsonUtils
                        .fromJson(data.getString("data"),
                                PushMessage.class);
                if (pushMessage != null) {
                    if (CCApplication.getInstance().isForeground()) {
                        ImMessageHandler.handleGlobalMessage(pushMessage);
                        LogUtils.e("type: " + pushMessage.getMsgType());
                    } else {
                        switch (pushMessage.getMsgType()) {
                            case 20:
                                ImMessageHandler.handleGlobalMessage(pushMessage);
                                return;
                            case 22:
                            case 60:
                                ImMessageHandler.handleGlobalMessage(pushMessage);
                                break;
                        }

                        // The notification text is a separate JSON value under "notification".
                        // showNotification returns early for a null payload or empty content.
                        NotificationPayload notificationPayload = JsonUtils.fromJson(data.getString("notification"), NotificationPayload.class);
                        showNotification(data, notificationPayload, pushMessage);


                        // These offline "show" events are tracked even when showNotification
                        // returned without posting anything.
                        if (pushMessage.getMsgType() == 3) {
                            AnalyticsTracker.getInstance().trackEvent("notification_pair_show", "status", "offline");
                        } else if (pushMessage.getMsgType() == 2) {
                            AnalyticsTracker.getInstance().trackEvent("notification_invite_show", "status", "offline");
                        }

                    }
                }
                break;
            }

            // Type 100 only produces a notification, and only in the background. Any type other
            // than 1 or 100 is ignored.
            case 100: {
                if (!CCApplication.getInstance().isForeground()) {
                    NotificationPayload notificationPayload = JsonUtils.fromJson(data.getString("notification"), NotificationPayload.class);
                    PushMessage pushMessage = JsonUtils
                            .fromJson(data.getString("data"),
                                    PushMessage.class);
                    showNotification(data, notificationPayload, pushMessage);
                }
                break;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The check is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


        if (Logger2.isDebug())
            Log.d("AppMessage", "onMessageReceived() remoteMessage = " + remoteMessage.getData());

        Map<String, String> map = remoteMessage.getData();
        if (map == null) {
            return;
        }

        // The map is converted to a Bundle so that handlePushData can later copy it into the
        // notification intent's extras.
        Bundle data = TrackEventBuilder.toBundle(map);
        handlePushData(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnected(ReConnectSuccessEvent event) {
        // Runs on the main thread; refreshFcmToken moves the token fetch to a background thread.
        if (needsResubscribe) {
            refreshFcmToken(null);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The flag is set before the upload. If no user is signed in it stays true, so the next
        // reconnect uploads the new token.
        setNeedsResubscribe(true);
        String currentToken = CurrentUserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(currentToken)) {
            uploadFcmToken(token, currentToken);
        }
    }

    public void showNotification(Bundle data, NotificationPayload notificationPayload, PushMessage pushMessage) {
        // Nothing is tracked or shown without content text.
        if (notificationPayload == null || TextUtils.isEmpty(notificationPayload.getContent())) {
            return;
        }
        if (data != null) {
            AnalyticsTracker.getInstance().trackEvent("NOTIFICATION_MESSAGE_SHOW",
                    "type", data.getString("type"));
        }

        final int id = nextNotificationId();

        Intent notificationIntent = new Intent(this, WelcomeActivity.class);
        // The raw push fields go to WelcomeActivity as extras, along with markers showing that the
        // launch came from a notification.
        notificationIntent.putExtras(data);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("FROM_NOTIFICATION", 1);
        notificationIntent.putExtra("NOTIFICATION_LAUNCH_TO_WELCOME", true);
        notificationIntent.putExtra("FROM_NOTIFICATION_CONTENT", notificationPayload.getContent());

        PendingIntent pendingIntent;
        // On Android 12 and later a mutability flag is required, and FLAG_IMMUTABLE is the one
        // chosen here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                    this, id, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String channelId;
        Uri soundUri;

        // msgType 23 gets its own channel because a channel's sound is fixed when the channel is
        // first created. Sharing one channel id would force one sound on every message.
        if (pushMessage != null && pushMessage.getMsgType() == 23) {
            channelId = "monkey_channel_mc";
            soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.mc);
        } else {
            channelId = "monkey_channel_default";
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);

        // create channel
        NotificationChannel notificationChannel = new NotificationChannel(
                channelId, "Monkey", NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_SECRET);
        notificationChannel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        notificationChannel.setBypassDnd(true);
        notificationManager.createNotificationChannel(notificationChannel);

        builder.setSmallIcon(R.drawable.ic_notification_bar);
        builder.setContentTitle(notificationPayload.getTitle());
        builder.setContentText(notificationPayload.getContent()).setAutoCancel(true);
        builder.setContentIntent(pendingIntent);

        // With an image URL, the large icon is loaded asynchronously and the notification is
        // posted only when NotificationIconTarget receives the bitmap. Without one, the bundled
        // app icon is used and the notification is posted at once.
        String icon = pushMessage != null ? pushMessage.getImage() : null;
        if (!TextUtils.isEmpty(icon)) {
            ThreadUtils.postToMainThread(new ImageNotificationTask(this, pushMessage, builder, notificationManager, id));
        } else {
            builder.setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(CCApplication.getInstance().getResources(), R.drawable.icon_512x512));
            notificationManager.notify(id, builder.build());
        }
    }
}
