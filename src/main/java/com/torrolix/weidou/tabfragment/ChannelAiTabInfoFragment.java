package com.torrolix.weidou.tabfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.adapter.HwInfoAdapter;
import com.torrolix.weidou.bean.HwZkBean;
import com.torrolix.weidou.databinding.FragmentTabinfoBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.navigation.Navigator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One section tab of an AI channel card: the section's products in a list. The host activity is
 * told whether the list is scrolled to its top, so it can let its sheet be dragged only then.
 */
public class ChannelAiTabInfoFragment extends NetWorkLazyFragment<FragmentTabinfoBinding> {
    private static final String ARG_AI_CODES = "aiCodeList";
    private static final String ARG_PRODUCTS = "productList";
    private static final String ARG_LINK = "link";

    /** Told whether the list is at its top (true) after each scroll. */
    public interface OnScrollToTopListener {
        void onScrollToTop(boolean canScroll);
    }

    private OnScrollToTopListener mListener;

    public ChannelAiTabInfoFragment() {
        super(FragmentTabinfoBinding.class);
    }

    public static ChannelAiTabInfoFragment newInstance(List<String> aiCodeList, List<HwZkBean> productList,
                                                       String link) {
        ChannelAiTabInfoFragment fragment = new ChannelAiTabInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_AI_CODES, new ArrayList<>(aiCodeList == null ? new ArrayList<>() : aiCodeList));
        args.putSerializable(ARG_PRODUCTS, new ArrayList<>(productList == null ? new ArrayList<>() : productList));
        args.putString(ARG_LINK, link);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnScrollToTopListener) {
            mListener = (OnScrollToTopListener) context;
        }
    }

    @Override
    protected void initView() {
        binding.itemEmpty.getRoot().setVisibility(View.GONE);
        binding.rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rv.setPullRefreshEnabled(false);
        binding.rv.setLoadingMoreEnabled(false);
        HwInfoAdapter adapter = new HwInfoAdapter(requireActivity(), new Navigator(), "");
        binding.rv.setAdapter(adapter);
        adapter.setData(products());
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                checkScrollStatus();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private List<HwZkBean> products() {
        Serializable products = getArguments() == null ? null : getArguments().getSerializable(ARG_PRODUCTS);
        return products == null ? new ArrayList<>() : (List<HwZkBean>) products;
    }

    /** Tells the host whether the list is at its top (also true before the view exists). */
    public void checkScrollStatus() {
        if (mListener == null) {
            return;
        }
        boolean atTop = binding == null || !binding.rv.canScrollVertically(-1);
        mListener.onScrollToTop(atTop);
    }
}
