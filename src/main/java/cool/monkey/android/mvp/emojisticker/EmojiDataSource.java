/*
 * Defines how a view subscribes to emoji package loads. Listeners are added and removed, and each
 * one hears of either a failed load or the loaded package list.
 */
package cool.monkey.android.mvp.emojisticker;

import app.emoji.EmojiStickerPackage;

import java.util.List;

public interface EmojiDataSource {
    public void addListener(EmojiDataListener listener);

    public void removeListener(EmojiDataListener listener);

    public interface EmojiDataListener {
        public void onLoadFailed();

        public void onDataLoaded(List<EmojiStickerPackage> packages);
    }
}
