/*
 * Shows the user's past search keywords as tappable chips in a flow layout and starts a search
 * when one is tapped. History is read from the private SharedPreferences file "historyAmz" under
 * the key "hisAmz" as one comma-separated string. Both init and showHistory split that string,
 * reverse it, skip empty entries and entries that HtmlUtil.isHttpUrl accepts, and add one chip per
 * remaining entry through createHisKeyword. Tapping a chip logs events through EventLogger and
 * passes the keyword to the SearchPresenter. The delete button empties the stored string and hides
 * the section.
 */
package com.torrolix.weidou.genuine.feature.search.suggestion;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.AmzViewSuggestionBinding;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.search.SearchPresenter;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.HtmlUtil;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class AmzSuggestionView extends FrameLayout implements SearchSuggestionContract.View {
    private static final String TAG = "AmzSuggestionView";
    private AmzViewSuggestionBinding binding;
    /**
     * Holds the keywords added as chips, in display order, and is replaced by a new list on each
     * load; the single-entry path in isUrl2 adds a chip without adding to this list.
     */
    private List<String> hisList;
    private SharedPreferences sps;
    public SearchPresenter mSearchPresenter;
    private EventLogger mEventLogger;

    /**
     * Only this constructor sets mEventLogger; the two layout constructors leave it null.
     */
    public AmzSuggestionView(Context context, EventLogger eventLogger) {
        super(context);
        mEventLogger = eventLogger;
        init(context);
    }

    public AmzSuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AmzSuggestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setSearchPresenter(SearchPresenter presenter) {
        mSearchPresenter = presenter;
    }

    private void init(Context context) {
        // With attachToRoot set to true, the inflated layout becomes this FrameLayout's child, and
        // binding must exist before any chips are added below.
        binding = AmzViewSuggestionBinding.inflate(LayoutInflater.from(context), this, true);
        sps = context.getSharedPreferences("historyAmz", Context.MODE_PRIVATE);
        String str = sps.getString("hisAmz", "");
        hisList = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            binding.llHis.setVisibility(View.GONE);
            binding.flHis.setVisibility(View.GONE);
        } else {
            binding.llHis.setVisibility(View.VISIBLE);
            binding.flHis.setVisibility(View.VISIBLE);
            if (str.contains(",")) {
                String[] split = str.split(",");
                // Stored history is oldest first; show the newest first
                Collections.reverse(Arrays.asList(split));
                // Arrays.asList wraps split without copying, so the reverse above reorders split
                // itself: "a,b,c" is read here as c, b, a. String.split drops trailing empty
                // pieces, and an empty middle piece from ",," is skipped below.
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i])) {
                        // Both branches call isUrl1, so a keyword stored twice is shown twice.
                        if (hisList.size() > 0 && !hisList.contains(split[i])) {
                            isUrl1(split, i);
                        } else {
                            isUrl1(split, i);
                        }
                    }
                }
            } else {
                // No comma means a single entry, which isUrl2 shows trimmed without adding it to
                // hisList.
                isUrl2(str);
            }
        }

        // Only the stored string and the visibility change here; the existing chips and hisList
        // stay as they are until showHistory runs with a non-empty history.
        binding.tvDelete.setOnClickListener(v -> {
            sps.edit().putString("hisAmz", "").apply();
            binding.llHis.setVisibility(View.GONE);
            binding.flHis.setVisibility(View.GONE);
        });
    }

    /**
     * Builds one chip with bold white 14sp text centred on bkg_his_keyword_amz, 18dp (dp6 * 3) of
     * padding on the left and right, 4dp on top and 5dp below.
     */
    private TextView createHisKeyword(final String keyword) {
        int dp4 = UIUtils.convertDpToPx(getContext(), 4);
        int dp5 = UIUtils.convertDpToPx(getContext(), 5);
        int dp6 = UIUtils.convertDpToPx(getContext(), 6);
        int dp8 = UIUtils.convertDpToPx(getContext(), 8);

        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(getContext());
        textView.setText(keyword);
        textView.setPadding(dp6 * 3, dp4, dp6 * 3, dp5);
        textView.setBackground(getResources().getDrawable(R.drawable.bkg_his_keyword_amz));
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextSize(14);
        // The margins are set on the params object the view already holds, so they still apply and
        // give 8dp on the left and below each chip.
        layoutParams.setMargins(dp8, 0, 0, dp8);
        // The search_recommandation_page event is sent only when mEventLogger is set, but the
        // Search and click_hot_word calls below require it to be non-null, and mSearchPresenter
        // must already have been set through setSearchPresenter.
        textView.setOnClickListener(v -> {
            if (mEventLogger != null) {
                Timber.tag("AmzSuggestionView").e("统计了啊");
                Bundle bundle = new Bundle();
                bundle.putString("type", "product_type");
                bundle.putString("product_type_information", keyword + "");
                mEventLogger.logFirebase("search_recommandation_page", bundle);
            }

            Constants.clickText = true;
            Bundle bundle = new Bundle();
            bundle.putString("Query", keyword);
            bundle.putString("Search Method", "hot_search");
            mEventLogger.log("Search", bundle);

            Bundle bundle2 = new Bundle();
            bundle2.putString("keyword", keyword);
            mEventLogger.logFirebase("click_hot_word", bundle2);

            mSearchPresenter.setKeyword(keyword);
            mSearchPresenter.showTabLayout();
        });
        return textView;
    }

    /**
     * Reloads the history from prefs. Unlike init, it empties flHis first so that old chips are
     * not kept next to the new ones.
     */
    public void showHistory(Context context) {
        sps = context.getSharedPreferences("historyAmz", Context.MODE_PRIVATE);
        String str = sps.getString("hisAmz", "");
        hisList = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            binding.llHis.setVisibility(View.GONE);
            binding.flHis.setVisibility(View.GONE);
        } else {
            binding.flHis.removeAllViews();
            binding.llHis.setVisibility(View.VISIBLE);
            binding.flHis.setVisibility(View.VISIBLE);
            isCollections(str);
        }
    }

    /**
     * Parses the same way as the comma branch of init. Each of the three inner branches adds the
     * entry to hisList and flHis in the same way.
     */
    private void isCollections(String str) {
        if (str.contains(",")) {
            String[] split = str.split(",");
            Collections.reverse(Arrays.asList(split));
            for (int i = 0; i < Arrays.asList(split).size(); i++) {
                if (!TextUtils.isEmpty(Arrays.asList(split).get(i))) {
                    if (!HtmlUtil.isHttpUrl(Arrays.asList(split).get(i))) {
                        if (Arrays.asList(split).get(i).contains("http://")
                                && TextUtils.isEmpty(Arrays.asList(split).get(i).split("http://", -1)[1])) {
                            hisList.add(Arrays.asList(split).get(i));
                            binding.flHis.addView(createHisKeyword(Arrays.asList(split).get(i)));
                        } else if (Arrays.asList(split).get(i).contains("https://")
                                && TextUtils.isEmpty(Arrays.asList(split).get(i).split("https://", -1)[1])) {
                            hisList.add(Arrays.asList(split).get(i));
                            binding.flHis.addView(createHisKeyword(Arrays.asList(split).get(i)));
                        } else {
                            hisList.add(Arrays.asList(split).get(i));
                            binding.flHis.addView(createHisKeyword(Arrays.asList(split).get(i)));
                        }
                    }
                }
            }
        } else {
            isUrl2(str);
        }
    }

    /**
     * Handles entry i of the reversed split array. An entry that HtmlUtil.isHttpUrl accepts gets
     * no chip; every other entry gets a chip and joins hisList.
     */
    private void isUrl1(String[] split, int i) {
        if (!HtmlUtil.isHttpUrl(Arrays.asList(split).get(i))) {
            if (Arrays.asList(split).get(i).contains("http://")
                    && TextUtils.isEmpty(Arrays.asList(split).get(i).split("http://", -1)[1])) {
                hisList.add(Arrays.asList(split).get(i));
                binding.flHis.addView(createHisKeyword(Arrays.asList(split).get(i)));
            } else if (Arrays.asList(split).get(i).contains("https://")
                    && TextUtils.isEmpty(Arrays.asList(split).get(i).split("https://", -1)[1])) {
                hisList.add(Arrays.asList(split).get(i));
                binding.flHis.addView(createHisKeyword(Arrays.asList(split).get(i)));
            } else {
                hisList.add(Arrays.asList(split).get(i));
                binding.flHis.addView(createHisKeyword(Arrays.asList(split).get(i)));
            }
        }
    }

    /**
     * Works on the trimmed string, so " shoes " becomes the chip "shoes", and leaves hisList
     * unchanged.
     */
    private void isUrl2(String str) {
        if (!HtmlUtil.isHttpUrl(str.trim())) {
            if (str.trim().contains("http://") && TextUtils.isEmpty(str.trim().split("http://", -1)[1])) {
                binding.flHis.addView(createHisKeyword(str.trim()));
            } else if (str.trim().contains("https://") && TextUtils.isEmpty(str.trim().split("https://", -1)[1])) {
                binding.flHis.addView(createHisKeyword(str.trim()));
            } else {
                binding.flHis.addView(createHisKeyword(str.trim()));
            }
        }
    }


    public void setSuggestionPresenter() {
    }

    /**
     * The suggestions list is not read and clearKeywords has an empty body, so the chips come only
     * from SharedPreferences.
     */
    @Override
    public void showHistories(ArrayList<String> suggestions) {
        clearKeywords();
    }

    private void clearKeywords() {
    }
}
