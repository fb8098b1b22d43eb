package cool.monkey.android.module;

/**
 * Whether a store purchase is in progress: set when Play reports a purchase that is being
 * finished, cleared when the flow is cancelled or fails.
 */
public class PurchaseProgress {

    private static volatile boolean showing;

    public static void setShowing(boolean showing) {
        PurchaseProgress.showing = showing;
    }
}
