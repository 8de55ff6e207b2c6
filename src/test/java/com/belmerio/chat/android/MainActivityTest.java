/*
 * Starts MainActivity through AppHarness and checks four things: its plugin registrations, echo on
 * three plugins, the web view's top padding under status-bar insets, and which activity results
 * reach social login.
 */
package com.belmerio.chat.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import ee.forgr.capacitor.social.login.GoogleProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithItsPluginsAndLoadsTheApp() {
        AppHarness app = new AppHarness();
        // Each name must resolve to a registered plugin. The name is the assertion message, so a
        // failure says which plugin is missing.
        for (String plugin : new String[] {"SaveImage", "ChatAds", "ChatEvent", "ChatSetting", "SocialLogin"}) {
            assertNotNull(plugin, app.activity.getBridge().getPlugin(plugin));
        }
        assertEquals("https://localhost", shadowOf(app.webView).getLastLoadedUrl());
    }

    @Test
    public void echoReturnsTheValue() throws Exception {
        AppHarness app = new AppHarness();
        for (String plugin : new String[] {"ChatAds", "ChatEvent", "ChatSetting"}) {
            String reply = app.call(plugin, "echo", "{\"value\":\"" + plugin + "\"}").get(0);
            assertEquals(plugin, AppHarness.message(reply).getJSONObject("data").getString("value"));
        }
    }

    @Test
    public void topPaddingFollowsTheStatusBarAndKeepsTheLastNonZeroInset() {
        AppHarness app = new AppHarness();
        // Each pair is an inset top and the padding expected after it: 50 gives 50, 80 gives 80,
        // and a later 0 leaves the padding at 80.
        int[][] topAndPadding = {{50, 50}, {80, 80}, {0, 80}};
        for (int[] step : topAndPadding) {
            ViewCompat.dispatchApplyWindowInsets(app.webView, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, step[0], 0, 0)).build());
            assertEquals(step[1], app.webView.getPaddingTop());
        }
    }

    @Test
    public void onlyGoogleRequestCodesReachSocialLogin() {
        AppHarness app = new AppHarness();
        int min = GoogleProvider.REQUEST_AUTHORIZE_GOOGLE_MIN;
        int max = GoogleProvider.REQUEST_AUTHORIZE_GOOGLE_MAX;
        // The Google range includes min and excludes max. So min-1 and max must log nothing, while
        // min and max-1 must each log one line.
        int[][] codeAndReached = {{min - 1, 0}, {min, 1}, {max - 1, 1}, {max, 0}};
        for (int[] step : codeAndReached) {
            // Clearing the log at each step makes the count cover only this one result.
            ShadowLog.clear();
            app.activity.onActivityResult(step[0], 0, new Intent());
            // handleGoogleLoginIntent logs this, as no Google sign-in is under way
            assertEquals(step[1], ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("Provider is not a Google")).count());
        }
    }
}
