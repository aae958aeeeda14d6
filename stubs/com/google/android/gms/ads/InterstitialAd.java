/* Stand-in for AdMob's interstitial ad, not the ad service: the type alone, which nothing calls. */
package com.google.android.gms.ads;

public class InterstitialAd {
}
