/*
 * Shows one item of a package list as a cover image that opens the item's info page when tapped.
 * The item and its position come in through the constructor, the image is loaded in onViewCreated,
 * and the click goes through a Navigator built in onCreateView.
 */
package com.torrolix.weidou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torrolix.weidou.bean.PackageZkBean;
import com.torrolix.weidou.databinding.ItemInfoProductItemBinding;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;

public class PackageListFragment extends Fragment {
    private static final String ARGS_IMAGE_URL = "args_image_url";
    private ItemInfoProductItemBinding binding;

    private Navigator mNavigator;


    /**
     * The item and its position are held only in fields, not in the fragment arguments.
     */
    public PackageListFragment(PackageZkBean.InfoListBean bean, int position) {
        this.bean = bean;
        this.position = position;
    }

    PackageZkBean.InfoListBean bean;

    private int position;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ItemInfoProductItemBinding.inflate(inflater, container, false);
        // A new Navigator is built each time the view is created.
        mNavigator = new Navigator();
        return binding.getRoot();

    }

    private Intent intent;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the item passed to the constructor is not null.
        FrescoUtils.loadImageFromUrl(binding.image, bean.getCoverImageUrl());
        // The info page is opened with the item id, the fixed source label "打包位" and this item's
        // position.
        binding.infoNewsRl.setOnClickListener(view12 -> mNavigator.info(requireActivity(), bean.getId(), "打包位", position, null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
