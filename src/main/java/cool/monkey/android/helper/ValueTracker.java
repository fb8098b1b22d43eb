package cool.monkey.android.helper;

import android.content.Context;

import cool.monkey.android.base.CCApplication;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Singleton badge counter. value starts at -1 until first set, and the badge shows the value plus
 * offset.
 */
public class ValueTracker {

    public interface Listener {
        void onTotalChanged(int total);
    }

    private static final ValueTracker INSTANCE = new ValueTracker();
    private int value = -1;
    private int secondaryValue = -1;
    private int offset;
    private int cap;

    private Context context;
    private Listener listener;

    public static ValueTracker getInstance() {
        return INSTANCE;
    }

    public int getTotal() {
        // Example: value 3, offset 2 gives 5. Before any set, value -1 gives offset - 1.
        return value + offset;
    }

    public int getCap() {
        return cap;
    }

    private ValueTracker() {
        // The application context is captured once, so CCApplication must exist before the first
        // getInstance call.
        context = CCApplication.getInstance();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        applyValues(value, secondaryValue, true);
    }

    public void setCap(int cap) {
        this.cap = cap;
    }

    public void setValue(int value) {
        this.value = value;
        applyValues(value, secondaryValue, true);
    }

    public void setValues(int value, int value1) {
        // Skips all work when both values equal the stored ones.
        if (this.value == value && secondaryValue == value1) return;
        applyValues(value, value1, true);
    }

    /**
     * The badge uses the clamped argument: value -5 with offset 2 gives badge 2. Badge errors are
     * ignored.
     */
    private void applyValues(int value, int value1, boolean updateBadge) {
        if (value < 0) {
            value = 0;
        }
        this.secondaryValue = value1 < 0 ? 0 : value1;
        if (listener != null) {
            listener.onTotalChanged(this.value + offset);
        }
        try {
            ShortcutBadger.applyCount(context, value + offset);
        } catch (Exception ignored) {}
    }
}
