/*
 * Lets the web layer save a base64 string as a JPEG in the shared Pictures/MyAppImages collection
 * through MediaStore. Below Android 13, saveBase64 first requests the storage permissions if they
 * are missing and resumes in saveBase64PermissionCallback. Otherwise it goes straight to
 * actuallySaveBase64. Both paths end there, and that method resolves or rejects the call.
 */
package com.belmerio.chat.android;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import com.getcapacitor.PermissionState;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;
import com.getcapacitor.annotation.PermissionCallback;

import java.io.OutputStream;

/**
 * The alias storage groups both legacy permissions, so they are requested and checked together.
 */
@CapacitorPlugin(
    name = "SaveImage",
    permissions = @Permission(
        alias = "storage",
        strings = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    )
)
public class SaveImagePlugin extends Plugin {

    @PluginMethod
    public void saveBase64(PluginCall call) {
        // Android 13 and newer grant neither legacy storage permission, and MediaStore needs none
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !hasRequiredPermissions()) {
            // The callback name must match the method below, which Capacitor calls with the same
            // call once the user answers.
            requestPermissionForAlias("storage", call, "saveBase64PermissionCallback");
            return;
        }

        // if we got here, then we have permission or need none
        actuallySaveBase64(call);
    }

    @PermissionCallback
    private void saveBase64PermissionCallback(PluginCall call) {
        // Only GRANTED goes on to save; any other state rejects.
        if (getPermissionState("storage") == PermissionState.GRANTED) {
            actuallySaveBase64(call);
            return;
        }

        // we didn't get the permission
        call.reject("Permission required to save image");
    }

    private void actuallySaveBase64(PluginCall call) {

        String data = call.getString("data");
        String fileName = call.getString("fileName");

        // Missing data or a missing fileName rejects before any MediaStore row is created.
        if (data == null || fileName == null) {
            call.reject("");
            return;
        }
        try {
            // Invalid base64 makes decode throw IllegalArgumentException, which the outer catch
            // turns into a rejection.
            byte[] imageData = Base64.decode(data, Base64.DEFAULT);

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            // The MIME type is always image/jpeg, whatever the decoded bytes hold.
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/MyAppImages");

            Context context = getContext();
            // insert creates the row first; a null URI means no row exists to write into, so the
            // call rejects.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri != null){
                try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                    outputStream.write(imageData);
                } catch (Exception e) {
                    // Deleting the row after a failed write keeps an empty entry out of the
                    // collection. The exception is then rethrown so that the outer catch rejects.
                    context.getContentResolver().delete(uri, null, null);
                    throw e;
                }
                call.resolve();
            } else {
                call.reject("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Appending an empty string turns a null message into the text null rather than
            // passing null to reject.
            call.reject(e.getMessage() + "");
        }
    }
}
