/*
 * Exercises the signed-in user's profile screen against the test backend: each row opens its
 * editor, the editor saves to the server, and the profile reloads when it is handed an editor's
 * result. Helpers open the profile, follow the editor intent that a row click starts, fake a
 * cropper result, and read the user back from the server with the stored token. This way each test
 * checks both the screen and the server's copy. The avatar, name validation, logout and
 * cancelled-logout paths each have their own test.
 */
package com.torrolix.weidou.genuine.feature.profile.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.peldezo.data.content.DatabaseHelper;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.InfoBean;
import com.torrolix.weidou.R;
import com.yalantis.ucrop.UCrop;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.genuine.feature.profile.me.birthday.EditBirthdayActivity;
import com.torrolix.weidou.genuine.feature.profile.me.city.EditCityActivity;
import com.torrolix.weidou.genuine.feature.profile.me.gender.EditGenderActivity;
import com.torrolix.weidou.genuine.feature.profile.me.name.EditNameActivity;
import com.torrolix.weidou.genuine.feature.profile.me.synopsis.EditSynopsisActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** My profile, its editors, and signing out from it. */
public class MyProfileTest extends WithBackend {

    private MyProfileActivity openProfile() {
        return Robolectric.buildActivity(MyProfileActivity.class, MyProfileActivity.getCallingIntent(context, true)).setup().get();
    }

