package cool.monkey.android.service.state.chat;

import android.util.Log;

/**
 * Debug log of the chat state flow, under the tag "ChatState".
 */
public class ChatStateLogger {

    private static final String TAG = "ChatState";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /**
     * Logs the message with the stack of trace, to show where a state change came from.
     */
    public static void logWithTrace(String message, Throwable trace) {
        Log.d(TAG, message, trace);
    }
}
