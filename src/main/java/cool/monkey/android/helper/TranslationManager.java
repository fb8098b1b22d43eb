/*
 * Singleton that translates chat text off the UI thread and delivers the result back on the UI
 * thread. translate rejects an empty or blank language or text at once with an error callback.
 * Otherwise it submits doTranslate through the inherited task runner, and doTranslate passes the
 * request to a Translator configured by setOptions. Both the success result and any error are
 * posted to the UI thread before the caller's callback runs.
 */
package cool.monkey.android.helper;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;

import cool.monkey.android.data.ChatKey;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.TranslationEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import translation.Translator;

public class TranslationManager extends FutureTaskRunner {

    private static volatile TranslationManager instance;

    /**
     * Dedicated lock object for the double-checked creation of instance.
     */
    private static final Object LOCK = new Object();

    public static TranslationManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new TranslationManager();
                }
            }
        }

        return instance;
    }

    private final Logger logger;

    private Translator translator;

    private TranslationManager() {
        logger = LoggerFactory.getLogger(getClass());
        translator = new Translator();
    }

    /**
     * Synchronized so that concurrent configuration calls do not overlap; it returns this so calls
     * can be chained.
     */
    public synchronized TranslationManager setOptions(CurrentUser user) {
        translator.configure(user);
        return this;
    }

    public void translate(final String targetLan,
                          final String rawText,
                          final ChatKey chatKey,
                          final BaseSetObjectCallback<String> callback) {

        // The isEmpty checks come before trim, which would throw on a null string; whitespace-only
        // input is rejected too.
        if (TextUtils.isEmpty(targetLan)
                || TextUtils.isEmpty(rawText)
                || TextUtils.isEmpty(targetLan.trim())
                || TextUtils.isEmpty(rawText.trim())) {
            // doCallback
            runOnUiThread(() -> callback.onError("params can't be empty" + " : targetLan = " + targetLan + ",rawText = " + rawText));
            return;
        }

        // Work is queued through the inherited submit; doTranslate is annotated to run on a worker
        // thread.
        submit(() -> doTranslate(targetLan, rawText, chatKey, callback));
    }

    @WorkerThread
    private void doTranslate(String targetLan,
                             String rawText,
                             ChatKey chatKey,
                             BaseSetObjectCallback<String> callback) {
        translator.translate(targetLan, rawText, chatKey, new BaseSetObjectCallback<TranslationEntity>() {
            @Override
            public void onFinished(TranslationEntity result) {
                // Only the result text is passed to the caller.
                runOnUiThread(() -> callback.onFinished(result.getResultText()));

            }

            @Override
            public void onError(String message) {
                runOnUiThread(() -> callback.onError(message));
            }
        });

    }
}
