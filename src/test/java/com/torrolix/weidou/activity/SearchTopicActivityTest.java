/*
 * Drives SearchTopicActivity against the backend from WithBackend. Each test starts home first,
 * builds the search screen from an intent with a "text" extra, and fires the keyboard search
 * action on the etContent box. Results arrive asynchronously, so the tests poll the RecyclerView
 * adapter with await. They then check the error page and, for a picked topic, the result intent
 * set on confirm.
 */
package com.torrolix.weidou.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The topic search (reached by nothing, opened from its intent) finds topics on the server. */
public class SearchTopicActivityTest extends WithBackend {


    @Test
    public void keywordFindsTopicsAndBlankKeywordSearchesNothing() {
        startHome();
        SearchTopicActivity search = Robolectric.buildActivity(SearchTopicActivity.class,
                new Intent(context, SearchTopicActivity.class).putExtra("text", "")).setup().get();
        EditText box = search.findViewById(R.id.etContent);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // The blank keyword is checked with no await: the adapter is already empty and the error
        // page visible right after the action.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.error_page_view).getVisibility());

        // Typing a keyword into the same box and searching again must hide the error page once
        // rows arrive.
        box.setText("kitchen");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("topics found", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, search.findViewById(R.id.error_page_view).getVisibility());
    }

    @Test
    public void pickedTopicIsReturnedOnConfirm() {
        startHome();
        SearchTopicActivity search = Robolectric.buildActivity(SearchTopicActivity.class,
                new Intent(context, SearchTopicActivity.class).putExtra("text", "kitchen")).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        ((EditText) search.findViewById(R.id.etContent)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("topics found", () -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying out the list by hand gives it child views, so getChildAt(0) has a
        // first row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        View ok = search.findViewById(R.id.tvOk);
        // The tvOk confirm view is expected to be visible once a row has been picked.
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        // The result intent carries the picks as a serializable list under "list". One row was
        // clicked, so its size is 1.
        assertEquals(1, ((List<?>) shadowOf(search).getResultIntent().getSerializableExtra("list")).size());
    }
}
