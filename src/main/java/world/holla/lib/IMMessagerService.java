/*
 * Keeps a background messaging worker running for a signed-in user. start2 serializes the user to
 * JSON, starts the service with it and registers an activity-resume callback that restarts the
 * service whenever it is not running. stop removes that callback and stops the service. Each start
 * command parses the user back, starts a new ImWorker if none is alive, then hands the worker the
 * user. The static serviceRunning flag is shared by the static starters, the callback and
 * onDestroy.
 */
package world.holla.lib;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import messaging.ImClient;
import timber.log.Timber;
import world.holla.lib.model.User;
import world.holla.lib.requirement.RequirementChecker;
import world.holla.lib.requirement.RequirementLoader;
import world.holla.lib.util.JsonCodec;
import world.holla.lib.util.StringUtils;

public class IMMessagerService extends Service {

    /**
     * Static and volatile so the static starters, the lifecycle callback and the service instance
     * all read one value; it becomes true after a successful startService and false in onDestroy.
     */
    private static volatile boolean serviceRunning = false;
    /**
     * start2 unregisters the previous callback before registering a new one, so restarts always
     * use the latest user JSON.
     */
    private static volatile ActivityResumeCallbacks lifecycleCallbacks;

    private ImWorker worker;

    @Inject
    ImClient imClient;

    @Inject
    RequirementLoader requirementLoader;

    @Inject
    RequirementChecker requirementChecker;

    public static void start2(Context context, User user) {
        String userExtra = JsonCodec.toJson(user).get();
        // A failed startService is swallowed and leaves serviceRunning as it was; if that was
        // false, the resume callback retries on the next resumed activity.
        try {
            Intent intent = new Intent(context, IMMessagerService.class);
            intent.putExtra("EXTRA_USER", userExtra);
            context.startService(intent);
            serviceRunning = true;
        } catch (Exception ignore) {
        }
        Application application = (Application) context.getApplicationContext();
        if (lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        lifecycleCallbacks = new ActivityResumeCallbacks(application, userExtra);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Unregistering first keeps a later activity resume from starting the service again;
     * serviceRunning is only reset once onDestroy runs.
     */
    public static void stop(Context context) {
        ((Application) context.getApplicationContext())
            .unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        context.stopService(new Intent(context, IMMessagerService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens here, before any onStartCommand, so imClient, requirementLoader and
        // requirementChecker are set when a worker is built.
        DaggerImComponent.builder()
            .imModule(ImModule.create())
            .build()
            .inject(this);
        Timber.d("onCreate");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (worker != null) {
            worker.shutdown();
        }
        worker = null;
        serviceRunning = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            Timber.e("Failed to start IMMessagerService, it should be started with Intent");
        }
        else {
            String userExtra = intent.getStringExtra("EXTRA_USER");
            if (StringUtils.isNotEmpty(userExtra)) {
                User user = JsonCodec.fromJson(userExtra, User.class).orElseNull();
                if (user != null) {
                    // A live worker is reused and a dead or absent one is replaced; updateUser
                    // runs in both cases, so a repeat start with another user updates the running
                    // worker.
                    if (worker == null || !worker.isAlive()) {
                        worker = new ImWorker(imClient, requirementLoader, requirementChecker, user);
                        worker.start();
                    }
                    worker.updateUser(user);
                }
                else {
                    Timber.d("Can not parse user from %s", userExtra);
                }
            }
        }
        // Not sticky: after the process is killed, the system does not recreate the service on its
        // own, and the resume callback is what starts it again.
        return START_NOT_STICKY;
    }

    private static class ActivityResumeCallbacks implements Application.ActivityLifecycleCallbacks {
        private final Application application;
        private final String userExtra;

        public ActivityResumeCallbacks(Application application, String userExtra) {
            this.application = application;
            this.userExtra = userExtra;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Timber.d("onActivityResumed %s", serviceRunning);
            try {
                if (serviceRunning) {
                    return;
                }
                Intent intent = new Intent(application, IMMessagerService.class);
                intent.putExtra("EXTRA_USER", userExtra);
                application.startService(intent);
                serviceRunning = true;
            } catch (Exception ignore) {
                Timber.e("Failed to start IMMessageService. message=%s", ignore.getMessage());
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
