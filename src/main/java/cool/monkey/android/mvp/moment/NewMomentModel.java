/*
 * Caches and fetches each user's moment stories and per-user reading state. There are three lookup
 * tiers: an in-memory map of NewMoment objects shared with MomentRepository, a 10-entry LRU of
 * OpenedMoment states, and the persistent StoryCache or MomentStorage behind them. fetchMoment
 * answers from a cached state when its timestamp and requested story still match. Otherwise it
 * calls the recent-moments endpoint, trims and merges the result into the state, saves it and
 * reports through an OpenedNewMomentDataListener. Read-over marks and read progress are written to
 * the same states and persisted, and the read-over path also saves and uploads the NewMoment.
 */
package cool.monkey.android.mvp.moment;

import android.util.LruCache;
import android.util.SparseArray;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntSet;
import com.badlogic.gdx.utils.LongArray;

import cool.monkey.android.event.MomentUploader;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.NewMoment;
import cool.monkey.android.data.RingStatus;
import cool.monkey.android.data.OpenedMoment;
import cool.monkey.android.data.response.RecentMomentsResponse;
import cool.monkey.android.data.story.StoryInfo;
import cool.monkey.android.data.story.Story;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.cache.MomentStorage;
import cool.monkey.android.util.cache.StoryCache;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Normally reached through getInstance, but the public constructor still allows extra instances;
 * these share momentCache through MomentRepository but each hold their own stateCache and
 * loadedUids.
 */
public class NewMomentModel {
    private List<NewMoment> moments = new ArrayList<>();
    /**
     * Uids whose stories came back from the server in this instance. fetchMoment only tries
     * StoryCache.load for these, and clearLoaded resets the set, which only matters for uids with
     * no entry left in stateCache.
     */
    private IntSet loadedUids = new IntSet();
    private SparseArray<NewMoment> momentCache = new SparseArray<>();
    /**
     * Holds at most 10 states; looking up an eleventh uid evicts the least recently used one,
     * which is read back from StoryCache on its next lookup.
     */
    private LruCache<Integer, OpenedMoment> stateCache = new LruCache<>(10);

    public NewMomentModel() {
        new IntArray();
        new IntArray();
        new SparseArray<>();
        // Replaces the field's own map with the repository's map, so moments put or removed here
        // are seen by MomentRepository and by every other NewMomentModel.
        this.momentCache = MomentRepository.getInstance().cache;
    }

    public boolean isReadOver(int uid) {
        return this.getUserState(uid).isReadOver();
    }

    public void markReadOver(int uid) {
        NewMoment moment = this.momentCache.get(uid);
        if (moment != null) {
            moment.readOver();
        }

        // The in-memory moment is flagged at once on the calling thread; the state update,
        // StoryCache update, storage save and upload are handed to ThreadUtils.execute as one
        // Runnable.
        final NewMoment cachedMoment = moment;
        ThreadUtils.execute(new Runnable() {
            public void run() {
                OpenedMoment state = NewMomentModel.this.getUserState(uid);
                state.readOver();
                StoryCache.getInstance().update(state);
                NewMoment moment = cachedMoment;
                // With no cached moment, a new NewMoment carrying only the state's uid and
                // timestamp is saved and uploaded; it is not put into momentCache.
                if (moment == null) {
                    moment = new NewMoment();
                }

                moment.setUid(state.getUid());
                moment.setTimestamp(state.getTimestamp());
                MomentStorage.getInstance().save(moment);
                MomentUploader.upload(moment);
            }
        });
    }

    public void removeMoment(int uid) {
        try {
            this.momentCache.remove(uid);
        } catch (Exception e) {
        }

    }

    public static NewMomentModel getInstance() {
       return SingletonHolder.instance;
    }

    /**
     * Never returns null: it looks in the LRU, then StoryCache.find, then builds an empty state
     * for the uid, and caches whichever it got. loadState, by contrast, returns null instead of
     * creating one.
     */
    public OpenedMoment getUserState(int uid) {
        OpenedMoment state = this.stateCache.get(uid);
        if (state != null) {
            return state;
        } else {
            state = StoryCache.getInstance().find(uid);
            if (state == null) {
                state = new OpenedMoment();
                state.setUid(uid);
            }

            this.stateCache.put(uid, state);
            return state;
        }
    }

    public LongArray getReadSids(int uid) {
        return this.getUserState(uid).getReadSids();
    }

    public void clearLoaded() {
        this.loadedUids.clear();
    }

    public void loadMoment(NewMoment moment, OpenedNewMomentDataListener listener) {
       fetchMoment(moment, listener);
    }

