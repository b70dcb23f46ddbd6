/*
 * Fills in the post form as a user would, opened in topic 601 through Navigator, and checks what
 * the backend keeps. field finds views among the form fragment's direct children only. pickPhoto
 * taps the add tile, chooses the gallery in the dialog and answers with gallery media. toolbarNext
 * posts the haul, after which treasureTitled and getJson read back the saved haul and its topics.
 * Other tests follow the draft box, the topic picker and the city picker, each built from its
 * recorded intent; the topic picker's result is handed back to the form with receiveResult.
 */
package com.torrolix.weidou.genuine.feature.treasure.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.pickcountry.PickCountryCityActivity;
import com.torrolix.weidou.genuine.feature.menew.DraftsActivity;
import com.torrolix.weidou.genuine.feature.treasure.post.topic.PostTopicActivity;
import com.torrolix.weidou.genuine.model.TopicModel;
import com.torrolix.weidou.genuine.navigation.Navigator;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A haul posted with a photo from the gallery into a topic, kept as a draft and reopened,
 * tagged with topics found by search; the city picker opens (the form is injected by TreasureComponent).
 */
public class PostTreasureTest extends WithBackend {

    /**
     * Only the id and title are set on the TopicModel, which is all these tests rely on. Every
     * test posts into this same topic, 601.
     */
    private PostTreasureActivity openInTopic() {
        HomeActivity home = startHome();
        TopicModel topic = new TopicModel();
        topic.setId(601);
        topic.setTitle("Kitchen finds");
        new Navigator().postTreasure(home, topic, "test");
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(PostTreasureActivity.class, intent).setup().get();
    }

