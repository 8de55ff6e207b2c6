// Stand-in for LevelPlay's rewarded-ad listener (an ad service that can't be reached from here).
package com.unity3d.mediation.rewarded;

import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.PlaceholderAdListener;

public interface LevelPlayRewardedAdListener extends PlaceholderAdListener {
    void onAdRewarded(LevelPlayReward reward, LevelPlayAdInfo adInfo);
}
