/*
 * Loads sticker packages for rooms with a RoomEmojiDataTask and hands them to registered
 * callbacks, without the control lists the main emoji manager keeps. loadConfig runs the task. On
 * success, onConfigLoaded keeps the ordered package list, indexes stickers by id, and schedules
 * one notification carrying only packages that are shown and have at least one sticker. A null map
 * or null key list from the task goes to notifyError instead.
 */
package cool.monkey.android.mvp.emojisticker;

import cool.monkey.android.data.response.AppConfigResponse;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.ThreadUtils;

import app.emoji.EmojiSticker;
import app.emoji.EmojiStickerPackage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmojiRoomDataManager {

    private Logger logger = LoggerFactory.getLogger(getClass());

    private final String[] cacheKeys = new String[]{
            "emoji_room_config",
            "emoji_room_version",
    };

    /**
     * Created on the first addCallback. Duplicates are kept, and each copy is notified.
     */
    private ArrayList<EmojiRoomCallback> callbacks;

    private RoomEmojiDataTask loader;
    private final List<Runnable> pendingTasks = new ArrayList<>();
    private List<? extends EmojiStickerPackage> rawPackages;
    /**
     * Filtered list written by the notify task and read by the task addCallback posts. It stays
     * null until the first notification runs.
     */
    private volatile List<EmojiStickerPackage> visiblePackages;
    private Map<Integer, EmojiSticker> stickerById;
    private boolean pending;
    private Runnable notifyTask;

    public static EmojiRoomDataManager getInstance() {
        return EmojiRoomDataManager.InstanceHolder.get();
    }

    private static class InstanceHolder {
        private static final EmojiRoomDataManager instance = new EmojiRoomDataManager();

        static EmojiRoomDataManager get() {
            return EmojiRoomDataManager.InstanceHolder.instance;
        }
    }

    /**
     * Sets pending and posts the single notifyTask. Any run after an earlier run has cleared
     * pending does nothing, so several calls made before the task runs produce one notification
     * built from the newest rawPackages.
     */
    private void scheduleNotify() {
        if (rawPackages == null) return;

        pending = true;

        if (notifyTask == null) {
            notifyTask = new Runnable() {
                @Override
                public void run() {
                    if (pending) {
                        pending = false;
                        visiblePackages = filterShown(rawPackages);
                        notifyDataLoaded();
                    }
                }
            };
        }

        ThreadUtils.postTask(notifyTask);
    }

    private void notifyError() {
        // Queued tasks are released on failure as well as on success. The callback list is checked
        // again when the main-thread block runs.
        runPendingTasks();

        if (callbacks != null)
            ThreadUtils.runOnMainThread(() -> {
                if (callbacks != null) {
                    for (EmojiRoomCallback callback : callbacks) {
                        callback.onError();
                    }
                }
            });
    }

    private void notifyDataLoaded() {
        // No callback is called until a filtered list exists.
        if (visiblePackages == null) return;

        if (callbacks != null) {
            for (EmojiRoomCallback callback : callbacks) {
                callback.onDataLoaded(visiblePackages);
            }
        }
    }

    private void onConfigLoaded(long start,
                                Map<Integer, ? extends EmojiStickerPackage> packageMap,
                                List<? extends EmojiStickerPackage> packageKeys) {
        rawPackages = packageKeys;

        // The index is never cleared. Ids from earlier loads remain, and a repeated id keeps the
        // sticker from the package visited last.
        if (stickerById == null) {
            stickerById = new HashMap<>();
        }

        if (!CollectionUtils2.isEmpty(packageMap)) {
            Collection<? extends EmojiStickerPackage> packages = packageMap.values();
            for (EmojiStickerPackage pack : packages) {
                if (pack == null) continue;
                List<EmojiSticker> stickerList = pack.getEmojiStickerList();
                if (!CollectionUtils2.isEmpty(stickerList)) {
                    for (EmojiSticker sticker: stickerList) {
                        stickerById.put(sticker.getId(), sticker);
                    }
                }
            }
        }

        runPendingTasks();
        scheduleNotify();
    }

    private void runPendingTasks() {
        if (!pendingTasks.isEmpty()) {
            List<Runnable> temp = new ArrayList<>(pendingTasks);
            pendingTasks.clear();

            ThreadUtils.postTask(new Runnable() {
                @Override
                public void run() {
                    for (Runnable runnable : temp) {
                        runnable.run();
                    }
                }
            });
        }
    }

    /**
     * Copies the list before looping. A package is kept only if it is non-null, shown and has
     * stickers: [A shown with 3 stickers, B shown with none, C hidden] gives [A].
     */
    private List<EmojiStickerPackage> filterShown(List<? extends EmojiStickerPackage> packages) {
        List<? extends EmojiStickerPackage> temp = new ArrayList<>(packages);

        List<EmojiStickerPackage> list = new ArrayList<>();
        for (int i = 0, size = temp.size(); i < size; i++) {
            EmojiStickerPackage pack = temp.get(i);
            if (pack == null) continue;
            if (pack.isShow() && !CollectionUtils2.isEmpty(pack.getEmojiStickerList())) {
                list.add(pack);
            }
        }

        return list;
    }

    /**
     * If data has already loaded, only this callback gets the current list posted to it.
     */
    public void addCallback(EmojiRoomCallback callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }

        callbacks.add(callback);

        if (visiblePackages != null) {
            ThreadUtils.postTask(new Runnable() {
                @Override
                public void run() {
                    callback.onDataLoaded(visiblePackages);
                }
            });
        }
    }

    public void removeCallback(EmojiRoomCallback callback) {
        if (callbacks == null) return;

        callbacks.remove(callback);
    }

    /**
     * Returns null before any successful load and for unknown ids.
     */
    public EmojiSticker getStickerById(int id) {
        if (stickerById == null) return null;

        if (stickerById.containsKey(id)) {
            return stickerById.get(id);
        }

        return null;
    }

    public void loadConfig(AppConfigResponse config) {
        if (config == null) return;

        // The task is created once and reused. A repeat call cancels it and runs it again with the
        // new config.
        if (loader != null) {
            loader.cancel();
        } else {
            loader = new RoomEmojiDataTask(
                    (start, packageMap, packageKeys) -> {
                        // A missing map or key list is treated as a failed load.
                        if (packageMap == null || packageKeys == null) {
                            notifyError();
                        } else {
                            onConfigLoaded(start, packageMap, packageKeys);
                        }
                    });
        }

        loader.execute(config);
    }

    public interface EmojiRoomCallback {
        public void onError();

        public void onDataLoaded(List<EmojiStickerPackage> packages);
    }
}
