// Stand-in for LevelPlay's interstitial ad (an ad service that can't be reached from here): the
// placeholder ad of PlaceholderAd, with no reward.
package com.unity3d.mediation.interstitial;

import com.unity3d.mediation.PlaceholderAd;

public final class LevelPlayInterstitialAd extends PlaceholderAd<LevelPlayInterstitialAdListener> {
    public LevelPlayInterstitialAd(String adUnitId) {
        super(adUnitId);
    }
}
