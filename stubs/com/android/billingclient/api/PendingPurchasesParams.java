// Stand-in for Google Play Billing: pending-purchase options (nothing is pending here).
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    private PendingPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /** Option switch under the name the caller uses; it changes nothing here. */
        public Builder b() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
