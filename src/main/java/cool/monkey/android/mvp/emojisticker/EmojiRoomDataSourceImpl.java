/*
 * Connects EmojiDataListener objects to the EmojiRoomDataManager singleton, so a panel can use
 * room stickers through the same EmojiDataSource interface. Each listener is wrapped once in a
 * room callback, and the pair is kept so removal reaches the same callback.
 */
package cool.monkey.android.mvp.emojisticker;

import app.emoji.EmojiStickerPackage;

import java.util.List;
import java.util.WeakHashMap;

public class EmojiRoomDataSourceImpl implements EmojiDataSource {
    private final WeakHashMap<EmojiDataSource.EmojiDataListener, EmojiRoomDataManager.EmojiRoomCallback> listenerMap = new WeakHashMap<>();

    @Override
    public void removeListener(EmojiDataSource.EmojiDataListener listener) {
        // A listener that was never added gives null here, and nothing else happens.
        EmojiRoomDataManager.EmojiRoomCallback callback = listenerMap.remove(listener);
        if (callback != null) {
            EmojiRoomDataManager.getInstance().removeCallback(callback);
        }
    }

    @Override
    public void addListener(EmojiDataSource.EmojiDataListener listener) {
        // Adding the same listener again is ignored, so the manager holds at most one wrapper per
        // listener.
        if (listenerMap.containsKey(listener)) {
            return;
        }

        EmojiRoomDataManager.EmojiRoomCallback callback = new EmojiRoomDataManager.EmojiRoomCallback() {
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

        EmojiRoomDataManager.getInstance().addCallback(callback);
    }
}
