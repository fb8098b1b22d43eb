package cool.monkey.android.util;

import cool.monkey.android.data.CurrentUser;

/**
 * Two-person (2P) feature gates read from the current user's server flags. A missing user passes
 * neither.
 */
public class FeatureCheck {

    /**
     * The newer 2P invite flow, switched on per user by supportTwoPV2.
     */
    public static boolean isAllowed(CurrentUser user) {
        return user != null && user.isSupportTwoPV2();
    }

    public static boolean canUse2P(CurrentUser user) {
        return user != null && user.isEnable2P();
    }
}
