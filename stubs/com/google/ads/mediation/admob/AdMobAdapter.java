// Stand-in for the AdMob mediation adapter: names the network its extras are meant for.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
