/*
 * Hosts the app's web view, sends activity results in one range of request codes to the
 * SocialLogin plugin, and keeps the web view's top padding equal to the system-bar inset. onCreate
 * registers the SaveImage plugin, lets the base class start, then attaches the insets listener to
 * the bridge's web view. The listener and stableTopInset share state across inset dispatches.
 */
package com.belmerio.chat.android;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginHandle;

import ee.forgr.capacitor.social.login.GoogleProvider;
import ee.forgr.capacitor.social.login.ModifiedMainActivityForSocialLoginPlugin;
import ee.forgr.capacitor.social.login.SocialLoginPlugin;

public class MainActivity extends BridgeActivity implements ModifiedMainActivityForSocialLoginPlugin {

    /**
     * Holds the last positive top inset seen; it starts at 0, so if the first dispatch reports 0
     * there is no top padding.
     */
    private int stableTopInset = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // MIN is inclusive and MAX exclusive; e.g. with MIN 10 and MAX 20, code 19 is handled and
        // code 20 returns here after only the base class has seen it.
        if (
            requestCode < GoogleProvider.REQUEST_AUTHORIZE_GOOGLE_MIN ||
            requestCode >= GoogleProvider.REQUEST_AUTHORIZE_GOOGLE_MAX
        ) {
            return;
        }

        PluginHandle pluginHandle = getBridge().getPlugin("SocialLogin");
        // A missing plugin, or one of another type, is only logged, so the result is dropped
        // without any error.
        if (pluginHandle == null) {
            Log.i("Google Activity Result", "SocialLogin login handle is null");
            return;
        }

        Plugin plugin = pluginHandle.getInstance();
        if (!(plugin instanceof SocialLoginPlugin)) {
            Log.i("Google Activity Result", "SocialLogin plugin instance is not SocialLoginPlugin");
            return;
        }

        ((SocialLoginPlugin) plugin).handleGoogleLoginIntent(requestCode, data);
    }

    private void setupInsetsListener(final View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            int top = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top;

            // A zero top inset keeps the stored value, so the padding does not collapse; e.g. a
            // dispatch of 48 then one of 0 leaves the padding at 48.
            if (top > 0) {
                stableTopInset = top;
            }

            int finalInset = top > 0 ? top : stableTopInset;

            // Padding is set only when it changes, which avoids a relayout on each identical
            // dispatch.
            if (v.getPaddingTop() != finalInset) {
                v.setPadding(
                    v.getPaddingLeft(),
                    finalInset,
                    v.getPaddingRight(),
                    v.getPaddingBottom()
                );
            }

            // Return the window insets for other listeners
            return windowInsets;
        });
    }

    /**
     * Empty body; the method exists only to satisfy ModifiedMainActivityForSocialLoginPlugin.
     */
    @Override
    public void IHaveModifiedTheMainActivityForTheUseWithSocialLoginPlugin() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The plugin is registered before super.onCreate, and the listener is attached only after
        // it, because getBridge() is used there.
        registerPlugin(SaveImagePlugin.class);
        super.onCreate(savedInstanceState);
        setupInsetsListener(getBridge().getWebView());
    }
}
