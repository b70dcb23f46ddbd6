/*
 * Checks that BaseSimpleAdapter keeps a header row out of data positions. A one-line TextAdapter
 * binds each string to a platform list item. Two rows plus a header are laid out in a
 * RecyclerView, and a click on the last row must report data position 1. addData must then grow
 * the item count by the appended row.
 */
package com.torrolix.weidou.customwidget.baseadapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.customwidget.baseadapter.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** With a header above the rows, a tapped row is still reported by its place in the data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseSimpleAdapterTest {

    /**
     * A minimal subclass: the row layout id goes to the base constructor, and convert writes the
     * item into android.R.id.text1.
     */
    static class TextAdapter extends BaseSimpleAdapter<String, BaseViewHolder> {
        TextAdapter() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String item) {
            holder.setText(android.R.id.text1, item);
        }
    }

    @Test
    public void headerDoesNotShiftDataPositions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TextAdapter adapter = new TextAdapter();
        List<String> clicked = new ArrayList<>();
        // Records the position and the item fetched at that position, so a header-shifted position
        // would show up as a wrong index or item.
        adapter.setOnItemClickListener((a, view, position) -> clicked.add(position + ":" + a.getItem(position)));
        list.setAdapter(adapter);
        adapter.setNewInstance(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.addHeaderView(new TextView(activity));
        activity.setContentView(list);
        // Running the main looper lets the list lay out, so view holders exist for the lookup
        // below.
        ShadowLooper.idleMainLooper();

        // The count is the header plus two data rows: 1 + 2 = 3.
        assertEquals(3, adapter.getItemCount());
        // Adapter position 2 sits below the header and the first row, so it holds data item 1,
        // "b". The click must therefore report "1:b", not 2.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertEquals("b", ((TextView) row.itemView.findViewById(android.R.id.text1)).getText().toString());
        row.itemView.performClick();
        assertEquals(Arrays.asList("1:b"), clicked);

        adapter.addData(Arrays.asList("c"));
        // After appending "c": 1 header + 3 rows = 4.
        assertEquals(4, adapter.getItemCount());
    }
}
