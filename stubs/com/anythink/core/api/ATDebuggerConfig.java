// Stand-in for the TopOn (AnyThink) ads SDK: the test-mode debugger settings (kept, used by nothing here).
package com.anythink.core.api;

public class ATDebuggerConfig {
    private ATDebuggerConfig() {
    }

    public static class Builder {
        public Builder(int networkFirmId) {
        }

        public Builder setInterstitial(int interstitialType) {
            return this;
        }

        public ATDebuggerConfig build() {
            return new ATDebuggerConfig();
        }
    }
}
