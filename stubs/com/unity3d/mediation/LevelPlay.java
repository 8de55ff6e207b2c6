// Stand-in for Unity LevelPlay, an ad service that can't be reached from here: only the members that
// ChatAds calls. Init fails for an empty app key and succeeds otherwise, later, on the main thread.
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class LevelPlay {
    private static final Map<String, String> metaData = new HashMap<>();

    private LevelPlay() { }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request.getAppKey().isEmpty()) {
                listener.onInitFailed(new LevelPlayInitError("App key is empty"));
            } else {
                listener.onInitSuccess(new LevelPlayConfiguration());
            }
        });
    }
}
