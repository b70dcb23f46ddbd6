/*
 * Runs a search screen with three views over one edit box: a suggestion and history view, a list
 * of brand suggestions, and a tab pager of result lists. Typed text reaches afterTextChanged,
 * which calls search(); the Result callback fills textStrings, and showPopWindow hands that list
 * to MyAdapter. A search is submitted through the keyboard action, a tap on a suggestion row or
 * the getShowText callback. Each of these records history, logs an event and calls showTabLayout,
 * which rebuilds the pager with the query. The flags hasShow and lvHidd and the shared
 * Constants.clickText decide which view stays visible, and initView must fill the injected fields,
 * titles and mSuggestionView before onActivityCreated uses them.
 */
package com.torrolix.weidou.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.HotBean;
import com.torrolix.weidou.bean.SearchBrandBean;
import com.torrolix.weidou.databinding.FragmentSearchTabBinding;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.search.SearchActivity;
import com.torrolix.weidou.genuine.feature.search.SearchBarContract;
import com.torrolix.weidou.genuine.feature.search.SearchPresenter;
import com.torrolix.weidou.genuine.feature.search.suggestion.SuggestionPresenter;
import com.torrolix.weidou.genuine.feature.search.suggestion.SuggestionView;
import com.torrolix.weidou.util.CacheUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.HtmlUtil;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.view.SearchPop;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

