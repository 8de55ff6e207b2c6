/*
 * Singleton over Firebase Analytics that rewrites event names and copies a property map into a
 * Bundle before logging. init must run before reportEvent; otherwise reportEvent returns
 * firebase_not_initialized and logs nothing. echo logs its input and returns it.
 */
package com.belmerio.chat.event;

import android.content.Context;
import android.os.Bundle;

import com.getcapacitor.Logger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class ChatEvent {
    /**
     * Created eagerly when the class loads, so getInstance always returns the same object.
     */
    private static final ChatEvent instance = new ChatEvent();
    private FirebaseAnalytics firebaseAnalytics;

    private ChatEvent() { }

    public static ChatEvent getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Later calls keep the first FirebaseAnalytics instance and ignore their context.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
    }

    public String reportEvent(String event, Map<String, Object> properties) {
        if (firebaseAnalytics == null) {
            return "firebase_not_initialized";
        }

        // Dots and dollar signs become underscores; e.g. chat.open$v2 becomes chat_open_v2.
        event = event.replace(".", "_");
        event = event.replace("$", "_");

        Bundle bundle = new Bundle();
        if (properties != null) {
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                Object object = entry.getValue();
                String key = entry.getKey();

                // String, Integer, Long, Double and Boolean values keep their types in the Bundle,
                // and null values are skipped entirely.
                if (object instanceof String) {
                    bundle.putString(key, (String) object);
                } else if (object instanceof Integer) {
                    bundle.putInt(key, (Integer) object);
                } else if (object instanceof Long) {
                    bundle.putLong(key, (Long) object);
                } else if (object instanceof Double) {
                    bundle.putDouble(key, (Double) object);
                } else if (object instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) object);
                } else if (object != null) {
                    // 다른 타입을 String으로 변환
                    bundle.putString(key, object.toString());
                }
            }
        }

        firebaseAnalytics.logEvent(event, bundle);

        return "event_reported";
    }

    public String echo(String value) {
        Logger.info("Echo", value);
        return value;
    }
}
