// Small stand-in for MaterialSearchView (com.miguelcatalan.materialsearchview): a search bar over the toolbar, with suggestions, built in code.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        /** The query was submitted; returning false also closes the search. */
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private final EditText mSearchText;
    private final ListView mSuggestionsList;
    private final ArrayAdapter<String> mSuggestionsAdapter;
    private final List<String> mSuggestions = new ArrayList<>();
    private OnQueryTextListener mQueryListener;
    private SearchViewListener mSearchViewListener;
    private boolean mOpen;
    private boolean mVoiceSearch;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        mSearchText = new EditText(context);
        mSearchText.setSingleLine(true);
        mSearchText.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchText.setBackgroundColor(Color.TRANSPARENT);
        int padding = (int) (16 * density);
        mSearchText.setPadding(padding, 0, padding, 0);
        bar.addView(mSearchText, new LinearLayout.LayoutParams(0, (int) (56 * density), 1f));
        ImageButton close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setBackgroundColor(Color.TRANSPARENT);
        close.setOnClickListener(v -> closeSearch());
        bar.addView(close, new LinearLayout.LayoutParams((int) (56 * density), (int) (56 * density)));
        column.addView(bar);

        mSuggestionsAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        mSuggestionsList = new ListView(context);
        mSuggestionsList.setBackgroundColor(Color.WHITE);
        mSuggestionsList.setAdapter(mSuggestionsAdapter);
        mSuggestionsList.setVisibility(GONE);
        // A click here always submits the suggestion. By default the library only fills the query
        // with it and submits only when submit-on-click is turned on.
        mSuggestionsList.setOnItemClickListener((parent, view, position, id) ->
                setQuery(mSuggestionsAdapter.getItem(position), true));
        column.addView(mSuggestionsList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mOpen) {
                    return;
                }
                showMatchingSuggestions(s.toString());
                if (mQueryListener != null) {
                    mQueryListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchText.setOnEditorActionListener((v, actionId, event) -> {
            submitQuery();
            return true;
        });
        setVisibility(GONE);
    }

    /** Clicking the menu item opens the search. */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    /** This search bar has no microphone button; the flag is only kept. */
    public void setVoiceSearch(boolean voiceSearch) {
        // Only stored in this stub, so no microphone ever appears. The library shows a microphone
        // button while the query is empty, if speech recognition is available on the device.
        mVoiceSearch = voiceSearch;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mQueryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        mSearchViewListener = listener;
    }

    /** Texts offered while typing: those that contain the typed text. */
    public void setSuggestions(String[] suggestions) {
        mSuggestions.clear();
        if (suggestions != null) {
            for (String suggestion : suggestions) {
                if (suggestion != null) {
                    mSuggestions.add(suggestion);
                }
            }
        }
        if (mOpen) {
            showMatchingSuggestions(mSearchText.getText().toString());
        }
    }

    public void showSearch() {
        if (mOpen) {
            return;
        }
        mSearchText.setText(null);
        mOpen = true;
        // Shown at once with no animation, whereas the library's showSearch() animates the bar in
        // by default.
        setVisibility(VISIBLE);
        mSearchText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mSearchText, InputMethodManager.SHOW_IMPLICIT);
        }
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewShown();
        }
    }

    public void closeSearch() {
        if (!mOpen) {
            return;
        }
        mOpen = false;
        mSearchText.setText(null);
        mSuggestionsList.setVisibility(GONE);
        mSearchText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
        }
        setVisibility(GONE);
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewClosed();
        }
    }

    private void setQuery(String query, boolean submit) {
        mSearchText.setText(query);
        if (query != null) {
            mSearchText.setSelection(query.length());
        }
        if (submit) {
            submitQuery();
        }
    }

    private void submitQuery() {
        String query = mSearchText.getText().toString();
        if (query.trim().isEmpty()) {
            return;
        }
        if (mQueryListener == null || !mQueryListener.onQueryTextSubmit(query)) {
            closeSearch();
        }
    }

    private void showMatchingSuggestions(String typed) {
        mSuggestionsAdapter.clear();
        if (!typed.isEmpty()) {
            String lower = typed.toLowerCase(Locale.ROOT);
            for (String suggestion : mSuggestions) {
                // Suggestions here match anywhere in the text, ignoring case; the library's
                // suggestion filter keeps only those that start with the typed text.
                if (suggestion.toLowerCase(Locale.ROOT).contains(lower)) {
                    mSuggestionsAdapter.add(suggestion);
                }
            }
        }
        mSuggestionsAdapter.notifyDataSetChanged();
        mSuggestionsList.setVisibility(mSuggestionsAdapter.getCount() > 0 ? VISIBLE : GONE);
    }
}
