// Part of the LevelPlay stand-in (an ad service that can't be reached from here): the callbacks that the
// rewarded and interstitial listeners share.
package com.unity3d.mediation;

public interface PlaceholderAdListener {
    void onAdLoaded(LevelPlayAdInfo adInfo);

    void onAdLoadFailed(LevelPlayAdError error);

    void onAdDisplayed(LevelPlayAdInfo adInfo);

    default void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) { }

    default void onAdClicked(LevelPlayAdInfo adInfo) { }

    default void onAdClosed(LevelPlayAdInfo adInfo) { }

    default void onAdInfoChanged(LevelPlayAdInfo adInfo) { }
}
