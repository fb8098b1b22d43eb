package common;

import analytics.AnalyticsTracker;

/**
 * Reports the verification status the server answers after an identity check (0 verify, 1 in
 * review, 2 verified).
 */
public class VerificationTracker {

    public static void track(int verificationStatus) {
        AnalyticsTracker.getInstance().trackEvent("VERIFICATION_STATUS", "status", String.valueOf(verificationStatus));
    }
}
