/*
 * Shows a titled, one-column list of topics passed in through arguments, and opens a topic's
 * detail screen when a row is tapped. newInstance copies the caller's list into an ArrayList
 * stored under "list", with the title under "title". onViewCreated reads both back, keeps only the
 * TopicListBean elements and hands them to TopicMainNewAllAdapter. The left header image closes
 * the hosting activity.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.TopicMainNewAllAdapter;
import com.torrolix.weidou.base.BaseFragment;
import com.torrolix.weidou.bean.TopicMainNewBean;
import com.torrolix.weidou.databinding.FragmentTopicNewAllBinding;
import com.torrolix.weidou.genuine.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

public class TopicMainNewAllFragment extends BaseFragment<FragmentTopicNewAllBinding> {
    private static final String TAG = "TopicMainNewFragment";
    /**
     * Backing list shared with the adapter; it is filled in onViewCreated before the adapter is
     * created.
     */
    private final List<TopicMainNewBean.TopicListBean> mTopicMainNewList = new ArrayList<>();

    public static TopicMainNewAllFragment newInstance(String title, List<TopicMainNewBean.TopicListBean> list) {
        TopicMainNewAllFragment indexFragment = new TopicMainNewAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        ArrayList items = new ArrayList<>();
        items.addAll(list);
        bundle.putCharSequenceArrayList("list", items);
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    @Override
    protected FragmentTopicNewAllBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentTopicNewAllBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("title");
        binding.tiLinear.getTitleText().setText(title);
        // Anything other than an ArrayList, including a missing entry, leaves the list empty, and
        // elements that are not beans are dropped; for example, three beans and one stray string
        // give three rows.
        Object serializedList = getArguments().getSerializable("list");
        if (serializedList instanceof ArrayList<?>) {
            ArrayList<?> items = (ArrayList<?>) serializedList;
            for (Object object : items) {
                if (object instanceof TopicMainNewBean.TopicListBean) {
                    mTopicMainNewList.add((TopicMainNewBean.TopicListBean) object);
                }
            }
        }
        binding.vRecycleView1.setLayoutManager(new LinearLayoutManager(requireContext()));
        TopicMainNewAllAdapter adapter = new TopicMainNewAllAdapter(R.layout.item_topic_selected_new, mTopicMainNewList);
        binding.vRecycleView1.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // The clicked row's bean supplies the id, cover URL and title; the last detail
            // argument is passed as null.
            TopicMainNewBean.TopicListBean topicListBean = (TopicMainNewBean.TopicListBean) adapter1.getData().get(position);
            Navigator navigator = new Navigator();
            navigator.topicDetails(requireContext(), topicListBean.getId(), topicListBean.getCoverImageUrl(), topicListBean.getTitle(), null);

        });
        // Finishes the whole activity rather than removing only this fragment.
        binding.tiLinear.getLeftImg().setOnClickListener(v -> _mActivity.finish());
    }

}
