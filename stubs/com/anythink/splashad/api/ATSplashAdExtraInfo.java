// Stand-in for the TopOn (AnyThink) ads SDK: splash dismiss info (never made here).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    private ATSplashAdExtraInfo() {
    }
}
