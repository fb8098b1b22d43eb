// Stand-in for the AppsFlyer SDK's deep-link result.
package com.appsflyer.deeplink;

public class DeepLinkResult {
    private final DeepLink deepLink;
    private final Status status;

    public DeepLinkResult(DeepLink deepLink, Status status) {
        this.deepLink = deepLink;
        this.status = status;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public Status getStatus() {
        return status;
    }

    public enum Status {
        FOUND, NOT_FOUND, ERROR
    }
}
