/*
 * Builds the search suggestion panel from three sources: recent searches read from the "his"
 * preference string, up to ten hot keywords from a cached JSON keyword list, and a grid of fixed
 * search types. Each chip and grid cell handles a tap the same way: it logs analytics events
 * through mEventLogger, sets Constants.clickText, then passes the word to the SearchPresenter and
 * asks it to show the tab layout. Hot-keyword taps also append the word to the comma-joined
 * history and pass it to the suggestion presenter. The isGl flag, fixed at construction, switches
 * the panel to its article-search variant, which uses a different keyword cache and different
 * event names. Both presenters must be injected before the user taps, because the handlers use
 * them without checks.
 */
package com.torrolix.weidou.genuine.feature.search.suggestion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.SearchTypeAdapter;
import com.torrolix.weidou.bean.HotBean;
import com.torrolix.weidou.databinding.ViewSuggestionBinding;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.search.SearchPresenter;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.CacheUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.HtmlUtil;
import com.wefika.flowlayout.FlowLayout;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class SuggestionView extends FrameLayout implements SearchSuggestionContract.View {

    private static final String TAG = "SuggestionView";
    private ViewSuggestionBinding binding;
    /**
     * Public, and also settable through setSearchPresenter; every tap handler calls it without a
     * null check.
     */
    public SearchPresenter mSearchPresenter;
    private SearchSuggestionContract.Presenter mSuggestionPresenter;
    private Context context;
    /**
     * Preferences file "history". Its "his" key holds past searches as one comma-joined string,
     * oldest first, with each new word appended at the end.
     */
    private SharedPreferences sps;
    /**
     * Grid labels, built on the first grid tap and reused after that.
     */
    private String[] text;
    /**
     * True for the article-search variant: it hides llSearch, reads the article keyword cache and
     * logs article-specific event names. Only the four-argument constructor can set it.
     */
    private boolean isGl = false;
    /**
     * Set only by the four-argument constructor; the constructors that take an AttributeSet leave
     * it null.
     */
    private EventLogger mEventLogger;

    public SuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public SuggestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context);
    }

    /**
     * isGl and mEventLogger are assigned before init, because init reads isGl for visibility and
     * the cache key, and the tap handlers it wires use the logger.
     */
    public SuggestionView(Context context, ISharedPreferences mSharedPreferences , EventLogger mEventLogger , boolean isgl) {
        super(context);
        this.context = context;
        this.mEventLogger = mEventLogger;
        isGl = isgl;

        init(context);

    }

    public void setSearchPresenter(SearchPresenter searchPresenter) {
        mSearchPresenter = searchPresenter;
    }

    public void setSuggestionPresenter(SearchSuggestionContract.Presenter suggestionPresenter) {
        mSuggestionPresenter = suggestionPresenter;
    }

    @Override
    public void showHistories (ArrayList<String> histories) {
        clearKeywords();
    }

    /**
     * Inflates the layout into this view, fills the history chips, the hot keyword chips and the
     * type grid, and wires the grid and delete listeners. Runs once per construction.
     */
    private void init(Context context) {
        binding = ViewSuggestionBinding.inflate(LayoutInflater.from(getContext()), this, true);

        sps = context.getSharedPreferences("history", Context.MODE_PRIVATE);

        String his = null;
        his = sps.getString("his", "");

        if (isGl) {
            binding.llSearch.setVisibility(GONE);
        } else {
            binding.llSearch.setVisibility(VISIBLE);
        }

        String[] strings;
        // An empty string, which is also the default when the key is absent, hides the whole
        // history block: its header, chip row and divider v1.
        if (TextUtils.isEmpty(his)) {
            binding.llHis.setVisibility(GONE);
            binding.flHis.setVisibility(GONE);
            binding.v1.setVisibility(GONE);
        } else {
            binding.llHis.setVisibility(VISIBLE);
            binding.flHis.setVisibility(VISIBLE);
            binding.v1.setVisibility(VISIBLE);
            if (his.contains(",")) {
                strings = his.split(",");
                // Arrays.asList wraps the array without copying, so reversing the list reverses
                // strings in place and the newest entry comes first; for example "a,b,c" shows c,
                // b, a. Empty pieces from doubled commas are skipped by the check below.
                Collections.reverse(Arrays.asList(strings));

                for (int i = 0; i < Arrays.asList(strings).size(); i++) {
                    if (!TextUtils.isEmpty(Arrays.asList(strings).get(i))) {
                        isUrl1(strings, i);
                    }
                }
            } else {
                // A single entry with no comma goes through the variant that trims before
                // filtering.
                isUrl2(his);
            }
        }
        //显示热词
        List<String> strHotList;

        if (!"".isEmpty()) {
            binding.titleLayoutHot.setVisibility(View.VISIBLE);
            String result2 = "";
            result2 = result2.replaceAll("^\\[|]$", "");

            strHotList = new ArrayList<>(Arrays.asList(result2.split(",")));
            binding.topicLayout.removeAllViews();
            if (strHotList.size() >= 10) {
                for (String s : strHotList.subList(0, 10)) {
                    if (!TextUtils.isEmpty(s)) {
                        binding.topicLayout.addView(createHotKeyword(s.trim()));
                    }
                }
            } else {
                for (String s : strHotList) {
                    if (!TextUtils.isEmpty(s)) {
                        binding.topicLayout.addView(createHotKeyword(s.trim()));
                    }
                }
            }
        } else {
            // Hot keywords come from a cached response under the article or the general keyword
            // path, chosen by isGl, and the JSON is parsed as a list of HotBean.
            binding.titleLayoutHot.setVisibility(View.VISIBLE);
            String result = null;
            List<HotBean> hotBeans;
            try {
                if (isGl) {
                    result = CacheUtils.readCache(context, "/api/keyword/article/");
                } else {
                    result = CacheUtils.readCache(context, "/api/keyword/");
                }

                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    hotBeans = gson.fromJson(result, new TypeToken<List<HotBean>>() {}.getType());
                    // Old chips are removed only after a non-empty cache read, so an empty cache
                    // leaves the layout as it was inflated.
                    binding.topicLayout.removeAllViews();
                    // subList(0, 10) caps the count; for example 14 parsed entries give at most
                    // ten chips, and fewer when some names are empty.
                    if (hotBeans.size() >= 10) {
                        for (HotBean hotBean : hotBeans.subList(0, 10)) {
                            if (!TextUtils.isEmpty(hotBean.name)) {
                                binding.topicLayout.addView(createHotKeyword(hotBean.name + ""));
                            }
                        }
                    } else {
                        for (HotBean hotBean : hotBeans) {
                            if (!TextUtils.isEmpty(hotBean.name)) {
                                binding.topicLayout.addView(createHotKeyword(hotBean.name + ""));
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Any read or parse failure is printed and swallowed. Chips added before the
                // failure stay, and the hot title stays visible.
                e.printStackTrace();
            }
        }

        SearchTypeAdapter adapter = new SearchTypeAdapter(context);
        binding.gw.setAdapter(adapter);
        binding.gw.setOnItemClickListener((parent, view, position, id) -> {
            Constants.clickText = true;
            // Built from eight string resources, so a tap position from 0 to 7 picks its label,
            // and a grid with more than eight cells would index past the end of this array.
            if (text == null) {
                text = new String[]{
                        context.getString(R.string.fragment_me_new_text_369),
                        context.getString(R.string.fragment_me_new_text_370),
                        context.getString(R.string.fragment_me_new_text_371),
                        context.getString(R.string.fragment_me_new_text_372),
                        context.getString(R.string.fragment_me_new_text_373),
                        context.getString(R.string.fragment_me_new_text_374),
                        context.getString(R.string.fragment_me_new_text_375),
                        context.getString(R.string.fragment_me_new_text_376)
                };
            }

            String str = text[position];

            Bundle bu = new Bundle();
            bu.putString("Query", str);
            bu.putString("Search Method", "hot_search");
            // Two events are logged per tap: a generic Search with the query and the method, then
            // click_hot_word with the keyword.
            mEventLogger.logFirebase("Search", bu);
            Bundle bundle = new Bundle();
            bundle.putString("keyword", str);
            mEventLogger.logFirebase("click_hot_word", bundle);

            // Grid taps do not write to the stored history, unlike hot keyword taps.
            mSearchPresenter.setKeyword(str);
            mSearchPresenter.showTabLayout();
        });
        binding.tvDelete.setOnClickListener(v -> {
            // Clears the stored string rather than removing the key. The chips in flHis are only
            // hidden here; showHistory removes them on its next run.
            sps.edit().putString("his", "").apply();
            binding.llHis.setVisibility(GONE);
            binding.flHis.setVisibility(GONE);
            binding.v1.setVisibility(GONE);

        });
    }

    /**
     * Builds one tappable hot-keyword chip with 18dp side padding (6dp times 3), 4dp top, 5dp
     * bottom and 8dp margins on every side.
     */
    private TextView createHotKeyword(String value) {
        int padding5 = UIUtils.convertDpToPx(getContext(), 5);
        int padding4 = UIUtils.convertDpToPx(getContext(), 4);
        int padding6 = UIUtils.convertDpToPx(getContext(), 6);
        int margin = UIUtils.convertDpToPx(getContext(), 8);
        TextView tv = new TextView(getContext());
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        tv.setText(value);
        tv.setPadding(padding6 * 3, padding4, padding6 * 3, padding5);
        tv.setBackgroundResource(R.drawable.bkg_hot_keyword);
        tv.setTextColor(getResources().getColor(R.color.color_282828));
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        // Margins are set after setLayoutParams, but on the same params object, so they still take
        // effect at layout.
        params.setMargins(margin, margin, margin, margin);
        tv.setOnClickListener(v -> {
            // Analytics differ by variant: article search logs ll_article_search_hot_click, while
            // general search logs search_recommandation_page with type hot_word.
            if (isGl) {
                Timber.tag("zying").e("统计了啊");
                Bundle bundle = new Bundle();
                bundle.putString("hot_word_information", "" + value);
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("ll_article_search_hot_click", bundle);
                }
            } else {
                Timber.tag("zying").e("统计了啊");
                Bundle bundle = new Bundle();
                bundle.putString("type", "hot_word");
                bundle.putString("hot_word_information", "" + value);
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("search_recommandation_page", bundle);
                }
            }
            Constants.clickText = true;
            Bundle bu = new Bundle();
            bu.putString("Query", value);
            bu.putString("Search Method", "hot_search");
            mEventLogger.logFirebase("Search", bu);
            Bundle bundle = new Bundle();
            bundle.putString("keyword", value);
            mEventLogger.logFirebase("click_hot_word", bundle);

            // Appends without removing duplicates, so tapping "shoes" twice stores "shoes,shoes"
            // and shows two chips. A value that contains a comma is split into separate entries
            // the next time the history is read.
            String his = sps.getString("his", "");
            if (TextUtils.isEmpty(his)) {
                his = value;
            } else {
                his = his + "," + value;
            }
            // The combined string is saved only when HtmlUtil.isHttpUrl reports false for it, so
            // the check applies to the whole history, not just the new word.
            if (!HtmlUtil.isHttpUrl(his))
                sps.edit().putString("his", his).apply();
            // Both the local preference string and the suggestion presenter's history are updated
            // before the search starts.
            mSuggestionPresenter.addHistory(value);
            mSearchPresenter.setKeyword(value);

            mSearchPresenter.showTabLayout();
        });

        return tv;
    }

    /**
     * Builds a history chip with the same spacing as hot chips but with the history background and
     * grey text. Tapping it searches again without writing the word back to history.
     */
    private TextView createHisKeyword(String value) {
        int padding5 = UIUtils.convertDpToPx(getContext(), 5);
        int padding4 = UIUtils.convertDpToPx(getContext(), 4);
        int padding6 = UIUtils.convertDpToPx(getContext(), 6);
        int margin = UIUtils.convertDpToPx(getContext(), 8);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(getContext());
        tv.setText(value);
        tv.setPadding(padding6 * 3, padding4, padding6 * 3, padding5);
        tv.setBackground(getResources().getDrawable(R.drawable.bkg_his_keyword));
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor(R.color.color_666666));
        params.setMargins(margin, margin, margin, margin);
        tv.setOnClickListener(v -> {
            if (isGl) {
                Timber.tag("zying").e("统计了啊");
                Bundle bundle = new Bundle();
                bundle.putString("product_type_information", "" + value);
                mEventLogger.logFirebase("ll_article_search_his_click", bundle);
            } else {
                Timber.tag("zying").e("统计了啊");
                Bundle bundle = new Bundle();
                bundle.putString("type", "product_type");
                bundle.putString("product_type_information", "" + value);
                mEventLogger.logFirebase("search_recommandation_page", bundle);
            }

            Constants.clickText = true;
            Bundle bu = new Bundle();
            bu.putString("Query", value);
            bu.putString("Search Method", "hot_search");
            // This Search event goes through log, while the other events in both chip handlers go
            // through logFirebase.
            mEventLogger.log("Search", bu);
            Bundle bundle = new Bundle();
            bundle.putString("keyword", value);
            mEventLogger.logFirebase("click_hot_word", bundle);
            mSearchPresenter.setKeyword(value);

            mSearchPresenter.showTabLayout();

        });
        return tv;
    }

    /**
     * Rebuilds the history chips from the stored string, re-reading the preferences through the
     * given Context and replacing sps. The chip row is emptied first, so repeated calls do not
     * stack duplicate chips.
     */
    public void showHistory(Context context) {
        String his = null;
        sps = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        his = sps.getString("his", "");
        if (TextUtils.isEmpty(his)) {
            binding.llHis.setVisibility(GONE);
            binding.flHis.setVisibility(GONE);
            binding.v1.setVisibility(GONE);
        } else {
            binding.flHis.removeAllViews();
            binding.llHis.setVisibility(VISIBLE);
            binding.flHis.setVisibility(VISIBLE);
            binding.v1.setVisibility(VISIBLE);
            if (his.contains(",")) {
                String[] strings = his.split(",");
                Collections.reverse(Arrays.asList(strings));
                for (int i = 0; i < Arrays.asList(strings).size(); i++) {
                    if (!TextUtils.isEmpty(Arrays.asList(strings).get(i))) {
                        isUrl1(strings, i);
                    }
                }
            } else {
                isUrl2(his);
            }
        }
    }

    private void isUrl1(String[] strings, int i) {
        if (!HtmlUtil.isHttpUrl(Arrays.asList(strings).get(i))) {
            if (Arrays.asList(strings).get(i).contains("http://")) {
                // The limit -1 keeps trailing empty strings, so index 1 exists whenever the scheme
                // occurs, even at the very end.
                if (TextUtils.isEmpty(Arrays.asList(strings).get(i).split("http://", -1)[1])) {
                    binding.flHis.addView(createHisKeyword(Arrays.asList(strings).get(i)));
                }
            } else if (Arrays.asList(strings).get(i).contains("https://")) {
                if (TextUtils.isEmpty(Arrays.asList(strings).get(i).split("https://", -1)[1])) {
                    binding.flHis.addView(createHisKeyword(Arrays.asList(strings).get(i)));
                }
            } else {
                binding.flHis.addView(createHisKeyword(Arrays.asList(strings).get(i)));
            }
        }
    }

    /**
     * Applies the same filter to a single history entry, but tests and displays the trimmed
     * string.
     */
    private void isUrl2(String his) {
        if (!HtmlUtil.isHttpUrl(his.trim())) {
            if (his.trim().contains("http://")) {
                if (TextUtils.isEmpty(his.trim().split("http://", -1)[1])) {
                    binding.flHis.addView(createHisKeyword(his.trim()));
                }
            } else if (his.trim().contains("https://")) {
                if (TextUtils.isEmpty(his.trim().split("https://", -1)[1])) {
                    binding.flHis.addView(createHisKeyword(his.trim()));
                }
            } else {
                binding.flHis.addView(createHisKeyword(his.trim()));
            }
        }
    }

    private void clearKeywords() {

    }
}
