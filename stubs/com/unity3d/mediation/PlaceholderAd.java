// Part of the LevelPlay stand-in (an ad service that can't be reached from here): one ad unit. A load
// makes it ready after a network-like delay, or fails for an empty unit id; showAd puts a plain
// placeholder ad, the word "Ad" on a solid view, in a dialog over the activity. A tap is a click,
// closing the dialog closes the ad, and a shown ad is no longer ready. Showing fails when the ad is not
// ready or the activity is finishing.
package com.unity3d.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public abstract class PlaceholderAd<L extends PlaceholderAdListener> {
    private static final long LOAD_DELAY_MS = 500;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private volatile boolean ready;
    protected L listener;

    protected PlaceholderAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.postDelayed(() -> {
            if (adUnitId.isEmpty()) {
                listener.onAdLoadFailed(new LevelPlayAdError("Ad unit id is empty"));
            } else {
                ready = true;
                listener.onAdLoaded(new LevelPlayAdInfo());
            }
        }, LOAD_DELAY_MS);
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        LevelPlayAdInfo info = new LevelPlayAdInfo();
        if (!ready || activity.isFinishing()) {
            listener.onAdDisplayFailed(new LevelPlayAdError(ready ? "Activity is finishing" : "Ad is not ready"), info);
            return;
        }
        ready = false;

        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setTextSize(48);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(25, 118, 210));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> listener.onAdClicked(info));

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> listener.onAdDisplayed(info));
        dialog.setOnDismissListener(d -> onClosed(info));
        dialog.show();
    }

    protected void onClosed(LevelPlayAdInfo info) {
        listener.onAdClosed(info);
    }
}
