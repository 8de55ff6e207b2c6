/*
 * Exposes ChatSetting's echo and openAppSettings to the web layer through its shared instance.
 * openAppSettings turns the boolean it returns into either a resolve with success true or a
 * rejection.
 */
package com.belmerio.chat.setting;

import androidx.appcompat.app.AppCompatActivity;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "ChatSetting")
public class ChatSettingPlugin extends Plugin {

    private ChatSetting implementation = ChatSetting.getInstance();

    @PluginMethod
    public void echo(PluginCall call) {
        // A missing value is passed on as null.
        String value = call.getString("value");

        JSObject ret = new JSObject();
        ret.put("value", implementation.echo(value));
        call.resolve(ret);
    }

    @PluginMethod
    public void openAppSettings(PluginCall call) {
        AppCompatActivity activity = getActivity();
        boolean success = implementation.openAppSettings(activity);

        if (success) {
            JSObject result = new JSObject();
            result.put("success", true);
            call.resolve(result);
        } else {
            call.reject("Failed to open app settings");
        }
    }
}
