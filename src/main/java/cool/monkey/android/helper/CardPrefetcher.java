/*
 * Preloads each user's big avatar into Glide's cache, one request at a time. start() resets the
 * cursor, and fetchNext skips null users, shown users and users with empty avatar URLs, then
 * downloads the next avatar at low priority. That request's listener calls fetchNext on either
 * success or failure. When the cursor passes the end of the list, the callback hears
 * onResult(null). cancel() is checked only at the top of fetchNext, so a request already in flight
 * finishes, but nothing follows it and the callback is never called.
 */
package cool.monkey.android.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.IUser;

/**
 * Fetches the cards' pictures into Glide's cache ahead of their turn in the deck, one user after
 * the other. Users marked as shown by then are skipped, cancel() stops before the next user, and
 * the callback hears once when the run has gone through the list.
 */
public class CardPrefetcher {

    private final Context context;
    private final List<IUser> users;
    private final Set<Integer> shownIds = new HashSet<>();
    private ResultCallback<Void> callback;
    private boolean cancelled;
    /**
     * The cursor moves forward before each request, so every user is tried at most once per run,
     * even when its download fails.
     */
    private int next;

    public CardPrefetcher(Context context, List<IUser> users) {
        this.context = context;
        this.users = users;
    }

    public void setCallback(ResultCallback<Void> callback) {
        this.callback = callback;
    }

    /**
     * A mark affects only users the cursor has not yet reached.
     */
    public void markShown(int userId) {
        shownIds.add(userId);
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Only the cursor is reset, so once cancel() has been called a new start() does nothing.
     */
    public void start() {
        next = 0;
        fetchNext();
    }

    private void fetchNext() {
        if (cancelled) {
            return;
        }
        // With users A (shown), B (no avatar) and C, the loop skips A and B and fetches C with
        // next at 3. C's listener re-enters, the loop ends and the callback fires. A null list
        // fires the callback at once.
        while (users != null && next < users.size()) {
            IUser user = users.get(next++);
            if (user == null || shownIds.contains(user.getUserId()) || TextUtils.isEmpty(user.getBigAvatar())) {
                continue;
            }
            Glide.with(context)
                    .downloadOnly()
                    .load(user.getBigAvatar())
                    .apply(new RequestOptions().priority(Priority.LOW))
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            fetchNext();
                            // Returning false lets Glide carry on with its normal handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            fetchNext();
                            return false;
                        }
                    })
                    .preload();
            // Returning here keeps a single request in flight.
            return;
        }
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
