/*
 * Records keyboard visibility on the activity. When the keyboard shows, it prepares the layout and
 * then, on the UI thread, clears the pending-scroll flag and scrolls the message list to its last
 * item if there is one. When the keyboard hides, the activity may show quick replies.
 */
package cool.monkey.android.activity;

import cool.monkey.android.helper.KeyboardVisibilityDetector;

class KeyboardStateListener implements KeyboardVisibilityDetector.KeyboardVisibilityListener {
    final TextChatActivity activity;

    KeyboardStateListener(TextChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(boolean isShown) {
        activity.keyboardShown = isShown;
        if (isShown) {
            activity.prepareKeyboardShown();
            activity.runOnUiThread(() -> {
                activity.scrollPending = false;
                if (activity.binding.recyclerView != null && activity.messageAdapter != null && activity.messageAdapter.getItemCount() > 0) {
                    activity.binding.recyclerView.smoothScrollToPosition(activity.messageAdapter.getItemCount() - 1);
                }
            });
        } else {
            activity.maybeShowQuickReply();
        }
    }
}
