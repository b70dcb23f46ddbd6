/*
 * Shows one search-history row. setKeyword stores a keyword, displays it and makes the row
 * visible. Tapping the row logs a Search event and hands the keyword to SearchPresenter, while the
 * delete icon asks the suggestion presenter to remove the keyword and then hides the row. The
 * presenters and the event logger arrive only through setters, so setSearchPresenter and
 * setEventLogger must have run before the row is tapped.
 */
package com.torrolix.weidou.genuine.feature.search.suggestion;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.ItemSearchSuggestionBinding;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.search.SearchPresenter;
import com.torrolix.weidou.util.Constants;

public class SuggestionHistoryView extends FrameLayout implements View.OnClickListener {
    private ItemSearchSuggestionBinding binding;
    private String mKeyword;
    private SearchSuggestionContract.Presenter mSuggestionPresenter;
    private SearchPresenter mSearchPresenter;
    private EventLogger mEventLogger;
    private Context mContext;

    public SuggestionHistoryView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public SuggestionHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public SuggestionHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    @Override
    public void onClick(View v) {
        Constants.clickText = true;
        Bundle bundle = new Bundle();
        bundle.putString("Query", mKeyword);
        // The Search Method value is taken from a string resource, not from a fixed literal.
        bundle.putString("Search Method", mContext.getString(R.string.fragment_me_new_text_365));
        mEventLogger.log("Search", bundle);
        mSearchPresenter.setKeyword(mKeyword);
        mSearchPresenter.showTabLayout();
    }

    public void setSearchPresenter(SearchPresenter presenter) {
        mSearchPresenter = presenter;
    }

    public void setSuggestionPresenter(SearchSuggestionContract.Presenter presenter) {
        mSuggestionPresenter = presenter;

    }

    public void setEventLogger(EventLogger eventLogger) {
        mEventLogger = eventLogger;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
        binding.suggestionText.setText(mKeyword);
        setVisibility(VISIBLE);
    }

    /**
     * The view stays in the layout but is GONE, and a later setKeyword shows it again.
     */
    public void clearKeyword() {
        mKeyword = null;
        setVisibility(GONE);
    }

    private void init(Context context) {
        binding = ItemSearchSuggestionBinding.inflate(LayoutInflater.from(context), this, true);
        setOnClickListener(this);
        // removeHistory runs before clearKeyword because clearKeyword sets mKeyword to null.
        // Without a suggestion presenter the row is still hidden, but no remove request is sent.
        binding.suggestionDelete.setOnClickListener(view -> {
            if (mSuggestionPresenter != null) {
                mSuggestionPresenter.removeHistory(mKeyword);
            }
            clearKeyword();
        });

    }
}
