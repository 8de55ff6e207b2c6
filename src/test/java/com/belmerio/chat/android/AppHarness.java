package com.belmerio.chat.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.getcapacitor.MessageHandler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The host's part: starts MainActivity as a device would and posts to its bridge as the web app does. */
public final class AppHarness {
    public final MainActivity activity;
    public final WebView webView;
    private final MessageHandler bridgeInterface;
    private int read;
    private int callbackIds;

    public AppHarness() {
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "com.google.android.webview";
        webViewPackage.versionName = "136.0.7103.125";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        RecordingWebView.scripts.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.getBridge().getWebView();
        bridgeInterface = (MessageHandler) shadowOf(webView).getJavascriptInterface("androidBridge");
        settle();
    }

    /** Posts a message as the JS bridge does; returns the scripts sent back once all work settled. */
    public List<String> post(String message) {
        bridgeInterface.postMessage(message);
        return advance(Duration.ZERO);
    }

    public List<String> call(String pluginId, String methodName, String options) {
        return post("{\"callbackId\":\"" + ++callbackIds + "\",\"pluginId\":\"" + pluginId + "\",\"methodName\":\""
            + methodName + "\",\"options\":" + options + "}");
    }

    /** Lets time pass on the main thread; returns the scripts sent back since the last call. */
    public List<String> advance(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        settle();
        List<String> fresh = new ArrayList<>(RecordingWebView.scripts.subList(read, RecordingWebView.scripts.size()));
        read = RecordingWebView.scripts.size();
        return fresh;
    }

    /** The object that a window.Capacitor.fromNative(...) script hands to the web app. */
    public static JSONObject message(String script) {
        try {
            return new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
        } catch (JSONException e) {
            throw new IllegalArgumentException(script, e);
        }
    }

    private void settle() {
        int seen;
        do {
            seen = RecordingWebView.scripts.size();
            CountDownLatch done = new CountDownLatch(1);
            activity.getBridge().execute(done::countDown);
            try {
                done.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (RecordingWebView.scripts.size() != seen);
    }
}
