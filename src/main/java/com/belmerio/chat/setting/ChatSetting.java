/*
 * A single shared object that opens the system's app-details settings screen for the running app,
 * and echoes a value back after logging it.
 */
package com.belmerio.chat.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.getcapacitor.Logger;

public class ChatSetting {
    private static final ChatSetting instance = new ChatSetting();

    private ChatSetting() { }

    public static ChatSetting getInstance() {
        return instance;
    }

    /**
     * Returns false without trying when the activity is null, and false when startActivity finds
     * nothing to handle the intent. It returns true once startActivity returns.
     */
    public boolean openAppSettings(Activity activity) {
        if (activity == null) {
            return false;
        }

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public String echo(String value) {
        Logger.info("Echo", value);
        return value;
    }
}
