/*
 * Process-wide singleton that turns per-user recent-moment lookups into ring status events on the
 * EventBus. fetchMomentStatus sends one request per user at once and keeps no state between them,
 * so each answer is handled on its own and posted as a one-item event. Users with no recent
 * moments and failed requests produce no event at all.
 */
package cool.monkey.android.mvp.moment;

import android.app.Activity;

import cool.monkey.android.data.IUser;
import cool.monkey.android.data.RingStatus;
import cool.monkey.android.data.RingStatusItem;
import cool.monkey.android.data.response.RecentMomentsResponse;
import cool.monkey.android.event.RingStatusChangedEvent;
import cool.monkey.android.util.ApiEndpointClient;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Story ring statuses of listed users: asks each user's recent moments and posts those who have
 * some as a RingStatusChangedEvent (sender 0, so every open list takes it, the asking one too).
 * Answers that come back after the asking screen has finished are dropped.
 */
public class MomentCacheManager {

    private static final MomentCacheManager INSTANCE = new MomentCacheManager();

    public static MomentCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null list is ignored and an empty list sends nothing. Users are not deduplicated: one
     * listed twice is asked twice and may yield two events.
     */
    public void fetchMomentStatus(List<IUser> users, final Activity owner) {
        if (users == null) {
            return;
        }
        for (IUser user : users) {
            // Read before the asynchronous call so each callback labels the user it asked about.
            final int userId = user.getUserId();
            ApiEndpointClient.getApiService().getRecentMomnets(userId)
                    .enqueue(new ApiEndpointClient.MonkeyCallback<RecentMomentsResponse>() {
                        @Override
                        public void onResponseSuccess(Call<RecentMomentsResponse> call, RecentMomentsResponse response) {
                            // With a null owner the answer is always handled; only a finishing
                            // owner drops it.
                            if (owner != null && owner.isFinishing()) {
                                return;
                            }
                            if (response == null || response.getData() == null || response.getData().isEmpty()) {
                                return;
                            }
                            RingStatus status = new RingStatus();
                            status.setUid(userId);
                            // The response extras are stored as the last-created value as they
                            // come.
                            status.setLastCreatedAt(response.getExtras());
                            // The update time is when the answer arrived, not when it was asked.
                            status.setUpdateTime(System.currentTimeMillis());
                            ArrayList<RingStatusItem> items = new ArrayList<>();
                            items.add(new RingStatusItem(userId, status));
                            EventBus.getDefault().post(new RingStatusChangedEvent(0, items));
                        }

                        // Failures are silent: no event and no retry.
                        @Override
                        public void onResponseFail(Call<RecentMomentsResponse> call, Throwable t) {
                        }
                    });
        }
    }
}
