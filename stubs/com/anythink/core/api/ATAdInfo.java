// Stand-in for the TopOn (AnyThink) ads SDK: the info of a shown ad. No ad is shown here, so none is made.
package com.anythink.core.api;

public class ATAdInfo {
    private ATAdInfo() {
    }

    public Double getPublisherRevenue() {
        return 0d;
    }

    public double getEcpm() {
        return 0d;
    }

    public String getNetworkName() {
        return "";
    }

    public String getPlacementId() {
        return "";
    }

    public String getNetworkPlacementId() {
        return "";
    }

    public String getFormat() {
        return "";
    }

    public String getCurrency() {
        return "";
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public int isHeaderBiddingAdsource() {
        return 0;
    }
}
