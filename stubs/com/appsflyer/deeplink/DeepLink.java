// Stand-in for the AppsFlyer SDK's deep link.
package com.appsflyer.deeplink;

public class DeepLink {
    private final String campaign;

    public DeepLink(String campaign) {
        this.campaign = campaign;
    }

    public String getCampaign() {
        return campaign;
    }
}