public class SearchFragment1 extends NetWorkLazyFragment<FragmentSearchTabBinding>
        implements SearchBarContract.View, SearchPop.TextListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    // Matches a single CJK unified ideograph
    private static final String OBJ_STRING = "[\u4e00-\u9fa5]";
    /**
     * Argument key for a keyword to search at once. The two-argument newInstance stores it, and
     * onActivityCreated reads it; when it is present, the keyword goes to the presenter and the
     * tabs open without typing.
     */
    public static String extraKeyword = "extraKeyword";

    /**
     * The injected fields are null until initView calls the search component's inject(this).
     * onActivityCreated and trackSearchAction read them, so they must run after initView.
     */
    @Inject
    SearchPresenter mSearchPresenter;
    @Inject
    SuggestionPresenter mSuggestionPresenter;
    private SuggestionView mSuggestionView;

    @Inject
    EventLogger mEventLogger;

    @Inject
    ISharedPreferences mPreferences;

    /**
     * Only the first initTabs call takes its starting tab from the landing argument. Later calls
     * keep whatever page the pager was on.
     */
    private Boolean isFirstOpenTab = true;
    /**
     * Holds one title per result tab, chosen by country in initView. The pager adapter's page
     * count and the tab strip labels both come from this list, so its order must match getItem's
     * positions: 0 is info and 1 is article.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * The "save" preferences supply the host prefix for brand requests. The "history" preferences
     * keep past queries as one comma-joined string under "his".
     */
    private SharedPreferences sp;
    private SharedPreferences sps;
    private MyAdapter myAdapter;
    /**
     * True while the result tabs are showing. While it is set, an empty brand response or empty
     * keyword does not bring the suggestion view back over the results.
     */
    private boolean hasShow;
    /**
     * One-shot guard. When it is true, the next showPopWindow call drops its results and clears
     * the flag, so a brand response that arrives after the tabs open does not cover them.
     */
    private boolean lvHidd;
    /**
     * Name of the first cached hot keyword. It serves as the edit hint and as the query when the
     * user submits an empty box; it stays null if the cache is empty or unreadable.
     */
    private String hotKey;
    /**
     * Titles from the latest brand response, in response order. onItemClick indexes into this list
     * with the row position, which lines up because MyAdapter holds the same list.
     */
    private List<String> textStrings;

    /**
     * The landing string is later compared with the nav title resources to choose article or info
     * mode, the cache path, the event names and the starting tab.
     */
    public static SearchFragment1 newInstance(String landing) {
        SearchFragment1 fragment = new SearchFragment1();
        Bundle args = new Bundle();
        args.putString("extra_fragment", landing);
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchFragment1 newInstance(String landing, String keyword) {
        SearchFragment1 fragment = new SearchFragment1();
        Bundle args = new Bundle();
        args.putString("extra_fragment", landing);
        args.putString(extraKeyword, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    public SearchFragment1() {
        super(FragmentSearchTabBinding.class);
    }

    @Override
    protected void initView() {
        ((SearchActivity) requireActivity()).getSearchComponent().inject(this);

        sp = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        sps = requireActivity().getSharedPreferences("history", Context.MODE_PRIVATE);

        try {
            String cache = "";
            // The article landing reads the article keyword cache; every other landing reads the
            // general keyword cache.
            if (getArguments().getString("extra_fragment").equals(mActivity.getString(R.string.nav_title_article))) {
                cache = CacheUtils.readCache(requireActivity(), "/api/keyword/article/");
            } else
                cache = CacheUtils.readCache(requireActivity(), "/api/keyword/");
            if (!TextUtils.isEmpty(cache)) {
                List<HotBean> hotBeans = new Gson().fromJson(cache, new TypeToken<List<HotBean>>() {
                }.getType());
                // Only the first cached entry is used, both for the hint and as hotKey.
                if (hotBeans != null && hotBeans.size() > 0) {

                    // When the stored language is "zh", the name is wrapped in quotes after a
                    // prefix string. Any other non-empty language shows the bare name. With no
                    // stored language, the prefixed form is used.
                    String ecentime_language = SpUtil.getInstance(requireContext()).getString("ecentime_language");
                    if (!TextUtils.isEmpty(ecentime_language)) {
                        if (ecentime_language.equals("zh")) {
                            binding.viewSearchLayoutView.etSearch.setHint(mActivity.getString(R.string.fragment_me_new_text_29) + "“" + hotBeans.get(0).name + "”");
                        } else
                            binding.viewSearchLayoutView.etSearch.setHint(hotBeans.get(0).name);
                    } else {
                        binding.viewSearchLayoutView.etSearch.setHint(mActivity.getString(R.string.fragment_me_new_text_29) + "“" + hotBeans.get(0).name + "”");
                    }

                    hotKey = hotBeans.get(0).name;
                } else {
                    // An empty cached list in article mode falls back to the generic search hint.
                    // An empty cache string leaves the layout's own hint.
                    if (getArguments().getString("extra_fragment").equals(mActivity.getString(R.string.nav_title_article))) {
                        binding.viewSearchLayoutView.etSearch.setHint(mActivity.getString(R.string.search_hint));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception here, such as malformed cached JSON, only skips the hint setup and
            // leaves hotKey null.
            e.printStackTrace();
        }
        // The suggestion view is built in code rather than from the layout and stretched over the
        // root view, so it can cover the list and the pager.
        mSuggestionView = (SuggestionView) initSuggestionView();
        addViewToRoot(mSuggestionView);
        myAdapter = new MyAdapter();
        binding.lv.setAdapter(myAdapter);
        binding.lv.setOnItemClickListener(this);

        // Netherlands gets only the info tab, and the other listed countries get info then
        // article. A country that matches no branch leaves titles empty, so the pager gets no
        // pages.
        if (CountryEndpoint.get(mPreferences).isFrance()) {
            titles.add(requireActivity().getString(R.string.nav_title_info));
            titles.add(requireActivity().getString(R.string.nav_title_article));
        } else if (CountryEndpoint.get(mPreferences).isGermany()) {
            titles.add(requireActivity().getString(R.string.nav_title_info));
            titles.add(requireActivity().getString(R.string.nav_title_article));
        } else if (CountryEndpoint.get(mPreferences).isSpain()) {
            titles.add(requireActivity().getString(R.string.nav_title_info));
            titles.add(requireActivity().getString(R.string.nav_title_article));
        } else if (CountryEndpoint.get(mPreferences).isItaly()) {
            titles.add(requireActivity().getString(R.string.nav_title_info));
            titles.add(requireActivity().getString(R.string.nav_title_article));
        } else if (CountryEndpoint.get(mPreferences).isNetherlands()) {
            titles.add(requireActivity().getString(R.string.nav_title_info));
        } else if (CountryEndpoint.get(mPreferences).isUnitedKingdom()) {
            titles.add(requireActivity().getString(R.string.nav_title_info));
            titles.add(requireActivity().getString(R.string.nav_title_article));
        }


        // Clearing the text fires the watcher's empty branch, which hides the tabs and shows
        // history again.
        binding.viewSearchLayoutView.deleteButton.setOnClickListener(v -> {
            binding.viewSearchLayoutView.etSearch.setText("");
        });
        binding.viewSearchLayoutView.etSearch.setOnEditorActionListener(this);
        binding.viewSearchLayoutView.etSearch.requestFocus();
        // The screen starts in history mode: suggestion view shown, list and pager hidden.
        hideTabLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Brings the suggestion view added in initView above its siblings in the root.
        mSuggestionView.bringToFront();
    }

    /**
     * Treats every editor action as a submit, whatever actionId is. An empty box submits hotKey,
     * or shows a toast when there is no hotKey. Returning true consumes the action.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String ceq = "" + binding.viewSearchLayoutView.etSearch.getText().toString();
        if (TextUtils.isEmpty(ceq)) {
            if (TextUtils.isEmpty(hotKey)) {
                Toast.makeText(requireActivity(), mActivity.getString(R.string.fragment_me_new_text_348), Toast.LENGTH_SHORT).show();
            } else {
                // setText fires the watcher and may start a brand request. showTabLayout below
                // then sets lvHidd, so that late response is dropped instead of covering the tabs.
                binding.viewSearchLayoutView.etSearch.setText(hotKey);
                binding.viewSearchLayoutView.etSearch.requestFocus();
                mSuggestionPresenter.addHistory("" + hotKey);

                trackSearchAction(hotKey + "");

                showTabLayout();

                // History grows by appending with a comma: with "his" = "shoes" and query "bag",
                // it becomes "shoes,bag". The write is skipped when HtmlUtil.isHttpUrl accepts the
                // joined string.
                String hisArrays = sps.getString("his", "");
                String newHis;
                if (TextUtils.isEmpty(hisArrays))
                    newHis = hotKey;
                else
                    newHis = hisArrays + "," + hotKey;

                if (!HtmlUtil.isHttpUrl(newHis)) {
                    sps.edit().putString("his", newHis).apply();
                }

            }
        } else {
            String hisArrays = sps.getString("his", "");
            String newHis;
            if (TextUtils.isEmpty(hisArrays))
                newHis = ceq;
            else
                newHis = hisArrays + "," + ceq;
            if (!HtmlUtil.isHttpUrl(newHis)) {
                sps.edit().putString("his", newHis).apply();
            }

            mSuggestionPresenter.addHistory("" + ceq);

            trackSearchAction(ceq + "");
            showTabLayout();
            HtmlUtil.clearClipboard(getContext());
        }
        return true;
    }

    /**
     * Connects the suggestion view to both presenters and loads stored histories before the super
     * call. mSuggestionView must already exist from initView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mSuggestionView.setSearchPresenter(mSearchPresenter);
        mSuggestionView.setSuggestionPresenter(mSuggestionPresenter);
        mSuggestionPresenter.subscribe(mSuggestionView);
        mSuggestionPresenter.getHistories();
        mSearchPresenter.subscribeSearchBarView(this);
        super.onActivityCreated(savedInstanceState);
        binding.viewSearchLayoutView.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box hides the delete button and returns to history mode.
                if (TextUtils.isEmpty(editable.toString())) {
                    binding.viewSearchLayoutView.deleteButton.setVisibility(View.GONE);
                    hideTabLayout();
                } else {
                    lvHidd = false;
                    binding.viewSearchLayoutView.deleteButton.setVisibility(View.VISIBLE);
                    // The flag is set by onItemClick just before its own setText, so this text
                    // change skips one request and then resets the flag.
                    if (Constants.clickText) {
                        Constants.clickText = false;
                    } else {
                        // Requests start at 3 characters, or earlier if the text contains an
                        // ideograph. For example, "ab" hides the list, "abc" searches, and a
                        // single ideograph searches.
                        if (editable.toString().length() >= 3) {
                            search("" + editable.toString());
                        } else {
                            if (isGB2312(editable.toString())) {
                                search("" + editable.toString());
                            } else {
                                binding.llLv.setVisibility(View.GONE);
                                binding.lv.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
        binding.viewSearchLayoutView.vCancelTv.setOnClickListener(v -> {
            requireActivity().finish();
        });
        // A preset keyword skips typing: the presenter gets the keyword and opens the tabs, and
        // the search is logged as if submitted.
        if (getArguments().getString(extraKeyword) != null) {
            mSearchPresenter.setKeyword(getArguments().getString(extraKeyword));
            mSearchPresenter.showTabLayout();

            trackSearchAction(getArguments().getString(extraKeyword) + "");
        }
    }

    /**
     * The lvHidd check comes first, so one response after showTabLayout or hideTabLayout is
     * discarded. Results fill the list and hide the suggestion view. An empty result hides the
     * list and shows the suggestion view only if the tabs are not open.
     */
    private void showPopWindow(List<String> datas) {
        if (lvHidd) {
            lvHidd = false;
            return;
        }
        if (datas.size() > 0) {
            binding.llLv.setVisibility(View.VISIBLE);
            binding.lv.setVisibility(View.VISIBLE);
            myAdapter.setData(datas);
            mSuggestionView.setVisibility(View.GONE);
        } else {
            binding.llLv.setVisibility(View.GONE);
            binding.lv.setVisibility(View.GONE);
            if (!hasShow)
                mSuggestionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the row's TextView so that reused rows skip findViewById.
     */
    static class ViewHolder {
        TextView tvText;
    }

    /**
     * Shows the brand titles. setData keeps the caller's list object itself, which is also
     * textStrings.
     */
    private class MyAdapter extends BaseAdapter {
        private List<String> data = new ArrayList<>();

        public void setData(List<String> datas) {
            this.data = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            if (view == null) {
                vh = new ViewHolder();
                // Inflated without a parent, so the row's root layout params from XML are not
                // applied.
                view = requireActivity().getLayoutInflater().inflate(R.layout.item_search_index, null);
                vh.tvText = (TextView) view.findViewById(R.id.text);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }

            vh.tvText.setText("" + data.get(i));
            return view;
        }
    }

    /**
     * The event name depends on the landing: article mode uses the article-search event and
     * anything else uses "Search". Both send the query, the country name and the same fixed method
     * label.
     */
    private void trackSearchAction(String query) {
        if (getArguments().getString("extra_fragment").equals(mActivity.getString(R.string.nav_title_article))) {
            String countryName = CountryEndpoint.get(mPreferences).getCountryName();

            Bundle bundle = new Bundle();
            bundle.putString("Query", query);
            bundle.putString("country_name", countryName);
            bundle.putString("Search Method", "自定义");
            mEventLogger.logFirebase("ll_article_search_main_search_success", bundle);
        } else {
            String countryName = CountryEndpoint.get(mPreferences).getCountryName();

            Bundle bundle = new Bundle();
            bundle.putString("Query", query);
            bundle.putString("country_name", countryName);
            bundle.putString("Search Method", "自定义");
            mEventLogger.logFirebase("Search", bundle);
        }
    }


    // Presenter

    @Override
    public void setKeyword(String keyword) {
        // setText fires the text watcher, so a presenter-set keyword can also start a brand
        // request.
        binding.viewSearchLayoutView.etSearch.setText(keyword);
    }

    @Override
    public void closeSearch() {
        binding.viewSearchLayoutView.etSearch.clearFocus();
    }

    @Override
    public void showTabLayout() {
        // Hides the keyboard, sets hasShow, and arms lvHidd so that a pending brand response
        // cannot reopen the list over the results.
        hideInputManager(requireActivity(), binding.viewSearchLayoutView.etSearch);
        hasShow = true;
        lvHidd = true;
        String text = "" + binding.viewSearchLayoutView.etSearch.getText();
        // An empty box searches the hot keyword instead, matching onEditorAction's empty-box
        // behaviour.
        if (TextUtils.isEmpty(text)) {
            text = "" + hotKey;
        }
        Timber.tag("ceshi").e("queryText:%s", text);
        // Read before initTabs replaces the adapter, so after the first search the tab the user
        // was on stays selected.
        int currentItem = binding.viewPagerInfo.getCurrentItem();


        mSuggestionView.setVisibility(View.GONE);
        binding.llLv.setVisibility(View.GONE);
        binding.lv.setVisibility(View.GONE);
        binding.viewPagerInfo.setVisibility(View.VISIBLE);
        binding.sTab.setVisibility(View.VISIBLE);
        initTabs(getArguments().getString("extra_fragment"), currentItem, text);
    }

    /**
     * Back to history mode: hasShow is cleared so the suggestion view may reappear, and lvHidd
     * drops one stale brand response.
     */
    public void hideTabLayout() {
        hasShow = false;
        lvHidd = true;
        mSuggestionView.showHistory(mActivity);
        mSuggestionView.setVisibility(View.VISIBLE);
        binding.llLv.setVisibility(View.GONE);
        binding.lv.setVisibility(View.GONE);
        binding.viewPagerInfo.setVisibility(View.GONE);
        binding.sTab.setVisibility(View.GONE);
        binding.vLayoutParent.setVisibility(View.VISIBLE);
    }

    /**
     * Article landing builds the suggestion view with its flag true, and any other non-empty
     * landing with false. An empty landing leaves the field as it was, which is null on the first
     * call.
     */
    public View initSuggestionView() {
        if (!TextUtils.isEmpty(getArguments().getString("extra_fragment"))) {
            if (getArguments().getString("extra_fragment").equals(mActivity.getString(R.string.nav_title_article))) {
                mSuggestionView = new SuggestionView(mActivity, mPreferences, mEventLogger, true);
            } else {
                mSuggestionView = new SuggestionView(mActivity, mPreferences, mEventLogger, false);
            }
        }
        return mSuggestionView;
    }

    private void addViewToRoot(View view) {
        if (view != null) {
            // Added to the root in full size, so it covers the whole fragment area.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            binding.rootView.addView(view, params);
        }
    }

    /**
     * Maps the landing to a tab index: info gives 0, article gives 1, and anything else gives 0.
     * On the first call only that index replaces the one passed in; for example, article landing
     * opens on 1 even though the pager reported 0.
     */
    private void initTabs(String type, int index, String c) {
        int resultIndex = 0;
        if (type.equals(mActivity.getString(R.string.nav_title_info))) {
            resultIndex = 0;
        } else if (type.equals(mActivity.getString(R.string.nav_title_article))) {
            resultIndex = 1;
        }
        if (isFirstOpenTab) {
            isFirstOpenTab = false;
            index = resultIndex;
        }

        binding.viewPagerInfo.setCurrentItem(index);
        binding.viewPagerInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (mEventLogger != null) {
                    String tabName;
                    // Page 0 is logged as "info"; every other page is logged as "article".
                    if (i == 0) {
                        tabName = "info";
                    } else {
                        tabName = "article";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("tabName", tabName);
                    mEventLogger.logFirebase("switch_search_tab", bundle);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // A new adapter is built for each search so its pages are created with the new query.
        // searchCeq must be set before setAdapter, because getItem reads it when pages are made.
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), titles);
        tabFragmentPagerAdapter.searchCeq = c;
        binding.viewPagerInfo.setAdapter(tabFragmentPagerAdapter);
        binding.sTab.show = true;
        binding.sTab.setViewPager(binding.viewPagerInfo, titles.toArray(new String[0]));
        // The strip is selected separately, since setViewPager does not take the chosen index.
        binding.sTab.setCurrentTab(index);
    }

    /**
     * Callback with chosen text: records history, logs the search and opens the tabs with whatever
     * the edit box holds; index is not used.
     */
    @Override
    public void getShowText(String showText, int index) {
        mSuggestionPresenter.addHistory(showText);

        trackSearchAction(showText + "");

        showTabLayout();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Uses the row position as an index into textStrings, the same list the adapter shows.
        if (textStrings != null && textStrings.size() != 0) {
            mSuggestionPresenter.addHistory("" + textStrings.get(i));
            // Set before setText so the watcher does not start a new request for the text just
            // chosen.
            Constants.clickText = true;
            binding.viewSearchLayoutView.etSearch.setText("" + textStrings.get(i));
            binding.viewSearchLayoutView.etSearch.requestFocus();

            trackSearchAction(textStrings.get(i) + "");

            showTabLayout();
            String hisArrays = sps.getString("his", "");
            String newHis;
            if (TextUtils.isEmpty(hisArrays))
                newHis = textStrings.get(i);
            else
                newHis = hisArrays + "," + textStrings.get(i);
            if (!HtmlUtil.isHttpUrl(newHis)) {
                sps.edit().putString("his", newHis).apply();
            }
        }

    }

    /**
     * An empty keyword only brings the suggestion view back when the tabs are closed. Otherwise
     * the URL is the stored host plus the brand path with the keyword URI-encoded, so "a b"
     * becomes "a%20b". The tag groups the requests for OkGo.
     */
    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            if (!hasShow)
                mSuggestionView.setVisibility(View.VISIBLE);
            return;
        }
        String hosts = sp.getString("host", "");

        Result result = new Result(100);
        OkGo.<String>get(hosts + "api/algolia/app/brand/?keyword=" + Uri.encode(keyword)).tag("base_search_algolia_app_brand_keyword").headers("Accept-Language", LanguageUtil.getLanguageType()).headers("Accept-Language", LanguageUtil.getLanguageType()).execute(result);
    }

    /**
     * OkGo callback for brand requests. Only where = 100 is parsed; any other value ignores the
     * body.
     */
    private class Result extends StringCallback {
        private final int where;

        public Result(int where) {
            this.where = where;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String body = response.body();
            Timber.tag("hdimg").e("onSuccess:%s", body);
            Gson gson = new Gson();
            try {
                if (where == 100) {
                    // Replaced on each response so the list and onItemClick see only the latest
                    // results. A body without "brands" leaves it empty, which hides the list.
                    textStrings = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.has("brands")) {
                        // Reads brands.brandDTOList as a JSON string and parses it into beans; a
                        // null parse result counts as an empty list.
                        List<SearchBrandBean> brandBeans = gson.fromJson(jsonObject.getJSONObject("brands").optString("brandDTOList"), new TypeToken<List<SearchBrandBean>>() {
                        }.getType());
                        if (brandBeans == null)
                            brandBeans = new ArrayList<>();
                        if (brandBeans.size() > 0) {
                            for (int i = 0; i < brandBeans.size(); i++) {
                                textStrings.add(brandBeans.get(i).getTitle());
                            }
                        }
                    }
                    showPopWindow(textStrings);
                }
            } catch (Exception e) {
                // A parse failure is only logged, and showPopWindow is not called for this
                // response.
                Timber.tag("search").e("Exception:%s", "" + e.toString());
            }
        }

        @Override
        public void onError(Response<String> response) {
            // Errors are only logged; the screen stays as it was.
            super.onError(response);
            Timber.tag("ceshi").e("searchError:%s", response.message());
        }

    }

    /**
     * Tests one character at a time against OBJ_STRING and returns true at the first match. An
     * empty string returns false.
     */
    public static Boolean isGB2312(String str) {
        for (int i = 0; i < str.length(); i++) {
            String ss = str.substring(i, i + 1);
            if (Pattern.matches(OBJ_STRING, ss)) {
                return true;
            }
        }
        return false;
    }

    public static void hideInputManager(Context context, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when there is no view or no input service.
        if (view == null || inputMethodManager == null) {
            return;
        }

        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds the result tab pages. Created fragments are cached by position, and the adapter reads
     * the fragment's titles list directly rather than a copy.
     */
    public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private final List<String> mTitles;
        private final SparseArrayCompat<Fragment> mFragments;
        private String searchCeq;

        private TabFragmentPagerAdapter(FragmentManager fm, List<String> titles) {
            // With this behaviour only the visible page reaches the resumed state; the other pages
            // stop at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mTitles = titles;
            mFragments = new SparseArrayCompat<>();
        }

        public List<String> getTitle() {
            return mTitles;
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses the cached fragment when the pager asks again for a position. For every
            // country, position 0 is the info list with setFrance called and position 1 is the
            // article list. Netherlands builds only position 0.
            Fragment fragment = mFragments.get(position);
            if (fragment == null) {
                if (CountryEndpoint.get(mPreferences).isFrance()) {
                    switch (position) {
                        case 0:
                            SearchInfoListTabFragment1 fragment1 = new SearchInfoListTabFragment1(searchCeq);
                            fragment = fragment1;
                            fragment1.setFrance();
                            break;
                        case 1:
                            fragment = new SearchArticleListTabFragment1(searchCeq);
                            break;
                    }
                } else if (CountryEndpoint.get(mPreferences).isGermany()) {
                    switch (position) {
                        case 0:
                            SearchInfoListTabFragment1 fragment1 = new SearchInfoListTabFragment1(searchCeq);
                            fragment = fragment1;
                            fragment1.setFrance();
                            break;
                        case 1:
                            fragment = new SearchArticleListTabFragment1(searchCeq);
                            break;
                    }
                } else if (CountryEndpoint.get(mPreferences).isSpain()) {
                    switch (position) {
                        case 0:
                            SearchInfoListTabFragment1 fragment1 = new SearchInfoListTabFragment1(searchCeq);
                            fragment = fragment1;
                            fragment1.setFrance();
                            break;
                        case 1:
                            fragment = new SearchArticleListTabFragment1(searchCeq);
                            break;
                    }
                } else if (CountryEndpoint.get(mPreferences).isItaly()) {
                    switch (position) {
                        case 0:
                            SearchInfoListTabFragment1 fragment1 = new SearchInfoListTabFragment1(searchCeq);
                            fragment = fragment1;
                            fragment1.setFrance();
                            break;
                        case 1:
                            fragment = new SearchArticleListTabFragment1(searchCeq);
                            break;
                    }
                } else if (CountryEndpoint.get(mPreferences).isNetherlands()) {
                    switch (position) {
                        case 0:
                            SearchInfoListTabFragment1 fragment1 = new SearchInfoListTabFragment1(searchCeq);
                            fragment = fragment1;
                            fragment1.setFrance();
                            break;
                    }
                } else if (CountryEndpoint.get(mPreferences).isUnitedKingdom()) {
                    switch (position) {
                        case 0:
                            SearchInfoListTabFragment1 fragment1 = new SearchInfoListTabFragment1(searchCeq);
                            fragment = fragment1;
                            fragment1.setFrance();
                            break;
                        case 1:
                            fragment = new SearchArticleListTabFragment1(searchCeq);
                            break;
                    }
                }
                // Cached so that repeat calls for the same position return the same instance and
                // the same query.
                mFragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows titles, so a position with no country branch is never
            // requested.
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
