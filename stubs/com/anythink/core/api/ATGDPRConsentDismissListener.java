// Stand-in for the TopOn (AnyThink) ads SDK: the GDPR dialog listener (no dialog is shown here).
package com.anythink.core.api;

public interface ATGDPRConsentDismissListener {
    void onDismiss(ConsentDismissInfo info);

    class ConsentDismissInfo {
        private ConsentDismissInfo() {
        }
    }
}
