/*
 * Drives the deal tip-off screen end to end: open() reaches PhotoUploadActivity through the
 * Navigator from the home screen, pickPhoto() feeds it a gallery picture, and the send button
 * either starts PostPictureIntentService or only shows a toast. The service is then run by hand on
 * the captured intent and judged by the notification titles it posts. uploadStarted() drains
 * Robolectric's queue of started services, so each test reads it at most once after the click.
 */
package com.torrolix.weidou.genuine.feature.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.service.PostPictureIntentService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A deal tipped off with a photo from the gallery, uploaded by the service (PhotoComponent). */
public class PhotoUploadTest extends WithBackend {

    private PhotoUploadActivity open() {
        // The tip-off screen is opened the way the app opens it, from the home screen; the intent
        // that home recorded is replayed into a fresh activity, and setup() runs it through
        // create, start and resume.
        HomeActivity home = startHome();
        new Navigator().baoliao(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(PhotoUploadActivity.class, intent).setup().get();
    }

    /** Chooses the gallery and answers the picker with a photo file the test makes. */
    private void pickPhoto(PhotoUploadActivity activity) throws IOException {
        activity.findViewById(R.id.button_open_upload_dialog).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_pick).performClick();
        answerGallery(activity, galleryPhoto("deal.png", 8, 8));
    }

    /** The upload service's intent among the services started (others start some of their own), or null. */
    private Intent uploadStarted() {
        // Each getNextStartedService call removes the intent it returns, so the loop walks past
        // services other code started and stops at the first one that targets
        // PostPictureIntentService; a later call will not see that intent again.
        for (Intent started = shadowOf((Application) context).getNextStartedService(); started != null;
                started = shadowOf((Application) context).getNextStartedService()) {
            if (started.getComponent() != null
                    && PostPictureIntentService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    private List<String> notificationTitles() {
        List<String> out = new ArrayList<>();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // String.valueOf turns a notification without a title into the text "null" instead of
            // skipping it.
            out.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return out;
    }

    @Test
    public void tipOffUploadsPhotoAndText() throws IOException {
        signIn("wx-code-alice");
        PhotoUploadActivity activity = open();
        PhotoUploadFragment fragment = (PhotoUploadFragment) activity.getSupportFragmentManager().findFragmentByTag("photo_upload");
        assertNotNull("PhotoComponent injected the presenter", fragment.mPresenter);
        pickPhoto(activity);
        assertNotNull("photo chosen", fragment.mPresenter.mPhotoPath);
        ((EditText) activity.findViewById(R.id.editText_upload_info)).setText("Kettle half price at the corner shop");
        activity.findViewById(R.id.button_upload).performClick();

        Intent upload = uploadStarted();
        assertNotNull("upload started", upload);
        // Robolectric only records a started service, so building it from the captured intent and
        // calling handleIntent runs the upload synchronously on the test thread.
        Robolectric.buildIntentService(PostPictureIntentService.class, upload).create().handleIntent();
        // The list is built a second time so that a failure message shows every title that was
        // posted.
        assertTrue(notificationTitles().toString(),
                notificationTitles().contains(context.getString(R.string.upload_photo_succeed)));
    }

    @Test
    public void sendWithoutPhotoOnlyTellsTheUser() {
        PhotoUploadActivity activity = open();
        ((EditText) activity.findViewById(R.id.editText_upload_info)).setText("No photo");
        activity.findViewById(R.id.button_upload).performClick();
        assertEquals(context.getString(R.string.empty_photo_upload), ShadowToast.getTextOfLatestToast());
        // Without a photo the click stops at the toast, so no service intent is queued.
        assertNull(uploadStarted());
    }
}
