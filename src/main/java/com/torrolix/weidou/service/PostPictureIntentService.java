/*
 * Uploads a picture in the background as a foreground service. start packs the image Uri, message
 * text and country code into an intent and launches it with startForegroundService, and onCreate
 * posts a placeholder foreground notification. onHandleIntent then runs upload on the
 * IntentService worker thread. upload shows a progress notification, downscales the image through
 * decodeFile and sends it as JPEG with the message in a multipart request. It then replaces the
 * progress notification with a success or failure one, which a delayed cancel on tag "sendpic"
 * with id 0L removes a few seconds later.
 */
package com.torrolix.weidou.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.torrolix.weidou.R;
import com.torrolix.weidou.util.MultipartUtility;
import com.torrolix.weidou.util.NotificationHelper;
import com.torrolix.weidou.util.UrlsHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.net.HttpURLConnection;

import timber.log.Timber;

public class PostPictureIntentService extends IntentService
{
    private static final String TAG = PostPictureIntentService.class.getSimpleName();

    private static final String EXTRA_UPLOAD_TEXT = "extra_upload_text";

    private static final String EXTRA_COUNTRY_CODE = "extra_country_code";

    public PostPictureIntentService()
    {
        super(TAG);
    }


    @Override
    public void onCreate()
    {
        super.onCreate();

        NotificationManager notificationManager;
        String channelId = "id";
        CharSequence channelName = "name";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // The platform requires startForeground soon after startForegroundService, so the channel
        // and an empty notification are set up in onCreate, before any intent is handled.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
        Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
        startForeground(1, notification);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Timber.i("onDestroy");

        // Passing true removes the placeholder notification once the queued intents are done and
        // the service is destroyed.
        stopForeground(true);
    }

    public static void start(Context context, Uri uri, String uploadingText, int countryCode)
    {
        Intent intent = new Intent(context, PostPictureIntentService.class);
        intent.setData(uri);
        intent.putExtra(EXTRA_UPLOAD_TEXT, uploadingText);
        intent.putExtra(EXTRA_COUNTRY_CODE, countryCode);
        context.startForegroundService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // An intent missing either extra is dropped without any notification; start always sets
        // both.
        if (intent != null && intent.hasExtra(EXTRA_UPLOAD_TEXT) && intent.hasExtra(EXTRA_COUNTRY_CODE)) {
            upload(intent);
        }
    }

    private void errorNotif()
    {
        NotificationHelper.notifyPostPicture(this, R.drawable.ico_close_white, 0L,
                getString(R.string.failed_to_upload_photo), "");

        new Handler(Looper.getMainLooper()).post(() -> {
            // This Handler is created inside a runnable on the main looper, so it binds to the
            // main thread, and the 5000 ms cancel still runs after the worker thread finishes.
            new Handler().postDelayed(() -> {
                NotificationHelper.cancel(this, "sendpic", 0L);
            }, 1000 * 5);
        });
    }

    private void upload(Intent intent)
    {
        Uri photoUri = intent.getData();
        String message = intent.getStringExtra(EXTRA_UPLOAD_TEXT);
        int countryCode = intent.getIntExtra(EXTRA_COUNTRY_CODE, 5);

        NotificationHelper.notifyPostPicture(this, R.drawable.ico_send, 0L,
                getString(R.string.posting_picture_in_progress), "");
        try {
            // The request goes to the share-image URL from UrlsHelper and carries the country
            // code.
            MultipartUtility multipart = new MultipartUtility(UrlsHelper.shareImage(this), true, true, countryCode);

            // decodeFile returns null when the Uri cannot be opened. The compress call below then
            // throws, and the catch block reports this as a failed upload.
            Bitmap bitmap = decodeFile(photoUri);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Whatever the source format, the image is re-encoded as JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            // The part's file name is the Uri's last path segment. The extension is taken from the
            // Uri path by MimeTypeMap, which yields an empty string when the path has none.
            multipart.addFilePart("file", photoUri.getLastPathSegment(), bais, MimeTypeMap.getFileExtensionFromUrl(photoUri.getPath()));

            multipart.addFormField("message", message);

            multipart.finish();
            // The response code is read only after finish, once the whole body has been written.
            int responseCode = multipart.httpConn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                NotificationHelper.notifyPostPicture(this, R.drawable.ico_check_white, 0L,
                        getString(R.string.upload_photo_succeed), "");
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The success notice is cancelled after 3000 ms, sooner than the 5000 ms used
                    // for failures.
                    new Handler().postDelayed(() -> {
                        NotificationHelper.cancel(this, "sendpic", 0L);
                    }, 1000 * 3);
                });
            }
            else
            {
                Timber.d("error code: " + responseCode + " " + multipart.httpConn.getResponseMessage());
                errorNotif();
            }

            // This line is reached only when no exception was thrown above.
            multipart.httpConn.disconnect();
        }
        catch (Exception e)
        {
            // Any exception is logged and the failure notification is shown, as for non-200
            // responses.
            Timber.e(e);
            errorNotif();
        }
    }

    private Bitmap decodeFile(Uri uri)
    {
        Bitmap bitmap;
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight and
        // allocates no pixels. That is why the Uri is opened a second time for the real decode.
        o.inJustDecodeBounds = true;

        try {
            BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, o);

            final int REQUIRED_WIDTH = 512;
            final int REQUIRED_HEIGHT = 512;
            // halve the sample size until either side would fall below the required size
            int scale = 1;
            // Example: for a 3000x2000 image, scale 1 gives halves of 1500x1000, so scale becomes
            // 2. At scale 2 the halves are 750x500, and 500 is below 512, so the loop stops and
            // the image decodes at 1500x1000. If the bounds could not be read, the sizes are -1
            // and scale stays at 1.
            while (o.outWidth / scale / 2 >= REQUIRED_WIDTH && o.outHeight / scale / 2 >= REQUIRED_HEIGHT) {
                scale *= 2;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, o2);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }
}
