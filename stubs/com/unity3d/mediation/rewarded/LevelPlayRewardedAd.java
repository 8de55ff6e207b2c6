// Stand-in for LevelPlay's rewarded ad (an ad service that can't be reached from here): the placeholder
// ad of PlaceholderAd; when it closes, the unit's reward is granted, then the ad is closed.
package com.unity3d.mediation.rewarded;

import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.PlaceholderAd;

public final class LevelPlayRewardedAd extends PlaceholderAd<LevelPlayRewardedAdListener> {
    /** The reward that this unit grants, as an ad unit's setting. */
    public static final String REWARD_NAME = "coins";
    public static final int REWARD_AMOUNT = 10;

    public LevelPlayRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    @Override
    protected void onClosed(LevelPlayAdInfo info) {
        listener.onAdRewarded(new LevelPlayReward(REWARD_NAME, REWARD_AMOUNT), info);
        super.onClosed(info);
    }
}