    /** Follows the editor the profile screen starts for a tapped row. */
    private <T extends Activity> ActivityController<T> editor(MyProfileActivity profile, int row, Class<T> type) {
        // Intents are popped in the order the screen asked for results. Ones without a component,
        // such as the permission prompt noted below, are skipped until the editor's intent comes
        // up. Its class must match the expected type before the editor is built from it with
        // setup().
        profile.findViewById(row).performClick();
        Intent next;
        do {
            next = shadowOf(profile).getNextStartedActivityForResult().intent;
        } while (next.getComponent() == null); // the system's permission prompt home asks for
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The cropper's answer: a cropped picture written to the cache. */
    private Intent cropResult() throws java.io.IOException {
        java.io.File cropped = new java.io.File(context.getCacheDir(), "avatar_crop.jpg");
        // A few fixed bytes are written so that the output URI points at a real, non-empty file in
        // the cache.
        java.nio.file.Files.write(cropped.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5});
        return new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped));
    }

    /** The signed-in user as the server keeps it. */
    private JSONObject serverMe() throws Exception {
        // The request goes straight to the backend with the token that signIn stored, using a new
        // OkHttpClient, so the assertions read what the server saved rather than what the app
        // cached.
        Request request = new Request.Builder().url(server.baseUrl() + "api/account/me").header("Authorization", token()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject body = new JSONObject(response.body().string());
            // Replies wrapped as {"data": {...}} are unwrapped; a body without an object under
            // data is taken as the user itself.
            return body.has("data") && body.opt("data") instanceof JSONObject ? body.getJSONObject("data") : body;
        }
    }

    @Test
    public void editNameFromMyProfile() throws Exception {
        signIn("wx-code-alice");
        MyProfileActivity profile = openProfile();
        // await polls until the stored name appears, because the profile may fill in after setup
        // returns.
        await("stored user shown", () -> "Alice".equals(text(profile, R.id.name)));
        assertEquals("London", text(profile, R.id.city));

        EditNameActivity edit = editor(profile, R.id.name, EditNameActivity.class).get();
        await("stored name shown", () -> "Alice".equals(text(edit, R.id.name)));
        ((TextView) edit.findViewById(R.id.name)).setText("Alicia");
        edit.findViewById(R.id.vDoneTv).performClick();
        // The editor finishing is the sign that the save came back; the server copy is checked
        // right after.
        await("name saved", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Alicia", serverMe().getString("name"));

        // Robolectric does not pass results between activities, so the profile is handed the
        // editor's result by hand; the reload that follows is what puts the new name on screen.
        shadowOf(profile).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        await("profile shows the new name", () -> "Alicia".equals(text(profile, R.id.name)));
    }

    /** The cropper's result (the cropped file) is shown and uploaded as the new avatar. */
    @Test
    public void croppedPictureBecomesTheAvatar() throws Exception {
        signIn("wx-code-alice");
        MyProfileActivity profile = openProfile();
        await("user shown", () -> "Alice".equals(text(profile, R.id.name)));
        // onActivityResult is called directly with the crop request code, as if the cropper had
        // returned the file from cropResult.
        profile.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, cropResult());
        SharedPreferencesImpl prefs = new SharedPreferencesImpl(context);
        // Both the local preference and the server's avatarImageUrl are matched on the substring
        // avatar-1001- rather than on a whole URL.
        await("new avatar stored", () -> prefs.getString("user_picture", "").contains("avatar-1001-"));
        assertTrue(serverMe().getString("avatarImageUrl").contains("avatar-1001-"));
    }

    @Test
    public void failedAvatarUploadShowsTheError() throws Exception {
        signIn("wx-code-alice");
        MyProfileActivity profile = openProfile();
        await("user shown", () -> "Alice".equals(text(profile, R.id.name)));
        Intent result = cropResult();
        // The backend is stopped after the crop file is written but before the result is
        // delivered, so the upload request fails and the error toast is awaited.
        server.stop();
        profile.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, result);
        await("upload refused", () -> context.getString(R.string.failed_to_upload_photo).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nameChecksRefuseEmptyTooLongSameAndTakenNames() {
        signIn("wx-code-alice");
        EditNameActivity edit = Robolectric.buildActivity(EditNameActivity.class, EditNameActivity.getCallingIntent(context)).setup().get();
        TextView name = edit.findViewById(R.id.name);
        await("stored name shown", () -> "Alice".equals(name.getText().toString()));
        // Each case pairs a typed name with its expected toast: an empty name, thirteen letters
        // (too long), and the unchanged stored name.
        String[][] cases = {
                {"", context.getString(R.string.edit_name_error_empty)},
                {"abcdefghijklm", context.getString(R.string.edit_name_error_length)},
                {"Alice", context.getString(R.string.edit_name_same_old)},
        };
        for (String[] c : cases) {
            name.setText(c[0]);
            edit.findViewById(R.id.vDoneTv).performClick();
            // The typed name is the assertion message, so a failure says which case broke.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            // the click guard lets one click through per interval
            android.os.SystemClock.sleep(1000);
        }
        // This name passes the local checks and reaches the server, which refuses it as taken; the
        // editor must stay open.
        name.setText("Bob Editor");
        edit.findViewById(R.id.vDoneTv).performClick();
        await("server's refusal", () -> "This name is taken.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void genderBirthdayCityAndSynopsisEditorsSave() throws Exception {
        signIn("wx-code-alice");
        MyProfileActivity profile = openProfile();

        EditGenderActivity gender = editor(profile, R.id.gender, EditGenderActivity.class).get();
        ((android.widget.RadioButton) gender.findViewById(R.id.radio_m)).setChecked(true);
        gender.findViewById(R.id.vDoneTv).performClick();
        await("gender saved", gender::isFinishing);

        EditCityActivity city = editor(profile, R.id.city, EditCityActivity.class).get();
        await("stored city shown", () -> "London".equals(text(city, R.id.city)));
        ((TextView) city.findViewById(R.id.city)).setText("Leeds");
        city.findViewById(R.id.vDoneTv).performClick();
        await("city saved", city::isFinishing);

        EditBirthdayActivity birthday = editor(profile, R.id.birthday, EditBirthdayActivity.class).get();
        await("stored birthday shown", () -> "1990-05-01".equals(text(birthday, R.id.name)));
        birthday.findViewById(R.id.name).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so 6 is July and the picked date shows as
        // 1991-07-15.
        picker.updateDate(1991, 6, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the button click queued, so the label is up to date
        // before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("1991-07-15", text(birthday, R.id.name));
        birthday.findViewById(R.id.vDoneTv).performClick();
        await("birthday saved", birthday::isFinishing);

        EditSynopsisActivity synopsis = editor(profile, R.id.vSynopsisRl, EditSynopsisActivity.class).get();
        await("stored synopsis shown", () -> "Deal hunter in London".equals(text(synopsis, R.id.vEditTextSynopsisEt)));
        ((TextView) synopsis.findViewById(R.id.vEditTextSynopsisEt)).setText("Cheap flights");
        synopsis.findViewById(R.id.vDoneTv).performClick();
        await("synopsis saved", synopsis::isFinishing);

        JSONObject me = serverMe();
        assertEquals(1, me.getInt("gender"));
        assertEquals("Leeds", me.getString("city"));
        // 679536000000 ms is midnight UTC on 1991-07-15, the day picked above.
        assertEquals(679536000000L, me.getLong("birthday"));
        assertEquals("Cheap flights", me.getString("tagDescription"));

        // Handing back this one result is enough for the profile to reload every field that the
        // four editors saved.
        shadowOf(profile).receiveResult(city.getIntent(), Activity.RESULT_OK, null);
        await("profile reloaded", () -> "Leeds".equals(text(profile, R.id.city)));
        // The profile shortens the synopsis: "Cheap flights" has 13 characters and shows as its
        // first 10 plus an ellipsis.
        assertEquals("Cheap flig…", text(profile, R.id.synopsis));
        assertEquals(context.getString(R.string.gender_m), text(profile, R.id.gender));
        assertEquals("1991-07-15", text(profile, R.id.birthday));
    }

    @Test
    public void logoutClearsTheSessionAndLocalTables() throws Exception {
        signIn("wx-code-alice");
        DatabaseHelper db = new DatabaseHelper(context);
        Dao<InfoBean, Integer> infos = db.getDao(InfoBean.class);
        // A row with id 7 is put in the InfoBean table so the test can see logout empty it.
        infos.create(new Gson().fromJson("{\"id\":7}", InfoBean.class));
        MyProfileActivity profile = openProfile();
        await("user shown", () -> "Alice".equals(text(profile, R.id.name)));

        profile.findViewById(R.id.login).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming signs out and closes the screen. After that the token, the stored user and
        // user id, and the InfoBean table must all be empty.
        await("screen closed", profile::isFinishing);
        assertTrue(token().isEmpty());
        SharedPreferencesImpl prefs = new SharedPreferencesImpl(context);
        assertEquals("", prefs.getString("user", ""));
        assertEquals("", prefs.getString("user_id", ""));
        assertEquals(0, infos.countOf());
        // The signed-out broadcast is found by its login action with lout set. Its login extra is
        // read with true as the default, so it must be present and false for the last check to
        // pass.
        Intent out = shadowOf((Application) context).getBroadcastIntents().stream()
                .filter(i -> "login".equals(i.getAction()) && i.getBooleanExtra("lout", false)).findFirst().orElse(null);
        assertNotNull("signed-out broadcast", out);
        assertTrue(!out.getBooleanExtra("login", true));
    }

    @Test
    public void cancellingTheLogoutKeepsTheSession() {
        signIn("wx-code-alice");
        MyProfileActivity profile = openProfile();
        profile.findViewById(R.id.login).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the looper lets the dialog's negative action run before the screen and the token
        // are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(!profile.isFinishing());
        assertTrue(!token().isEmpty());
    }
}
