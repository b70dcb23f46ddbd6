/*
 * Opens topic and brand detail through Navigator. Each test turns the intent it started into a
 * freshly built TopicDetailActivity and checks the title and haul count the backend sends. On the
 * overview screen, two recycler views are checked: one for the category list and one for the hits
 * of a typed search. The topic list screen is opened from its calling intent and checked for its
 * injected presenter. count reads a list's row count and treats a missing adapter as zero, so
 * waits can begin before the data arrives.
 */
package com.torrolix.weidou.genuine.feature.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A topic's and a brand's hauls as their links open them; the topic overview by category and
 * its search; the dormant topic list opens from its intent (TreasureComponent).
 */
public class TopicsTest extends WithBackend {

    /**
     * The cast is unchecked, so the id passed must belong to a RecyclerView.
     */
    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void topicShowsItsHauls() {
        HomeActivity home = startHome();
        // Navigator starts the screen from home. Robolectric records the intent instead of
        // launching it, so the test builds the screen from that intent.
        new Navigator().topic(home, 601, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        TextView title = topic.findViewById(R.id.tv_title);
        // The title is awaited because the topic loads from the server after setup.
        await("topic loaded", () -> "#Kitchen finds".equals(title.getText().toString()));
        // the seed tags six hauls with 601; the list view adds its header and footer rows
        assertEquals("6", ((TextView) topic.findViewById(R.id.tv_commentCount)).getText().toString());
        assertTrue(count(topic.findViewById(R.id.rv)) >= 6);
    }

    @Test
    public void brandPageShowsItsHauls() {
        HomeActivity home = startHome();
        // as a brand hit of the topic search opens it
        new Navigator().brand(home, 11, "1");
        // The brand is opened with id 11. The seed holds two hauls for it, which the awaited count
        // below reflects.
        TopicDetailActivity brand = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView hauls = brand.findViewById(R.id.tv_commentCount);
        // Waiting on the count text covers the load, since it reads "2" only once the brand's data
        // is in.
        await("brand loaded", () -> "2".equals(hauls.getText().toString()));
    }

    @Test
    public void overviewListsCategoriesAndSearchFindsTopics() {
        startHome();
        TopicMainNewActivity overview = Robolectric.buildActivity(TopicMainNewActivity.class,
                new Intent(context, TopicMainNewActivity.class)).setup().get();
        // The seed has two categories.
        await("categories", () -> count(overview.findViewById(R.id.vRecycleView1)) == 2);
        ((EditText) overview.findViewById(R.id.et_search)).setText("kitchen");
        await("search hits", () -> count(overview.findViewById(R.id.vRecycleView2)) == 1);
    }

    @Test
    public void dormantTopicListOpensFromItsIntent() {
        startHome();
        TopicMainActivity topic = Robolectric.buildActivity(TopicMainActivity.class,
                TopicMainActivity.getCallingIntent(context, 601, "test")).setup().get();
        // The list fragment is the first fragment in the activity's manager, hence get(0).
        TopicListFragment list = (TopicListFragment) topic.getSupportFragmentManager().getFragments().get(0);
        // A null presenter means the injection did not run.
        assertNotNull("TreasureComponent injected the list's presenter", list.mTopicListPaginationPresenter);
        TextView title = list.requireView().findViewById(R.id.title);
        // The check uses contains, so text around the topic name still passes.
        await("topic loaded", () -> title.getText().toString().contains("Kitchen finds"));
    }
}
