package cool.monkey.android.module.carddiscover.util;

import cool.monkey.android.manager.NetWorkStateManager;

/**
 * What the card tab may do on the current device and network.
 */
public class CardFeatureConfig {

    public static boolean isNetworkAvailable() {
        return NetWorkStateManager.isConnected();
    }

    /** Connected, and not over the mobile network. */
    public static boolean isWifi() {
        return NetWorkStateManager.isConnected() && !NetWorkStateManager.isMobileNetwork();
    }

    /** Cards play their video preview once downloaded. */
    public static boolean isVideoPreviewEnabled() {
        return true;
    }
}
