/*
 * A carousel page that reacts to a tap on its root view by routing the stored click link to a
 * search, article, deal, topic, home or web screen, then logging analytics events. The link and
 * title come from InfoCarouselFragmentBuilder.injectArguments. Navigator and EventLogger are
 * injected in onCreate from the host activity's application component, so both must be present
 * before the first tap. The view binding lives from onCreateView to onDestroyView, and the tap
 * listener is attached in onActivityCreated. On a tap, redirectActivity picks the destination and
 * calls trackHomeBanner, and then the listener logs the topic click with the title.
 */
package com.torrolix.weidou.genuine.feature.info.carousel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.databinding.FragmentTopicInfoBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.treasure.detail.ImageFragment;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UrlUtils;
import com.torrolix.weidou.util.CategoryAndIdUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.inject.Inject;

public class InfoCarouselFragment extends ImageFragment {

    private static final String TAG = "InfoCarouselFragment";
    private FragmentTopicInfoBinding binding;

    /**
     * Package-private so InfoCarouselFragment_MembersInjector can write these directly; they are
     * filled by the inject call in onCreate.
     */
    @Inject
    Navigator mNavigator;
    @Inject
    EventLogger mEventLogger;

    /**
     * Package-private so InfoCarouselFragmentBuilder.injectArguments can assign them; mClickLink
     * drives redirectActivity, getId and trackHomeBanner, while mTitle is only logged.
     */
    String mClickLink;
    String mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity must be a BaseActivity, or the cast that follows throws
        // ClassCastException; injection has to happen here so that the tap handler finds
        // mNavigator and mEventLogger set.
        super.onCreate(savedInstanceState);

        ((BaseActivity) requireActivity()).getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentTopicInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The whole root view is the tap target; nothing is attached if no binding exists.
        if (binding != null) {
            // Navigation runs first and the topic event is logged afterwards, with the title
            // stored under the key shown.
            binding.getRoot().setOnClickListener(v -> {
                redirectActivity(mClickLink);
                Bundle bundle = new Bundle();
                bundle.putString("话题名称", mTitle);
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("click_topic_scrollimage", bundle);
                }

            });
        }
    }

    /**
     * Plain substring checks run in a fixed order and the first match wins. Any link containing
     * searchKey goes to search even if it also contains article or deal, and a link containing
     * article never reaches the deal branch. A link that matches nothing and is not a valid URL
     * opens nothing, yet trackHomeBanner still runs; an exception from getId ends the method
     * before tracking.
     */
    private void redirectActivity(String clickLink) {
        Activity activity = requireActivity();
        if (clickLink.contains("searchKey")) {
            try {
                // The whole link is decoded before searchKey and category are read. For example, a
                // link carrying category=deal and searchKey=phone opens the info search for phone;
                // a category containing none of the three words opens nothing.
                String s = URLDecoder.decode(clickLink, "UTF-8");
                final String searchKey = getSearchKeyWord(s, "searchKey");
                final String category = getSearchKeyWord(s, "category");
                if (category.contains("article")) {
                    mNavigator.search(requireActivity(), activity.getString(R.string.nav_title_article), searchKey);
                } else if (category.contains("deal")) {
                    mNavigator.search(requireActivity(), activity.getString(R.string.nav_title_info), searchKey);
                } else if (category.contains("treasure")) {
                    mNavigator.search(requireActivity(), activity.getString(R.string.nav_title_treasure), searchKey);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (clickLink.contains("article")) {
            // An articleid parameter opens the article by number; any other article link restarts
            // HomeActivity in a fresh task, cleared of earlier activities, with the raw link and a
            // link source as extras.
            if (clickLink.contains("articleid")) {
                final int articleId = getId("articleid");
                mNavigator.article(requireActivity(), articleId, null, null, null);
            } else {
                Intent intent = new Intent(requireActivity(), HomeActivity.class);
                intent.putExtra("link", clickLink);
                intent.putExtra("source", "link");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } else if (clickLink.contains("deal")) {
            // There are three deal forms: a dealid parameter opens the info screen by number, and
            // a deal/ path passes the text after the first deal/ as a string, so x/deal/77 gives
            // 77. Anything else opens in the external web view.
            if (clickLink.contains("dealid")) {
                final int dealId = getId("dealid");
                mNavigator.info(requireActivity(), dealId, null, 0, null);
            } else if (clickLink.contains("deal/")) {
                String index = "deal/";
                String path = clickLink.substring(clickLink.indexOf(index) + index.length());
                mNavigator.info(requireActivity(), path, null, 0, null);
            } else {
                mNavigator.externalWebView(requireActivity(), clickLink);
            }
        } else if (clickLink.contains("topicid")) {
            final int topicId = getId("topicid");
            mNavigator.topic(requireActivity(), topicId, null);
        } else if (URLUtil.isValidUrl(clickLink)) {
            mNavigator.customTabWebView(requireActivity(), clickLink);
        }

        trackHomeBanner();
    }

    /**
     * Reads the parameter from mClickLink, not from the decoded link. Integer.parseInt throws
     * NumberFormatException for a non-numeric value, and neither this method nor redirectActivity
     * catches it.
     */
    private int getId(String imageClickWithParameter) {
        String idString = UrlUtils.getQueryParameter(mClickLink, imageClickWithParameter);
        return Integer.parseInt(idString);
    }

    private String getSearchKeyWord(String s, String searchKey) {
        return UrlUtils.getQueryString(s, searchKey);
    }

    /**
     * Logs the banner click with the category and item id that CategoryAndIdUtil derives from
     * mClickLink, and writes the bundle to logcat under TAG.
     */
    private void trackHomeBanner() {
        Bundle bundle = new Bundle();
        bundle.putString("id", "");
        bundle.putString("category", new CategoryAndIdUtil().getCategory(mClickLink));
        bundle.putString("item_id", new CategoryAndIdUtil().getCategoryId(mClickLink));
        Log.i(TAG, "trackHomeBanner: " + bundle);
        if (mEventLogger != null) {
            mEventLogger.logFirebase("click_home_scrollView", bundle);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy
        // until the next onCreateView.
        binding = null;
    }
}
