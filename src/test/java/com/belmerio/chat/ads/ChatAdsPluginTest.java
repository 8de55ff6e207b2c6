/*
 * Drives the ChatAds plugin through the app's bridge in Robolectric and checks both each call's
 * reply and the order of events sent to the web app. Time moves only through AppHarness.advance,
 * so loads and consent steps happen when a test moves the clock.
 */
package com.belmerio.chat.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.belmerio.chat.android.AppHarness;
import com.getcapacitor.MessageHandler;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatAdsPluginTest {
    private static final String INITIALIZE = "{\"appId\":\"key\",\"rewardedUnitId\":\"rw\",\"interstitialUnitId\":\"in\",\"userId\":\"u\"}";

    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        Field instance = ChatAds.class.getDeclaredField("instance"); // process-wide: each test is a new process
        instance.setAccessible(true);
        instance.set(null, null);
        app = new AppHarness();
        // The listener ids are event names rather than digits, and events() uses this to keep
        // these messages and drop the numbered replies from AppHarness.call.
        for (String event : "initSuccessed initFailed adLoaded adLoadFailed adNotReady adDisplayed adDisplayFailed adClicked rewardedAdGranted adClosed".split(" ")) {
            app.post("{\"callbackId\":\"" + event + "\",\"pluginId\":\"ChatAds\",\"methodName\":\"addListener\",\"options\":{\"eventName\":\"" + event + "\"}}");
        }
    }

    @Test
    public void initializeStartsTheAdsOnce() throws Exception {
        List<String> sent = app.call("ChatAds", "initialize", INITIALIZE);
        assertEquals(true, reply(sent).getBoolean("initialized"));
        // One second lets initialization finish. The expected order is the success event, then the
        // rewarded load, then the interstitial load.
        sent.addAll(app.advance(Duration.ofSeconds(1)));
        assertEquals(List.of("initSuccessed {}", "adLoaded {'adUnitId':'rw'}", "adLoaded {'adUnitId':'in'}"), events(sent));

        // A second initialize, even with an empty appId, still answers initialized and sends
        // nothing in eleven seconds. So a later call neither starts again nor fails as in
        // anEmptyAppIdFailsAndNoAdIsShown.
        sent = app.call("ChatAds", "initialize", "{\"appId\":\"\"}");
        assertEquals(true, reply(sent).getBoolean("initialized"));
        sent.addAll(app.advance(Duration.ofSeconds(11)));
        assertEquals(List.of(), events(sent));
    }

    /** A consent form that stays open until the test answers it. */
    @Implements(UserMessagingPlatform.class)
    public static class OpenConsentForm {
        /**
         * Static so the test can answer the form after initialize without a handle on the shadow.
         */
        static ConsentForm.OnConsentFormDismissedListener answer;

        @Implementation
        protected static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
            answer = listener;
        }
    }

    @Test
    @Config(shadows = OpenConsentForm.class, instrumentedPackages = "com.google.android.ump")
    public void adsWaitForTheConsentFormHoweverLongItIsOpen() throws Exception {
        app.call("ChatAds", "initialize", INITIALIZE);
        // Thirty seconds pass with no event at all, so neither start nor loading happens while the
        // form is open; the dismissed callback lets them go on.
        assertEquals(List.of(), events(app.advance(Duration.ofSeconds(30))));
        OpenConsentForm.answer.onConsentFormDismissed(null);
        assertEquals(List.of("initSuccessed {}", "adLoaded {'adUnitId':'rw'}", "adLoaded {'adUnitId':'in'}"),
            events(app.advance(Duration.ofSeconds(1))));
    }

    @Test
    public void anEmptyAppIdFailsAndNoAdIsShown() throws Exception {
        List<String> sent = app.call("ChatAds", "initialize", "{\"appId\":\"\",\"rewardedUnitId\":\"rw\"}");
        sent.addAll(app.advance(Duration.ofSeconds(11)));
        // A rewardedUnitId alone does not get past the empty appId. initFailed is the one event,
        // and it carries this error text.
        assertEquals(List.of("initFailed {'error':'App key is empty'}"), events(sent));

        // The show call still replies with its eventId but sends no event, so nothing is shown
        // after a failed initialization.
        sent = app.call("ChatAds", "showRewardedAd", "{\"eventId\":\"e1\"}");
        assertEquals("e1", reply(sent).getString("eventId"));
        assertEquals(List.of(), events(sent));
    }

    @Test
    public void aRewardedAdIsShownClickedRewardedAndClosed() throws Exception {
        initialized();
        List<String> sent = app.call("ChatAds", "showRewardedAd", "{\"eventId\":\"e1\"}");
        assertEquals("e1", reply(sent).getString("eventId"));
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.dismiss();
        sent.addAll(app.advance(Duration.ofSeconds(1)));

        assertEquals(List.of("adDisplayed {'adUnitId':'rw','eventId':'e1'}", "adClicked {'adUnitId':'rw','eventId':'e1'}",
            "rewardedAdGranted {'adUnitId':'rw','rewardName':'coins','rewardAmount':10,'eventId':'e1'}",
            "adClosed {'adUnitId':'rw','eventId':'e1'}", "adLoaded {'adUnitId':'rw'}"), events(sent));
    }

    @Test
    public void anInterstitialAdGetsAnEventIdAndNoReward() throws Exception {
        initialized();
        List<String> sent = app.call("ChatAds", "showInterstitialAd", "{}");
        // UUID.fromString throws if the eventId is not in UUID form, so this checks that the
        // plugin made one when the call gave none. The same id must appear on each event.
        String id = UUID.fromString(reply(sent).getString("eventId")).toString();
        ShadowDialog.getLatestDialog().dismiss();
        sent.addAll(app.advance(Duration.ofSeconds(1)));

        assertEquals(List.of("adDisplayed {'adUnitId':'in','eventId':'" + id + "'}", "adClosed {'adUnitId':'in','eventId':'" + id + "'}",
            "adLoaded {'adUnitId':'in'}"), events(sent));
    }

    @Test
    public void onlyOneAdIsOnScreenAtATime() throws Exception {
        initialized();
        app.call("ChatAds", "showRewardedAd", "{\"eventId\":\"e1\"}");
        Dialog rewarded = ShadowDialog.getLatestDialog();
        // Asking for an interstitial while the rewarded dialog is open sends no event and opens no
        // new dialog.
        assertEquals(List.of(), events(app.call("ChatAds", "showInterstitialAd", "{\"eventId\":\"e2\"}")));
        assertSame(rewarded, ShadowDialog.getLatestDialog());
    }

    @Test
    public void twoShowCallsAtOnceShowOneAdWithTheFirstId() throws Exception {
        initialized();
        MessageHandler bridge = (MessageHandler) shadowOf(app.webView).getJavascriptInterface("androidBridge");
        // Posting straight to the bridge skips AppHarness.post, which settles after each message,
        // so both calls are queued before either is handled. Only the first, rewarded with e1,
        // must display.
        bridge.postMessage("{\"callbackId\":\"91\",\"pluginId\":\"ChatAds\",\"methodName\":\"showRewardedAd\",\"options\":{\"eventId\":\"e1\"}}");
        bridge.postMessage("{\"callbackId\":\"92\",\"pluginId\":\"ChatAds\",\"methodName\":\"showInterstitialAd\",\"options\":{\"eventId\":\"e2\"}}");
        assertEquals(List.of("adDisplayed {'adUnitId':'rw','eventId':'e1'}"), events(app.advance(Duration.ZERO)));
    }

    @Test
    public void anAdThatFailsToDisplayIsReported() throws Exception {
        initialized();
        // Finishing the activity before the show makes it fail, which must come back as
        // adDisplayFailed carrying the error and the eventId.
        app.activity.finish();
        assertEquals(List.of("adDisplayFailed {'adUnitId':'rw','error':'Activity is finishing','eventId':'e1'}"),
            events(app.call("ChatAds", "showRewardedAd", "{\"eventId\":\"e1\"}")));
    }

    @Test
    public void anAdThatIsNotReadyIsLoadedAgain() throws Exception {
        // No advance follows initialize, so no unit has loaded when the show call arrives.
        app.call("ChatAds", "initialize", INITIALIZE);
        assertEquals(List.of("adNotReady {'adType':'rewarded','eventId':'e1'}"),
            events(app.call("ChatAds", "showRewardedAd", "{\"eventId\":\"e1\"}")));
        assertNull(ShadowDialog.getLatestDialog());
        // The two loads from initialize are followed by a third load of the rewarded unit, started
        // by the show that found it not ready.
        assertEquals(List.of("adLoaded {'adUnitId':'rw'}", "adLoaded {'adUnitId':'in'}", "adLoaded {'adUnitId':'rw'}"),
            events(app.advance(Duration.ofSeconds(1))));
    }

    /**
     * Initializes and lets one second pass, so both units are loaded and the events so far are
     * consumed before the test reads its own.
     */
    private void initialized() {
        app.call("ChatAds", "initialize", INITIALIZE);
        app.advance(Duration.ofSeconds(1));
    }

    private static JSONObject reply(List<String> sent) {
        // The reply to a call is the first script sent back, since AppHarness.call returns what
        // followed that one message.
        return AppHarness.message(sent.get(0)).optJSONObject("data");
    }

    /** The events among the scripts sent, each as its name and its data. */
    private static List<String> events(List<String> sent) {
        List<String> events = new ArrayList<>();
        for (String script : sent) {
            JSONObject message = AppHarness.message(script);
            // Replies carry the numeric ids of AppHarness.call, while the listeners from setUp
            // carry event names, so only events pass. Double quotes become single quotes so the
            // expected strings need no escaping.
            if (!message.optString("callbackId").matches("\\d+")) {
                events.add(message.optString("callbackId") + " " + message.optJSONObject("data").toString().replace('"', '\''));
            }
        }
        return events;
    }
}
