/*
 * Wraps the LevelPlay mediation SDK in a process-wide singleton that gathers consent, starts the
 * SDK once, keeps one rewarded and one interstitial ad loaded, and forwards SDK callbacks as named
 * events with a JSObject payload. initialize asks the User Messaging Platform for a consent
 * update. Success shows the consent form and then calls initAds, failure calls initAds directly,
 * and a 10000 ms main-thread timer calls it if neither has happened. The show methods and the
 * listeners share isAdShowing and currentAdEventId.
 */
package com.belmerio.chat.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.getcapacitor.JSObject;
import com.getcapacitor.Logger;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

import java.util.UUID;

public class ChatAds {
    /**
     * Created on the first getInstance call and kept for the life of the process, so the once-only
     * guards and ad state outlive any single plugin object.
     */
    private static ChatAds instance;
    /**
     * Both ad fields stay null until LevelPlay init succeeds and setupAds runs; the show methods
     * test for null, so earlier show calls do nothing.
     */
    private LevelPlayRewardedAd rewardedAd;
    private LevelPlayInterstitialAd interstitialAd;
    private String appId = "";
    private String rewardedUnitId = "";
    private String interstitialUnitId = "";
    /**
     * Set at the start of initialize and never reset, so a repeated call is ignored even when it
     * passes different ids.
     */
    private boolean initialized = false;
    /**
     * Shared by both ad types: while a show has been accepted and not yet closed or failed, both
     * show methods return without acting.
     */
    private boolean isAdShowing = false;
    /**
     * Guards initAds, which three paths can reach: the consent form callback, the consent update
     * failure, and the timeout.
     */
    private boolean adsStarted = false;
    /**
     * Set when the consent update succeeds so the timeout no longer starts ads; from then on the
     * form callback owns the start.
     */
    private boolean consentInfoUpdated = false;
    /**
     * Set by each accepted show request and read by display, click, reward and close events of
     * both ad types; a later request replaces it, even one whose ad turns out not ready.
     */
    private String currentAdEventId;
    /**
     * Passed to LevelPlay as the user id; initialize replaces an empty value with a random UUID.
     */
    private String userId = "";

    /**
     * When null, sendEvent builds nothing and the event is dropped.
     */
    private AdEventListener eventListener;

    public interface AdEventListener {
        void onEvent(String eventName, JSObject eventData);
    }

    public static ChatAds getInstance() {
        if (instance == null) {
            instance = new ChatAds();
        }
        return instance;
    }

