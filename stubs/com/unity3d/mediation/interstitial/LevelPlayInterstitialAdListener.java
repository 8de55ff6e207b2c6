// Stand-in for LevelPlay's interstitial-ad listener (an ad service that can't be reached from here).
package com.unity3d.mediation.interstitial;

import com.unity3d.mediation.PlaceholderAdListener;

public interface LevelPlayInterstitialAdListener extends PlaceholderAdListener {
}