    /** A view of the post form, looked up among the form's own views (label chips have a title too). */
    private static View field(PostTreasureActivity activity, int id) {
        // The form is the fragment tagged "FRAGMENT_TAG".
        ViewGroup form = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG").requireView();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i).getId() == id) {
                return form.getChildAt(i);
            }
        }
        // An id with no matching direct child fails the test.
        throw new AssertionError("no such view in the form");
    }

    /** Taps the add tile, chooses the gallery, and answers the picker with a photo file (or the given media). */
    private void pickPhoto(PostTreasureActivity activity, LocalMedia... chosen) throws IOException {
        RecyclerView photos = (RecyclerView) field(activity, R.id.recyclerView);
        // Scrolling to the last position brings the add tile into view.
        photos.scrollToPosition(photos.getAdapter().getItemCount() - 1); // the add tile follows the photos
        photos.measure(0, 0);
        // Measuring and laying out the list at 1000 by 300 makes it create child views. Without
        // this, getChildAt would return no row to click.
        photos.layout(0, 0, 1000, 300);
        // The last laid-out child is taken as the add tile.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // button_pick in the choice dialog selects the gallery rather than another source.
        choice.findViewById(R.id.button_pick).performClick();
        // With no media given, the gallery answers with a single 8 by 8 "haul.png".
        answerGallery(activity, chosen.length > 0 ? chosen : new LocalMedia[]{galleryPhoto("haul.png", 8, 8)});
    }

    @Test
    public void postsHaulWithPhotoIntoTopic() throws IOException {
        signIn("wx-code-alice");
        PostTreasureActivity activity = openInTopic();
        ((EditText) field(activity, R.id.title)).setText("My kettle");
        ((EditText) field(activity, R.id.description)).setText("Bought it on sale");
        pickPhoto(activity, galleryPhoto("front.png", 8, 8), galleryPhoto("back.png", 8, 8));

        activity.binding.toolbarNext.performClick();
        await("haul posted", () -> treasureTitled("My kettle") != null);
        assertEquals("Bought it on sale", treasureTitled("My kettle").get("desc").getAsString());
        // Both picked photos end up in the haul's imageList.
        assertEquals(2, treasureTitled("My kettle").getAsJsonArray("imageList").size());
        await("told", () -> activity.getString(R.string.fragment_me_new_text_454).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject topic = getJson("api/topic/v4/601");
        // The new haul is the first entry in the topic's treasureList.
        assertEquals("My kettle", topic.getAsJsonArray("treasureList").get(0).getAsJsonObject().get("title").getAsString());
        // The screen closes once the post has succeeded.
        await("screen closed", activity::isFinishing);
    }

    @Test
    public void photosPickedAgainAreNotDoubled() throws IOException {
        signIn("wx-code-alice");
        PostTreasureActivity activity = openInTopic();
        ((EditText) field(activity, R.id.title)).setText("My toaster");
        ((EditText) field(activity, R.id.description)).setText("Two photos, picked in two goes");
        LocalMedia front = galleryPhoto("front.png", 8, 8);
        pickPhoto(activity, front);
        // a moment later the gallery reopens with the chosen photo ticked and answers the whole selection
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The second answer repeats the first photo and adds another. The form must merge them so
        // the first counts once, giving two images, not three.
        pickPhoto(activity, front, galleryPhoto("back.png", 8, 8));

        activity.binding.toolbarNext.performClick();
        await("haul posted", () -> treasureTitled("My toaster") != null);
        assertEquals(2, treasureTitled("My toaster").getAsJsonArray("imageList").size());
    }

    @Test
    public void emptyTitleOrNoPhotoPostsNothing() throws IOException {
        signIn("wx-code-alice");
        PostTreasureActivity noTitle = openInTopic();
        ((EditText) field(noTitle, R.id.description)).setText("No title");
        // This form gets a photo but no title; the next one gets a title and text but no photo.
        pickPhoto(noTitle);
        noTitle.binding.toolbarNext.performClick();

        PostTreasureActivity noPhoto = openInTopic();
        ((EditText) field(noPhoto, R.id.title)).setText("No photo");
        ((EditText) field(noPhoto, R.id.description)).setText("Nothing picked");
        noPhoto.binding.toolbarNext.performClick();

        // Idling lets any posting run. Neither screen finishing shows that both were refused. The
        // form without a title cannot be looked up by title, so only the photo-less one is checked
        // on the server.
        ShadowLooper.idleMainLooper();
        assertFalse(noTitle.isFinishing());
        assertFalse(noPhoto.isFinishing());
        assertNull(treasureTitled("No photo"));
    }

    @Test
    public void draftIsKeptAndReopensInTheForm() throws IOException {
        signIn("wx-code-alice");
        PostTreasureActivity activity = openInTopic();
        ((EditText) field(activity, R.id.title)).setText("Half written");
        ((EditText) field(activity, R.id.description)).setText("To finish later");
        pickPhoto(activity);
        // Tapping tv_caogao keeps the form as a draft, which the drafts screen then lists as its
        // only row.
        field(activity, R.id.tv_caogao).performClick();

        // the draft box as the Me page opens it
        DraftsActivity drafts = Robolectric.buildActivity(DraftsActivity.class,
                new Intent(context, DraftsActivity.class)).setup().get();
        RecyclerView list = drafts.findViewById(R.id.rv_draft);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // Laying out the list creates its row views, so the first row can be tapped.
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        Intent edit = shadowOf(drafts).getNextStartedActivity();
        assertEquals(PostTreasureActivity.class.getName(), edit.getComponent().getClassName());
        // the system carries the intent, photo and all, to the form as a parcel
        Parcel parcel = Parcel.obtain();
        // Writing the intent into a Parcel and reading it back checks that everything in it, the
        // photo included, survives. An intent passed in memory would not test that.
        edit.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PostTreasureActivity reopened = Robolectric.buildActivity(PostTreasureActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // The parcel is recycled once the intent has been read back from it.
        parcel.recycle();
        assertEquals("Half written", ((EditText) field(reopened, R.id.title)).getText().toString());
        assertEquals("To finish later", ((EditText) field(reopened, R.id.description)).getText().toString());
    }

    @Test
    public void topicPickedFromSearchIsPostedWith() throws IOException {
        signIn("wx-code-alice");
        PostTreasureActivity activity = openInTopic();
        field(activity, R.id.topic).performClick();
        // The request is found by the picker's class name; null means the picker was never
        // started.
        ShadowActivity.IntentForResult pick = startedForResult(activity, PostTopicActivity.class.getName());
        assertNotNull("topic picker opened", pick);
        PostTopicActivity picker = Robolectric.buildActivity(PostTopicActivity.class, pick.intent).setup().get();
        RecyclerView found = picker.findViewById(R.id.recycler_view);
        // The picker's search returns both seed topics.
        await("topics found", () -> found.getAdapter().getItemCount() == 2);
        found.measure(0, 0);
        // Laying out the list creates its rows, so the first can be tapped.
        found.layout(0, 0, 1000, 1000);
        // newest first: "Beauty hauls" (602), then the form's own "Kitchen finds" (601)
        found.getChildAt(0).performClick();
        picker.findViewById(R.id.tvOk).performClick();
        // The picker answers with its own RESULT_TOPICS code, not RESULT_OK.
        assertEquals(PostTopicActivity.RESULT_TOPICS, shadowOf(picker).getResultCode());
        // receiveResult delivers the picker's code and data to the form against the original
        // request intent.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((EditText) field(activity, R.id.title)).setText("Two topics");
        ((EditText) field(activity, R.id.description)).setText("Kitchen and beauty");
        pickPhoto(activity);
        activity.binding.toolbarNext.performClick();
        await("haul posted", () -> treasureTitled("Two topics") != null);
        // Both topics list the new haul first, so the picked topic is added without dropping the
        // form's own topic.
        for (String topic : new String[]{"api/topic/v4/601", "api/topic/v4/602"}) {
            assertEquals("Two topics", getJson(topic).getAsJsonArray("treasureList").get(0).getAsJsonObject().get("title").getAsString());
        }
    }

    @Test
    public void cityPickerOpensFromTheForm() {
        // No sign-in is done here; the city picker opens for a signed-out user.
        PostTreasureActivity activity = openInTopic();
        field(activity, R.id.city).performClick();
        ShadowActivity.IntentForResult pick = startedForResult(activity, PickCountryCityActivity.class.getName());
        assertNotNull("city picker opened", pick);
        PickCountryCityActivity picker = Robolectric.buildActivity(PickCountryCityActivity.class, pick.intent).setup().get();
        // The picker stays open after setup.
        assertFalse(picker.isFinishing());
    }

    @Test
    public void aPhotoDeletedWithADoubleTapGoesAlone() throws IOException {
        signIn("wx-code-alice");
        PostTreasureActivity activity = openInTopic();
        pickPhoto(activity, galleryPhoto("front.png", 8, 8), galleryPhoto("back.png", 8, 8));
        RecyclerView photos = (RecyclerView) field(activity, R.id.recyclerView);
        // Layout creates the row views, and row 0 is the first photo.
        photos.layout(0, 0, 1000, 300);
        View delete = photos.getChildAt(0).findViewById(R.id.delete);
        // The same delete view is tapped twice. The second tap must not remove the other photo.
        delete.performClick();
        delete.performClick();
        assertEquals(2, photos.getAdapter().getItemCount()); // one photo and the add tile
    }
}
