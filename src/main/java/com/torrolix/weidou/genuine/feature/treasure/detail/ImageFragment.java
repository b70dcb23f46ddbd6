/*
 * Base fragment that shows one image from a URL argument. onCreate fills mUrl and any subclass
 * arguments through FragmentArgs, and onCreateView inflates the view and keeps its binding.
 * onActivityCreated loads the URL into the picture view with Glide, and onDestroyView drops the
 * binding. Subclasses may therefore use binding only between view creation and view destruction.
 */
package com.torrolix.weidou.genuine.feature.treasure.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.FragmentImageBinding;

public abstract class ImageFragment extends Fragment {

    public FragmentImageBinding binding;

    @Arg
    public String mUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onActivityCreated reads mUrl; if arguments are missing, the builder's
        // injectArguments throws IllegalStateException here.
        FragmentArgs.inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return (binding = FragmentImageBinding.inflate(inflater, container,false)).getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The same drawable is shown while the image loads and after a failed load.
        Glide.with(requireContext())
                .load(mUrl)
                .centerCrop()
                .placeholder(R.drawable.morenicon)
                .error(R.drawable.morenicon)
                .into(binding.picture);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }
}
