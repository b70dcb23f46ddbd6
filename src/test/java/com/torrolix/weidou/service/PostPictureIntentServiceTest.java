/*
 * Runs the picture-sharing service synchronously against the test backend and returns the title of
 * the notification it posts. upload builds the intent from the picture URI, an upload text and a
 * country code. It then creates the service, calls onHandleIntent on the test thread, and reads
 * the notification with tag sendpic and id 0. Success needs readable image bytes registered on the
 * content resolver for that URI.
 */
package com.torrolix.weidou.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A picture to share is posted to the backend's shareImage endpoint, with its outcome in a notification. */
public class PostPictureIntentServiceTest extends WithBackend {

    @Test
    public void pictureIsUploadedAndSuccessNotified() {
        Uri photo = Uri.parse("content://media/external/images/7.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 64×64 PNG is encoded so the service receives bytes that decode as an image.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(context.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));

        assertEquals(context.getString(R.string.upload_photo_succeed), upload(photo));
    }

    @Test
    public void unreadablePictureIsNotifiedAsFailed() {
        // No stream is registered for this URI, so reading it fails and the failure title is
        // expected.
        assertEquals(context.getString(R.string.failed_to_upload_photo), upload(Uri.parse("content://media/external/images/8.png")));
    }

    /** The title of the upload notification once the service has handled the picture. */
    private String upload(Uri photo) {
        Intent intent = new Intent(context, PostPictureIntentService.class).setData(photo)
                .putExtra("extra_upload_text", "my haul").putExtra("extra_country_code", 5);
        PostPictureIntentService service = Robolectric.buildService(PostPictureIntentService.class, intent).create().get();
        // Called directly rather than through startService, so the work has finished before the
        // notification is read.
        service.onHandleIntent(intent);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null here means the service posted nothing under this tag and id, and the next line
        // then throws.
        Notification n = shadowOf(nm).getNotification("sendpic", 0);
        return n.extras.getString(Notification.EXTRA_TITLE);
    }
}
