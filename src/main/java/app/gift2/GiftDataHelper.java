/*
 * Holds the app-wide gift catalog in memory, fetches it through the account config request, and
 * turns it into tables of eight GiftInfo cells for single gifts and for gift parcels. A response
 * goes to GiftDataTask, whose callback stores the map and lists, updates the animation cache by
 * version, drains queued item requests, and posts a rebuild that notifies registered observers.
 * Later bought-count changes edit the shared Gift objects and post the same rebuild. Red-dot state
 * lives in a GiftRedDotStore, which reads the built tables back through getInstance, so the tables
 * must exist before rows can be cleared.
 */
package app.gift2;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.common.collect.ComparisonChain;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.util.SharedPrefUtils;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.response.AppConfigResponse;
import cool.monkey.android.helper.AccountInfoRepository;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.module.sendGift.data.GiftInfo;
import cool.monkey.android.module.sendGift.data.GiftParcel;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.ThreadUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import payment.ComposerDefaults;
import gift.cache.GiftCacheLoader;
import giftcache.GiftLoadCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Single-element enum, so INSTANCE and getInstance() give the one shared holder for the process.
 */
public enum GiftDataHelper {
    INSTANCE;

    private static final Logger logger = LoggerFactory.getLogger("GiftDataHelper");

    // config keys requested from the server
    private final String[] configKeys = new String[] {
            "gift_config",
            "gift_version"
    };

    /**
     * Work queued by getGiftItem while nothing is loaded; drained once, on success or failure, by
     * runPendingActions.
     */
    private final List<Runnable> pendingActions = new ArrayList<>();

    /**
     * Set only on the first-run cache path in updateGiftCache and read by isNew; never reset here.
     */
    boolean newFlag = false;
    /**
     * Built on the first parseResponse and reused; its callback closes over this singleton, so it
     * never needs rebuilding.
     */
    private GiftDataTask configLoader;

    private List<? extends Gift> gifts;
    private List<? extends GiftParcel> giftParcels;
    /**
     * Id lookup used as a fallback by getGiftById and as the source for animation loading in
     * getGiftItem.
     */
    private Map<Integer, ? extends Gift> giftsById;

    /**
     * Rows of exactly RowCount cells, with placeholders padding the last row; null until the first
     * refresh and again after onDestroy.
     */
    private List<List<GiftInfo>> giftListTable;
    private List<List<GiftInfo>> giftSets;

    /**
     * Created on the first observer registration and never set back to null.
     */
    private ArrayList<GiftListObserver> listeners;
    /**
     * Built once and reused; refreshPending merges several scheduleRefresh calls made before the
     * posted task runs, so the first run rebuilds and later runs find the flag cleared and do
     * nothing.
     */
    private Runnable refreshTask;

    private boolean refreshPending;
    private boolean loading;

    private GiftRedDotStore redDotStore = new GiftRedDotManager();

