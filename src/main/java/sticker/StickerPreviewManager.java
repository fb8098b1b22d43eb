/*
 * Shows queued sticker previews one at a time, each as a full-size overlay holding a centered
 * 276dp image added to a caller's ViewGroup, for three seconds. All state is static and is touched
 * on the main thread: public calls hop there through runOnMainThread, show enqueues a request and
 * starts showNext when idle, and showNext tears down the current overlay before attaching the next
 * one. Requests hold their group weakly, so groups already collected are skipped. removeForGroup
 * drops pending requests for a group and, if that group is on screen, its current overlay.
 */
package sticker;

import app.imageloading.ImageLoader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cool.monkey.android.util.DimenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;

public final class StickerPreviewManager {
    /**
     * Bound to the main looper, it carries both the hop from other threads and the three-second
     * display timer.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Queue<PendingPreview> queue = new ArrayDeque<>();

    private static FrameLayout layout;
    private static ImageView imageView;
    private static ViewGroup container;
    private static Runnable pendingRunnable;
    /**
     * True while an overlay is shown; show only starts the queue when this is false.
     */
    private static boolean busy;

    public static void removeForGroup(ViewGroup group) {
        runOnMainThread(() -> clearForGroupInternal(group));
    }

    private static void clearForGroupInternal(ViewGroup group) {
        Iterator<PendingPreview> iterator = queue.iterator();
        while (iterator.hasNext()) {
            PendingPreview item = iterator.next();
            ViewGroup created = item.groupRef.get();
            // A null group clears every request; requests whose group has been garbage collected
            // are dropped as well.
            if (group == null || created == group || created == null) {
                iterator.remove();
            }
        }
        // Only the overlay inside the named group is torn down, after which showNext moves
        // straight on to the next request.
        if (group == null || container == group) {
            clearCurrentView();
            showNext();
        }
    }

    private static void clearCurrentView() {
        // Cancelling the timer first keeps a stale showNext from firing after this overlay has
        // already been replaced.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        if (imageView != null) {
            try {
                // Runtime errors from Glide are ignored so that teardown still detaches the
                // overlay and resets the fields.
                Glide.with(imageView.getContext()).clear(imageView);
            } catch (RuntimeException ignored) {
            }
        }
        if (layout != null) {
            ViewParent parent = layout.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(layout);
            }
        }
        container = null;
        layout = null;
        imageView = null;
    }

    private static void showNext() {
        clearCurrentView();
        // Skips requests whose group is gone; an empty queue marks the manager idle so the next
        // show starts it again.
        while (true) {
            PendingPreview item = queue.poll();
            if (item == null) {
                busy = false;
                return;
            }
            ViewGroup group = item.groupRef.get();
            if (group != null) {
                busy = true;
                container = group;
                FrameLayout overlay = new FrameLayout(group.getContext());
                overlay.setClickable(false);
                overlay.setVisibility(View.VISIBLE);
                group.addView(overlay, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView image = new ImageView(group.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setClickable(false);
                image.setVisibility(View.VISIBLE);
                int size = DimenUtils.dpToPixel(276.0F);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                params.gravity = Gravity.CENTER;
                overlay.addView(image, params);
                layout = overlay;
                imageView = image;
                ImageLoader.getInstance().loadImage(image, item.text);
                // The same delayed call removes this preview and shows the next one after 3000 ms.
                pendingRunnable = StickerPreviewManager::showNext;
                handler.postDelayed(pendingRunnable, 3000L);
                return;
            }
        }
    }

    public static void show(ViewGroup group, String text) {
        // A null group or null or empty text is ignored before anything is queued.
        if (group == null || TextUtils.isEmpty(text)) {
            return;
        }
        runOnMainThread(() -> {
            queue.offer(new PendingPreview(group, text));
            if (!busy) {
                showNext();
            }
        });
    }

    private static void runOnMainThread(Runnable runnable) {
        // Runs inline when already on the main thread so the change takes effect at once; other
        // threads post it to the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    private static final class PendingPreview {
        private final WeakReference<ViewGroup> groupRef;
        private final String text;

        private PendingPreview(ViewGroup group, String text) {
            this.groupRef = new WeakReference<>(group);
            this.text = text;
        }
    }
}
