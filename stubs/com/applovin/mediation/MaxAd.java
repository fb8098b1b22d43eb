// Stand-in for the AppLovin MAX SDK: a loaded ad (none is ever loaded here).
package com.applovin.mediation;

public interface MaxAd {
    Object getWaterfall();
}
