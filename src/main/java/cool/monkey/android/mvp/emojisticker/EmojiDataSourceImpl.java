/*
 * Bridges EmojiDataListener objects to the EmojiDataManager singleton. Each listener is wrapped in
 * a manager callback, and the pair is remembered so removal can give the manager back the same
 * callback it received.
 */
package cool.monkey.android.mvp.emojisticker;

import app.emoji.EmojiStickerPackage;

import java.util.List;
import java.util.WeakHashMap;

public class EmojiDataSourceImpl implements EmojiDataSource {
    private final WeakHashMap<EmojiDataListener, EmojiDataManager.EmojiDataCallback> listenerMap = new WeakHashMap<>();

    @Override
    public void addListener(EmojiDataListener listener) {
        // A listener that is already registered is ignored, so the manager never holds two
        // wrappers for one listener.
        if (listenerMap.containsKey(listener)) {
            return;
        }

        EmojiDataManager.EmojiDataCallback callback = new EmojiDataManager.EmojiDataCallback() {

            @Override
            public void onError() {
                listener.onLoadFailed();
            }

            @Override
            public void onDataLoaded(List<EmojiStickerPackage> packages) {
                listener.onDataLoaded(packages);
            }
        };

        listenerMap.put(listener, callback);

        EmojiDataManager.getInstance().addCallback(callback);
    }

    @Override
    public void removeListener(EmojiDataListener listener) {
        // Removing a listener that was never added does nothing.
        EmojiDataManager.EmojiDataCallback callback = listenerMap.remove(listener);
        if (callback != null) {
            EmojiDataManager.getInstance().removeCallback(callback);
        }
    }
}