    /**
     * A null user, or a user without ring status, is reported as onFail with a
     * NullPointerException; the listener must not be null on those paths, since it is called
     * directly.
     */
    public void loadMomentForUser(IUser user, OpenedNewMomentDataListener listener) {
        if (user == null) {
            listener.onFail(new NullPointerException());
        } else if (user.getRingStatus() == null) {
            listener.onFail(new NullPointerException());
        } else {
            NewMoment moment = this.buildMomentFromStatus(user.getRingStatus());
            fetchMoment(moment, listener);
        }
    }

    /**
     * Same tiering as getUserState but for NewMoment: memory map, then MomentStorage, then a new
     * moment with only the uid set. The result is always non-null and stored in momentCache.
     */
    public NewMoment getMoment(int uid) {
        NewMoment moment = this.momentCache.get(uid);
        if (moment != null) {
            return moment;
        }
        moment = MomentStorage.getInstance().load(uid);
        if (moment == null) {
            moment = new NewMoment();
            moment.setUid(uid);
        }
        this.momentCache.put(uid, moment);
        return moment;
    }

    public void loadMomentById(int uid, OpenedNewMomentDataListener listener) {
        NewMoment moment = this.getMoment(uid);
        fetchMoment(moment, listener);
    }

    /**
     * Serves from cache only when the stored state has the moment's timestamp and contains its sid
     * (or the sid is 0). The LRU is checked first, and failing that StoryCache.load is tried only
     * for uids in loadedUids. Every other case, including a timestamp mismatch, goes to the
     * network. Cache hits call listener.onSuccess on the caller's thread and require a non-null
     * listener, while the network path tolerates a null one.
     */
    public void fetchMoment(NewMoment moment, OpenedNewMomentDataListener listener) {
        final int uid = moment.getUid();
        OpenedMoment cached;
        if (this.stateCache == null || this.stateCache.get(uid) == null) {
            if (this.loadedUids.contains(uid)) {
                cached = StoryCache.getInstance().load(uid);
                if (cached != null) {
                    // A state loaded from disk goes into the LRU even when it turns out stale, so
                    // the next call compares against it without reading disk again.
                    this.stateCache.put(cached.getUid(), cached);
                    if (cached.getTimestamp() == moment.getTimestamp() && this.matchStoryIndex(cached, moment)) {
                        listener.onSuccess(0, cached);
                        return;
                    }
                }
            }
        } else {
            cached = this.stateCache.get(uid);
            if (cached.getTimestamp() == moment.getTimestamp() && this.matchStoryIndex(cached, moment)) {
                listener.onSuccess(0, cached);
                return;
            }
        }

        ApiEndpointClient.getApiService().getRecentMomnets(uid).enqueue(new ApiEndpointClient.MonkeyCallback<RecentMomentsResponse>() {
            public void onResponseSuccess(Call<RecentMomentsResponse> call, RecentMomentsResponse response) {
                if (response != null && response.getData() != null) {
                    // Marking the uid loaded lets later calls accept StoryCache.load results for
                    // it once the LRU has dropped its entry.
                    NewMomentModel.this.loadedUids.add(uid);
                    List<Story> list = response.getData();
                    // The response extras become the moment's timestamp, and the same value is
                    // copied into the state below, so a later fetchMoment with this moment object
                    // hits the cache.
                    moment.setTimestamp(response.getExtras());
                    ArrayList<StoryInfo> storys = new ArrayList<>();
                    LongArray sids = new LongArray();
                    // The state comes from StoryCache.find, not the LRU, and then replaces any LRU
                    // entry for this uid.
                    OpenedMoment cached = StoryCache.getInstance().find(uid);
                    if (cached == null) {
                        cached = new OpenedMoment();
                        cached.setUid(uid);
                    }

                    NewMomentModel.this.stateCache.put(uid, cached);
                    LongArray readSids = cached.getReadSids();
                    LongArray momentIds = new LongArray();

                    int i;
                    Story story;
                    // keep at most the 10 newest stories, in their original order
                    for(i = list.size() - 1; i >= 0; --i) {
                        // For a 15-item list, indices 14 down to 5 are each inserted at the front,
                        // giving items 5 to 14 in list order; indices 4 to 0 are skipped once ten
                        // are held.
                        if (storys.size() < 10) {
                            story = list.get(i);
                            sids.add(story.getStoryId());
                            storys.add(0, story);
                        }
                    }

                    // Read ids are pruned to those still present anywhere in the full response,
                    // not just the kept ten: read {3, 9} with response ids 1 to 8 leaves {3}. A
                    // null read list is left untouched.
                    if (readSids != null) {
                        for(i = 0; i < list.size(); ++i) {
                            story = list.get(i);
                            if (readSids.contains(story.getStoryId())) {
                                momentIds.add(story.getStoryId());
                            }
                        }

                        cached.setReadSids(momentIds);
                    }

                    if (list.isEmpty()) {
                        NewMomentModel.this.moments.remove(moment);
                    }

                    // Timestamp, last-read time and over-read time are copied from the moment, so
                    // the saved state matches it on the next cache check.
                    cached.setMomentIDs(sids);
                    cached.setMoments(storys);
                    cached.setTimestamp(moment.getTimestamp());
                    cached.setLastReadTimestamp(moment.getLastReadTimestamp());
                    cached.setOverReadTime(moment.getOverReadTime());
                    StoryCache.getInstance().save(cached);
                    if (listener != null) {
                        // The state is already saved at this point, so a missing sid is reported
                        // as a plain failure while the new data stays cached; on a match,
                        // matchStoryIndex also sets the moment's subIndex.
                        if (NewMomentModel.this.matchStoryIndex(cached, moment)) {
                            listener.onSuccess(0, cached);
                        } else {
                            listener.onFail(new Throwable());
                        }
                    }

                    // Flushed after the listener has been called; the null-response branch neither
                    // saves nor flushes.
                    StoryCache.getInstance().flush();
                } else if (listener != null) {
                    listener.onFail(new Throwable());
                }

            }

            public void onResponseFail(Call<RecentMomentsResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onFail(t);
                }

            }
        });
    }

    /**
     * A sid of 0 means no particular story and matches without touching subIndex. Otherwise the
     * sid's position in the state's moments becomes the moment's subIndex: with moments [101, 205,
     * 309] and sid 205, subIndex becomes 1 and true is returned, while an absent sid returns
     * false.
     */
    private boolean matchStoryIndex(OpenedMoment cached, NewMoment moment) {
        long sid = moment.getSid();
        if (sid == 0L) {
            return true;
        } else {
            ArrayList<StoryInfo> list = cached.getMoments();

            for(int i = 0; i < list.size(); ++i) {
                if (list.get(i).getStoryId() == sid) {
                    moment.setSubIndex(i);
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Reuses the cached NewMoment object and overwrites its timestamp with the ring status's last
     * review time, so the cached copy changes too; a new moment for an uncached uid is not added
     * to momentCache.
     */
    private NewMoment buildMomentFromStatus(RingStatus ringStatus) {
        NewMoment moment = this.momentCache.get(ringStatus.getUid());
        if (moment != null) {
            moment.setUid(ringStatus.getUid());
            moment.setTimestamp(ringStatus.getLastReviewAt());
            return moment;
        } else {
            moment = new NewMoment();
            moment.setUid(ringStatus.getUid());
            moment.setTimestamp(ringStatus.getLastReviewAt());
            return moment;
        }
    }

    /**
     * Unlike getUserState, this can return null: it uses StoryCache.load and caches only a
     * non-null result, so an unknown uid hits StoryCache again on every call.
     */
    public OpenedMoment loadState(int uid) {
        OpenedMoment state = this.stateCache.get(uid);
        if (state != null) {
            return state;
        } else {
            state = StoryCache.getInstance().load(uid);
            if (state != null) {
                this.stateCache.put(uid, state);
            }

            return state;
        }
    }

    /**
     * Creates the state if needed through getUserState and records storyId as both read line and
     * read moment id before saving to StoryCache; no flush happens here.
     */
    public void saveReadProgress(int uid, long storyId, long time, long duration) {
        OpenedMoment state = this.getUserState(uid);
        state.setReadLine(storyId);
        state.setReadMonentId(storyId);
        state.setReadMonentDuration(time);
        state.setReadMonentSeek(duration);
        StoryCache.getInstance().save(state);
    }

    /**
     * Does nothing when no state exists or it has no moments list, and never creates one. Only the
     * first story with a matching id is marked liked, given the count and saved.
     */
    public void updateLikeCount(int uid, long storyId, int likeCnt) {
        OpenedMoment state = this.loadState(uid);
        if (state == null) {
            return;
        }
        ArrayList<StoryInfo> list = state.getMoments();
        if(list == null) {
           return;
        }
       for (int i = 0; i < list.size(); i++) {
           StoryInfo story = list.get(i);
           if (story.getStoryId() == storyId) {
               story.setLiked(true);
               ((Story) story).setLikeCount(likeCnt);
               StoryCache.getInstance().save(state);
               return;
           }
       }
    }

    /**
     * Every success call in fetchMoment passes index 0.
     */
    public interface OpenedNewMomentDataListener {
        void onSuccess(int index, OpenedMoment state);

        void onFail(Throwable throwable);
    }

    public interface NewMomentDataListener {
        void onSuccess(int storyId, List<NewMoment> readOverStory);

        void onFail(Throwable throwable);
    }

    public interface OnNotifyListener {
        void onNotify();
    }

    /**
     * The holder is initialized on the first getInstance call, and JVM class initialization runs
     * that creation once even across threads.
     */
    private static class SingletonHolder {
        private static NewMomentModel instance = new NewMomentModel();
    }
}
