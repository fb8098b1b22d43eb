package cool.monkey.android.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.story.StickerEditInfo;
import cool.monkey.android.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Renders the stickers that have no image yet (their dst path) from their views into PNG files,
 * so they can be written into the video timeline; the callback gets the same list back.
 */
public class StickerProcessor {
    private final List<StickerEditInfo> stickerInfos;
    private final ResultCallback<List<StickerEditInfo>> callback;
    private boolean cancelled;

    public StickerProcessor(List<StickerEditInfo> stickerInfos, ResultCallback<List<StickerEditInfo>> callback) {
        this.stickerInfos = stickerInfos;
        this.callback = callback;
    }

    /** True when a sticker with a view still has no rendered image. */
    public static boolean needsProcessing(List<StickerEditInfo> stickerInfos) {
        if (stickerInfos == null) {
            return false;
        }
        for (StickerEditInfo info : stickerInfos) {
            if (info != null && info.getDstPath() == null && info.getView() != null) {
                return true;
            }
        }
        return false;
    }

    /** Renders on the calling (main) thread, then reports. */
    public void start() {
        try {
            File dir = new File(FileUtils.getCacheDir(CCApplication.getInstance()), "stickers");
            dir.mkdirs();
            for (StickerEditInfo info : stickerInfos) {
                if (cancelled) {
                    return;
                }
                if (info == null || info.getDstPath() != null) {
                    continue;
                }
                View view = info.getView();
                if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
                    continue;
                }
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                File file = new File(dir, System.nanoTime() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                bitmap.recycle();
                info.setDstPath(file.getPath());
            }
            if (!cancelled) callback.onResult(stickerInfos);
        } catch (IOException e) {
            if (!cancelled) callback.onError(e);
        }
    }

    /** The callback hears nothing after this. */
    public void cancel() {
        cancelled = true;
    }
}
