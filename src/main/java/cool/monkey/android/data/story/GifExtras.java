/*
 * Static helpers that store and read three GIF attributes as string extras on a StickerEditInfo
 * under fixed keys, so each getter returns what the matching setter last stored under the same
 * key.
 */
package cool.monkey.android.data.story;

public class GifExtras {
    public static final String GIF_ID = "gif_id";
    public static final String GIF_TYPE = "gif_type";
    public static final String GIF_TYPE_ID = "gif_type_id";

    /**
     * Every helper dereferences stickerEditInfo, so passing null throws a NullPointerException.
     */
    public static String getGifId(StickerEditInfo stickerEditInfo) {
        return stickerEditInfo.getStringExtra(GIF_ID);
    }

    public static String getGifType(StickerEditInfo stickerEditInfo) {
        return stickerEditInfo.getStringExtra(GIF_TYPE);
    }

    public static String getGifTypeId(StickerEditInfo stickerEditInfo) {
        return stickerEditInfo.getStringExtra(GIF_TYPE_ID);
    }

    public static void setGifId(StickerEditInfo stickerEditInfo, String gifId) {
        stickerEditInfo.putStringExtra(GIF_ID, gifId);
    }

    public static void setGifType(StickerEditInfo stickerEditInfo, String gifType) {
        stickerEditInfo.putStringExtra(GIF_TYPE, gifType);
    }

    public static void setGifTypeId(StickerEditInfo stickerEditInfo, String gifTypeId) {
        stickerEditInfo.putStringExtra(GIF_TYPE_ID, gifTypeId);
    }
}
