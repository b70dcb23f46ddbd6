/*
 * A topic page that reacts to a tap on its root view by opening the article, deal or topic named
 * by an id in its click link, then logging the tap with the title. Navigator and EventLogger are
 * injected in onCreate, and link and title come from TopicFragmentBuilder.injectArguments. The ids
 * are cut from the raw link by getId itself. A FrameLayout root has clipping turned off so that
 * child views may draw past its bounds and padding.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrolix.weidou.databinding.FragmentTopicBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.treasure.detail.ImageFragment;
import com.torrolix.weidou.genuine.navigation.Navigator;

import javax.inject.Inject;

public class TopicFragment extends ImageFragment {

    @Inject
    Navigator mNavigator;
    @Inject
    EventLogger mEventLogger;


    String mClickLink;
    String mTitle;

    private FragmentTopicBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) requireActivity()).getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentTopicBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // binding and mEventLogger are used here without null checks, so both must be set by this
        // point.
        binding.getRoot().setOnClickListener(v -> {
            redirectActivity(mClickLink);
            Bundle bundle = new Bundle();
            bundle.putString("话题名称", mTitle);
            mEventLogger.logFirebase("click_topic_scrollimage", bundle);

        });
    }

    /**
     * Each marker ends with '=' so getId can start reading right after it; redirectActivity tests
     * indices 0, 1 and 3 in that order.
     */
    private static final String[] PATTERN_STRING = {"articleid=", "dealid=", "shopalbumid=", "topicid="};

    /**
     * The first marker found wins, so a link holding both articleid= and topicid= opens the
     * article, and a link with none of the three opens nothing. The deal screen gets a fixed
     * source label here rather than null.
     */
    private void redirectActivity(String clickLink) {
        if (clickLink.contains(PATTERN_STRING[0])) {
            final int articleId = getId(PATTERN_STRING[0]);
            mNavigator.article(requireActivity(), articleId, null, null, null);
        } else if (clickLink.contains(PATTERN_STRING[1])) {
            final int dealId = getId(PATTERN_STRING[1]);
            mNavigator.info(requireActivity(), dealId, "话题列表", 0, null);
        } else if (clickLink.contains(PATTERN_STRING[3])) {
            final int topicId = getId(PATTERN_STRING[3]);
            mNavigator.topic(requireActivity(), topicId, null);
        }
    }

    /**
     * The first occurrence of the marker in mClickLink is used; non-digit text before the next '&'
     * makes Integer.parseInt throw NumberFormatException.
     */
    private int getId(String imageClickWithParameter) {
        // The id runs from the marker to the next '&' or the end. For example, "...topicid=42" and
        // "topicid=42&x=1" both give 42.
        String s = mClickLink.substring(mClickLink.indexOf(imageClickWithParameter) + imageClickWithParameter.length());
        int end = s.indexOf('&');
        if (end >= 0) {
            s = s.substring(0, end);
        }
        return Integer.parseInt(s);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a FrameLayout root is changed; other root types keep their default clipping.
        View rootView = binding.getRoot();

        if (rootView instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) rootView;
            frameLayout.setClipChildren(false);
            frameLayout.setClipToPadding(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy; binding is null until the next onCreateView.
        binding = null;
    }
}
