/*
 * Sends reportEvent calls through the ChatEvent plugin and checks what reaches Firebase Analytics,
 * both in Firebase's own logs and through a shadow that keeps the Bundle given to logEvent. REPORT
 * mixes a string, an int, a number beyond int range, a decimal, a boolean and an array, so each
 * conversion is checked.
 */
package com.belmerio.chat.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belmerio.chat.android.AppHarness;
import com.google.android.gms.measurement.AppMeasurementService;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChatEventTest {
    /**
     * The name holds a dot and a dollar sign. The expected logged name is chat_open_now, with both
     * turned into underscores.
     */
    private static final String REPORT = "{\"event\":\"chat.open$now\",\"properties\":"
        + "{\"room\":\"lobby\",\"count\":3,\"big\":3000000000,\"ratio\":0.5,\"admin\":true,\"tags\":[1,2]}}";

    /** Keeps the Bundle that ChatEvent hands to Firebase. */
    @Implements(FirebaseAnalytics.class)
    public static class RecordingAnalytics {
        static Bundle params;

        @Implementation
        protected void logEvent(String name, Bundle bundle) {
            params = bundle;
        }
    }

    @Test
    @Config(instrumentedPackages = "com.belmerio.chat.event") // a sandbox of its own: Firebase's statics start fresh
    public void reportsTheEventAsFirebaseLogsIt() throws Exception {
        // Firebase's measurement service runs in the app's process here, as Robolectric binds no service itself.
        Application application = RuntimeEnvironment.getApplication();
        // Granted up front so that the permission checks on Firebase's measurement path pass in
        // the sandbox.
        shadowOf(application).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK);
        AppMeasurementService service = Robolectric.buildService(AppMeasurementService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, AppMeasurementService.class),
            service.onBind(new Intent("com.google.android.gms.measurement.START")));
        // Verbose FA logging makes the 'Logging event' line that the loop searches for get
        // recorded.
        ShadowLog.setLoggable("FA", Log.VERBOSE);

        AppHarness app = new AppHarness();
        JSONObject reply = AppHarness.message(app.call("ChatEvent", "reportEvent", REPORT).get(0));
        assertEquals("event_reported", reply.getJSONObject("data").getString("status"));

        String logged = null;
        // Logging happens after the call returns. So each round sleeps 20 ms of real time and
        // moves the main looper 100 ms, for at most 300 rounds: 6 s of sleep and 30 s of looper
        // time.
        for (int i = 0; i < 300 && logged == null; i++) {
            Thread.sleep(20);
            app.advance(Duration.ofMillis(100));
            logged = ShadowLog.getLogsForTag("FA").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("Logging event: origin=app,name=chat_open_now,")).findFirst().orElse(null);
        }
        // 3000000000 is above the int maximum 2147483647, so it stays a long. true is logged as 1,
        // and the array as its JSON text.
        for (String param : new String[] {"room=lobby", "count=3", "big=3000000000", "ratio=0.5", "admin=1", "tags=[1,2]"}) {
            assertTrue(logged, logged.contains(param));
        }
    }

    @Test
    public void rejectsAnEmptyName() throws Exception {
        // An empty event name is rejected with this message instead of being logged.
        JSONObject reply = AppHarness.message(new AppHarness().call("ChatEvent", "reportEvent", "{\"event\":\"\"}").get(0));
        assertEquals("Event name is required", reply.getJSONObject("error").getString("message"));
    }

    @Test
    @Config(shadows = RecordingAnalytics.class, instrumentedPackages = "com.google.firebase.analytics.FirebaseAnalytics")
    public void givesEachPropertyItsType() {
        new AppHarness().call("ChatEvent", "reportEvent", REPORT);
        Bundle params = RecordingAnalytics.params;
        assertEquals("lobby", params.get("room"));
        assertEquals(3, params.get("count"));
        // Bundle.get returns the boxed value. 3000000000 fits only in a Long, while 3 must come
        // back as an Integer to equal the int.
        assertEquals(3000000000L, params.get("big"));
        assertEquals(0.5, params.get("ratio"));
        assertEquals(true, params.get("admin"));
        assertEquals("[1,2]", params.get("tags"));
    }
}
