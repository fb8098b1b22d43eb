/*
 * Handles the reply to a paid unlock of one card. The dialog is closed on both success and error.
 * On a true result with a position inside cards, that card is marked unlocked, the list is handed
 * to the adapter without a full refresh, and only that row is redrawn.
 */
package cool.monkey.android.mvp.wholikeyou;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.dialog.UnlockWhoLikeMeDialog;

class UnlockCallback implements BaseGetObjectCallback<Boolean> {
    final WhoLikeYouActivity activity;
    final UnlockWhoLikeMeDialog dialog;
    final int position;

    UnlockCallback(WhoLikeYouActivity activity, UnlockWhoLikeMeDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onFetched(Boolean result) {
        dialog.dismissInternal();
        // Accepts positions 0 to size minus 1; any other value skips the update.
        if (result && position >= 0 && position <= activity.cards.size() - 1) {
            activity.cards.get(position).setBeUnlock(true);
            activity.adapter.setItemsNoNotify(activity.cards);
            activity.adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onError(String message) {
        dialog.dismissInternal();
    }
}