    /**
     * Replaces any earlier listener, so only one receives events.
     */
    public void setEventListener(AdEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Returns before any ad exists; progress is reported later through initSuccessed or initFailed
     * events.
     */
    public void initialize(Activity activity, String appId, String rewardedUnitId, String interstitialUnitId, String userId) {
        if (initialized) return;
        initialized = true;
        this.appId = appId;
        this.rewardedUnitId = rewardedUnitId;
        this.interstitialUnitId = interstitialUnitId;
        // userId must not be null here, since isEmpty is called on it; the plugin passes an empty
        // string by default.
        this.userId = !userId.isEmpty() ? userId : UUID.randomUUID().toString();

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);

        // Success leads to the consent form, whose callback starts ads; failure starts ads right
        // away without a form.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        consentInfoUpdated = true;
                        showConsentFormIfRequired(activity);
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        initAds(activity);
                    }
                }
        );

        // The fallback runs on the main thread whichever thread called initialize.
        Handler handler = new Handler(Looper.getMainLooper());

        // Fall back to initializing ads if the consent info update has not answered in time
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // adsStarted is set by initAds, so this runs only if no consent callback has
                // started the SDK within 10000 ms. Once the update succeeded, the form's callback
                // starts the SDK, however long the user takes.
                if (!adsStarted && !consentInfoUpdated) {
                    initAds(activity);
                }
            }
        }, 10000);
    }

    /**
     * The adsStarted check makes whichever of the consent callback and the timeout comes second a
     * no-op.
     */
    private void initAds(Activity activity) {
        if (adsStarted) return;

        adsStarted = true;

        LevelPlayInitRequest initRequest = new LevelPlayInitRequest.Builder(this.appId)
                .withUserId(this.userId)
                .build();

        // Set before init is called: do_not_sell is YES and the three network keys are NO.
        LevelPlay.setMetaData("do_not_sell", "YES");
        LevelPlay.setMetaData("Mintegral_COPPA", "NO");
        LevelPlay.setMetaData("UnityAds_coppa", "NO");
        LevelPlay.setMetaData("InMobi_AgeRestricted", "NO");

        // Ads are created only on success; on failure an initFailed event carries the message and
        // nothing here retries.
        LevelPlay.init(activity, initRequest, new LevelPlayInitListener() {
            @Override
            public void onInitSuccess(LevelPlayConfiguration configuration) {
                sendEvent("initSuccessed");
                setupAds();
            }

            @Override
            public void onInitFailed(LevelPlayInitError error) {
                sendEvent("initFailed", "error", error.getErrorMessage());
            }
        });
    }

    /**
     * The callback runs whether the form was shown, not needed or failed, and starts ads in each
     * case; formError is not inspected.
     */
    private void showConsentFormIfRequired(Activity activity) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity,
                (FormError formError) -> {
                    initAds(activity);
                }
        );
    }

    /**
     * Runs from the init success callback; listeners are attached before the first load, so its
     * result reaches them.
     */
    private void setupAds() {
        rewardedAd = new LevelPlayRewardedAd(this.rewardedUnitId);
        interstitialAd = new LevelPlayInterstitialAd(this.interstitialUnitId);

        rewardedAd.setListener(new RewardedAdListener());
        interstitialAd.setListener(new InterstitialAdListener());

        rewardedAd.loadAd();
        interstitialAd.loadAd();
    }

    /**
     * Uses rewardedUnitId for every payload and currentAdEventId for events tied to a show
     * request.
     */
    private class RewardedAdListener implements LevelPlayRewardedAdListener {
        @Override
        public void onAdLoaded(LevelPlayAdInfo ad) {
            sendEvent("adLoaded", "adUnitId", rewardedUnitId);
        }

        @Override
        public void onAdLoadFailed(LevelPlayAdError error) {
            sendEvent("adLoadFailed", "adUnitId", rewardedUnitId, "error", error.getErrorMessage());
            // Starts another load right away so a later show may find an ad ready; each failure
            // sends its own event.
            rewardedAd.loadAd();
        }

        @Override
        public void onAdDisplayed(LevelPlayAdInfo ad) {
            sendEvent("adDisplayed", "adUnitId", rewardedUnitId, "eventId", currentAdEventId);
        }

        @Override
        public void onAdRewarded(LevelPlayReward reward, LevelPlayAdInfo ad) {
            // Carries the same eventId as the adDisplayed event of this show, so the reward can be
            // matched to its request.
            sendEvent("rewardedAdGranted", "adUnitId", rewardedUnitId, "rewardName", reward.getName(), "rewardAmount", reward.getAmount(), "eventId", currentAdEventId);
        }

        @Override
        public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo info) {
            LevelPlayRewardedAdListener.super.onAdDisplayFailed(error, info);
            // Frees the slot for another show and reports the failure. The ad is not reloaded.
            isAdShowing = false;
            sendEvent("adDisplayFailed", "adUnitId", rewardedUnitId, "error", error.getErrorMessage(), "eventId", currentAdEventId);
        }

        @Override
        public void onAdClicked(LevelPlayAdInfo info) {
            LevelPlayRewardedAdListener.super.onAdClicked(info);
            sendEvent("adClicked", "adUnitId", rewardedUnitId, "eventId", currentAdEventId);
        }

        @Override
        public void onAdClosed(LevelPlayAdInfo info) {
            LevelPlayRewardedAdListener.super.onAdClosed(info);
            // Clearing the flag lets the next show request through, while the next rewarded ad
            // loads in the background.
            isAdShowing = false;
            rewardedAd.loadAd();
            sendEvent("adClosed", "adUnitId", rewardedUnitId, "eventId", currentAdEventId);
        }

        @Override
        public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
            LevelPlayRewardedAdListener.super.onAdInfoChanged(levelPlayAdInfo);
        }
    }

    /**
     * Mirrors RewardedAdListener for the interstitial unit, which has no reward callback.
     */
    private class InterstitialAdListener implements LevelPlayInterstitialAdListener {
        @Override
        public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {
            sendEvent("adLoaded", "adUnitId", interstitialUnitId);
        }

        @Override
        public void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {
            sendEvent("adLoadFailed", "adUnitId", interstitialUnitId, "error", levelPlayAdError.getErrorMessage());
            interstitialAd.loadAd();
        }

        @Override
        public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
            sendEvent("adDisplayed", "adUnitId", interstitialUnitId, "eventId", currentAdEventId);
        }

        @Override
        public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo info) {
            LevelPlayInterstitialAdListener.super.onAdDisplayFailed(error, info);
            // Frees the slot and reports the failure without a reload, as for rewarded.
            isAdShowing = false;
            sendEvent("adDisplayFailed", "adUnitId", interstitialUnitId, "error", error.getErrorMessage(), "eventId", currentAdEventId);
        }

        @Override
        public void onAdClicked(LevelPlayAdInfo info) {
            LevelPlayInterstitialAdListener.super.onAdClicked(info);
            sendEvent("adClicked", "adUnitId", interstitialUnitId, "eventId", currentAdEventId);
        }

        @Override
        public void onAdClosed(LevelPlayAdInfo info) {
            LevelPlayInterstitialAdListener.super.onAdClosed(info);
            isAdShowing = false;
            // Loads the next interstitial so a later show can find one ready.
            interstitialAd.loadAd();
            sendEvent("adClosed", "adUnitId", interstitialUnitId, "eventId", currentAdEventId);
        }

        @Override
        public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
            LevelPlayInterstitialAdListener.super.onAdInfoChanged(levelPlayAdInfo);
        }
    }

    /**
     * Does nothing and sends no event when ads are not set up, another ad is showing or activity
     * is null.
     */
    public void showRewardedAd(Activity activity, String eventId) {
        if (rewardedAd != null && !isAdShowing && activity != null) {

            currentAdEventId = eventId;

            // When not ready, the load started below reports later as adLoaded or adLoadFailed.
            if (rewardedAd.isAdReady()) {
                // The flag is set when the call is accepted, so a second call before the UI thread
                // runs is refused.
                isAdShowing = true;
                activity.runOnUiThread(() -> {
                    rewardedAd.showAd(activity);
                });
            } else {
                // Ad not ready, load it and notify
                sendEvent("adNotReady", "adType", "rewarded", "eventId", eventId);
                rewardedAd.loadAd();
            }
        }
    }

    /**
     * Same flow as showRewardedAd; because isAdShowing is shared, a showing rewarded ad also
     * blocks this.
     */
    public void showInterstitialAd(Activity activity, String eventId) {
        if (interstitialAd != null && !isAdShowing && activity != null) {

            currentAdEventId = eventId;

            if (interstitialAd.isAdReady()) {
                isAdShowing = true;
                activity.runOnUiThread(() -> {
                    interstitialAd.showAd(activity);
                });
            } else {
                // Ad not ready, load it and notify
                sendEvent("adNotReady", "adType", "interstitial", "eventId", eventId);
                interstitialAd.loadAd();
            }
        }
    }

    // keyValues is a flat list of alternating keys and values
    private void sendEvent(String eventName, Object... keyValues) {
        if (eventListener != null) {
            JSObject data = new JSObject();
            // Stepping by two while i < length - 1 pairs arguments 0-1, 2-3 and so on; with five
            // arguments the loop runs for i = 0 and 2 and the fifth is dropped.
            for (int i = 0; i < keyValues.length - 1; i += 2) {
                data.put(keyValues[i].toString(), keyValues[i + 1]);
            }
            // Runs on the thread of the SDK callback or show method that sent the event; no thread
            // switch happens here.
            eventListener.onEvent(eventName, data);
        }
    }

    /**
     * Logs the value and returns it unchanged.
     */
    public String echo(String value) {
        Logger.info("Echo", value);
        return value;
    }
}
