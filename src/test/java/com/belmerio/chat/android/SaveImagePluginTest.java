/*
 * Calls the SaveImage plugin's saveBase64 through the bridge and checks three cases against
 * Robolectric's content resolver. These are the MediaStore row and the bytes written, the storage
 * permission request and its refusal below Android 13, and the reply to a call missing its data.
 */
package com.belmerio.chat.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SaveImagePluginTest {
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', (byte) 0xFF, (byte) 0xD9};
    /**
     * The pair the plugin must ask for below Android 13, in this order; the test answers with both
     * refused.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void savesTheDecodedImageToThePicturesFolder() throws Exception {
        AppHarness app = new AppHarness(); // Android 15: no storage permission is granted or needed
        ShadowContentResolver resolver = shadowOf(app.activity.getContentResolver());
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The stream is registered for the images URI with id 1, the URI the test expects the
        // inserted row to get, so the plugin's writes land in written.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written);

        // NO_WRAP keeps the base64 on one line, so it fits into the JSON string without escaped
        // line breaks.
        String data = Base64.encodeToString(JPEG, Base64.NO_WRAP);
        JSONObject reply = AppHarness.message(app.call("SaveImage", "saveBase64", "{\"data\":\"" + data + "\",\"fileName\":\"a.jpg\"}").get(0));

        assertTrue(reply.getBoolean("success"));
        assertEquals(1, resolver.getInsertStatements().size());
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("a.jpg", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("image/jpeg", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Pictures/MyAppImages", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertArrayEquals(JPEG, written.toByteArray());
    }

    @Test
    public void belowAndroid13AsksForStorageAndRejectsWhenRefused() throws Exception {
        AppHarness app = new AppHarness();
        // S_V2 is below Android 13. At this level the call sends no reply yet, because it waits
        // for the permission answer.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            assertTrue(app.call("SaveImage", "saveBase64", "{\"data\":\"AAAA\",\"fileName\":\"a.jpg\"}").isEmpty());
        } finally {
            // Restored in finally so that the rest of the test runs with the level it started
            // with, even when the call throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }

        ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Both entries are -1, the denied value, which must make the pending call reject.
        app.activity.onRequestPermissionsResult(request.requestCode, STORAGE, new int[] {-1, -1});
        JSONObject reply = AppHarness.message(app.advance(Duration.ZERO).get(0));

        assertEquals("Permission required to save image", reply.getJSONObject("error").getString("message"));
    }

    @Test
    public void rejectsAMissingField() throws Exception {
        AppHarness app = new AppHarness();
        assertEquals(false, AppHarness.message(app.call("SaveImage", "saveBase64", "{\"fileName\":\"a.jpg\"}").get(0)).getBoolean("success"));
        assertTrue(shadowOf(app.activity.getContentResolver()).getInsertStatements().isEmpty());
    }
}
