/*
 * Callback for a sticker panel, reporting a chosen sticker and the panel's dismissal.
 */
package sticker;

import app.emoji.EmojiSticker;

public interface PanelListener {
    void onItemSelected(EmojiSticker sticker);

    void onDismiss();
}
