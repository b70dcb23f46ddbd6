/*
 * Fragment shown when no user id is available. It inflates its layout, loads a fixed account icon
 * into the picture view, and stays registered on the event bus for the lifetime of its view.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.FragmentEmptyProfileBinding;
import com.torrolix.weidou.genuine.core.BaseFragment;
import com.torrolix.weidou.genuine.event.bus.BusProvider;

public class ProfileEmptyFragment extends BaseFragment{

    private FragmentEmptyProfileBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEmptyProfileBinding.inflate(inflater, container, false);
        BusProvider.register(this);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Loads a bundled drawable at half size and circle-cropped, using the same drawable as
        // placeholder and error image; Glide.with(this) ties the request to this fragment's
        // lifecycle.
        Glide.with(this)
                .load(R.drawable.sign_account_icon)
                .sizeMultiplier(0.5f)
                .centerCrop()
                .apply(new RequestOptions().circleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.sign_account_icon)
                .error(R.drawable.sign_account_icon)
                .into(binding.vPicture);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters to pair with the register in onCreateView, and drops the binding so the
        // destroyed view is no longer referenced.
        BusProvider.unregister(this);
        binding = null;
    }
}
