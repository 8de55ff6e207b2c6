/*
 * Bridges the web layer's ChatEvent calls to the shared ChatEvent singleton. load initialises
 * Firebase Analytics with the plugin context. reportEvent checks the event name, copies the
 * properties object into a map and resolves with the singleton's status string, and echo returns
 * the value it was given.
 */
package com.belmerio.chat.event;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

@CapacitorPlugin(name = "ChatEvent")
public class ChatEventPlugin extends Plugin {
    private ChatEvent implementation = ChatEvent.getInstance();

    @Override
    public void load() {
        super.load();
        implementation.init(getContext());
    }
    
    @PluginMethod
    public void reportEvent(PluginCall call) {
        String event = call.getString("event");
        // An absent or empty event name rejects before the singleton is used.
        if (event == null || event.isEmpty()) {
            call.reject("Event name is required");
            return;
        }

        // properties 가져오기
        JSObject properties = call.getObject("properties");
        Map<String, Object> props = new HashMap<>();
        if (properties != null) {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // A key whose value cannot be read is printed and skipped, so the remaining
                    // properties are still reported.
                    props.put(key, properties.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The call resolves even when the status is firebase_not_initialized, so callers must
        // check status.
        String result = implementation.reportEvent(event, props);

        JSObject ret = new JSObject();
        ret.put("status", result);
        call.resolve(ret);
    }

    @PluginMethod
    public void echo(PluginCall call) {
        // A missing value reaches echo as null.
        String value = call.getString("value");

        JSObject ret = new JSObject();
        ret.put("value", implementation.echo(value));
        call.resolve(ret);
    }
}
