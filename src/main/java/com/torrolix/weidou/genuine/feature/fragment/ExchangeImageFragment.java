/*
 * Shows one image from a URL in a single picture view. onCreate fills mImageUrl and mWebUrl from
 * the arguments bundle, onCreateView inflates the binding, and onActivityCreated loads the image
 * into it with Glide. mWebUrl is only stored here, for subclasses to act on.
 */
package com.torrolix.weidou.genuine.feature.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.FragmentImageBinding;

public class ExchangeImageFragment extends Fragment {

    public String mImageUrl;

    public String mWebUrl;

    public FragmentImageBinding binding;

    protected View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentArgs.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment framework attaches the returned
        // root itself.
        binding = FragmentImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request is tied to the activity's lifecycle. A thumbnail at 0.0625, that is 1/16 of
        // the target size, shows first, and one drawable covers both loading and failure.
        Glide.with(requireActivity())
                .load(mImageUrl)
                .centerCrop()
                .placeholder(R.drawable.morenicon)
                .error(R.drawable.morenicon)
                .thumbnail(0.0625f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(binding.picture);
    }
}