    /**
     * Picks the decoder by URL suffix: a URL ending in json goes to Lottie, one ending in svga to
     * the SVGA parser, and anything else fails at once; each path reports one success or one error
     * to the callback.
     */
    private void loadGiftAnimation(Gift gift, GiftLoadCallback giftLoadCallback) {

        SVGAParser parser = SVGAParser.Companion.shareParser();
        String giftUrl = gift.getLottie();

        if (TextUtils.isEmpty(giftUrl)) {
            giftLoadCallback.onError("Gift url empty");
            return;
        }
        if (giftUrl.endsWith("json")) {
            LottieCompositionFactory.fromUrl(CCApplication.getInstance(), giftUrl).addListener(composition -> {
                giftLoadCallback.onSuccess();
            }).addFailureListener(error -> {
                giftLoadCallback.onError("Lottie fromUrl Error");
            });
        } else if (giftUrl.endsWith("svga")) {
            try {
                parser.decodeFromURL(new URL(giftUrl), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        giftLoadCallback.onSuccess();
                    }

                    @Override
                    public void onError() {
                        giftLoadCallback.onError("SVGA decodeFromURL Error");
                    }
                });
            } catch (MalformedURLException exception) {
                exception.printStackTrace();
                giftLoadCallback.onError("SVGA url malformed");
            }
        } else {
            giftLoadCallback.onError("Gift url type unsupported");
        }
    }

    /**
     * Compares the server version with the stored one, for example stored 5 and server 6 preloads
     * and stores 6, while server 5 does nothing; a server version of 0 with stored 5 preloads and
     * stores 0, so the next call takes the first-run path.
     */
    private void updateGiftCache(long version, List<? extends Gift> gifts) {
        // A null or empty list leaves the cache and the stored version untouched.
        if (gifts == null || gifts.isEmpty()) {
            return;
        }

        // A stored version of 0 takes the first-run path. It sets newFlag, calls loadNewGifts,
        // stores the version and returns.
        long oldVersion = SharedPrefUtils.getInstance().getLong("GIFT_CACHE_VERSION");
        // 第一次进来 加载礼物
        if (oldVersion == 0) {
            // 标记一下这是新用户
            newFlag = true;
            GiftCacheLoader.INSTANCE.loadNewGifts(gifts);
            SharedPrefUtils.getInstance().putLong("GIFT_CACHE_VERSION", version);
            return;
        }

        // 版本为0或者和本地版本不一致，那么更新缓存，并且更新本地版本号
        if (version == 0 || version != oldVersion) {
            GiftCacheLoader.INSTANCE.preloadGifts(gifts);
            SharedPrefUtils.getInstance().putLong("GIFT_CACHE_VERSION", version);
        }
    }

    /**
     * Queued actions are drained first, so a request waiting on the first load sees giftsById
     * still null and reports an error; observers are then told on a posted runnable.
     */
    private void notifyLoadFailed() {
        runPendingActions();
        if (listeners != null) {
            ThreadUtils.post(() -> {
                if (listeners != null) {
                    for (GiftListObserver observer : listeners) {
                        observer.onLoadFailed();
                    }
                }
            });
        }
    }

    /**
     * Runs inside the posted refresh task, so observers get tables on the same thread as other
     * posted work.
     */
    private void notifyDataChanged() {
        if (listeners != null) {
            for (GiftListObserver observer : listeners) {
                observer.onDataChanged(giftListTable, giftSets);
            }
        }
    }

    /**
     * Copies and clears before posting, so an action queued while the batch runs waits for the
     * next drain instead of running twice.
     */
    private void runPendingActions() {
        if (pendingActions.isEmpty()) {
            return;
        }
        final List<Runnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        ThreadUtils.post(() -> {
            for (Runnable action : actions) {
                action.run();
            }
        });
    }

    /**
     * Sets each gift's pay method, then cuts the list into rows of RowCount; for example 19 gifts
     * give rows of 8, 8, and 3 padded with 5 placeholders.
     */
    private List<List<GiftInfo>> buildListTable(List<? extends Gift> gifts) {
        List<Gift> giftList = new ArrayList<>(gifts);

        for (Gift gift : giftList) {
            // Mutates the shared Gift objects, since the list copy above is shallow.
            if (gift.getBoughtCount() > 0) {
                gift.setPayMethod(ComposerDefaults.package_gift);
            } else {
                gift.setPayMethod(ComposerDefaults.coins);
            }
        }

        // add show red dot flag
        HashSet<Integer> redDotIds = redDotStore.getListRedDotIds();
        List<GiftInfo> rows = null;
        List<List<GiftInfo>> giftListTable = new ArrayList<>();
        for (int i = 0, N= giftList.size(); i < N; i++) {
            Gift gift = giftList.get(i);
            if (gift == null) {
                continue;
            }
            if (rows == null) {
                rows = new ArrayList<>();
            }
            // Rows are flushed as soon as they reach RowCount, so this only fails to add on no
            // case but keeps the bound explicit.
            if (rows.size() < RowCount) {
                GiftInfo giftInfo = GiftInfo.convertGift(gift, redDotIds.contains(gift.getId()));
                rows.add(giftInfo);
            }
            // The last element closes the row early and pads it, so every row has exactly RowCount
            // cells.
            boolean finished = (i == N - 1);
            if (rows.size() == RowCount || finished) {
                if (finished) {
                    for (int j = RowCount - rows.size(); j > 0; j--) {
                        rows.add(GiftInfo.getPlaceholder());
                    }
                }
                giftListTable.add(rows);
                rows = null;
            }
        }
        return giftListTable;
    }

    /**
     * Same chunking as buildListTable, but returns null when there are no parcels, which leaves
     * giftSets null for observers.
     */
    private List<List<GiftInfo>> buildSetTable(List<? extends GiftParcel> giftParcelList) {
        if (giftParcelList == null || giftParcelList.isEmpty()) {
            return null;
        }

        HashSet<Integer> redDotIds = redDotStore.getSetRedDotIds();
        List<GiftInfo> rows = null;
        List<List<GiftInfo>> giftListTable = new ArrayList<>();
        for (int i = 0, N= giftParcelList.size(); i < N; i++) {
            GiftParcel giftParcel = giftParcelList.get(i);
            if (giftParcel == null) {
                continue;
            }
            if (rows == null) {
                rows = new ArrayList<>();
            }
            if (rows.size() < RowCount) {
                // The set store records viewed parcels, so the dot is shown only for parcels not
                // yet in it, the opposite of the list table.
                GiftInfo giftSetInfo = GiftInfo.convertGiftParcel(giftParcel, !redDotIds.contains(giftParcel.getId()));
                rows.add(giftSetInfo);
            }
            boolean finished = (i == N - 1);
            if (rows.size() == RowCount || finished) {
                if (finished) {
                    for (int j = RowCount - rows.size(); j > 0; j--) {
                        rows.add(GiftInfo.getPlaceholder());
                    }
                }
                giftListTable.add(rows);
                rows = null;
            }
        }
        return giftListTable;
    }

    /**
     * Success goes to parseResponse; a null response or an error clears loading and runs the
     * failure path, which also drains queued requests.
     */
    private void requestRemoteGifts() {
        loading = true;
        AccountInfoRepository
                .getInstance()
                .fetchAccountInfoFields(new BaseGetObjectCallback<AppConfigResponse>() {
                    @Override
                    public void onFetched(AppConfigResponse response) {
                        if (response != null) {
                            parseResponse(response);
                        } else {
                            logger.error("loadRemote error : response = {}", response);
                            loading = false;
                            notifyLoadFailed();
                        }
                    }

                    @Override
                    public void onError(String reason) {
                        logger.error("loadRemote error : reason = {}", reason);
                        loading = false;
                        notifyLoadFailed();
                    }
                }, configKeys);
    }

    /**
     * Does nothing before the first successful load; otherwise marks a rebuild as due and posts
     * the shared task.
     */
    private void scheduleRefresh() {
        if (gifts == null) {
            return;
        }
        refreshPending = true;
        if (refreshTask == null) {
            refreshTask = () -> {
                if (refreshPending) {
                    refreshPending = false;
                    giftListTable = buildListTable(sortGiftsByPrice(gifts));
                    giftSets = buildSetTable(giftParcels);
                    notifyDataChanged();
                }
            };
        }
        ThreadUtils.post(refreshTask);
    }

    /**
     * apply the change values
     */
    private void applyResponse(long version, Map<Integer, ? extends Gift> giftMap, List<? extends Gift> giftList,
                               List<? extends GiftParcel> giftSetList) {
        // Fields are stored before the queued actions run, so a retried getGiftItem finds
        // giftsById set.
        giftsById = giftMap;
        gifts = giftList;
        giftParcels = giftSetList;

        updateGiftCache(version, gifts);
        runPendingActions();
        scheduleRefresh();
    }

    private List<? extends Gift> sortGiftsByPrice(List<? extends Gift> gifts) {
        // make a copy to sort
        List<Gift> result = new ArrayList<>(gifts);
        List<Gift> boughtList = new ArrayList<>();
        // move user owned gifts to first
        if (!boughtList.isEmpty()) {
            Collections.sort(boughtList, (o1, o2) ->
                    ComparisonChain.start()
                            .compare(o2.getBoughtCount(), o1.getBoughtCount())
                            .compare(o2.getNowPrice(), o1.getNowPrice())
                            .result()
                    );
            result.addAll(0, boughtList);
        }
        return result;
    }

    /**
     * Late subscribers get the current tables at once on a posted runnable; no duplicate check, so
     * adding an observer twice gives two callbacks.
     */
    public void addGiftListObserver(GiftListObserver observer) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(observer);

        if (giftListTable != null) {
            ThreadUtils.post(() -> observer.onDataChanged(giftListTable, giftSets));
        }
    }

    public void addRedDotListIdByGiftParcel(GiftParcel giftParcel) {
        redDotStore.addRedDotIds(giftParcel);
    }

    public List<? extends GiftParcel> getAllGiftParcelList() {
        return giftParcels;
    }

    /**
     * Searches the loaded list first, then the map; null when neither is loaded or the id is
     * absent.
     */
    @Nullable
    public Gift getGiftById(int giftId) {
        if (gifts != null) {
            Gift gift = CollectionUtils2.findFirst(gifts, gift1 -> giftId == gift1.getId());
            if (gift != null) {
                return gift;
            }
        }
        if (giftsById != null && giftsById.size() > 0) {
            return giftsById.get(giftId);
        }
        return null;
    }

    /**
     * Four cases: id in the loaded list answers at once, id only in the map loads its animation
     * first, nothing loaded queues a retry and starts a request, and otherwise the id is unknown;
     * each call made while nothing is loaded queues one retry and one request.
     */
    public void getGiftItem(int giftId, String path, GiftItemCallback callback) {
        if (gifts != null && CollectionUtils2.anyMatch(gifts, gift -> gift != null && gift.getId() == giftId)) {
            callback.onGiftReady(giftsById.get(giftId), path);
        } else if (giftsById != null && giftsById.containsKey(giftId)) {
            loadGiftAnimation(giftsById.get(giftId), new GiftLoadCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(error);
                }

                @Override
                public void onSuccess() {
                    callback.onGiftReady(giftsById.get(giftId), path);
                }
            });
        } else if (giftsById == null) {
            // this is the first request of data, so wait the data loading and continue
            pendingActions.add(() -> {
                // On success applyResponse has set giftsById before this runs; after a failure it
                // is still null.
                if (giftsById != null) {
                    getGiftItem(giftId, path, callback);
                } else {
                    callback.onError("load failed");
                }
            });
            requestRemoteGifts();
        } else {
            callback.onError("no gift for id = " + giftId);
        }
    }

    public List<List<GiftInfo>> getGiftListTable() {
        return giftListTable;
    }

    public List<List<GiftInfo>> getGiftSets() {
        return giftSets;
    }

    public int getListRedDotCount() {
        return redDotStore.countListRedDots();
    }

    public int getSetsRedDotCount() {
        return redDotStore.countSetRedDots();
    }

    public boolean isNew() {
        return newFlag;
    }

    /**
     * Clears only the list table and observers and persists list red dots; the gift lists and
     * parcels stay, so lookups still work.
     */
    public void onDestroy() {
        giftListTable = null;
        removeAllObserver();
        GiftDataHelper.getInstance().saveRedDotListIds();
    }

    /**
     * A repeated response cancels the task's current work and executes it again with the new data,
     * then restores red dots from preferences.
     */
    public void parseResponse(AppConfigResponse response) {
        if (response == null) {
            return;
        }
        if (configLoader != null) {
            configLoader.cancel();
        } else {
            configLoader = new GiftDataTask((version, giftMap, gifts, giftSets) -> {
                // A missing map or list is treated as a failed load, so queued requests and
                // observers are told.
                if (giftMap == null || gifts == null) {
                    notifyLoadFailed();
                } else {
                    applyResponse(version, giftMap, gifts, giftSets);
                }
            });
        }
        configLoader.execute(response);
        redDotStore.loadRedDots();
    }

    /**
     * Starts a new request whatever is already loaded.
     */
    public void reloadData() {
        requestRemoteGifts();
    }

    public void removeAllObserver() {
        if (listeners == null) {
            return;
        }
        listeners.clear();
    }

    public void removeGiftInfoObserver(GiftListObserver observer) {
        if (listeners == null) {
            return;
        }
        listeners.remove(observer);
    }

    public void removeRedDotListIdByTablePosition(int position) {
        redDotStore.clearListRedDot(position);
    }

    public void removeRedDotSetsIdByTablePosition(int position) {
        redDotStore.markSetViewed(position);
    }

    public void saveRedDotListIds() {
        redDotStore.saveRedDotList();
    }

    public void saveRedDotSetsIds() {
        redDotStore.saveRedDotSets();
    }

    public void setOnGiftRedDotChangeLisener(RedDotChangeListener lisener) {
        redDotStore.addRedDotChangeListener(lisener);
    }

    /**
     * Sets the count on every gift with the id, then rebuilds; with nothing loaded only the no-op
     * refresh runs.
     */
    public void updateDiscountExchange(int giftId, int boughtCount) {
        if (gifts != null) {
            for (Gift gift : gifts) {
                if (gift.getId() == giftId) {
                    gift.setBoughtCount(boughtCount);
                }
            }
        }
        scheduleRefresh();
    }

    /**
     * Turns each map entry into a Pair so all counts go through one applyBoughtCounts call and one
     * refresh.
     */
    public void updateGiftUserBought(Map<Integer, Integer> boughtMap) {
        if (boughtMap == null || boughtMap.isEmpty()) {
            return;
        }
        List<Pair<Integer, Integer>> data = new LinkedList<>();
        for (Map.Entry<Integer, Integer> entry : boughtMap.entrySet()) {
            data.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        applyBoughtCounts(data.toArray(new Pair[]{}));
    }

    public void updateGiftUserBoughtById(int giftId, int boughtCount) {
        applyBoughtCounts(new Pair<>(giftId, boughtCount));
    }

    /**
     * Cells per table row for both tables.
     */
    private static final int RowCount = 8;
    @SafeVarargs
    private final void applyBoughtCounts(Pair<Integer, Integer>... values) {
        if (values == null || values.length == 0) {
            return;
        }
        if (gifts != null) {
            for (Pair<Integer, Integer> item : values) {
                for (Gift gift : gifts) {
                    if (item.first == null || item.second == null) {
                        continue;
                    }
                    if (gift.getId() == item.first) {
                        gift.setBoughtCount(item.second);
                    }
                }
            }
        }
        scheduleRefresh();
    }

    public static GiftDataHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Both callbacks arrive through ThreadUtils.post; setsTable may be null when there are no
     * parcels.
     */
    public interface GiftListObserver {
        void onLoadFailed();
        void onDataChanged(List<List<GiftInfo>> listTable, List<List<GiftInfo>> setsTable);
    }

    public interface GiftItemCallback {
        void onGiftReady(Gift gift, String animationPath);
        void onError(String error);
    }

    /**
     * Called once with the list red-dot count when registered through the store.
     */
    public interface RedDotChangeListener {
        void onRedDotCountChanged(int redDotCount);
    }
}
