/*
 * Shows a snapshot of the loaded countries through a CountryAdapter, which sorts them into letter
 * sections. Each change of the search text runs filter over the full snapshot and rebuilds the
 * adapter's sections. The side bar scrolls to a letter's header and shows that letter in tvLetter
 * while it is touched. Tapping a row sets the result and finishes the screen.
 */
package com.torrolix.weidou.activity.pickcountry;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldezo.xrecyclerview.XRecyclerView;
import com.torrolix.weidou.R;

import java.util.ArrayList;
import java.util.List;


/**
 * Phone prefix picker: every loaded Country in letter sections, a search box that filters by
 * name, code or latin name, and the side letter bar. A tap finishes with RESULT_OK and the
 * country as Country.toJson under "country". The caller loads Country before starting it.
 */
public class PickActivity extends com.torrolix.weidou.genuine.core.BaseActivity {

    XRecyclerView rvPick;
    SideBar side;
    EditText etSearch;
    TextView tvLetter;

    private final List<Country> mCountries = new ArrayList<>();
    private CountryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick);
        // Built with this activity after setContentView and before rvPick, etSearch, side and
        // tvLetter are first used below.
        new PickActivity_ViewBinding(this);
        // getAll hands out a copy, so this screen keeps its countries even if Country.destroy
        // runs. If Country was not loaded, the list is empty.
        mCountries.addAll(Country.getAll());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvPick.setLayoutManager(manager);
        mAdapter = new CountryAdapter(mCountries);
        rvPick.setAdapter(mAdapter);
        // The list is complete and local, so the XRecyclerView refresh and load-more are turned
        // off.
        rvPick.setPullRefreshEnabled(false);
        rvPick.setLoadingMoreEnabled(false);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mAdapter.update(filter(s.toString().trim()));
                // update only rebuilds the adapter's entries, so the view must be told to redraw.
                mAdapter.notifyDataSetChanged();
            }
        });

        side.setOnLetterUpdateListener(new SideBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(letter);
                int position = mAdapter.getLetterPosition(letter);
                // -1 means the current list has no section for the letter, for instance after
                // filtering. In that case the letter is still shown but nothing scrolls.
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onReset() {
                tvLetter.setVisibility(View.GONE);
            }
        });
    }

    /** The countries whose name, latin name or code contains the text (all for ""). */
    List<Country> filter(String text) {
        // Returns the full snapshot itself; update copies it before sorting, so it is not
        // reordered.
        if (text.isEmpty()) {
            return mCountries;
        }
        String lower = text.toLowerCase();
        List<Country> result = new ArrayList<>();
        for (Country country : mCountries) {
            if (country.name.toLowerCase().contains(lower)
                    || country.pinyin.toLowerCase().contains(lower)
                    || String.valueOf(country.code).contains(lower.replace("+", ""))) {
                result.add(country);
            }
        }
        return result;
    }

    private class CountryAdapter extends PyAdapter<RecyclerView.ViewHolder> {

        CountryAdapter(List<? extends PyEntity> entities) {
            // Entries whose latin name does not start with a letter go under "#".
            super(entities, '#');
        }

        @Override
        public RecyclerView.ViewHolder onCreateLetterHolder(ViewGroup parent, int viewType) {
            return new LetterHolder(getLayoutInflater().inflate(R.layout.item_letter, parent, false));
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new VH(getLayoutInflater().inflate(R.layout.item_country_conventional, parent, false));
        }

        @Override
        public void onBindHolder(RecyclerView.ViewHolder holder, PyEntity entity, int position) {
            Country country = (Country) entity;
            VH vh = (VH) holder;
            vh.tvName.setText(country.name);
            TextView code = holder.itemView.findViewById(R.id.tv_code);
            // Filled only when the row layout has a tv_code view; it shows a "+" followed by the
            // number.
            if (code != null) {
                code.setText("+" + country.code);
            }
            // Each bind sets a new listener that captures this row's country, so a reused row
            // never returns a previous country.
            holder.itemView.setOnClickListener(v -> {
                Intent data = new Intent();
                data.putExtra("country", country.toJson());
                setResult(RESULT_OK, data);
                finish();
            });
        }

        @Override
        public void onBindLetterHolder(RecyclerView.ViewHolder holder, LetterEntity entity, int position) {
            ((LetterHolder) holder).textView.setText(entity.letter.toUpperCase());
        }
    }
}
