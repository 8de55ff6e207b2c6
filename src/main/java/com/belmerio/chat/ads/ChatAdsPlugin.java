/*
 * Exposes the ChatAds singleton to JavaScript as a Capacitor plugin: load routes every ChatAds
 * event to notifyListeners, and each method reads its options with defaults, checks for an
 * activity and delegates. The show methods resolve as soon as the request is passed on and return
 * the eventId that later ad events carry, so outcomes arrive as events, not in the call's result.
 */
package com.belmerio.chat.ads;

import androidx.appcompat.app.AppCompatActivity;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.UUID;

@CapacitorPlugin(name = "ChatAds")
public class ChatAdsPlugin extends Plugin {

    /**
     * Shares the process-wide instance, so a new plugin object works with ads already set up.
     */
    private ChatAds implementation = ChatAds.getInstance();

    @Override
    public void load() {
        implementation.setEventListener((eventName, eventData) -> {
            // Each ad event reaches JavaScript listeners under the same name and payload.
            notifyListeners(eventName, eventData);
        });
    }

    @PluginMethod
    public void initialize(PluginCall call) {
        // Missing options default to empty strings; ChatAds turns an empty userId into a random
        // UUID.
        String appId = call.getString("appId", "");
        String rewardedUnitId = call.getString("rewardedUnitId", "");
        String interstitialUnitId = call.getString("interstitialUnitId", "");
        String userId = call.getString("userId", "");

        AppCompatActivity activity = getActivity();
        if (activity != null) {
            // Resolves with initialized true even when ChatAds ignores a repeated call or consent
            // and SDK start are still pending.
            implementation.initialize(activity, appId, rewardedUnitId, interstitialUnitId, userId);
            JSObject ret = new JSObject();
            ret.put("initialized", true);
            call.resolve(ret);
        } else {
            call.reject("Activity not found");
        }
    }

    @PluginMethod
    public void showRewardedAd(PluginCall call) {
        // A generated eventId is used when the caller gives none, so events for this show can
        // still be matched.
        String eventId = call.getString("eventId", UUID.randomUUID().toString());

        AppCompatActivity activity = getActivity();
        if (activity != null) {
            implementation.showRewardedAd(activity, eventId);
            JSObject ret = new JSObject();
            ret.put("eventId", eventId);
            // Resolves even when nothing was shown; only the not-ready case also sends adNotReady.
            call.resolve(ret);
        } else {
            call.reject("Activity not found");
        }
    }

    @PluginMethod
    public void showInterstitialAd(PluginCall call) {

        String eventId = call.getString("eventId", UUID.randomUUID().toString());

        AppCompatActivity activity = getActivity();
        if (activity != null) {
            implementation.showInterstitialAd(activity, eventId);
            JSObject ret = new JSObject();
            ret.put("eventId", eventId);
            call.resolve(ret);
        } else {
            call.reject("Activity not found");
        }
    }

    @PluginMethod
    public void echo(PluginCall call) {
        // A missing value is passed through as null.
        String value = call.getString("value");

        JSObject ret = new JSObject();
        ret.put("value", implementation.echo(value));
        call.resolve(ret);
    }
}
