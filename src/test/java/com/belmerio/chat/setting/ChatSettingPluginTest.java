/*
 * Calls openAppSettings through the bridge and checks the intent that was started, and the
 * rejection when no activity can take it.
 */
package com.belmerio.chat.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.belmerio.chat.android.AppHarness;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatSettingPluginTest {

    @Test
    public void opensThisAppsDetailsScreen() throws Exception {
        AppHarness app = new AppHarness();
        JSONObject reply = AppHarness.message(app.call("ChatSetting", "openAppSettings", "{}").get(0));

        assertEquals(true, reply.getJSONObject("data").getBoolean("success"));
        Intent started = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data is this app's package URI, built from its package name.
        assertEquals("package:com.belmerio.chat.android", started.getDataString());
    }

    @Test
    public void rejectsWhenNothingCanOpenIt() throws Exception {
        AppHarness app = new AppHarness();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves. ChatSetting turns that into false, and the call turns it into this
        // error.
        shadowOf(app.activity.getApplication()).checkActivities(true);
        JSONObject reply = AppHarness.message(app.call("ChatSetting", "openAppSettings", "{}").get(0));

        assertEquals("Failed to open app settings", reply.getJSONObject("error").getString("message"));
    }
}
